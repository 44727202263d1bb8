/*
 * Checks the earnings report after one more completed order of the user's own is added for today.
 * It compares the screen's totals for own and fans' orders: settled, this month, last month and
 * this week. It also checks the paid order count for the default period and for the month. Values
 * are compared as the text the screen shows.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.dranevik.hellomeow.MoneyData;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ProfitFormsActivityTest {

    /**
     * Same as OrderConfirmActivityTest.text, kept private here.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void earningsFromOwnAndFansOrdersByPeriod() throws Exception {
        BackendServer server = TestServer.ensureStarted();
        TestServer.login();
        // The data's orders: the fans' done ones of last month (138) and this month (45), the direct
        // fan's to ship (19.9) and the user's done one of 2024 (69); and the user's done one of now.
        MoneyData.order(server, "9", "1", 40, 100, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "冻干鸡肉粒");

        ProfitFormsActivity activity = Robolectric.setupActivity(ProfitFormsActivity.class);
        // Waits on the available amount as the sign the totals have arrived, then reads the rest
        // without waiting.
        TestServer.waitUntil(() -> text(activity, R.id.tv_ableAmount).equals("24.5"));
        assertEquals("15.79", text(activity, R.id.tv_directlyFansBrokerage));
        assertEquals("0.0", text(activity, R.id.tv_directlyFansFee));
        assertEquals("0.0", text(activity, R.id.tv_otherFansBrokerage));
        assertEquals("2.25", text(activity, R.id.tv_otherFansFee));
        assertEquals("7.25", text(activity, R.id.tv_monthSettle));
        assertEquals("9.24", text(activity, R.id.tv_monthBudget));
        assertEquals("13.8", text(activity, R.id.tv_lastMonthBudget));
        assertEquals("5.0", text(activity, R.id.tv_weekSelfBudget));
        // The paid order count gets its own wait, since it may fill after the totals. The two
        // budget fields beside it match the direct fans' brokerage and the other fans' fee shown
        // above.
        TestServer.waitUntil(() -> text(activity, R.id.tv_payOrderCount).equals("3"));
        assertEquals("15.79", text(activity, R.id.tv_brokerageBudget));
        assertEquals("2.25", text(activity, R.id.tv_feeBudget));

        // Switching to the month period changes the count from 3 to 2.
        activity.findViewById(R.id.tv_month).performClick();
        TestServer.waitUntil(() -> text(activity, R.id.tv_payOrderCount).equals("2"));
    }
}
