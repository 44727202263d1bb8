/*
 * Checks the feedback screen from input to listing: blank input is refused, a message with a
 * category is sent to the test backend, and it then appears in the user's own feedback list. The
 * stored entry is read back with ProfileApi.mine for user 1's feedback, and its category is
 * compared.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.server.ProfileApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    @Test
    public void emptyFeedbackIsRefusedThenSentFeedbackIsListed() throws Exception {
        FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
        ((TextView) activity.findViewById(R.id.et_feedback)).setText("   ");
        activity.findViewById(R.id.tv_feedback).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入反馈内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Choosing tv_category03 is what makes the stored category "3".
        activity.findViewById(R.id.tv_category03).performClick();
        ((TextView) activity.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        activity.findViewById(R.id.tv_feedback).performClick();
        TestServer.waitUntil(activity::isFinishing);
        assertEquals("感谢您的反馈!", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ProfileApi.mine(server.store(), "feedback", "1").get(0).getAsJsonObject().get("category").getAsString());

        // tv_my opens the account list, which must hold exactly this one entry, with its
        // ll_opinion part hidden.
        activity.findViewById(R.id.tv_my).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        MyAccountActivity mine = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
        ListView list = mine.findViewById(R.id.listview);
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("希望增加夜间模式", ((TextView) row.findViewById(R.id.tv_feedback)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ll_opinion).getVisibility());
    }
}
