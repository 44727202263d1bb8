/*
 * Checks one fan's income records screen. The intent extras set the masked name and grade. Paging
 * loads the list 10 rows at a time when pulled up, and a date filter narrowed to the current month
 * leaves a single row. Before opening, the test adds ten older orders for fan "3", so the full
 * list needs two pages.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.MoneyData;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.widget.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class IncomeRecordsActivityTest {

    @Test
    public void aFansIncomeByPagesAndFromTheFirstOfTheMonth() throws Exception {
        BackendServer server = TestServer.ensureStarted();
        TestServer.login();
        // Ten more orders of the data's direct fan, besides its two (last month's and this month's).
        Calendar day = Calendar.getInstance();
        // Forty days back always falls before the 1st of the current month, which is at most 30
        // days back, so the added orders drop out of the month filter below.
        day.add(Calendar.DAY_OF_MONTH, -40);
        // Ids 9 through 18 give exactly ten added orders.
        for (int i = 9; i <= 18; i++) {
            MoneyData.order(server, "" + i, "3", 30, 100, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(day.getTime()), "逗猫棒");
        }

        // The name extra must appear masked in the middle, and grade 4 must show the member label.
        Intent intent = new Intent().putExtra("fansUserId", "3").putExtra("grade", 4).putExtra("name", "13800000003");
        IncomeRecordsActivity activity = Robolectric.buildActivity(IncomeRecordsActivity.class, intent).setup().get();
        assertEquals("138****0003", ((TextView) activity.findViewById(R.id.tv_loginName)).getText().toString());
        assertEquals("会员", ((TextView) activity.findViewById(R.id.tv_grade)).getText().toString());
        ListView list = activity.findViewById(R.id.listview);
        // The first page holds 10 of the 12 orders, the ten added plus the data's two. The pull
        // below fetches the remaining 2.
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 10);
        // A drag of -500 on the swipe layout is what triggers loading the next page here.
        MoneyData.pull(activity.findViewById(R.id.swipe), -500);
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 12);

        activity.findViewById(R.id.tv_startTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheel3)).setCurrentItem(0);
        picker.findViewById(R.id.btn_ok).performClick();
        activity.findViewById(R.id.tv_endTime).performClick();
        // Confirming the end picker untouched keeps today.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Calendar today = Calendar.getInstance();
        // The month is built without zero padding, so a single-digit month appears as one digit,
        // matching the pickers' text.
        String month = today.get(Calendar.YEAR) + "-" + (today.get(Calendar.MONTH) + 1) + "-";
        assertEquals(month + "1", ((TextView) activity.findViewById(R.id.tv_startTime)).getText().toString());
        assertEquals(month + today.get(Calendar.DAY_OF_MONTH), ((TextView) activity.findViewById(R.id.tv_endTime)).getText().toString());
        activity.findViewById(R.id.tv_confirm).performClick();
        // Only the data's order from this month is left, whose income is 1.99.
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("1.99", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_amount)).getText().toString());
    }
}
