/*
 * Checks the team order list, which shows fans' orders by status tab and filters all of them by a
 * start date. Two orders dated now are added before the screen opens. Each step waits on the
 * ListView's adapter count or row text, because the lists fill from server responses.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class OrderTeamActivityTest {

    @Test
    public void teamOrdersByStatusAndSearchedFromADate() throws Exception {
        BackendServer server = TestServer.ensureStarted();
        TestServer.login();
        // Besides the data's orders of the fans (last month's and this month's done, this month's
        // to ship): an unpaid one of the other fan, and one of the user's own, not listed.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        MoneyData.order(server, "9", "4", 10, 200, now, "逗猫棒");
        MoneyData.order(server, "10", "1", 20, 300, now, "猫咪营养膏");

        // opened as the VIP centre opens it, on the unpaid tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTeamActivity.class).putExtra("type", 2);
        // With "type" 2 the screen opens on the unpaid tab, and that tab's label takes the fans
        // colour.
        OrderTeamActivity activity = Robolectric.buildActivity(OrderTeamActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(activity.getColor(R.color.app_color_fans_type), ((TextView) activity.findViewById(R.id.tv_tpye2)).getCurrentTextColor());
        // Each order row holds its own nested ListView of goods. Both are built here with a null
        // convertView to read the fee.
        View unpaid = list.getAdapter().getView(0, null, list);
        assertEquals("待付款", ((TextView) unpaid.findViewById(R.id.tv_state)).getText().toString());
        ListView items = unpaid.findViewById(R.id.listview);
        // The other fan's order would earn a training fee of 5% of 200.
        assertEquals("预估培训费：¥10.0", ((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.tv_fee)).getText().toString());
        activity.findViewById(R.id.rl_tpye3).performClick();
        // The row is rebuilt on every poll, because the adapter's data changes only when the tab's
        // response arrives.
        TestServer.waitUntil(() -> ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_state)).getText().toString().equals("待发货"));
        assertEquals(1, list.getAdapter().getCount());

        activity.findViewById(R.id.rl_all).performClick();
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 4);
        activity.findViewById(R.id.tv_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        // Confirming with no condition filled in is refused with a toast.
        search.findViewById(R.id.tv_confirm).performClick();
        assertEquals("查询条件不能为空", ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.tv_startTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheel3)).setCurrentItem(0);
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-01").format(Calendar.getInstance().getTime()),
                ((TextView) search.findViewById(R.id.tv_startTime)).getText().toString());
        search.findViewById(R.id.tv_confirm).performClick();
        // From the first of the month the all tab drops from 4 orders to 3, leaving out last
        // month's fan order.
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 3);
    }
}
