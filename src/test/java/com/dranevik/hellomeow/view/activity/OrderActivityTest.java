/*
 * Drives the order list screen end to end against the shared test backend. Each test logs in,
 * opens OrderActivity on a tab chosen by the "index" extra, and waits for the visible tab's
 * expandable list to fill. It then taps rows and dialogs and checks both the screen and the
 * server's JSON store. The helpers find the list of whichever fragment is user-visible, count its
 * order groups, and click a button on an order's last goods row. Assertions read the store by
 * array position, so they depend on the order of the seeded "orders" array.
 */
package com.dranevik.hellomeow.view.activity;

import static com.dranevik.hellomeow.view.activity.OrderConfirmActivityTest.shows;
import static com.dranevik.hellomeow.view.activity.OrderConfirmActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.entity.OrderListEntity;
import com.dranevik.hellomeow.server.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    /**
     * Opens OrderActivity with "type" 1 and the given tab index. setup() runs create, start and
     * resume, so the activity is live when this returns.
     */
    private OrderActivity open(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("type", 1).putExtra("index", index);
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    /** The list of the tab shown. */
    private static ExpandableListView list(OrderActivity activity) {
        // getFragments may hold more than one tab's fragment, so only the one whose user-visible
        // hint is set counts as the shown tab. Before any tab is shown this returns null, which is
        // why every first wait checks for null before counting.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.getUserVisibleHint()) {
                return fragment.getView().findViewById(R.id.expandableListView);
            }
        }
        return null;
    }

    private static int orders(OrderActivity activity) {
        // Each group is one order as the tests count them; the child rows under a group are read
        // as that order's goods.
        return list(activity).getExpandableListAdapter().getGroupCount();
    }

    /** Taps the button of an order's last goods row, then "确定" in the dialog that asks. */
    private static void tap(OrderActivity activity, int group, int button, boolean confirm) {
        ExpandableListView list = list(activity);
        // The buttons are taken from the last child row, built fresh with a null convertView. A
        // click on that detached view still reaches the listener the adapter set.
        int last = list.getExpandableListAdapter().getChildrenCount(group) - 1;
        list.getExpandableListAdapter().getChildView(group, last, true, null, list).findViewById(button).performClick();
        if (confirm) {
            // Runs only when confirm is set. It presses the right-hand button of the latest dialog
            // Robolectric recorded, which is the one the tap just opened.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        }
    }

    private JsonObject order(int index) {
        // Reads the live store, so the value reflects what the server wrote in answer to the
        // screen's requests.
        return server.store().get("orders").getAsJsonArray("orders").get(index).getAsJsonObject();
    }

    @Test
    public void ordersByStatusWithTheirActions() throws Exception {
        // Tab 1 lists the single unpaid order. Its pay button hands PayActivity the order id and
        // the shown price as strings, the same values PayActivityTest opens with.
        OrderActivity unpaid = open(1);
        TestServer.waitUntil(() -> list(unpaid) != null && orders(unpaid) == 1);
        tap(unpaid, 0, R.id.tv_pay, false);
        Intent pay = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("4", pay.getStringExtra("orderId"));
        assertEquals("¥33.0", pay.getStringExtra("priceReal"));
        // A confirmed tap on tv_one removes the order from this tab, and the server sets state 50
        // on the store's fourth order (index 3).
        tap(unpaid, 0, R.id.tv_one, true);
        TestServer.waitUntil(() -> orders(unpaid) == 0);
        assertEquals(50, order(3).get("state").getAsInt());

        // On tab 3 the tv_pay button is confirmed through the dialog. The first stored order then
        // reaches state 40 and leaves the tab.
        OrderActivity shipped = open(3);
        TestServer.waitUntil(() -> list(shipped) != null && orders(shipped) == 1);
        tap(shipped, 0, R.id.tv_pay, true);
        TestServer.waitUntil(() -> orders(shipped) == 0);
        assertEquals(40, order(0).get("state").getAsInt());

        // The all tab shows five orders. A confirmed tv_one tap on the second group flags the
        // store's third order as deleted, and the count drops to 4.
        OrderActivity all = open(0);
        TestServer.waitUntil(() -> list(all) != null && orders(all) == 5);
        tap(all, 1, R.id.tv_one, true);
        TestServer.waitUntil(() -> orders(all) == 4);
        assertTrue(order(2).get("deleted").getAsBoolean());
    }

    @Test
    public void searchListsTheOrderOfTheNumber() throws Exception {
        // The search dialog takes an order number. Confirming it replaces the list with the single
        // match, whose entity id is "2".
        OrderActivity all = open(0);
        TestServer.waitUntil(() -> list(all) != null && orders(all) == 5);
        all.findViewById(R.id.tv_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_orderNo)).setText("HM202404200002");
        search.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitUntil(() -> orders(all) == 1);
        assertEquals("2", ((OrderListEntity.DataBean.RecordsBean) list(all).getExpandableListAdapter().getGroup(0)).getId());
    }

    @Test
    public void pullingUpLoadsTheNextPage() throws Exception {
        // Appends eleven copies (ids 10 to 20) of the fifth stored order. The all tab then holds
        // 16 orders: the first page shows 10, and pulling up must fetch the remaining 6.
        JsonArray all = server.store().get("orders").getAsJsonArray("orders");
        for (int i = 10; i < 21; i++) {
            JsonObject copy = all.get(4).getAsJsonObject().deepCopy();
            copy.addProperty("id", "" + i);
            all.add(copy);
        }
        OrderActivity activity = open(0);
        TestServer.waitUntil(() -> list(activity) != null && orders(activity) == 10);
        ExpandableListView list = list(activity);
        // Scrolls to the last row before the gesture. The main looper is idled so the scroll is
        // laid out before any touch arrives.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The gesture goes to the list's parent. It is a down at y 600, then a move and an up at y
        // 100, all at x 100, which makes a 500-pixel upward drag. MotionEvent.obtain takes down
        // time, event time, action, x, y and meta state.
        View swipe = (View) list.getParent();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == MotionEvent.ACTION_DOWN ? 600 : 100, 0));
        }
        TestServer.waitUntil(() -> orders(activity) == 16);
    }

    @Test
    public void anOrderOpensItsDetail() throws Exception {
        // Clicking ll_item on the group view only queues an intent, since Robolectric does not
        // launch started activities. The detail activity is therefore built by hand from that
        // intent.
        OrderActivity shipped = open(3);
        TestServer.waitUntil(() -> list(shipped) != null && orders(shipped) == 1);
        ExpandableListView list = list(shipped);
        list.getExpandableListAdapter().getGroupView(0, true, null, list).findViewById(R.id.ll_item).performClick();
        Intent next = shadowOf(shipped).getNextStartedActivity();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        // The order number serves as the sign that the detail response has been shown. The other
        // fields are read right after without their own waits.
        TestServer.waitUntil(() -> text(detail, R.id.tv_orderNo).equals("订单编号：HM202405020001"));
        assertEquals("卖家已发货", text(detail, R.id.tv_state));
        assertEquals("收货地址：广东省深圳市南山区科技园路1号", text(detail, R.id.tv_receivingAddress));
        // shows matches any view whose text contains the string, so "¥19.9X2" finds the
        // price-and-quantity label.
        assertTrue(shows(detail.getWindow(), "¥19.9X2") && shows(detail.getWindow(), "退款中") && shows(detail.getWindow(), "实付款：¥60.3"));
        ListView goods = detail.findViewById(R.id.listview);
        // The same tv_two button on two goods rows starts different screens: the first row goes to
        // ExchangeActivity, the second to ExchangeDetailActivity. So the button's target depends
        // on each row's data.
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.tv_two).performClick();
        assertEquals(ExchangeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        goods.getAdapter().getView(1, null, goods).findViewById(R.id.tv_two).performClick();
        assertEquals(ExchangeDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        View bar = detail.findViewById(R.id.rl_bottom);
        // For this shipped order the bottom bar offers the confirm button and hides pay.
        assertEquals(View.VISIBLE, bar.findViewById(R.id.tv_confirm).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.tv_pay).getVisibility());

        bar.findViewById(R.id.tv_two).performClick();
        // The peek leaves the intent queued, so getNextStartedActivity can still read its "url".
        // The page is then fetched with java.net.URL and must contain the delivery line.
        TestServer.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        String page = shadowOf(detail).getNextStartedActivity().getStringExtra("url");
        assertTrue(new String(new java.net.URL(page).openStream().readAllBytes(), "UTF-8").contains("快件正在派送中，派送员：李四"));

        bar.findViewById(R.id.tv_callMe).performClick();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && shows(ShadowDialog.getLatestDialog().getWindow(), "hellomeow_shop"));

        // confirming receipt reloads the detail; deleting the order then closes it
        bar.findViewById(R.id.tv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        TestServer.waitUntil(() -> text(detail, R.id.tv_state).equals("交易成功"));
        bar.findViewById(R.id.tv_one).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        // isFinishing turns true once finish() is called, which is how the screen closing after
        // deletion is detected.
        TestServer.waitUntil(detail::isFinishing);
    }
}
