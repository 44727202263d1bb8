package com.dranevik.hellomeow.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranevik.hellomeow.server.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The program's start under Robolectric, the app's host here (no phone): starts the backend
 * replacement, launches the launcher activity (SplashActivity), follows it to HomeMainActivity,
 * opens each of the five tabs, prints what each screen shows (its visible texts), then stops.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static final int[] TABS = {com.dranevik.hellomeow.R.id.re_main, com.dranevik.hellomeow.R.id.re_two,
            com.dranevik.hellomeow.R.id.re_find, com.dranevik.hellomeow.R.id.re_four, com.dranevik.hellomeow.R.id.re_my};

    @Test
    public void run() throws Exception {
        BackendServer server = new BackendServer();
        System.setProperty("hellomeow.server", "http://127.0.0.1:" + server.start(Integer.getInteger("hellomeow.port", 0)));
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = launch(launcher);
            for (int screen = 0; screen < 5; screen++) {
                Intent next = awaitNext(activity);
                if (next == null) {
                    break;
                }
                activity = launch(next);
            }
            for (int tab : TABS) {
                activity.findViewById(tab).performClick();
                settle();
                System.out.println("-- tab " + activity.getResources().getResourceEntryName(tab));
                show(activity);
            }
        } finally {
            server.stop();
        }
    }

    private Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        show(activity);
        return activity;
    }

    /** The activity the screen starts by itself within five seconds, if any. */
    private Intent awaitNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            settle();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    private void settle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts));
    }

    private void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() instanceof FragmentPagerAdapter) {
            // Only the page on show: the pager keeps its other pages laid out beside it.
            ViewPager pager = (ViewPager) view;
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            if (page != null) {
                collect(page, texts);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
