package com.dranevik.hellomeow;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.dranevik.hellomeow.a.ApiEndpoints;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.view.activity.LoginActivity;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * The backend replacement for the tests: one server on a free port for the whole run. Call
 * ensureStarted() first in each test (before anything reads ApiEndpoints): it starts the server
 * once, points "hellomeow.server" at it and loads ApiEndpoints, and puts the server's data back
 * to the data file's.
 */
public class TestServer {

    /** The demo user of the data file. */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private static BackendServer server;

    public static BackendServer ensureStarted() throws Exception {
        if (server == null) {
            server = new BackendServer();
            System.setProperty("hellomeow.server", "http://127.0.0.1:" + server.start(0));
            Class.forName(ApiEndpoints.class.getName());
        }
        server.store().reset();
        return server;
    }

    /**
     * Runs the main looper until the condition holds (answers of the server arrive there), for
     * five seconds at most.
     */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.call());
    }

    /** Steps of a test that may throw. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the server stopped, then starts it again on its port. */
    public static void whileStopped(Steps steps) throws Exception {
        int port = Integer.parseInt(System.getProperty("hellomeow.server").replaceAll(".*:", ""));
        server.stop();
        try {
            steps.run();
        } finally {
            server.start(port);
        }
    }

    /** Logs the demo user in through LoginActivity, as the app does (session and server cookie). */
    public static void login() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_iphone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(PASSWORD);
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(login::isFinishing);
    }

    /** The SMS code the server keeps for the phone and purpose (it prints it to its log). */
    public static String smsCode(String phone, String type) {
        return server.store().get("account").getAsJsonObject("smsCodes").get(type + ":" + phone).getAsString();
    }
}
