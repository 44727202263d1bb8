/*
 * Drives HomeMainActivity under Robolectric against the shared TestServer backend, checking the
 * texts and goods list of the second fragment opened by re_two. Server answers arrive
 * asynchronously, so checks on them poll through TestServer.waitUntil. names() reads the goods
 * list by binding every adapter position, so results do not depend on which rows are laid out.
 */
package com.dranevik.hellomeow.view.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.AccountApi;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.view.activity.HomeMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shop tab: the shop of the user's agent, its goods tabs sorted, and following it. */
@RunWith(RobolectricTestRunner.class)
public class SaveMoneyFragmentTest {

    /**
     * Casts without checking: an id that is not a TextView throws ClassCastException, and an id
     * that is missing throws NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Needs the page's view to exist. Every row is bound into a fresh holder of view type 0, so a
     * list whose rows use other view types would be read wrongly.
     */
    private static List<String> names(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerView);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(row, i);
            names.add(text(row.itemView, R.id.tv_goodsName));
        }
        return names;
    }

    @Test
    public void agentsShopSortsAndFollows() throws Exception {
        BackendServer server = TestServer.ensureStarted();
        // Edits the backend's stored record for user id "1" before login, so every later request
        // sees agentUserId "2".
        AccountApi.findUser(server.store(), "id", "1").addProperty("agentUserId", "2");
        // logged in after the tab's pages are made, as from the mine tab
        ActivityController<HomeMainActivity> controller = Robolectric.buildActivity(HomeMainActivity.class).setup();
        TestServer.login();
        // Only the pause and resume cycle comes between the login and the tab click, so the
        // activity sees the login through its resume path.
        HomeMainActivity home = controller.pause().resume().get();
        home.findViewById(R.id.re_two).performClick();
        // Fragment index 1 in the manager is taken to be the tab's page; the wait below covers the
        // server round trip.
        View shop = home.getSupportFragmentManager().getFragments().get(1).getView();
        TestServer.waitUntil(() -> text(shop, R.id.tv_nickName).equals("喵星人零食铺"));
        assertEquals(" |  粉丝1", text(shop, R.id.tv_fans));
        assertEquals("meow_snacks", text(shop, R.id.tv_wechat));

        ViewPager pager = shop.findViewById(R.id.viewPager);
        Fragment goods = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        TestServer.waitUntil(() -> names(goods).size() == 2);
        // The second tap is expected to reverse the first tap's order, so the two product names
        // swap places.
        shop.findViewById(R.id.rel_price).performClick();
        TestServer.waitUntil(() -> names(goods).equals(Arrays.asList("冻干鸡肉粒", "猫咪营养膏")));
        shop.findViewById(R.id.rel_price).performClick();
        TestServer.waitUntil(() -> names(goods).equals(Arrays.asList("猫咪营养膏", "冻干鸡肉粒")));
        // Asserted without waiting: selecting page 3 must hide ll_top synchronously.
        pager.setCurrentItem(3);
        assertEquals(View.GONE, shop.findViewById(R.id.ll_top).getVisibility());

        // unfollowing asks first; following again counts the fan back
        shop.findViewById(R.id.tv_follow).performClick();
        // dialog_right confirms the unfollow, and the fan text then drops from 1 to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        TestServer.waitUntil(() -> text(shop, R.id.tv_fans).equals(" |  粉丝0"));
        shop.findViewById(R.id.tv_follow).performClick();
        TestServer.waitUntil(() -> text(shop, R.id.tv_fans).equals(" |  粉丝1"));
    }
}
