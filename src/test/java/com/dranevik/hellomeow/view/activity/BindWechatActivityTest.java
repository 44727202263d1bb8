/*
 * Runs BindWechatActivity as the logged-in demo user. It shows the WeChat id from the "wechat"
 * extra. A new id typed with surrounding spaces must come back trimmed, both in the view and on
 * user 1 in the server's data.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class BindWechatActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts from the data file's state and a new login session.
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    @Test
    public void bindsAnotherWechatId() throws Exception {
        Intent intent = new Intent().putExtra("wechat", "hellomeow");
        BindWechatActivity activity = Robolectric.buildActivity(BindWechatActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        assertEquals("hellomeow", name.getText().toString());
        activity.findViewById(R.id.tv_bingwx).performClick();
        ((TextView) activity.findViewById(R.id.et_nickName)).setText(" meow_2024 ");
        activity.findViewById(R.id.tv_save).performClick();
        // ll_name becomes visible again only after the server has answered the save.
        TestServer.waitUntil(() -> activity.findViewById(R.id.ll_name).getVisibility() == View.VISIBLE);
        assertEquals("meow_2024", name.getText().toString());
        // Read straight from the server's store, so the check covers what was sent, not only what
        // is shown.
        assertEquals("meow_2024", AccountApi.findUser(server.store(), "id", "1").get("wechat").getAsString());
    }
}
