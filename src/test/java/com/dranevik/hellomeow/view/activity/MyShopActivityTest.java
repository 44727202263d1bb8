/*
 * Checks the shop screen. It covers the header read from the backend, the goods, sort and search
 * tabs, the posts tab, unfollowing after a confirmation, and deleting a post when the shop is the
 * user's own. open picks the shop through the type extra and waits until the header has loaded.
 * names reads a tab's visible names by binding a fresh holder for each position.
 */
package com.dranevik.hellomeow.view.activity;

import static com.dranevik.hellomeow.view.activity.GoodsDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyShopActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    /**
     * Type "2" opens another seller's shop and "formMy" opens the user's own, as the tests below
     * show. A non-empty nickname is the sign that the shop request has answered.
     */
    static MyShopActivity open(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyShopActivity.class).putExtra("type", type);
        MyShopActivity shop = Robolectric.buildActivity(MyShopActivity.class, intent).setup().get();
        TestServer.waitUntil(() -> text(shop, R.id.tv_nickName).length() > 0);
        return shop;
    }

    /** The names in the list of the shop's tab. */
    private static List<String> names(MyShopActivity shop, int tab) {
        ViewPager pager = shop.findViewById(R.id.viewPager);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            names.add(text(row.itemView, tab == 3 ? R.id.tv_content : R.id.tv_goodsName));
        }
        return names;
    }

    @Test
    public void infoTabsSortsSearchAndFollow() throws Exception {
        MyShopActivity shop = open("2");
        assertEquals("喵星人零食铺", text(shop, R.id.tv_nickName));
        assertEquals("在售商品2件 ", text(shop, R.id.tv_goods));
        assertEquals(" |  粉丝1", text(shop, R.id.tv_fans));
        // Tab 1 holds both goods and tab 0 only one, as the two checks show.
        TestServer.waitUntil(() -> names(shop, 1).size() == 2);
        assertEquals(Arrays.asList("冻干鸡肉粒"), names(shop, 0));

        // each tap changes the order, so each wait sees that tap's answer, not an earlier one's
        shop.findViewById(R.id.rel_num).performClick();
        // Sorting by sales puts the paste first.
        TestServer.waitUntil(() -> names(shop, 1).equals(Arrays.asList("猫咪营养膏", "冻干鸡肉粒")));
        shop.findViewById(R.id.rel_price).performClick();
        // The first price tap puts the freeze-dried goods first.
        TestServer.waitUntil(() -> names(shop, 1).equals(Arrays.asList("冻干鸡肉粒", "猫咪营养膏")));
        shop.findViewById(R.id.rel_price).performClick();
        // A second price tap flips that order.
        TestServer.waitUntil(() -> names(shop, 1).equals(Arrays.asList("猫咪营养膏", "冻干鸡肉粒")));
        shop.findViewById(R.id.rel_num).performClick();
        // A second sales tap flips back, so each header toggles its direction.
        TestServer.waitUntil(() -> names(shop, 1).equals(Arrays.asList("冻干鸡肉粒", "猫咪营养膏")));

        EditText search = shop.findViewById(R.id.et_search);
        // Focus is given to the field before the editor action is sent.
        shadowOf(shop).setCurrentFocus(search);
        search.setText("营养");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search text narrows tab 1 to the one goods whose name contains it.
        TestServer.waitUntil(() -> names(shop, 1).equals(Arrays.asList("猫咪营养膏")));

        ((ViewPager) shop.findViewById(R.id.viewPager)).setCurrentItem(3);
        // The posts tab loads after being selected.
        TestServer.waitUntil(() -> names(shop, 3).size() == 2);
        assertEquals("猫主子最爱的冻干，一口一个", names(shop, 3).get(0));

        // unfollowing asks first
        shop.findViewById(R.id.tv_follow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        TestServer.waitUntil(() -> text(shop, R.id.tv_fans).equals(" |  粉丝0"));
        // Following again needs no confirmation, so no dialog is clicked.
        shop.findViewById(R.id.tv_follow).performClick();
        // The fan count returns to 1 once the follow is restored.
        TestServer.waitUntil(() -> text(shop, R.id.tv_fans).equals(" |  粉丝1"));
    }

    @Test
    public void ownShopDeletesOwnPost() throws Exception {
        // "formMy" opens the user's own shop, whose header shows the shop's page url.
        MyShopActivity shop = open("formMy");
        assertEquals("哈喽喵官方旗舰店", text(shop, R.id.tv_nickName));
        assertTrue(text(shop, R.id.tv_shopUrl).endsWith("/files/shop-1.html"));
        ViewPager pager = shop.findViewById(R.id.viewPager);
        pager.setCurrentItem(3);
        RecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.recyclerView);
        // The own shop has one post in tab 3.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        // Only the user's own posts carry a delete icon; the dialog's right button confirms.
        row.itemView.findViewById(R.id.img_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 0);
        // The store's post list drops to 2, showing the deletion reached the backend.
        assertEquals(2, server.store().get("discover").getAsJsonArray("posts").size());
    }
}
