/*
 * Drives the goods detail screen under Robolectric against the running test backend. It checks the
 * spec picker dialog, the stock checks on submit, the order intent built from the chosen SKU, and
 * the follow toggle. Each test logs in, then opens the screen through open, which returns only
 * after the detail request has answered. pick taps spec tags inside the picker. Tests edit the
 * backend's JSON store before opening the screen to set stock, and read it afterwards to check
 * follow records.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.view.custom.tagGroup.TagView;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    /**
     * Backend returned by ensureStarted; its store() is edited before a screen loads and read
     * after UI actions to see what the requests changed.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    /**
     * Builds the activity with the goods id extra and runs it through setup. Loading is
     * asynchronous, so the wait on a non-empty goods name is the sign that the detail answer has
     * been applied before callers assert on it.
     */
    static GoodsDetailActivity open(String goodsId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodsId", goodsId);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        TestServer.waitUntil(() -> text(activity, R.id.tv_goodsName).length() > 0);
        return activity;
    }

    /**
     * Package-visible so that other tests, such as MyShopActivityTest, can import it statically.
     * The cast requires the id to name a TextView; an id missing from the view makes findViewById
     * return null and the call throw.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Taps the spec with the title in the open spec picker. */
    static void pick(Dialog picker, String title) {
        ListView list = picker.findViewById(R.id.popListView);
        // Idling the main looper lets the list create its rows before they are counted; otherwise
        // getChildCount can still be zero and every title would end in the AssertionError below.
        shadowOf(Looper.getMainLooper()).idle();
        // Scans each row's tag group in order and clicks only the first tag whose text equals
        // title, so duplicate titles in later rows are never reached.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup tags = list.getChildAt(i).findViewById(R.id.taglist);
            for (int j = 0; j < tags.getChildCount(); j++) {
                if (((TagView) tags.getChildAt(j)).getText().toString().equals(title)) {
                    tags.getChildAt(j).performClick();
                    // Idling again lets the click's updates to price, stock and count text land
                    // before the caller reads them.
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Reached only when no row holds a tag with that exact text.
        throw new AssertionError("no spec " + title);
    }

    @Test
    public void specPickerFollowsTheSkuAndBuyNowOpensTheOrder() throws Exception {
        GoodsDetailActivity activity = open("1");
        assertEquals("猫咪磨牙棒", text(activity, R.id.tv_goodsName));
        assertEquals("19.9", text(activity, R.id.tv_priceMin));
        activity.findViewById(R.id.ll_buy).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        assertEquals("请选择口味，规格", text(picker.getWindow().getDecorView(), R.id.tv_tips));

        // the out-of-stock flavour shows no stock and can't be bought
        pick(picker, "鸡肉味");
        pick(picker, "5支装");
        assertEquals("库存0件", text(picker.getWindow().getDecorView(), R.id.tv_amount));
        // The chosen SKU has zero stock, so submit only toasts; the null next started activity
        // proves no order screen was opened.
        picker.findViewById(R.id.tv_pop_submit).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The size chosen above stays selected, so changing only the flavour moves the picker to
        // another SKU.
        pick(picker, "三文鱼味");
        assertEquals("¥19.90", text(picker.getWindow().getDecorView(), R.id.tv_pop_price));
        assertEquals("库存200件", text(picker.getWindow().getDecorView(), R.id.tv_amount));
        // One tap of btn_add raises the count from 1 to 2.
        picker.findViewById(R.id.btn_add).performClick();
        picker.findViewById(R.id.tv_pop_submit).performClick();
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderConfirmActivity.class.getName(), order.getComponent().getClassName());
        // Comparing both tests, the first field follows the chosen SKU and the second field is the
        // count, here 2 after one tap of btn_add.
        assertEquals("1,2", order.getExtras().getString("skuInfo"));
    }

    @Test
    public void countIsCutToTheStockOfTheSkuPickedNext() throws Exception {
        // Sets the second SKU's stock in the store to 1 before opening, so the loaded detail
        // carries it. That SKU is picked third below.
        server.store().get("goods").getAsJsonArray("skus").get(1).getAsJsonObject().addProperty("amount", 1);
        GoodsDetailActivity activity = open("1");
        activity.findViewById(R.id.ll_buy).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker, "三文鱼味");
        pick(picker, "5支装");
        picker.findViewById(R.id.btn_add).performClick();
        pick(picker, "鸡肉味");
        // The count was 2 after btn_add; picking a SKU with stock 1 cuts it to 1 rather than
        // keeping an amount that cannot be bought.
        assertEquals("1", text(picker.getWindow().getDecorView(), R.id.tv_num));
        picker.findViewById(R.id.tv_pop_submit).performClick();
        assertEquals("2,1", shadowOf(activity).getNextStartedActivity().getExtras().getString("skuInfo"));
    }

    @Test
    public void followAndUnfollow() throws Exception {
        GoodsDetailActivity activity = open("1");
        View follow = activity.findViewById(R.id.img_follow);
        // getCreatedFromResId tells which drawable the background came from, which is how the
        // follow state is read here.
        assertEquals(R.mipmap.ic_item_unfollow, shadowOf(follow.getBackground()).getCreatedFromResId());
        follow.performClick();
        // The click sends a request, so waitUntil polls until the reply swaps the icon.
        TestServer.waitUntil(() -> shadowOf(follow.getBackground()).getCreatedFromResId() == R.mipmap.ic_item_follow);
        assertTrue(cares().contains(new JsonPrimitive("1")));
        follow.performClick();
        TestServer.waitUntil(() -> shadowOf(follow.getBackground()).getCreatedFromResId() == R.mipmap.ic_item_unfollow);
        // One care stays after unfollowing, the entry the data already held, so only goods "1" was
        // added and then removed.
        assertEquals(1, cares().size());
    }

    /**
     * Key "1" is the logged-in user's id, the value LoginActivityTest expects from getUserId.
     */
    private JsonArray cares() {
        return server.store().get("shopping").getAsJsonObject("goodsCares").getAsJsonArray("1");
    }
}
