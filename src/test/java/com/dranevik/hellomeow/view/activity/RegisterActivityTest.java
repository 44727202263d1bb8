/*
 * Checks the screen used both to register and to reset a password, chosen by the "info" extra.
 * Codes are requested through the screen and read back from the test server with
 * TestServer.smsCode. Each test then submits the form and checks the toast and the user record in
 * the server's store. setUp starts the server but does not log in.
 */
package com.dranevik.hellomeow.view.activity;

import static com.dranevik.hellomeow.TestServer.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.AccountApi;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.tool.util.PrefsManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private BackendServer server;
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
    }

    /**
     * setup() runs the activity through resume. The helpers act on the activity field, so open
     * must be called first.
     */
    private void open(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("info", mode);
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code for the phone and answers the one the server sent. */
    private String getCode(String phone, String type) throws Exception {
        type(R.id.et_iphone, phone);
        activity.findViewById(R.id.tv_getcode).performClick();
        TestServer.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return TestServer.smsCode(phone, type);
    }

    @Test
    public void registerWithAnSmsCode() throws Exception {
        open("REGISTER");
        // Waits until a protocol URL is stored in PrefsManager. The link then opens
        // WebViewActivity with that URL, and the page fetched from it must contain the agreement
        // title.
        TestServer.waitUntil(() -> !PrefsManager.getInstance().getString("registerProtocalUrl").isEmpty());
        activity.findViewById(R.id.tv_check).performClick();
        Intent protocol = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        assertTrue(new String(new URL(protocol.getStringExtra("url")).openStream().readAllBytes(), "UTF-8").contains("用户协议"));

        type(R.id.et_msgCode, getCode("13900000001", "REGISTER"));
        type(R.id.et_pwd, "abc123");
        type(R.id.et_wechat, "wx-new");
        // This invite code links the new user to user 1, the id stored in invitedBy below.
        type(R.id.et_inviteCode, "HM8888");
        activity.findViewById(R.id.tv_register).performClick();
        TestServer.waitUntil(activity::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = AccountApi.findUser(server.store(), "loginName", "13900000001");
        assertEquals("abc123", user.get("password").getAsString());
        assertEquals("1", user.get("invitedBy").getAsString());
        assertEquals("5", user.get("id").getAsString()); // after the data's users 1, 3 and 4
        // A new six-character invite code is made for the new user.
        assertEquals(6, user.get("inviteCode").getAsString().length());
    }

    @Test
    public void registerRefusesATakenPhoneAndAWrongCode() throws Exception {
        open("REGISTER");
        // The shared test phone PHONE is already registered, so asking for a code is refused.
        type(R.id.et_iphone, PHONE);
        activity.findViewById(R.id.tv_getcode).performClick();
        TestServer.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        // Appending "0" makes the code one digit longer, so it cannot match the one sent. The
        // error toast leaves the screen open.
        type(R.id.et_msgCode, getCode("13900000002", "REGISTER") + "0");
        type(R.id.et_pwd, "abc123");
        type(R.id.et_wechat, "wx-new");
        type(R.id.et_inviteCode, "HM8888");
        activity.findViewById(R.id.tv_register).performClick();
        TestServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        // In forgot-password mode the same tv_register button saves the new password for the
        // existing phone.
        open("FORGOT_PASS");
        type(R.id.et_msgCode, getCode(PHONE, "FORGOT_PASS"));
        type(R.id.et_pwd, "new-pass");
        activity.findViewById(R.id.tv_register).performClick();
        TestServer.waitUntil(activity::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("new-pass", AccountApi.findUser(server.store(), "loginName", PHONE).get("password").getAsString());
    }
}
