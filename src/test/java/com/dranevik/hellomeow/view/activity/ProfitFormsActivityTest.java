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

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void earningsFromOwnAndFansOrdersByPeriod() throws Exception {
        BackendServer server = TestServer.ensureStarted();
        TestServer.login();
        MoneyData.fan(server, "2", "13800000002", "1");
        MoneyData.fan(server, "5", "13800000005", "2");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        MoneyData.order(server, "1", "2", 40, 1000, now, "猫咪磨牙棒");
        MoneyData.order(server, "2", "5", 20, 200, now, "逗猫棒");
        MoneyData.order(server, "3", "1", 40, 100, now, "冻干鸡肉粒");
        MoneyData.order(server, "4", "2", 10, 500, now, "猫咪营养膏");

        ProfitFormsActivity activity = Robolectric.setupActivity(ProfitFormsActivity.class);
        TestServer.waitUntil(() -> text(activity, R.id.tv_ableAmount).equals("108.45"));
        assertEquals("100.0", text(activity, R.id.tv_directlyFansBrokerage));
        assertEquals("0.0", text(activity, R.id.tv_directlyFansFee));
        assertEquals("0.0", text(activity, R.id.tv_otherFansBrokerage));
        assertEquals("10.0", text(activity, R.id.tv_otherFansFee));
        assertEquals("105.0", text(activity, R.id.tv_monthSettle));
        assertEquals("115.0", text(activity, R.id.tv_monthBudget));
        assertEquals("5.0", text(activity, R.id.tv_weekSelfBudget));
        TestServer.waitUntil(() -> text(activity, R.id.tv_payOrderCount).equals("2"));
        assertEquals("100.0", text(activity, R.id.tv_brokerageBudget));
        assertEquals("10.0", text(activity, R.id.tv_feeBudget));

        activity.findViewById(R.id.tv_yesterday).performClick();
        TestServer.waitUntil(() -> text(activity, R.id.tv_payOrderCount).equals("0"));
        activity.findViewById(R.id.tv_today).performClick();
        TestServer.waitUntil(() -> text(activity, R.id.tv_payOrderCount).equals("2"));
    }
}
