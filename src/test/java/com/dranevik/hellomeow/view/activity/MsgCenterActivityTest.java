/*
 * Checks the message centre: its unread counters and latest lines, opening each message list from
 * its row, and counters hiding once the messages are read. openList turns the intent the centre
 * records into a real MsgListActivity, because Robolectric only records started activities. After
 * each list is read, pausing and resuming the same centre makes it reload, and the test waits for
 * the counter to hide.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MsgCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.ensureStarted();
        TestServer.login();
    }

    /**
     * The cast requires the id to name a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the list the centre's row starts and waits for its first page. */
    private static MsgListActivity openList(MsgCenterActivity center, int row, int count) throws Exception {
        center.findViewById(row).performClick();
        Intent intent = shadowOf(center).getNextStartedActivity();
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class, intent).setup().get();
        ListView listView = list.findViewById(R.id.listview);
        TestServer.waitUntil(() -> listView.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void countsListsAndMarksRead() throws Exception {
        // The controller is kept so the same centre instance can be paused and resumed later;
        // building a new one would not show whether the existing screen refreshes.
        ActivityController<MsgCenterActivity> controller = Robolectric.buildActivity(MsgCenterActivity.class).setup();
        MsgCenterActivity center = controller.get();
        // The unread counter reaching "1" is the sign that the counts request has answered.
        TestServer.waitUntil(() -> text(center, R.id.tv_userMsgUnRead).equals("1"));
        assertEquals("您的会员等级已更新，快去看看新的权益吧。", text(center, R.id.tv_userInfo));
        assertEquals("1", text(center, R.id.tv_logisticUnRead));
        assertEquals("物流消息 您有一条最新的物流消息", text(center, R.id.tv_logisticsInfo));

        // reading the notices marks them read
        MsgListActivity notices = openList(center, R.id.rel_userMsg, 2);
        ListView noticeList = notices.findViewById(R.id.listview);
        // Index 1 is the second of the two notices.
        assertEquals("欢迎来到 hellomeow，完善个人资料后即可开始购物。",
                ((TextView) noticeList.getAdapter().getView(1, null, noticeList).findViewById(R.id.tv_userInfo)).getText().toString());
        // Resuming makes the centre fetch its counts again; the counter is then hidden (GONE)
        // rather than showing zero.
        controller.pause().resume();
        TestServer.waitUntil(() -> center.findViewById(R.id.tv_userMsgUnRead).getVisibility() == View.GONE);

        // tapping a logistics message marks it read and opens its logistics page
        MsgListActivity logistics = openList(center, R.id.rel_logistics, 1);
        ListView logisticsList = logistics.findViewById(R.id.listview);
        View row = logisticsList.getAdapter().getView(0, null, logisticsList);
        assertEquals("顺丰速运:SF1000000001", ((TextView) row.findViewById(R.id.tv_logisticsNo)).getText().toString());
        // performItemClick fires the list's item click listener for row 0, as a tap would.
        logisticsList.performItemClick(row, 0, 0);
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it; the page opens only after an asynchronous step.
        TestServer.waitUntil(() -> shadowOf(logistics).peekNextStartedActivity() != null);
        Intent page = shadowOf(logistics).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // Fetches the page's url from the test backend and checks that the body mentions the
        // tracking number. Scanner with delimiter "\\A" returns the whole stream as one token.
        try (InputStream in = new URL(page.getStringExtra("url")).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("SF1000000001"));
        }
        controller.pause().resume();
        TestServer.waitUntil(() -> center.findViewById(R.id.tv_logisticUnRead).getVisibility() == View.GONE);
        // With no unread logistics message left, the info line is empty.
        assertEquals("", text(center, R.id.tv_logisticsInfo));
    }
}
