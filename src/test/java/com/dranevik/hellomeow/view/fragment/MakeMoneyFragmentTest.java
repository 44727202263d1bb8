/*
 * Checks the make-money tab against the test backend after a login. setUp seeds two extra direct
 * fans before the home screen opens on that tab. One test reads the partner upgrade page, seeds
 * this month's orders, pulls to refresh and sees the next grade's rule, then opens UpWaysActivity.
 * The other walks through the school page, its banner, the paged full article list down to its
 * last page, an article link, one category's list and a refresh that fails. The page helper
 * reaches child fragments by index inside the home screen's fourth fragment.
 */
package com.dranevik.hellomeow.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.dranevik.hellomeow.MoneyData;
import com.dranevik.hellomeow.view.activity.HomeMainActivity;
import com.dranevik.hellomeow.view.activity.SchoolListActivity;
import com.dranevik.hellomeow.view.activity.UpWaysActivity;
import com.dranevik.hellomeow.view.activity.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The make money tab: the upgrade rules with the user's progress, and the school. */
@RunWith(RobolectricTestRunner.class)
public class MakeMoneyFragmentTest {

    private BackendServer server;
    private HomeMainActivity home;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
        // Two more direct fans, besides the data's direct fan 3 and its fan 4.
        MoneyData.fan(server, "5", "13800000005", "1");
        MoneyData.fan(server, "6", "13800000006", "1");
        // The fans are seeded before the activity starts, so its first load already counts them: 3
        // direct fans (3, 5 and 6) and 1 indirect fan (4).
        home = Robolectric.setupActivity(HomeMainActivity.class);
        home.findViewById(R.id.re_four).performClick();
    }

    private View page(int index) {
        // Fragment 3 is the make-money tab. Its child 0 is the upgrade page and child 1 is the
        // school.
        Fragment makeMoney = home.getSupportFragmentManager().getFragments().get(3);
        return makeMoney.getChildFragmentManager().getFragments().get(index).getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void upgradeRulesShowTheUsersProgress() throws Exception {
        View joinUs = page(0);
        // The invite code shows that the user data has loaded.
        TestServer.waitUntil(() -> text(joinUs, R.id.tv_inviteCode).equals("HM8888"));
        assertEquals("如何成为合伙人？", text(joinUs, R.id.tv_gradeTitle));
        assertEquals("3人", text(joinUs, R.id.tv_fans05));
        assertEquals("1人", text(joinUs, R.id.tv_fans06));
        assertEquals("需邀请3人", text(joinUs, R.id.tv_fansStr05));
        assertEquals("需达到500.0元/月", text(joinUs, R.id.tv_moneyStr05));

        // This month's own sales of 600 and team sales of 2000 (64.9 of them the data's fans')
        // meet the partner's rule.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Team sales add up as 1435.1 + 500 + 64.9 = 2000.0, so order 12 of 9000 is expected not
        // to count towards team sales.
        MoneyData.order(server, "9", "1", 40, 600, now, "猫咪磨牙棒");
        MoneyData.order(server, "10", "5", 20, 1435.1, now, "逗猫棒");
        MoneyData.order(server, "11", "4", 30, 500, now, "冻干鸡肉粒");
        MoneyData.order(server, "12", "6", 10, 9000, now, "猫咪营养膏");
        // A positive distance pulls to refresh, and the title then moves on to the senior
        // partner's rule.
        MoneyData.pull((SmartRefreshLayout) joinUs, 500);
        TestServer.waitUntil(() -> text(joinUs, R.id.tv_gradeTitle).equals("如何成为高级合伙人？"));
        assertEquals("600.0元", text(joinUs, R.id.tv_money03));
        assertEquals("2000.0元", text(joinUs, R.id.tv_money04));
        // The next grade asks for 10 invited fans, where the partner rule needed 3.
        assertEquals("需邀请10人", text(joinUs, R.id.tv_fansStr03));

        joinUs.findViewById(R.id.img_upWays).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(UpWaysActivity.class.getName(), started.getComponent().getClassName());
        // UpWaysActivity is built from the started intent, and its texts are read from the decor
        // view.
        UpWaysActivity ways = Robolectric.buildActivity(UpWaysActivity.class, started).setup().get();
        View root = ways.getWindow().getDecorView();
        TestServer.waitUntil(() -> text(root, R.id.tv_fans01).equals("3人"));
        assertEquals("1人", text(root, R.id.tv_fans02));
        assertEquals("需邀请30人", text(root, R.id.tv_fansStr01));
        assertEquals("需邀请10人", text(root, R.id.tv_fansStr03));
        assertEquals("需邀请3人", text(root, R.id.tv_fansStr05));
        assertEquals("需达到50万/月", text(root, R.id.tv_moneyStr02));
    }

    @Test
    public void schoolListsArticlesByPagesAndOpensThem() throws Exception {
        View school = page(1);
        ListView index = school.findViewById(R.id.listview);
        // The list's adapter is set when the school data arrives.
        TestServer.waitUntil(() -> index.getAdapter() != null);
        assertEquals(4, index.getAdapter().getCount());
        ViewPager banners = (ViewPager) ((ViewGroup) school.findViewById(R.id.imageCycleView)).getChildAt(0);
        banners.getChildAt(0).performClick();
        Intent banner = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(System.getProperty("hellomeow.server") + "/files/school-banner.html", banner.getStringExtra("url"));

        school.findViewById(R.id.tv_all).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // Category 0 is the full list of all categories.
        assertEquals(0, started.getIntExtra("category", -1));
        SchoolListActivity all = Robolectric.buildActivity(SchoolListActivity.class, started).setup().get();
        ListView list = all.findViewById(R.id.listview);
        // The first page holds ten articles. A negative pull loads the last two, 12 in all.
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 10);
        SmartRefreshLayout refresh = all.findViewById(R.id.swipe);
        MoneyData.pull(refresh, -500);
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 12);
        // A further pull finds no more articles, so only the toast changes.
        MoneyData.pull(refresh, -500);
        assertEquals("已经到底了~", ShadowToast.getTextOfLatestToast());

        // Position 11 is the twelfth and last article, whose title and study-12 url are checked.
        shadowOf(list).performItemClick(11);
        Intent article = shadowOf(all).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("企业介绍：联系我们", article.getStringExtra("title"));
        assertEquals(System.getProperty("hellomeow.server") + "/files/study-12.html", article.getStringExtra("url"));

        // Category 3 is started with a bare intent, which holds four question articles.
        SchoolListActivity questions = Robolectric.buildActivity(SchoolListActivity.class,
                new Intent().putExtra("category", 3)).setup().get();
        ListView questionList = questions.findViewById(R.id.listview);
        TestServer.waitUntil(() -> questionList.getAdapter().getCount() == 4);
        // tv_category joins the category name and the read count.
        assertEquals("常见问题 | 63人阅读", text(questionList.getAdapter().getView(0, null, questionList), R.id.tv_category));

        // a refresh of the school that fails leaves the list no row of the cleared articles
        TestServer.whileStopped(() -> {
            MoneyData.pull((SmartRefreshLayout) school.findViewById(R.id.swipe), 500);
            TestServer.waitUntil(() -> index.getCount() == 0);
        });
    }
}
