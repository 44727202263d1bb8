/*
 * Exercises the login-password and pay-password screens against the test backend, with the demo
 * user logged in. Each flow is driven through real clicks and typed fields. It is then checked
 * both by the toast the screen shows and by reading the changed field from the backend store
 * through demoUser. Screens started by another activity are built from the intent that activity
 * recorded, so each step runs with the extras the previous screen set.
 */
package com.dranevik.hellomeow.view.activity;

import static com.dranevik.hellomeow.TestServer.PHONE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.AccountApi;
import com.dranevik.hellomeow.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetPassActivitiesTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    /**
     * Replaces the field's whole text, as if the user had typed it into an empty field.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Finds the user whose loginName is PHONE in the backend store and returns one field as a
     * string, for example the stored password after a change.
     */
    private String demoUser(String field) {
        return AccountApi.findUser(server.store(), "loginName", PHONE).get(field).getAsString();
    }

    private static <T extends Activity> T open(Class<T> type, int flow) {
        // The screen reads its flow from the int extra named type; the pay test passes 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("type", flow);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void changeTheLoginPasswordWithAnSmsCode() throws Exception {
        SetPassWordActivity settings = Robolectric.setupActivity(SetPassWordActivity.class);
        settings.findViewById(R.id.rel_login).performClick();
        // Tapping the login row makes ll_two visible, and the phone row tapped next starts the
        // code screen.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_two).getVisibility());
        settings.findViewById(R.id.rel_phone).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetPassLoginActivity.class.getName(), next.getComponent().getClassName());

        SetPassLoginActivity activity = Robolectric.buildActivity(SetPassLoginActivity.class, next).setup().get();
        // The code screen shows the demo user's phone, PHONE.
        assertEquals(PHONE, ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        activity.findViewById(R.id.tv_getcode).performClick();
        TestServer.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code typed is the one the backend issued for PHONE under the FORGOT_PASS purpose, so
        // the server accepts it.
        type(activity, R.id.et_msgCode, TestServer.smsCode(PHONE, "FORGOT_PASS"));
        activity.findViewById(R.id.tv_next).performClick();
        // After the next tap, the ll_modify section appears; the new password is typed into it
        // twice.
        TestServer.waitUntil(() -> activity.findViewById(R.id.ll_modify).getVisibility() == View.VISIBLE);
        type(activity, R.id.et_newPhone, "pass-two");
        type(activity, R.id.et_newPhone2, "pass-two");
        activity.findViewById(R.id.tv_commit).performClick();
        // Only once the screen is finishing are the toast and the stored password checked.
        TestServer.waitUntil(activity::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pass-two", demoUser("password"));
    }

    @Test
    public void setAndChangeThePayPassword() throws Exception {
        SetPassPayActivity change = open(SetPassPayActivity.class, 1);
        type(change, R.id.et_oldPwd, "000000");
        type(change, R.id.et_newOld, "111111");
        type(change, R.id.et_newOld2, "111111");
        // This first attempt changes nothing; the screen answers with a dialog whose right-hand
        // button leads to the set-password screen.
        change.findViewById(R.id.tv_commit2).performClick();
        // Another dialog may be the latest one while the call runs, so the wait requires a dialog
        // that carries dialog_right.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right) != null);
        Dialog noPayPass = ShadowDialog.getLatestDialog();
        noPayPass.findViewById(R.id.dialog_right).performClick();
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(SetPassPayOneActivity.class.getName(), next.getComponent().getClassName());

        SetPassPayOneActivity set = Robolectric.buildActivity(SetPassPayOneActivity.class, next).setup().get();
        type(set, R.id.et_newPhone, "111111");
        type(set, R.id.et_newPhone2, "111111");
        set.findViewById(R.id.tv_commit).performClick();
        // The set screen finishes once the server accepts, and the stored payPass becomes 111111.
        TestServer.waitUntil(set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("111111", demoUser("payPass"));

        // The change screen is still open and is reused: with 111111 now stored as the old
        // password, the same commit stores 222222.
        type(change, R.id.et_oldPwd, "111111");
        type(change, R.id.et_newOld, "222222");
        type(change, R.id.et_newOld2, "222222");
        change.findViewById(R.id.tv_commit2).performClick();
        TestServer.waitUntil(change::isFinishing);
        assertEquals("222222", demoUser("payPass"));
    }
}
