/*
 * Checks the member account screen: the balance and the withdrawal list paged 10 at a time, newest
 * first. A pull past the last page gives an end toast. The withdraw button passes the balance on.
 * Twelve withdrawals are added to the store first so the list needs two pages.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.MoneyData;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyVipAccountActivityTest {

    @Test
    public void balanceAndWithdrawalsByPages() throws Exception {
        BackendServer server = TestServer.ensureStarted();
        TestServer.login();
        // Twelve withdrawals of 1.5 for user "1", one day apart. Only the last and newest has
        // state 4; the rest have state 3.
        for (int i = 1; i <= 12; i++) {
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("userId", "1");
            withdrawal.addProperty("amount", 1.5);
            withdrawal.addProperty("createTime", "2026-02-" + (10 + i) + " 09:00:00");
            withdrawal.addProperty("state", i == 12 ? 4 : 3);
            server.store().get("money").getAsJsonArray("withdrawals").add(withdrawal);
        }

        MyVipAccountActivity activity = Robolectric.setupActivity(MyVipAccountActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        // The adapter can still be null before the first reply, so it is checked before its count.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // 13.8 and 2.25 earned by the fans' done orders of the data (the one to ship is not
        // settled) and 3.45 by the user's own, 11 x 1.5 taken out.
        assertEquals("3.0", ((TextView) activity.findViewById(R.id.tv_amount)).getText().toString());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("2026-02-22 09:00:00", ((TextView) newest.findViewById(R.id.tv_createTime)).getText().toString());
        // The newest row is the state-4 withdrawal, shown with the failed label.
        assertEquals("提现失败", ((TextView) newest.findViewById(R.id.tv_withdrawState)).getText().toString());

        MoneyData.pull(activity.findViewById(R.id.swipe), -500);
        // The second page holds the last 2 of the 12.
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 12);
        MoneyData.pull(activity.findViewById(R.id.swipe), -500);
        // With all 12 loaded, another pull only toasts that the end was reached.
        assertEquals("已经到底了~", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_withdraw).performClick();
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        // The balance is passed as a string, the same 3.0 shown on screen.
        assertEquals("3.0", withdraw.getStringExtra("amount"));
        assertEquals("10.0", withdraw.getStringExtra("withdrawAmount"));
    }
}
