/*
 * Drives the share screen reached from a goods detail page, and the shop QR card dialog, under
 * Robolectric, then checks toasts, media-store inserts and the share records the test backend
 * keeps for each item. Each test logs in against the shared test server and acts only through view
 * clicks. It then reads the server's JSON store to see which share kinds were recorded. `shares`
 * looks up an item key under shopping/shares, and `saved` counts the content-resolver inserts the
 * shadow recorded, so each picture saved to the album shows up as one insert.
 */
package com.dranevik.hellomeow.view.activity;

import static com.dranevik.hellomeow.view.activity.GoodsDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.tool.util.StringStore;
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

@RunWith(RobolectricTestRunner.class)
public class DetailShare2ActivityTest {

    private BackendServer server;

    /**
     * Runs before each test: it keeps the server handle for reading its store and grants storage
     * read and write on the application shadow, so the save paths can reach the media store.
     */
    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Returns the share record for an item key such as "goods-1", or a fresh empty object when
     * there is none, so a `has` check on an item never shared returns false instead of failing on
     * null.
     */
    private JsonObject shares(String item) {
        JsonObject shares = server.store().get("shopping").getAsJsonObject("shares");
        return shares.has(item) ? shares.getAsJsonObject(item) : new JsonObject();
    }

    /**
     * Counts the insert statements the shadow content resolver has recorded for this activity;
     * each picture saved to the album adds one.
     */
    private int saved(Activity activity) {
        return shadowOf(activity.getContentResolver()).getInsertStatements().size();
    }

    @Test
    public void goodsPosterSavesPicturesButWeChatGetsNothing() throws Exception {
        // The share screen is not built by hand: clicking ll_share on goods 1 yields the started
        // intent, and that intent, with the extras the detail page put in it, builds the share
        // activity.
        GoodsDetailActivity detail = GoodsDetailActivityTest.open("1");
        detail.findViewById(R.id.ll_share).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        DetailShare2Activity share = Robolectric.buildActivity(DetailShare2Activity.class, intent).setup().get();
        AdapterView<?> pictures = share.findViewById(R.id.listview);
        // The picture list fills in asynchronously, so the wait ends only once the adapter exists
        // and holds two pictures.
        TestServer.waitUntil(() -> pictures.getAdapter() != null && pictures.getAdapter().getCount() == 2);
        assertTrue(text(share, R.id.tv_url).startsWith("【优惠下单地址】：http://"));

        // Downloading with nothing selected only shows a toast; selecting position 0 then changes
        // the count label to one selected picture.
        share.findViewById(R.id.tv_down).performClick();
        assertEquals("请选择下载图片", ShadowToast.getTextOfLatestToast());
        pictures.performItemClick(null, 0, 0);
        assertEquals("已选1张", text(share, R.id.tv_check));
        share.findViewById(R.id.tv_down).performClick();
        // Confirming the dialog's right button saves the one selected picture, which must give
        // exactly one media insert and a share record under key "5" for goods-1.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        TestServer.waitUntil(() -> saved(share) == 1 && shares("goods-1").has("5"));

        // one picture goes to the share service, which can't reach WeChat here
        share.findViewById(R.id.lin_wx).performClick();
        // two pictures and the poster are kept as files and handed to WeChat, which isn't installed
        pictures.performItemClick(null, 1, 1);
        // With picture 1 also selected and tv_getCode clicked, three paths end up in StringStore
        // and the third is a non-empty file; no activity is started and no record under key "3" is
        // written.
        share.findViewById(R.id.tv_getCode).performClick();
        share.findViewById(R.id.lin_wx).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(3, StringStore.getInstance().getItems().size());
        assertTrue(new File(StringStore.getInstance().getItems().get(2)).length() > 0);
        assertNull(shadowOf(share).getNextStartedActivity());
        assertFalse(shares("goods-1").has("3"));
    }

    @Test
    public void shopQrCardIsSavedToTheAlbum() throws Exception {
        // On the first dialog, tv_wx only dismisses it and writes no "3" record, so a second
        // dialog has to be opened for the save.
        MyShopActivity shop = MyShopActivityTest.open("2");
        shop.findViewById(R.id.img_code).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // The QR image is filled in asynchronously, so each dialog is used only after img_code
        // holds a drawable.
        TestServer.waitUntil(() -> ((ImageView) card.findViewById(R.id.img_code)).getDrawable() != null);
        card.findViewById(R.id.tv_wx).performClick();
        assertFalse(card.isShowing());
        assertFalse(shares("shop-2").has("3"));

        shop.findViewById(R.id.img_code).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        TestServer.waitUntil(() -> ((ImageView) again.findViewById(R.id.img_code)).getDrawable() != null);
        again.findViewById(R.id.tv_save).performClick();
        assertEquals("保存至相册成功", ShadowToast.getTextOfLatestToast());
        // The album insert is counted right after the toast, while the "5" share record is waited
        // for because it reaches the backend later.
        assertEquals(1, saved(shop));
        TestServer.waitUntil(() -> shares("shop-2").has("5"));
    }
}
