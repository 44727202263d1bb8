/*
 * Checks editing the profile: the nickname rule, saving a nickname, and picking an album picture
 * that is uploaded and becomes the avatar. A subscriber on EventBus's default bus records every
 * String event, in order. This lets the test wait for the "refreshMine" events the screen posts
 * after each save.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.AccountApi;
import com.dranevik.hellomeow.server.BackendServer;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    public static class Events {
        final List<String> posted = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            posted.add(event);
        }
    }

    private final Events events = new Events();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
        // The default bus is a process-wide singleton. The subscriber is therefore unregistered
        // after each test so it stops collecting events from later ones.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void changesNicknameAndAvatar() throws Exception {
        PersonalInfoActivity activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        // The user object is read before any save and then asserted on after it, so its values
        // show what the server wrote.
        JsonObject user = AccountApi.findUser(server.store(), "id", "1");

        activity.findViewById(R.id.rel_name).performClick();
        TextView edit = activity.findViewById(R.id.et_nickName);
        edit.setText("喵喵");
        activity.findViewById(R.id.tv_save).performClick();
        // "喵喵" is refused with a toast, while "喵星人小白" saves and updates both the store and the
        // screen.
        assertEquals("昵称可输入4-10个字符", ShadowToast.getTextOfLatestToast());
        edit.setText("喵星人小白");
        activity.findViewById(R.id.tv_save).performClick();
        TestServer.waitUntil(() -> events.posted.contains("refreshMine"));
        assertEquals("喵星人小白", user.get("nickname").getAsString());
        assertEquals("喵星人小白", ((TextView) activity.findViewById(R.id.tv_nickName)).getText().toString());

        // the album's newest picture is uploaded and becomes the avatar
        ExchangeActivityTest.putPictureInTheAlbum(activity);
        activity.findViewById(R.id.rel_headPic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album).performClick();
        // The second recorded event is the one posted after the avatar upload; the first came from
        // the nickname save.
        TestServer.waitUntil(() -> events.posted.size() == 2);
        String avatar = user.get("logo").getAsString();
        byte[] served;
        try (InputStream in = new URL(avatar).openStream()) {
            served = in.readAllBytes();
        }
        // The greedy regex drops everything up to the last "/files/", leaving the path under the
        // server's files folder. For example, ".../files/a/b.jpg" becomes "a/b.jpg". The served
        // bytes must equal those of the stored file.
        File uploaded = server.files().resolve(avatar.replaceAll(".*/files/", "")).toFile();
        assertArrayEquals(Files.readAllBytes(uploaded.toPath()), served);
        assertEquals("refreshMine", events.posted.get(1));

        // the nickname panel closed on saving: one back leaves
        activity.findViewById(R.id.title_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
