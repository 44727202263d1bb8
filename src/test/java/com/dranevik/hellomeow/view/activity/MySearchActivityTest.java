/*
 * Checks the fan search screen. A mobile extra searches at once and fills one record row with the
 * fan's masked name, grade and earnings. Tapping the row opens that fan's income records. An
 * unknown number hides the row and shows the empty view. Searched numbers are kept in a
 * dash-separated history in PrefsManager.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.tool.util.PrefsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySearchActivityTest {

    @Test
    public void findsAFanWhoOpensTheirIncome() throws Exception {
        TestServer.ensureStarted();
        TestServer.login();

        // The mobile extra makes the screen search as soon as it starts.
        MySearchActivity activity = Robolectric.buildActivity(MySearchActivity.class,
                new Intent().putExtra("mobile", "13800000003")).setup().get();
        View record = activity.findViewById(R.id.ll_record);
        // The record row becomes visible only once a fan is found.
        TestServer.waitUntil(() -> record.getVisibility() == View.VISIBLE);
        assertEquals("138****0003", ((TextView) activity.findViewById(R.id.tv_loginName)).getText().toString());
        assertEquals("会员", ((TextView) activity.findViewById(R.id.tv_grade)).getText().toString());
        // 15.79 is 10% of the fan's done order of 138 plus 10% of its order to ship of 19.9, that
        // is 13.8 + 1.99.
        assertEquals("15.79", ((TextView) activity.findViewById(R.id.tv_brokerage)).getText().toString());
        assertEquals("0.0", ((TextView) activity.findViewById(R.id.tv_trainingFee)).getText().toString());
        record.performClick();
        Intent income = shadowOf(activity).getNextStartedActivity();
        assertEquals(IncomeRecordsActivity.class.getName(), income.getComponent().getClassName());
        // The income screen gets the found fan's user id, "3", the value IncomeRecordsActivityTest
        // passes.
        assertEquals("3", income.getStringExtra("fansUserId"));

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("13900000000");
        shadowOf(activity).setCurrentFocus(search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A number with no fan hides the record row.
        TestServer.waitUntil(() -> record.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_empty).getVisibility());

        // two searches with the field empty keep the numbers of the history apart
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Each number is wrapped in dashes and the later search comes first. The empty searches
        // add neither an entry nor an extra dash.
        assertEquals("-13900000000-13800000003-", PrefsManager.getInstance().getString("MyTeamParams", ""));
    }
}
