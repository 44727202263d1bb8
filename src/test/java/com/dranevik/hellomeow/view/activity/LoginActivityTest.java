/*
 * Tests the login screen against the test backend. A good login fills UserSession, posts the
 * "LOGIN" string on EventBus's default bus, toasts and finishes the activity. Bad input is refused
 * by toasts: phone and password format checks toast at once, and a wrong password toasts only
 * after the server replies.
 */
package com.dranevik.hellomeow.view.activity;

import static com.dranevik.hellomeow.TestServer.PASSWORD;
import static com.dranevik.hellomeow.TestServer.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.tool.util.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;
    /**
     * Strings received from the bus while this test object is registered.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestServer.ensureStarted();
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * Only fills the fields and taps login; outcomes arrive later as toasts or by the activity
     * finishing.
     */
    private void logIn(String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_iphone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_pwd)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
    }

    @Test
    public void logInFillsTheSessionAndCloses() throws Exception {
        // With true and no session, checkLogin returns false and starts LoginActivity, which the
        // next started activity confirms.
        assertFalse(UserSession.checkLogin(activity, true));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Registration spans only the login, and the finally block removes this object from the
        // shared default bus even when the wait fails.
        EventBus.getDefault().register(this);
        try {
            logIn(PHONE, PASSWORD);
            // The login request is asynchronous, so finishing is the signal that the reply was
            // handled.
            TestServer.waitUntil(activity::isFinishing);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains("LOGIN"));
        assertTrue(UserSession.checkLogin(activity, true));
        assertEquals("1", UserSession.getUserId());
        assertEquals(PHONE, UserSession.getPhone());
        assertEquals("HM8888", UserSession.getInvitationCode());
        assertEquals("1", UserSession.getAgentUserId());
    }

    @Test
    public void mistakesAreRefused() throws Exception {
        // These three cases toast without a wait, so they are decided before any request. A
        // 10-digit phone is refused as malformed, and a password of one space counts as empty.
        logIn("", PASSWORD);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        logIn("1380000000", PASSWORD);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        logIn(PHONE, " ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn(PHONE, "654321");
        // A wrong password needs the server's answer, so this waits for the toast.
        TestServer.waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // Passing false checks the session without also opening the login screen.
        assertFalse(UserSession.checkLogin(activity, false));
    }
}
