/*
 * Checks the follow screen's two tabs, followed goods and followed shops, each loaded from the
 * backend, and unfollowing from a row after a confirmation dialog. Each unfollow empties its tab
 * and removes the entry from the store's care list for user "1". Removing a shop also posts
 * exactly one bus event.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** My followed goods and shops, unfollowed from their rows. */
@RunWith(RobolectricTestRunner.class)
public class MyFollowActivityTest {

    private BackendServer server;
    /**
     * Strings received from the bus while this test object is registered.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Unfollows the first row of the tab's list after the confirmation. */
    private static void unfollowFirst(ListView list) {
        list.getAdapter().getView(0, null, list).findViewById(R.id.img_follow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
    }

    @Test
    public void listsAndUnfollows() throws Exception {
        MyFollowActivity follow = Robolectric.setupActivity(MyFollowActivity.class);
        // Item 0 of the pager adapter is the goods tab and item 1 is the shops tab; their views
        // exist once setup has created the fragments.
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) follow.findViewById(R.id.view_pager)).getAdapter();
        View goodsTab = tabs.getItem(0).getView();
        View shopTab = tabs.getItem(1).getView();
        ListView goods = goodsTab.findViewById(R.id.listview);
        ListView shops = shopTab.findViewById(R.id.listview);
        // The two tabs load by separate requests, so both counts are awaited together.
        TestServer.waitUntil(() -> goods.getAdapter().getCount() == 1 && shops.getAdapter().getCount() == 1);
        assertEquals("冻干鸡肉粒", text(goods.getAdapter().getView(0, null, goods), R.id.tv_goodsName));
        View shop = shops.getAdapter().getView(0, null, shops);
        assertEquals("喵星人零食铺", text(shop, R.id.tv_nickName));
        assertEquals("在售商品2件", text(shop, R.id.tv_goods));

        unfollowFirst(goods);
        TestServer.waitUntil(() -> goods.getAdapter().getCount() == 0);
        // The store's care list for user "1" is now empty, so the unfollow reached the backend.
        assertEquals(0, server.store().get("shopping").getAsJsonObject("goodsCares").getAsJsonArray("1").size());

        // Registering only around the shop unfollow means the list holds only events from that
        // action.
        EventBus.getDefault().register(this);
        try {
            unfollowFirst(shops);
            TestServer.waitUntil(() -> shops.getAdapter().getCount() == 0);
            // toString equal to this one-element form shows exactly one event was posted, and that
            // it was "refreshMyFollow".
            assertEquals("[refreshMyFollow]", events.toString());
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The shop care list for user "1" is also empty.
        assertEquals(0, server.store().get("shopping").getAsJsonObject("shopCares").getAsJsonArray("1").size());
    }
}
