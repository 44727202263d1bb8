/*
 * Tests a discover post's detail page: counts, likes, linked goods, the image viewer and saving
 * pictures. It also covers a video post's playback and download, paged comments, and the list of
 * posts for one goods item. `open` starts the page for a discoverId and waits until content has
 * loaded. Data is checked against the server's discover store, where a post id maps to an array
 * position. `pullUp` fakes a finger drag at the end of a list so the refresh layout around it
 * responds as if pulled.
 */
package com.dranevik.hellomeow.view.activity;

import static com.dranevik.hellomeow.view.activity.GoodsDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FindDetailActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
        // Storage permissions are granted so the picture and video downloads can write.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns only once tv_content has text, which the tests take as the post having loaded.
     */
    static FindDetailActivity open(String discoverId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindDetailActivity.class).putExtra("discoverId", discoverId);
        FindDetailActivity activity = Robolectric.buildActivity(FindDetailActivity.class, intent).setup().get();
        TestServer.waitUntil(() -> text(activity, R.id.tv_content).length() > 0);
        return activity;
    }

    /**
     * Post id n is taken to sit at index n-1 of the posts array, so "1" reads element 0; a
     * non-numeric id throws NumberFormatException.
     */
    private int hits(String id) {
        return server.store().get("discover").getAsJsonArray("posts").get(Integer.parseInt(id) - 1).getAsJsonObject().get("hits").getAsInt();
    }

    @Test
    public void postShowsCountsLikesGoodsAndImages() throws Exception {
        FindDetailActivity activity = open("1");
        // Opening the page counts a view: post 1's stored hits read 37 after one open.
        assertEquals(37, hits("1"));
        assertEquals("喵星人零食铺", text(activity, R.id.tv_nickname));
        assertEquals("1", text(activity, R.id.tv_zan));
        assertEquals("2", text(activity, R.id.tv_share));
        assertEquals("1", text(activity, R.id.tv_comment));

        // Two like clicks toggle the like: the count goes 1 → 2 → 1, and the second click shows
        // the cancelled toast.
        activity.findViewById(R.id.ll_zan).performClick();
        TestServer.waitUntil(() -> text(activity, R.id.tv_zan).equals("2"));
        activity.findViewById(R.id.ll_zan).performClick();
        TestServer.waitUntil(() -> text(activity, R.id.tv_zan).equals("1"));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());

        AdapterView<?> goods = activity.findViewById(R.id.horizontalListView);
        assertEquals(2, goods.getAdapter().getCount());
        // Clicking the second goods item starts a detail page with goodsId "4".
        goods.performItemClick(goods.getAdapter().getView(1, null, goods), 1, 1);
        assertEquals("4", shadowOf(activity).getNextStartedActivity().getStringExtra("goodsId"));

        // The image cycle view's first child is its pager; clicking the first page starts the
        // viewer with both image URLs in the "info" extra.
        ViewGroup pager = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.imageCycleView)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent images = shadowOf(activity).getNextStartedActivity();
        ArrayList<CharSequence> urls = images.getCharSequenceArrayListExtra("info");
        assertEquals(2, urls.size());
        assertTrue(urls.get(1).toString().endsWith("/files/post-1b.png"));
        ImageDetailsActivity viewer = Robolectric.buildActivity(ImageDetailsActivity.class, images).setup().get();
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.viewpager)).getAdapter().getCount());

        // both pictures go into the album
        activity.findViewById(R.id.tv_down).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        // Both pictures save asynchronously, so two inserts are waited for, and the first must
        // target the external images store.
        TestServer.waitUntil(() -> shadowOf(activity.getContentResolver()).getInsertStatements().size() == 2);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void videoPostPlaysAndDownloads() throws Exception {
        FindDetailActivity activity = open("2");
        // A video post labels its download button differently, and rl_img starts the player with
        // the post's mp4 URL.
        assertEquals("下载视频", text(activity, R.id.tv_down));
        activity.findViewById(R.id.rl_img).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertTrue(play.getStringExtra("url").endsWith("/files/post-2.mp4"));
        // Pausing the player must make it finish.
        PlayActivity player = Robolectric.buildActivity(PlayActivity.class, play).setup().pause().get();
        assertTrue(player.isFinishing());

        activity.findViewById(R.id.tv_down).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        TestServer.waitUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // The download lands in a videos folder on external storage, and its one file holds
        // exactly the body the test server serves for post-2.mp4.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "videos").listFiles();
        assertEquals(1, saved.length);
        assertEquals("hellomeow video post-2.mp4", new String(Files.readAllBytes(saved[0].toPath()), "UTF-8"));
    }

    @Test
    public void commentsComeInPagesAndAnEmptyOneIsRefused() throws Exception {
        // Ten copies of the first comment, ids 2 to 11, make 11 comments, one more than the first
        // page of 10; the first pull therefore loads one more and the second reports the end.
        JsonArray comments = server.store().get("discover").getAsJsonArray("comments");
        for (int i = 2; i <= 11; i++) {
            JsonObject comment = comments.get(0).getAsJsonObject().deepCopy();
            comment.addProperty("id", "" + i);
            comment.addProperty("content", "评论" + i);
            comments.add(comment);
        }
        FindDetailActivity activity = open("1");
        activity.findViewById(R.id.ll_comment).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listView);
        TestServer.waitUntil(() -> list.getCount() == 10);
        // The title counts all 11 even though only 10 are loaded.
        assertEquals("共有11条评论", text(dialog.getWindow().getDecorView(), R.id.tv_title));
        pullUp(dialog.findViewById(R.id.swipe), list);
        TestServer.waitUntil(() -> list.getCount() == 11);
        pullUp(dialog.findViewById(R.id.swipe), list);
        assertEquals("已经到底了~", ShadowToast.getTextOfLatestToast());

        TextView content = dialog.findViewById(R.id.et_content);
        // Content made only of spaces is refused; a real comment closes the dialog and is appended
        // as the 12th stored comment, at index 11.
        content.setText("  ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        content.setText("真不错");
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitUntil(() -> !dialog.isShowing());
        assertEquals(12, comments.size());
        assertEquals("真不错", comments.get(11).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void morePostsOfAGoods() throws Exception {
        // Goods 3's detail links to more posts, and the second row is video post 2.
        GoodsDetailActivity detail = GoodsDetailActivityTest.open("3");
        assertEquals("猫主子最爱的冻干，一口一个", text(detail, R.id.tv_content));
        detail.findViewById(R.id.tv_moreDiscover).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        MoreDiscoverActivity more = Robolectric.buildActivity(MoreDiscoverActivity.class, intent).setup().get();
        ListView list = more.findViewById(R.id.listview);
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 2);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("开箱视频：冻干鸡肉粒", text(second, R.id.tv_content));
        assertEquals("下载视频", text(second, R.id.tv_down));
        second.findViewById(R.id.ll_item).performClick();
        assertEquals("2", shadowOf(more).getNextStartedActivity().getStringExtra("discoverId"));
    }

    /** Pulls the list up at its end, as a finger does, in the refresh layout around it. */
    static void pullUp(View layout, ListView list) {
        // Selecting the last row and idling the looper lays the list out at its end; scrolling by
        // its height then pushes it fully to the bottom.
        list.setSelection(list.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollListBy(list.getHeight());
        // A DOWN at y=1000 followed by an UP at y=500, both stamped at the same instant, gives the
        // layout a 500-pixel upward drag.
        long now = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 500, 0));
    }
}
