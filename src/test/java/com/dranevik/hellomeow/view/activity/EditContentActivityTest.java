/*
 * Exercises publishing a discover post, either pictures with linked goods or a video, from the
 * home screen through the editor, the picker activities and the test backend. Media files are
 * first registered in the Robolectric media store and written to the path it assigns, so the album
 * and video pickers can find them. `openEditor` clicks through the home screen's dialogs to obtain
 * the editor's intent, and it stores the home controller in a static field that tearDown destroys.
 * Each test ends by reading the newest post from the server's discover store and by checking the
 * EventBus recorder, which stays registered for the whole test.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.trimmer.features.select.VideoSelectActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class EditContentActivityTest {

    /**
     * Recorder shared with the personal-info tests: it is registered on the default EventBus in
     * setUp and unregistered in tearDown, so events from one test never land in a later test's
     * list.
     */
    private final PersonalInfoActivityTest.Events events = new PersonalInfoActivityTest.Events();
    private BackendServer server;
    /**
     * Static because the static `openEditor` assigns it; both tests call openEditor, which
     * replaces it, before tearDown destroys it.
     */
    private static ActivityController<HomeMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
        // Camera, audio and storage permissions are granted up front so the capture and album
        // paths don't stop at permission checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Unregistering comes first, so the recorder is already out of the bus even if destroying
        // the home screen throws.
        EventBus.getDefault().unregister(events);
        controller.destroy();
    }

    /** A file of the media store's kind, written with the bytes; its path. */
    private static String mediaFile(Uri store, String name, byte[] bytes) throws Exception {
        // Only DISPLAY_NAME is set; the code relies on the store returning a DATA path for the new
        // row, and writes the bytes there so anything reading that path finds a real file.
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(store, values);
        File file;
        try (Cursor row = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            file = new File(row.getString(0));
        }
        // FileOutputStream does not create missing folders, so the directories in the store's path
        // are made first.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file.getPath();
    }

    /** The editor as the discover tab's publish button opens it, for pictures or a video. */
    private static EditContentActivity openEditor(boolean video) throws Exception {
        // Kept in the static field so tearDown can destroy the home activity once the test ends.
        controller = Robolectric.buildActivity(HomeMainActivity.class).setup();
        HomeMainActivity home = controller.get();
        // The path is re_find, then img_edit, then confirm on the first dialog, then lin_sp or
        // lin_tw on the second; the started intent's discoverType must be 2 for video and 1 for
        // pictures.
        home.findViewById(R.id.re_find).performClick();
        home.findViewById(R.id.img_edit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(video ? R.id.lin_sp : R.id.lin_tw).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(video ? 2 : 1, intent.getIntExtra("discoverType", 0));
        return Robolectric.buildActivity(EditContentActivity.class, intent).setup().get();
    }

    /**
     * Posts are appended to the store's array, so the last element is the one just published; an
     * empty array would throw on index -1.
     */
    private JsonObject lastPost() {
        JsonArray posts = server.store().get("discover").getAsJsonArray("posts");
        return posts.get(posts.size() - 1).getAsJsonObject();
    }

    @Test
    public void publishesPicturesWithLinkedGoods() throws Exception {
        EditContentActivity editor = openEditor(false);
        // Validation runs content first, then media: saving with empty content gives the first
        // toast, and the missing-picture toast appears only once text is set.
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_content)).setText("今天的猫粮");
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择或拍摄图片", ShadowToast.getTextOfLatestToast());

        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 40x30 PNG is encoded so the album path receives decodable image bytes.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        mediaFile(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "cat.png", png.toByteArray());
        editor.findViewById(R.id.img_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        // The album choice is complete once the ly_img row reaches two children.
        TestServer.waitUntil(() -> ((android.view.ViewGroup) editor.findViewById(R.id.ly_img)).getChildCount() == 2);

        // goods from two tabs of the picker, at most 10 in all
        editor.findViewById(R.id.img_addGoods).performClick();
        AddGoodsActivity picker = Robolectric.buildActivity(AddGoodsActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        // Tabs 1 and 2 of the picker are visited in turn; each tab's list is found through the tag
        // FragmentPagerAdapter gives its fragments, "android:switcher:<pager id>:<position>", and
        // the first row's follow button is clicked.
        for (int tab = 1; tab <= 2; tab++) {
            ((ViewPager) picker.findViewById(R.id.view_pager)).setCurrentItem(tab);
            ListView list = picker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView().findViewById(R.id.listview);
            TestServer.waitUntil(() -> list.getAdapter().getCount() > 0);
            list.getAdapter().getView(0, null, list).findViewById(R.id.img_follow).performClick();
        }
        // Setting the static counter straight to 10 puts the picker at its limit, so one more
        // follow on row 1 of tab 1 is refused with the limit toast; being static, the value stays
        // set in this JVM.
        AddGoodsActivity.addNum = 10;
        ListView mine = picker.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView().findViewById(R.id.listview);
        mine.getAdapter().getView(1, null, mine).findViewById(R.id.img_follow).performClick();
        assertEquals("关联商品最多添加10个~", ShadowToast.getTextOfLatestToast());
        // Confirming finishes the picker, and only the two goods chosen before the limit go into
        // the post, ids 1 and 3.
        picker.findViewById(R.id.tv_confirm).performClick();
        assertTrue(picker.isFinishing());

        editor.findViewById(R.id.tv_save).performClick();
        // Publishing is asynchronous; the editor finishing marks completion, after which the
        // success toast, the refreshFind event and the stored post are checked.
        TestServer.waitUntil(editor::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.posted.contains("refreshFind"));
        JsonObject post = lastPost();
        assertEquals("今天的猫粮", post.get("content").getAsString());
        assertEquals("1", post.get("userId").getAsString());
        // Only the single album picture is uploaded, and goodsIds keeps the click order: tab 1's
        // first item, then tab 2's.
        assertEquals(1, post.getAsJsonArray("pictures").size());
        assertEquals("[\"1\",\"3\"]", post.getAsJsonArray("goodsIds").toString());
    }

    @Test
    public void publishesAVideo() throws Exception {
        String path = mediaFile(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The Robolectric retriever returns only what is registered for a path, so a duration of
        // 15000 ms and a frame at time 1 are added for the clip; the stored videoTime later reads
        // 15, i.e. 15000 / 1000 seconds.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));

        EditContentActivity editor = openEditor(true);
        ((EditText) editor.findViewById(R.id.et_content)).setText("猫咪跑酷");
        editor.findViewById(R.id.tv_save).performClick();
        // With text set but no video chosen, saving is refused with the video-specific toast.
        assertEquals("请选择或拍摄视频", ShadowToast.getTextOfLatestToast());
        editor.findViewById(R.id.img_add).performClick();
        VideoSelectActivity select = Robolectric.buildActivity(VideoSelectActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
        GridView grid = select.findViewById(R.id.video_gridview);
        // The grid's first cell is the registered clip, shown by its display name; clicking it
        // must finish the selector.
        assertEquals("clip.mp4", ((TextView) grid.getAdapter().getView(0, null, grid)).getText().toString());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertTrue(select.isFinishing());

        editor.findViewById(R.id.tv_save).performClick();
        TestServer.waitUntil(editor::isFinishing);
        JsonObject post = lastPost();
        // The post records type 2, the duration as 15 seconds and an uploaded video path ending in
        // .mp4.
        assertEquals(2, post.get("discoverType").getAsInt());
        assertEquals(15, post.get("videoTime").getAsInt());
        assertTrue(post.get("video").getAsString().endsWith(".mp4"));
    }
}
