/*
 * Checks the order confirmation screen opened from the shopping cart. It loads shop rows and
 * totals for the given sku string and lets the user swap the delivery address through
 * UserAddressActivity's result. It then places the order on the server. The second test shows that
 * with no address nothing is placed. The two static helpers, reading a TextView's text and
 * searching a window for text, are imported by the other activity tests.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not found.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether some view of the screen shows the text. */
    static boolean shows(Window window, String text) {
        ArrayList<View> views = new ArrayList<>();
        window.getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return !views.isEmpty();
    }

    private ActivityController<OrderConfirmActivity> open(String skuInfo) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("skuInfo", skuInfo).putExtra("fromShoppingCart", true);
        return Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup();
    }

    private JsonArray orders() {
        return server.store().get("orders").getAsJsonArray("orders");
    }

    @Test
    public void showsShopsAndTotalsTakesTheChosenAddressAndPlacesTheOrder() throws Exception {
        // Adds a second address for user "1": a non-default copy of the first, with id 2 and
        // contact 李四. This gives the picker a choice besides the default 张三.
        JsonObject other = server.store().get("addresses").getAsJsonArray("1").get(0).getAsJsonObject().deepCopy();
        other.addProperty("id", "2");
        other.addProperty("linkName", "李四");
        other.addProperty("isDefault", 0);
        server.store().get("addresses").getAsJsonArray("1").add(other);
        ActivityController<OrderConfirmActivity> controller = open("1,2#4,1");
        OrderConfirmActivity activity = controller.get();
        // The real price is the goods price plus the ¥14.0 shown elsewhere: 78.8 + 14.0 = 92.8.
        // The list holds two rows.
        TestServer.waitUntil(() -> text(activity, R.id.tv_realPrice).equals("¥92.8"));
        assertEquals("¥78.8", text(activity, R.id.tv_goodsPrice));
        assertTrue(shows(activity.getWindow(), "¥14.0"));
        assertEquals(2, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("收货人:张三", text(activity, R.id.tv_linkName));

        activity.findViewById(R.id.rl_address).performClick();
        // The address pick is started for a result. Clearing the queue leaves only the later
        // OrderActivity launch for the getNextStartedActivity at the end.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).clearNextStartedActivities();
        // The picker is run by hand from the captured intent. Tapping its second address sets the
        // result read below.
        UserAddressActivity addresses = Robolectric.buildActivity(UserAddressActivity.class, pick.intent).setup().get();
        ListView list = addresses.findViewById(R.id.addr_listview);
        TestServer.waitUntil(() -> list.getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.ll_item).performClick();
        // pause, receiveResult, resume replays what Android does when returning from the picker,
        // so the result is delivered between pause and resume.
        controller.pause();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        controller.resume();
        TestServer.waitUntil(() -> text(activity, R.id.tv_linkName).equals("收货人:李四"));

        // Places the order with an Alipay client registered, as PayActivityTest sets one up.
        PayActivityTest.installAlipay();
        activity.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitUntil(activity::isFinishing);
        assertEquals(OrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The store grows from 8 to 10 orders. The one at index 8 is in state 10, the state
        // PayActivityTest's unpaid order keeps. It carries the picked contact and costs 47.8, and
        // the first sku's amount reads 198 afterwards.
        assertEquals(10, orders().size());
        JsonObject placed = orders().get(8).getAsJsonObject();
        assertEquals(10, placed.get("state").getAsInt());
        assertEquals("李四", placed.get("receivingContacts").getAsString());
        assertEquals(47.8, placed.get("priceReal").getAsDouble(), 0);
        assertEquals(198, server.store().get("goods").getAsJsonArray("skus").get(0).getAsJsonObject().get("amount").getAsInt());
    }

    @Test
    public void withNoAddressTheOrderIsRefused() throws Exception {
        // Replacing user "1"'s address list with an empty array makes the screen show its
        // no-address panel.
        server.store().get("addresses").add("1", new JsonArray());
        OrderConfirmActivity activity = open("3,1").get();
        TestServer.waitUntil(() -> activity.findViewById(R.id.rl_noAddress).getVisibility() == View.VISIBLE);
        assertEquals("¥20.5", text(activity, R.id.tv_realPrice));
        PayActivityTest.installAlipay();
        activity.findViewById(R.id.tv_confirm).performClick();
        // The refusal is only a toast, and the store still holds 8 orders.
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals(8, orders().size());
    }
}
