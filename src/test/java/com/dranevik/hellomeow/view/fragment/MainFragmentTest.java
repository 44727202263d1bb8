/*
 * Covers the home tab of HomeMainActivity after a login. setUp opens the screen, takes the view of
 * its first fragment and waits for the tile texts from the backend, and both tests read that view.
 * One test checks the header texts and badges, the time-slot grid switching the goods list, a
 * banner opening a web page, and the badges following the store on refreshMain. The other clicks
 * each entry and checks the screen it starts, ending with the scanner, which decodes a QR code
 * drawn into a camera preview frame.
 */
package com.dranevik.hellomeow.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.view.activity.CaptureActivity;
import com.dranevik.hellomeow.view.activity.HomeMainActivity;
import com.dranevik.hellomeow.view.activity.WebViewActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;

/** The home tab: banners, tiles, the time-slot grid with its goods, badges and the entries. */
@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    private BackendServer server;
    private HomeMainActivity home;
    /**
     * Root view of fragment 0 of the home screen, which these tests treat as the home tab.
     */
    private View main;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
        home = Robolectric.setupActivity(HomeMainActivity.class);
        main = home.getSupportFragmentManager().getFragments().get(0).getView();
        // Waiting for tv_tpye1 to read "新品首发" ensures the header data has arrived before any test
        // asserts.
        TestServer.waitUntil(() -> text(main, R.id.tv_tpye1).equals("新品首发"));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The goods rows of the list, below its header. */
    private String row(int index, int id) {
        ListView list = main.findViewById(R.id.listview);
        // index + 1 skips the header at adapter position 0, so row 0 is position 1.
        return text(list.getAdapter().getView(index + 1, null, list), id);
    }

    private String next(String extra) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        // Answers the short class name, relative to the package and starting with a dot, plus a
        // space and the extra's value when one is asked for. getNextStartedActivity consumes the
        // intent, so each call sees the next start.
        return intent.getComponent().getShortClassName() + (extra == null ? "" : " " + intent.getExtras().get(extra));
    }

    @Test
    public void headerSlotsAndBadges() throws Exception {
        assertEquals("放心好口粮", text(main, R.id.tv_intro3));
        // tv_news shows 2 unread messages, and tv_num is hidden while the cart is empty.
        assertEquals("2", text(main, R.id.tv_news));
        assertEquals(View.GONE, main.findViewById(R.id.tv_num).getVisibility());

        // the running slot is checked at first, with its goods at the sale price
        GridView grid = main.findViewById(R.id.gridview);
        // The grid's adapter is set once the slots load, so it may be null at first. Four slots
        // are expected.
        TestServer.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        assertEquals("抢购进行中", text(grid.getAdapter().getView(1, null, grid), R.id.tv_state));
        // The adapter count includes the header, so 4 means three goods rows.
        assertEquals(4, ((ListView) main.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals("冻干鸡肉粒", row(0, R.id.tv_goodsName));
        assertEquals("¥34.00", row(0, R.id.tv_price));
        assertEquals("立即抢", row(0, R.id.btn_go));
        // performItemClick with a null view, position 0 and id 0 picks the first slot. The list
        // then reloads with that slot's goods.
        grid.performItemClick(null, 0, 0);
        TestServer.waitUntil(() -> row(0, R.id.tv_goodsName).equals("猫咪磨牙棒"));
        assertEquals("已售罄", row(0, R.id.btn_go));

        // a banner with a link opens it
        ViewPager banners = (ViewPager) ((ViewGroup) main.findViewById(R.id.imageCycleView)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        banners.getChildAt(0).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        // The banner's url is fetched over the network, and its page must contain "新人专享". This
        // shows the link points to a page the test server serves.
        assertTrue(new String(new URL(link.getStringExtra("url")).openStream().readAllBytes(), "UTF-8").contains("新人专享"));

        // badges follow the server on "refreshMain": read messages, a line in the cart
        for (String kind : new String[]{"user", "logistics"}) {
            // Marks every user and logistics message of user "1" as read, so the news badge should
            // hide.
            for (com.google.gson.JsonElement message : server.store().get("messages").getAsJsonObject("1").getAsJsonArray(kind)) {
                message.getAsJsonObject().addProperty("read", true);
            }
        }
        // A cart line of one unit of sku "4" is put under user "1", so the cart badge should read
        // 1.
        JsonObject line = new JsonObject();
        line.addProperty("skuId", "4");
        line.addProperty("count", 1);
        JsonArray cart = new JsonArray();
        cart.add(line);
        server.store().get("shopping").getAsJsonObject("carts").add("1", cart);
        EventBus.getDefault().post("refreshMain");
        TestServer.waitUntil(() -> text(main, R.id.tv_num).equals("1"));
        assertEquals(View.GONE, main.findViewById(R.id.tv_news).getVisibility());
    }

    @Test
    public void entriesOpenTheirScreens() throws Exception {
        main.findViewById(R.id.tv_search).performClick();
        // Each click starts one screen, and next() consumes that start before the following click.
        assertEquals(".view.activity.SearchHistoryActivity", next(null));
        main.findViewById(R.id.img_search).performClick();
        assertEquals(".view.activity.CategoryActivity", next(null));
        main.findViewById(R.id.rl_news).performClick();
        assertEquals(".view.activity.MsgCenterActivity", next(null));
        main.findViewById(R.id.rel_car).performClick();
        assertEquals(".view.activity.ShoppingCarActivity", next(null));
        main.findViewById(R.id.img_search02).performClick();
        // The search button passes the hint keyword "逗猫棒" as keyWord.
        assertEquals(".view.activity.SearchActivity 逗猫棒", next("keyWord"));
        main.findViewById(R.id.ll_type02).performClick();
        assertEquals(".view.activity.SearchActivity 2", next("hotTag"));

        // the scanner reads a code off the camera's preview and opens its link
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.findViewById(R.id.img_sao).performClick();
        // CaptureActivity is built from the intent that img_sao started.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        SurfaceView preview = capture.findViewById(R.id.surface_view);
        // Robolectric's fake surface holder does not create a surface by itself. surfaceCreated is
        // fired by hand on each registered callback before the camera field is read.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // camera is a private field, so it is read by reflection.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is square, with each side the preview height, so it fits in the frame's left
        // part.
        BitMatrix code = new QRCodeWriter().encode("http://127.0.0.1/files/shop-1.html", BarcodeFormat.QR_CODE, size.height, size.height);
        // A YUV 4:2:0 frame takes width × height × 3 / 2 bytes. For example, a 640 × 480 preview
        // gives 307200 luma bytes plus 153600 chroma bytes, 460800 in all.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only the luma plane is written: 0 where the code has a dark module and 255
                // elsewhere. Columns at or past the height lie outside the code and stay white.
                frame[y * size.width + x] = (byte) (x < size.height && code.get(x, y) ? 0 : 255);
            }
        }
        // Delivering the frame should make the activity start WebViewActivity with the encoded url
        // and finish itself.
        shadowOf(camera).invokePreviewCallback(frame);
        Intent page = shadowOf(capture).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/files/shop-1.html", page.getStringExtra("url"));
        assertTrue(capture.isFinishing());
    }
}
