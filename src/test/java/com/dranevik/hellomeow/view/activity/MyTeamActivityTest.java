/*
 * Checks the team screen. It covers the fan list paged 10 at a time, the total count, each fan's
 * brokerage, filtering by fan type with the type tabs, and the search button opening the search
 * history screen. Ten extra fans are added first so the full list needs a second page.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.MoneyData;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    @Test
    public void listsFansByTypeWithPagingAndSearches() throws Exception {
        BackendServer server = TestServer.ensureStarted();
        TestServer.login();
        // Ids 5 to 14 give ten fans, with phone numbers ending 15 to 24 so each stays 11 digits
        // long.
        for (int i = 5; i <= 14; i++) {
            MoneyData.fan(server, "" + i, "138000000" + (10 + i), "1");
        }

        MyTeamActivity activity = Robolectric.setupActivity(MyTeamActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        TextView count = activity.findViewById(R.id.tv_fansCount);
        // 12 fans in all, the ten added plus the data's two, so the first page shows 10.
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 10);
        assertEquals("总人数12人", count.getText().toString());
        TextView brokerage = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_brokerage);
        // The data's direct fan: 10% of its done order of 138 and of its order to ship of 19.9.
        assertEquals("15.79", brokerage.getText().toString());
        // The drag on the swipe layout loads the last 2 fans.
        MoneyData.pull((ViewGroup) activity.findViewById(R.id.swipe), -200);
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 12);

        // This type tab leaves one fan, whose training fee is 2.25.
        activity.findViewById(R.id.rl_tpye3).performClick();
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("总人数1人", count.getText().toString());
        View other = list.getAdapter().getView(0, null, list);
        assertEquals("13800000004", ((TextView) other.findViewById(R.id.tv_loginName)).getText().toString());
        assertEquals("2.25", ((TextView) other.findViewById(R.id.tv_trainingFee)).getText().toString());
        activity.findViewById(R.id.rl_tpye2).performClick();
        // The other tab shows 11, so the two tabs split the 12 fans as 1 and 11.
        TestServer.waitUntil(() -> count.getText().toString().equals("总人数11人"));

        activity.findViewById(R.id.tv_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchHistoryActivity.class.getName(), search.getComponent().getClassName());
        // Type 1 tells the history screen which search it serves.
        assertEquals(1, search.getIntExtra("type", 0));
    }
}
