/*
 * Drives the cart against the logged-in test backend: adding goods from their detail screens,
 * changing counts, selecting, deleting, clearing and checking out. Helpers add goods through the
 * spec picker and collect the cart's goods rows from the laid-out list, skipping group header
 * rows. Assertions compare what the cart shows with user 1's cart array in the backend store. The
 * second test seeds that array directly and checks that a paid order removes only the bought line.
 */
package com.dranevik.hellomeow.view.activity;

import static com.dranevik.hellomeow.view.activity.GoodsDetailActivityTest.pick;
import static com.dranevik.hellomeow.view.activity.GoodsDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCarActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    /** Adds the goods in the specs picked to the cart from its detail screen. */
    private GoodsDetailActivity add(String goodsId, String... specs) throws Exception {
        GoodsDetailActivity detail = GoodsDetailActivityTest.open(goodsId);
        // Tapping add opens the spec picker, which is taken as the latest dialog; each spec is
        // then picked by its label.
        detail.findViewById(R.id.ll_addCar).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        for (String spec : specs) {
            pick(picker, spec);
        }
        // The toast is reset so the wait sees this add's success toast, not an identical one left
        // over from an earlier add.
        ShadowToast.reset();
        picker.findViewById(R.id.tv_pop_submit).performClick();
        // Waiting for the success toast makes sure the line is in before the next add or before
        // the cart badge is read.
        TestServer.waitUntil(() -> "添加成功，购物车等你~".equals(ShadowToast.getTextOfLatestToast()));
        return detail;
    }

    /** The goods rows of the cart list. */
    private static List<View> rows(ShoppingCarActivity cart) {
        // The main looper is run first so that pending list updates are laid out before the
        // children are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = cart.findViewById(R.id.expandableListView);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only laid-out children are walked, and group header rows carry no tv_count, so only
            // goods rows are kept.
            if (list.getChildAt(i).findViewById(R.id.tv_count) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
    }

    @Test
    public void addCountSelectDeleteClearAndCheckOut() throws Exception {
        add("3", "100g");
        GoodsDetailActivity detail = add("1", "三文鱼味", "5支装");
        assertEquals("2", text(detail, R.id.tv_shopCarCount));
        detail.findViewById(R.id.rl_car).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        // The cart is built from the intent the detail screen started, so it keeps whatever extras
        // that screen set.
        ShoppingCarActivity cart = Robolectric.buildActivity(ShoppingCarActivity.class, open).setup().get();
        TestServer.waitUntil(() -> rows(cart).size() == 2);
        // The rows appear in the order the goods were added, and the second row shows its two
        // picked specs joined by a space.
        assertEquals("冻干鸡肉粒", text(rows(cart).get(0), R.id.tv_goodsName));
        assertEquals("三文鱼味 5支装", text(rows(cart).get(1), R.id.tv_skuName));

        // one more of the first; the totals follow the selection
        rows(cart).get(0).findViewById(R.id.btn_add).performClick();
        TestServer.waitUntil(() -> text(rows(cart).get(0), R.id.tv_count).equals("2"));
        rows(cart).get(1).findViewById(R.id.item_chlid_check).performClick();
        // Each check tap toggles one row. Selecting only the second row gives 19.90, and adding
        // the first row at 2 pieces gives 97.90, so those 2 pieces cost 78.00. With every row
        // selected, the select-all tap clears them all, giving 0.00.
        assertEquals("¥19.90", text(cart, R.id.tv_allPrice));
        rows(cart).get(0).findViewById(R.id.item_chlid_check).performClick();
        assertEquals("¥97.90", text(cart, R.id.tv_allPrice));
        cart.findViewById(R.id.img_allChcek).performClick();
        assertEquals("¥0.00", text(cart, R.id.tv_allPrice));
        cart.findViewById(R.id.tv_confirm).performClick();
        // Checking out with nothing selected is refused with a toast, and no screen is started.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        cart.findViewById(R.id.img_allChcek).performClick();
        cart.findViewById(R.id.tv_confirm).performClick();
        Intent order = shadowOf(cart).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        // skuInfo lists each selected line as skuId,count joined by #: sku 4 with 2 pieces and sku
        // 1 with 1.
        assertEquals("4,2#1,1", order.getStringExtra("skuInfo"));
        assertTrue(order.getBooleanExtra("fromShoppingCart", false));

        // delete the selected one, then clear the rest
        cart.findViewById(R.id.img_allChcek).performClick();
        rows(cart).get(1).findViewById(R.id.item_chlid_check).performClick();
        // tv_modify is tapped before tv_del, and the delete then asks for confirmation.
        cart.findViewById(R.id.tv_modify).performClick();
        cart.findViewById(R.id.tv_del).performClick();
        confirm();
        ExpandableListView list = cart.findViewById(R.id.expandableListView);
        // The adapter's group count dropping to 1 shows the list was reloaded without the deleted
        // goods.
        TestServer.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals(1, rows(cart).size());
        assertEquals("冻干鸡肉粒", text(rows(cart).get(0), R.id.tv_goodsName));
        // User 1's backend cart keeps one line, matching the row left on screen.
        assertEquals(1, server.store().get("shopping").getAsJsonObject("carts").getAsJsonArray("1").size());
        cart.findViewById(R.id.tv_clear).performClick();
        confirm();
        // Clearing empties the backend array and shows the empty view.
        TestServer.waitUntil(() -> cart.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, server.store().get("shopping").getAsJsonObject("carts").getAsJsonArray("1").size());
    }

    @Test
    public void checkingOutTakesTheBoughtLinesOutOfTheCart() throws Exception {
        JsonObject carts = server.store().get("shopping").getAsJsonObject("carts");
        // The cart is seeded directly in the store with sku 4 at 2 pieces and sku 3 at 1.
        carts.add("1", JsonParser.parseString("[{\"skuId\":\"4\",\"count\":2},{\"skuId\":\"3\",\"count\":1}]"));
        ShoppingCarActivity cart = Robolectric.setupActivity(ShoppingCarActivity.class);
        TestServer.waitUntil(() -> rows(cart).size() == 2);
        // Rows start unselected, so tapping only the first sends just the sku 4 line to the order.
        rows(cart).get(0).findViewById(R.id.item_chlid_check).performClick();
        cart.findViewById(R.id.tv_confirm).performClick();
        Intent intent = shadowOf(cart).getNextStartedActivity();
        OrderConfirmActivity order = Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
        // The order's real price, 78.0, matches the 2 pieces that the first test priced at 78.00.
        TestServer.waitUntil(() -> text(order, R.id.tv_realPrice).equals("¥78.0"));
        // The payment app is set up as in the pay tests, so the confirm tap can go through the
        // payment step.
        PayActivityTest.installAlipay();
        order.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitUntil(order::isFinishing);
        // carts is the same object the backend edits, so it now holds only the unbought sku 3
        // line.
        assertEquals("[{\"skuId\":\"3\",\"count\":1}]", carts.get("1").toString());
    }
}
