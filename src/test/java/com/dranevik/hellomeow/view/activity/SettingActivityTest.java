/*
 * Checks the settings and about screens for a logged-in user. Each settings row starts its own
 * screen. The about screen shows the version and copies a value. The cache row reports the size of
 * cached files and deletes them. Logout clears the session both in the app and on the backend.
 * Started activities are read from Robolectric's record of intents, one per call.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.tool.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    /**
     * Each call takes and removes the next recorded intent, so two calls in a row return the first
     * and then the second activity started.
     */
    private static String nextStarted(SettingActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void entriesOpenTheirScreensAndAboutShowsTheApp() throws Exception {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        // rows and screens are parallel arrays: the row at index i must start the screen at the
        // same index.
        int[] rows = {R.id.rel_info, R.id.rel_address, R.id.rel_bank, R.id.rel_pwd, R.id.rel_feedBack, R.id.rel_about};
        Class<?>[] screens = {PersonalInfoActivity.class, UserAddressActivity.class, BindingAccountActivity.class,
                SetPassWordActivity.class, FeedBackActivity.class, AboutUsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(activity));
        }

        AboutUsActivity about = Robolectric.setupActivity(AboutUsActivity.class);
        // The version is shown together with its label as one string.
        assertEquals("版本 1.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
        about.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hellomeow", clipboard.getText().toString());
    }

    @Test
    public void clearsTheCache() throws Exception {
        // A file placed under image_manager_disk_cache in the cache dir gives the screen something
        // to measure before it starts.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache/a.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 zero bytes are written, which the screen shows as 2048 / 1024 = 2.00KB.
            out.write(new byte[2048]);
        }
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        TextView size = activity.findViewById(R.id.tv_ce);
        // The size appears only some time after the screen starts, so the test waits for the text
        // instead of reading it at once.
        TestServer.waitUntil(() -> size.getText().toString().equals("2.00KB"));
        activity.findViewById(R.id.rel_clearCe).performClick();
        // Clearing asks for confirmation; the right-hand button deletes the file, and the label
        // falls back to the no-cache text.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        assertFalse(cached.exists());
        assertEquals("暂无缓存", size.getText().toString());
    }

    @Test
    public void logsOut() throws Exception {
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        String cookie = activity.getSharedPreferences("cookies", Context.MODE_PRIVATE).getString("session", "");
        // The regex keeps what follows session= up to the first semicolon, so session=ab12; Path=/
        // gives ab12.
        String token = cookie.replaceAll("^session=([^;]*).*$", "$1");
        // Before logout the backend maps that token to user 1.
        assertEquals("1", server.store().sessionUser(token));
        activity.findViewById(R.id.tv_outLogin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        TestServer.waitUntil(activity::isFinishing);
        // Logout starts the login screen first and the home screen second, in that order.
        assertEquals(LoginActivity.class.getName(), nextStarted(activity));
        assertEquals(HomeMainActivity.class.getName(), nextStarted(activity));
        // Afterwards the local user id is empty, the login check fails, the cookie prefs are empty
        // and the backend no longer knows the token.
        assertEquals("", UserSession.getUserId());
        assertFalse(UserSession.checkLogin(activity, false));
        assertTrue(activity.getSharedPreferences("cookies", Context.MODE_PRIVATE).getAll().isEmpty());
        assertNull(server.store().sessionUser(token));
    }
}
