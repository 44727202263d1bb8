/*
 * Tests the mine tab of HomeMainActivity both logged in and logged out. Logged in, it checks the
 * profile, counts and order badges loaded from the backend, and that each entry starts its screen.
 * It also checks that the refreshMine event reloads a changed nickname, and checks the VIP centre
 * opened from the tab. Logged out, tapping the head leads to LoginActivity and the nickname stays
 * empty. setUp only starts the backend, so each test chooses whether to log in.
 */
package com.dranevik.hellomeow.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.AccountApi;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.view.activity.HomeMainActivity;
import com.dranevik.hellomeow.view.activity.LoginActivity;
import com.dranevik.hellomeow.view.activity.MsgCenterActivity;
import com.dranevik.hellomeow.view.activity.MyShopActivity;
import com.dranevik.hellomeow.view.activity.MyTeamActivity;
import com.dranevik.hellomeow.view.activity.MyVipAccountActivity;
import com.dranevik.hellomeow.view.activity.OrderActivity;
import com.dranevik.hellomeow.view.activity.OrderTeamActivity;
import com.dranevik.hellomeow.view.activity.PersonalInfoActivity;
import com.dranevik.hellomeow.view.activity.ProfitFormsActivity;
import com.dranevik.hellomeow.view.activity.SchoolListActivity;
import com.dranevik.hellomeow.view.activity.SettingActivity;
import com.dranevik.hellomeow.view.activity.ShoppingCarActivity;
import com.dranevik.hellomeow.view.activity.VipCenterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private BackendServer server;
    /**
     * Each test assigns the controller, and tearDown destroys it, so every test must set it.
     */
    private ActivityController<HomeMainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the view and answers the screen it starts. */
    private static Intent open(Activity activity, View root, int id) {
        root.findViewById(id).performClick();
        // Answers the next started intent, which Robolectric gives as null if the click started
        // nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The mine tab of the home screen. */
    private static View mine(HomeMainActivity home) {
        // The mine tab is clicked first so that MyFragment is added before it is looked up.
        home.findViewById(R.id.re_my).performClick();
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MyFragment).findFirst().get().getView();
    }

    @Test
    public void showsTheUsersDataAndCountsAndOpensItsEntries() throws Exception {
        TestServer.login();
        controller = Robolectric.buildActivity(HomeMainActivity.class).setup();
        HomeMainActivity home = controller.get();
        View mine = mine(home);
        // The nickname is the last text awaited, and the other fields are asserted after it.
        TestServer.waitUntil(() -> text(mine, R.id.tv_nickname).equals("哈喽喵"));
        assertEquals("会员", text(mine, R.id.tv_vipGrade));
        assertEquals("邀请码 HM8888", text(mine, R.id.tv_inviteCode));
        assertEquals("我的店铺: 哈喽喵官方旗舰店", text(mine, R.id.tv_myShopName));
        assertEquals("粉丝2人", text(mine, R.id.tv_fansCount));
        assertEquals("粉丝订单3笔", text(mine, R.id.tv_fansOrderCount));
        // The total earned is shown with two decimals: 19.5 becomes "19.50".
        assertEquals("19.50", text(mine, R.id.tv_grandTotal));
        assertEquals("2", text(mine, R.id.tv_msgCount));
        assertEquals("1", text(mine, R.id.tv_waitPay));
        // Order states with no orders hide their badge instead of showing a number.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_waitSend).getVisibility());
        assertEquals("1", text(mine, R.id.tv_waitReceive));

        assertEquals(PersonalInfoActivity.class.getName(), open(home, mine, R.id.img_head).getComponent().getClassName());
        assertEquals(MsgCenterActivity.class.getName(), open(home, mine, R.id.rel_news).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), open(home, mine, R.id.rel_set).getComponent().getClassName());
        assertEquals(ShoppingCarActivity.class.getName(), open(home, mine, R.id.rl_shopCart).getComponent().getClassName());
        assertEquals(MyShopActivity.class.getName(), open(home, mine, R.id.tv_myShop).getComponent().getClassName());
        assertEquals(SchoolListActivity.class.getName(), open(home, mine, R.id.tv_schoolAll).getComponent().getClassName());
        Intent orders = open(home, mine, R.id.rl_order03);
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        // The rl_order03 entry opens OrderActivity at index 3.
        assertEquals(3, orders.getIntExtra("index", 0));

        // "refreshMine" reloads the page
        AccountApi.findUser(server.store(), "id", "1").addProperty("nickname", "喵星人小白");
        EventBus.getDefault().post("refreshMine");
        TestServer.waitUntil(() -> text(mine, R.id.tv_nickname).equals("喵星人小白"));

        // the VIP centre: the user's head and grade, and its entries
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class, open(home, mine, R.id.tv_vipMore)).setup().get();
        assertEquals("喵星人小白", text(vip.getWindow().getDecorView(), R.id.tv_nickname));
        assertEquals("会员", text(vip.getWindow().getDecorView(), R.id.tv_vip));
        assertEquals(ProfitFormsActivity.class.getName(), open(vip, vip.getWindow().getDecorView(), R.id.tv_profit).getComponent().getClassName());
        assertEquals(MyVipAccountActivity.class.getName(), open(vip, vip.getWindow().getDecorView(), R.id.tv_account).getComponent().getClassName());
        assertEquals(MyTeamActivity.class.getName(), open(vip, vip.getWindow().getDecorView(), R.id.tv_team).getComponent().getClassName());
        Intent teamOrders = open(vip, vip.getWindow().getDecorView(), R.id.tv_order);
        assertEquals(OrderTeamActivity.class.getName(), teamOrders.getComponent().getClassName());
        // The team orders entry opens OrderTeamActivity with type 2.
        assertEquals(2, teamOrders.getIntExtra("type", 0));
    }

    @Test
    public void loggedOutItAsksToLogIn() throws Exception {
        // No login here, so the tab has no user to load.
        controller = Robolectric.buildActivity(HomeMainActivity.class).setup();
        HomeMainActivity home = controller.get();
        View mine = mine(home);
        assertEquals(LoginActivity.class.getName(), open(home, mine, R.id.img_head).getComponent().getClassName());
        // Logged out, the nickname text stays empty.
        assertEquals("", text(mine, R.id.tv_nickname));
    }
}
