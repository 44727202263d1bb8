/*
 * Checks under Robolectric that WebViewActivity, started with a url, an id and a title, loads that
 * url into the WebView held first in frameContent. It also checks that the backend records a read
 * count under the article's id, and that the share dialog opens and closes once a target is
 * picked. The base address is read from the hellomeow.server system property only after
 * TestServer.ensureStarted has run.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void articleIsLoadedCountedAndShared() throws Exception {
        BackendServer server = TestServer.ensureStarted();
        String url = System.getProperty("hellomeow.server") + "/protocol/publish";
        // The id extra "7" is the key the read count is expected under below. The type and img
        // extras are passed because the activity is started with them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", url).putExtra("type", true).putExtra("id", "7")
                .putExtra("title", "学院文章").putExtra("img", "");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // The WebView is reached as child 0 of frameContent, not by an id.
        WebView page = (WebView) ((FrameLayout) activity.findViewById(R.id.frameContent)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // The read is counted by the server, not the view, so the test passes a condition to
        // TestServer.waitUntil over the store's counts.read object, keyed by the id extra.
        TestServer.waitUntil(() -> server.store().get("counts").getAsJsonObject("read").has("7"));

        // The storage permissions are granted on the shadow application before the share click, so
        // the dialog checks below run with them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.share).performClick();
        // ShadowDialog.getLatestDialog gives the most recently shown dialog, here the share sheet.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Picking the lin_wx target is expected to dismiss the sheet.
        share.findViewById(R.id.lin_wx).performClick();
        assertFalse(share.isShowing());
    }
}
