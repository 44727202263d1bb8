/*
 * Covers the splash screen's version check and its hand-off to home, with no login. Each test sets
 * the version record in the backend store before the splash starts, since the splash asks the
 * backend on start. No newer version goes straight to home. A newer latest version shows a dialog
 * that can be put off. A raised minimum shows a dialog that only opens the download. The helper
 * waits for the next started activity because the hand-off happens after the check returns, not
 * during setup.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.tool.util.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
    }

    /**
     * peek leaves the recorded intent in place, so the wait does not consume it; get then takes
     * it.
     */
    private static String nextStarted(SplashActivity splash) throws Exception {
        TestServer.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void noUpdateGoesOnToHome() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(HomeMainActivity.class.getName(), nextStarted(splash));
        // The splash finishes itself after starting home.
        assertTrue(splash.isFinishing());
        // The check also stores the publish-protocol URL under the key as spelled here, and
        // fetching it shows that it points at a served page.
        String publish = PrefsManager.getInstance().getString("publishProtocalUrl");
        assertTrue(new String(new URL(publish).openStream().readAllBytes(), "UTF-8").contains("发布协议"));
    }

    @Test
    public void skipDuringTheWaitOpensHomeOnce() throws Exception {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Tapping the countdown label skips the wait and starts home at once.
        splash.findViewById(R.id.tv_ad_num).performClick();
        assertEquals(HomeMainActivity.class.getName(), nextStarted(splash));
        // Sleeping past the wait and then running the main looper gives any delayed hand-off its
        // chance to fire; none may, so home starts exactly once.
        Thread.sleep(2500);
        shadowOf(splash.getMainLooper()).idle();
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void updateLinksOpen() throws Exception {
        // an optional update's link without a scheme
        String host = System.getProperty("hellomeow.server").replace("http://", "");
        // A latest of 2.0.0 is above the app's version, which the about screen shows as 1.0.0, so
        // an optional update is offered.
        server.store().get("version").addProperty("latest", "2.0.0");
        server.store().get("version").addProperty("url", host + "/files/download");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        assertEquals("https://" + host + "/files/download", shadowOf(splash).getNextStartedActivity().getDataString());

        // a forced update's apk link
        server.store().get("version").addProperty("minimum", "2.0.0");
        // A path starting with / is resolved against the server base URL, as the expected intent
        // data shows.
        server.store().get("version").addProperty("url", "/files/hellomeow.apk");
        SplashActivity forced = Robolectric.setupActivity(SplashActivity.class);
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The forced dialog is an AlertDialog with its own yes button, not the dialog_right
        // layout.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.yes).performClick();
        Intent download = shadowOf(forced).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(System.getProperty("hellomeow.server") + "/files/hellomeow.apk", download.getDataString());
    }

    @Test
    public void optionalUpdateCanBeLeftForLater() throws Exception {
        server.store().get("version").addProperty("latest", "2.0.0");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本，更新后体验更多功能", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
        Button later = dialog.findViewById(R.id.dialog_left);
        assertEquals("稍后更新", later.getText().toString());
        // Choosing later continues to home just as when no update is offered.
        later.performClick();
        assertEquals(HomeMainActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void forcedUpdateOnlyOpensTheDownload() throws Exception {
        server.store().get("version").addProperty("latest", "2.0.0");
        server.store().get("version").addProperty("minimum", "2.0.0");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The forced dialog cannot be cancelled, so it can't be dismissed without choosing.
        assertFalse(shadowOf(dialog).isCancelable());
        // After waiting past the splash delay nothing has started: a forced update holds back the
        // hand-off to home.
        Thread.sleep(2500);
        shadowOf(splash.getMainLooper()).idle();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        dialog.findViewById(R.id.yes).performClick();
        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The download URL serves a non-empty file, and the splash stays open after starting it.
        assertTrue(new URL(download.getDataString()).openStream().readAllBytes().length > 0);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void serverDownStillGoesOn() throws Exception {
        // With the backend stopped the version check cannot succeed, yet the splash still hands
        // off to home.
        TestServer.whileStopped(() -> {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            assertEquals(HomeMainActivity.class.getName(), nextStarted(splash));
        });
    }
}
