/*
 * Exercises the discover tab of HomeMainActivity against the test backend. It seeds ten copies of
 * a post, then checks the recommended feed's paging, liking and detail link, and the
 * followed-shops tab with its pinned post. It also checks reloading on the refreshFind event, the
 * video and picture tabs, unfollowing a shop, and a refresh that fails. The helpers reach each
 * tab's grid through the ViewPager's child fragments, found by the android:switcher:<pager
 * id>:<position> tag that FragmentPagerAdapter uses. Rows are built from the adapter so their text
 * can be read.
 */
package com.dranevik.hellomeow.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dranevik.hellomeow.MoneyData;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.view.activity.FindDetailActivity;
import com.dranevik.hellomeow.view.activity.HomeMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FindFragmentTest {

    /**
     * The controller is kept so tearDown can destroy the activity the test built.
     */
    private ActivityController<HomeMainActivity> controller;

    @After
    public void tearDown() {
        controller.destroy();
    }

    private static Fragment find(HomeMainActivity home) {
        // Takes the first FindFragment among the home screen's fragments. get() throws if the
        // discover tab was never added.
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FindFragment).findFirst().get();
    }

    /** The grid of the discover tab's page, shown. */
    private static GridView tab(HomeMainActivity home, int index) throws Exception {
        Fragment find = find(home);
        ((ViewPager) find.getView().findViewById(R.id.view_pager)).setCurrentItem(index, false);
        TestServer.waitUntil(() -> find.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index) != null);
        return find.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView().findViewById(R.id.gridView);
    }

    private static View row(GridView grid, int position) {
        // A fresh row is built from the adapter with no convertView, so it shows the adapter's
        // current data rather than a recycled on-screen view.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void feedByTabsWithPagingLikeFollowAndDetail() throws Exception {
        BackendServer server = TestServer.ensureStarted();
        TestServer.login();
        JsonArray posts = server.store().get("discover").getAsJsonArray("posts");
        // Ten copies of the third post get ids 10 to 19 and distinct createTimes. This pushes the
        // feed past one page of ten.
        for (int i = 10; i < 20; i++) {
            JsonObject post = posts.get(2).getAsJsonObject().deepCopy();
            post.addProperty("id", "" + i);
            post.addProperty("createTime", "2024-01-" + i + " 08:00:00");
            posts.add(post);
        }
        controller = Robolectric.buildActivity(HomeMainActivity.class).setup();
        HomeMainActivity home = controller.get();
        // Switches the home screen to the discover tab, so FindFragment exists for the helpers.
        home.findViewById(R.id.re_find).performClick();

        // recommended: all posts, newest first, ten a page; liking and the detail
        GridView all = tab(home, 0);
        TestServer.waitUntil(() -> all.getAdapter().getCount() == 10);
        // As used here, a negative pull distance loads the next page, which brings the count from
        // 10 to 13.
        MoneyData.pull((ViewGroup) all.getParent(), -200);
        TestServer.waitUntil(() -> all.getAdapter().getCount() == 13);
        assertEquals("猫主子最爱的冻干，一口一个", text(row(all, 0), R.id.tv_content));
        // Liking the top post (id 1) should raise its count to 2 and leave two entries under "1"
        // in the store's zans.
        row(all, 0).findViewById(R.id.tv_zan).performClick();
        TestServer.waitUntil(() -> text(row(all, 0), R.id.tv_zan).equals("2"));
        assertEquals(2, server.store().get("discover").getAsJsonObject("zans").getAsJsonArray("1").size());
        row(all, 0).findViewById(R.id.ll_item).performClick();
        // The detail intent carries discoverId "1", the id of the row that was clicked.
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(FindDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("discoverId"));

        // followed shops: the pinned post first, then the others
        Fragment followTab = find(home).getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        GridView followed = followTab.getView().findViewById(R.id.gridView);
        TestServer.waitUntil(() -> followed.getAdapter().getCount() == 2);
        assertEquals("开箱视频：冻干鸡肉粒", text(row(followed, 0), R.id.tv_content));
        assertEquals(View.VISIBLE, row(followed, 0).findViewById(R.id.tv_top).getVisibility());

        // a new post shows after "refreshFind"
        JsonObject post = posts.get(0).getAsJsonObject().deepCopy();
        post.addProperty("id", "30");
        post.addProperty("createTime", "2024-06-01 08:00:00");
        post.addProperty("content", "新动态");
        posts.add(post);
        EventBus.getDefault().post("refreshFind");
        // One refreshFind event reloads both tabs. The recommended tab goes back to its first page
        // of 10 with the new post first, and the followed tab grows from 2 to 3.
        TestServer.waitUntil(() -> all.getAdapter().getCount() == 10 && text(row(all, 0), R.id.tv_content).equals("新动态")
                && followed.getAdapter().getCount() == 3);

        // videos and pictures
        GridView videos = tab(home, 3);
        TestServer.waitUntil(() -> videos.getAdapter().getCount() == 1);
        // tv_videotime joins the play count and the duration with two spaces.
        assertEquals("120次播放  00:15", text(row(videos, 0), R.id.tv_videotime));
        GridView pictures = tab(home, 2);
        TestServer.waitUntil(() -> pictures.getAdapter().getCount() == 10);

        // unfollowing the shop empties the followed tab
        GridView following = tab(home, 1);
        TestServer.waitUntil(() -> following.getAdapter().getCount() == 3);
        // Unfollowing asks for confirmation. The dialog's right button confirms, and user 1's
        // shopCares should then no longer hold shop "2".
        row(following, 0).findViewById(R.id.img_follow).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        TestServer.waitUntil(() -> following.getAdapter().getCount() == 0);
        assertFalse(server.store().get("shopping").getAsJsonObject("shopCares").getAsJsonArray("1").contains(new com.google.gson.JsonPrimitive("2")));

        // a refresh that fails leaves the grid no row of the cleared posts
        GridView recommended = tab(home, 0);
        TestServer.waitUntil(() -> recommended.getCount() == 10);
        // While the server is stopped, a positive pull refreshes. The grid's own getCount, not the
        // adapter's, is expected to fall to 0.
        TestServer.whileStopped(() -> {
            MoneyData.pull((ViewGroup) recommended.getParent(), 200);
            TestServer.waitUntil(() -> recommended.getCount() == 0);
        });
    }
}
