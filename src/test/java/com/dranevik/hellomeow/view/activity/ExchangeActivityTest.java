/*
 * Covers the after-sales flow: applying for a refund with a reason and a photo, and following a
 * refund where the goods must be sent back, including entering a return tracking number. Screens
 * are opened with an orderItemId extra and driven by clicks and list dialogs. They are checked
 * against both their labels and the order items in the test server's store. Child screens are
 * built from the intents their parents started, and a result is handed back by hand through the
 * shadow.
 */
package com.dranevik.hellomeow.view.activity;

import static com.dranevik.hellomeow.view.activity.OrderConfirmActivityTest.shows;
import static com.dranevik.hellomeow.view.activity.OrderConfirmActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class ExchangeActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    /**
     * Builds the activity with the orderItemId extra and runs setup, which takes it to resumed;
     * the controller is returned so a test can pause and resume the activity later.
     */
    private static <T extends android.app.Activity> ActivityController<T> open(Class<T> type, String orderItemId) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("orderItemId", orderItemId)).setup();
    }

    /**
     * Clicks an entry in the most recent dialog, which must be an AlertDialog or the cast throws.
     */
    private static void pick(int option) {
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(option);
    }

    /**
     * Reads orders[order].orderItemList[item] from the server store; both indices are zero-based,
     * so item(0, 0) is the first line of the first order.
     */
    private JsonObject item(int order, int item) {
        return server.store().get("orders").getAsJsonArray("orders").get(order).getAsJsonObject()
                .getAsJsonArray("orderItemList").get(item).getAsJsonObject();
    }

    /** The album's newest picture, as the gallery hands it back. */
    static void putPictureInTheAlbum(android.app.Activity activity) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
        Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        File picture;
        try (Cursor row = activity.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            picture = new File(row.getString(0));
        }
        picture.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void applyForARefundWithAReasonAndPhotos() throws Exception {
        ExchangeActivity exchange = open(ExchangeActivity.class, "1").get();
        // rel_type02 is waited for until it is visible; the price label shows unit price times
        // quantity, ¥19.9 with X2.
        TestServer.waitUntil(() -> exchange.findViewById(R.id.rel_type02).getVisibility() == View.VISIBLE);
        assertEquals("¥19.9X2", text(exchange, R.id.tv_price));
        exchange.findViewById(R.id.rel_type02).performClick();
        // The form is started for a result, and the IntentForResult is kept so that result can be
        // delivered back to this screen at the end.
        ShadowActivity.IntentForResult form = shadowOf(exchange).getNextStartedActivityForResult();
        ExchangeWriteActivity activity = Robolectric.buildActivity(ExchangeWriteActivity.class, form.intent).setup().get();
        // The refund amount starts at 19.9 × 2 = 39.80 for this item.
        TestServer.waitUntil(() -> text(activity, R.id.tv_money).equals("¥39.80"));
        activity.findViewById(R.id.tv_confirm).performClick();
        // Confirming before a receiving state is chosen is refused with a toast.
        assertEquals("请选择收货状态", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_receivingState).performClick();
        pick(0);
        activity.findViewById(R.id.tv_refundCause).performClick();
        pick(0);
        // After choosing the first receiving state and the first cause, the amount becomes ¥47.80,
        // which is 8.00 above the item total of 39.80; the stored refund price is later checked as
        // 47.8.
        TestServer.waitUntil(() -> text(activity, R.id.tv_money).equals("¥47.80"));

        putPictureInTheAlbum(activity);
        activity.findViewById(R.id.img_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        // The photo counts as added once ly_img reaches two children.
        TestServer.waitUntil(() -> ((ViewGroup) activity.findViewById(R.id.ly_img)).getChildCount() == 2);
        activity.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitUntil(activity::isFinishing);
        // Choosing option 0 in both dialogs is stored as refundType 2 and refundCause 1, so the
        // stored codes are not the list positions; the photo's URL contains /files/ and the item's
        // returnState becomes 20.
        JsonObject refund = item(0, 0).getAsJsonObject("refund");
        assertEquals(2, refund.get("refundType").getAsInt());
        assertEquals(1, refund.get("refundCause").getAsInt());
        assertEquals(47.8, refund.get("price").getAsDouble(), 0);
        assertTrue(refund.get("picUrls").getAsString().contains("/files/"));
        assertEquals(20, item(0, 0).get("returnState").getAsInt());
        // The form's result code is passed back by hand, and receiving it must make the exchange
        // screen finish.
        shadowOf(exchange).receiveResult(form.intent, shadowOf(activity).getResultCode(), null);
        assertTrue(exchange.isFinishing());
    }

    @Test
    public void refundDetailWithItsLogisticsAndTheReturnNumber() throws Exception {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<ExchangeDetailActivity> controller = open(ExchangeDetailActivity.class, "2");
        ExchangeDetailActivity detail = controller.get();
        TestServer.waitUntil(() -> text(detail, R.id.tv_refundState).equals("请寄回退货商品"));
        assertEquals("收货人：哈喽喵售后  13900000001", text(detail, R.id.tv_linkName));
        assertEquals("退款原因：商品损坏", text(detail, R.id.tv_refundCause));
        detail.findViewById(R.id.tv_writeNo).performClick();
        WriteLogisticsNoActivity write = Robolectric.buildActivity(WriteLogisticsNoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // Submitting without a carrier gives a toast; choosing carrier 0 and entering a number
        // then succeeds.
        write.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择物流公司", ShadowToast.getTextOfLatestToast());
        write.findViewById(R.id.tv_logisticsName).performClick();
        pick(0);
        ((EditText) write.findViewById(R.id.et_logisticsNo)).setText("SF2000000009");
        write.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitUntil(write::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Pause then resume is how the test gets the detail screen to show the submitted number;
        // after it, the state label and the carrier-and-number label reflect the submission.
        controller.pause().resume();
        TestServer.waitUntil(() -> text(detail, R.id.tv_refundState).equals("等待商家确认收货"));
        assertEquals("顺丰速运：SF2000000009", text(detail, R.id.tv_logisticsName));
        detail.findViewById(R.id.rl_logistics).performClick();
        // The logistics page is started asynchronously, so the next intent is peeked until present
        // and only then taken.
        TestServer.waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
        String page = shadowOf(detail).getNextStartedActivity().getStringExtra("url");
        // The url extra is fetched over HTTP from the test server, and its UTF-8 body must mention
        // the tracking number.
        assertTrue(new String(new URL(page).openStream().readAllBytes(), "UTF-8").contains("SF2000000009"));
        detail.findViewById(R.id.tv_callMe).performClick();
        // The customer-service click opens a dialog whose window must show hellomeow_kefu, checked
        // with the shows helper.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow(), "hellomeow_kefu"));
    }
}
