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
        MoneyData.fan(server, "2", "13800000002", "1");
        MoneyData.fan(server, "5", "13800000005", "2");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar day = Calendar.getInstance();
        MoneyData.order(server, "1", "2", 20, 100, format.format(day.getTime()), "猫咪磨牙棒");
        MoneyData.order(server, "2", "5", 10, 200, format.format(day.getTime()), "逗猫棒");
        MoneyData.order(server, "3", "1", 20, 300, format.format(day.getTime()), "猫咪营养膏");
        day.add(Calendar.DAY_OF_MONTH, -40);
        MoneyData.order(server, "4", "2", 30, 50, format.format(day.getTime()), "冻干鸡肉粒");

        // opened as the VIP centre opens it, on the unpaid tab
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderTeamActivity.class).putExtra("type", 2);
        OrderTeamActivity activity = Robolectric.buildActivity(OrderTeamActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview);
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(activity.getColor(R.color.app_color_fans_type), ((TextView) activity.findViewById(R.id.tv_tpye2)).getCurrentTextColor());
        View unpaid = list.getAdapter().getView(0, null, list);
        assertEquals("待付款", ((TextView) unpaid.findViewById(R.id.tv_state)).getText().toString());
        ListView items = unpaid.findViewById(R.id.listview);
        // The other fan's order would earn a training fee of 5% of 200.
        assertEquals("预估培训费：¥10.0", ((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.tv_fee)).getText().toString());
        activity.findViewById(R.id.rl_tpye4).performClick();
        TestServer.waitUntil(() -> ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_state)).getText().toString().equals("已发货"));
        assertEquals(1, list.getAdapter().getCount());

        activity.findViewById(R.id.rl_all).performClick();
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 3);
        activity.findViewById(R.id.tv_search).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        search.findViewById(R.id.tv_confirm).performClick();
        assertEquals("查询条件不能为空", ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.tv_startTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.wheel3)).setCurrentItem(0);
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals(new SimpleDateFormat("yyyy-MM-01").format(Calendar.getInstance().getTime()),
                ((TextView) search.findViewById(R.id.tv_startTime)).getText().toString());
        search.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 2);
    }
}
