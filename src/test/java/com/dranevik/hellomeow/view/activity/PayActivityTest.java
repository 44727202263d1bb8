/*
 * Checks the pay screen for order "4" at ¥33.0. It covers choosing WeChat or Alipay and the
 * refusal when no payment app is installed. It also checks that only an Alipay result the code
 * accepts as paid moves the order on and opens PaySuccessActivity. Payment apps are faked through
 * Robolectric's package manager, and Alipay's outcome through a static PayTask field set by
 * reflection.
 */
package com.dranevik.hellomeow.view.activity;

import static com.dranevik.hellomeow.view.activity.OrderConfirmActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.alipay.sdk.app.PayTask;
import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    /** Something that opens Alipay's "alipays:" links, as an installed Alipay client does. */
    static void installAlipay() {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayClient";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);
    }

    private PayActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("orderId", "4").putExtra("priceReal", "¥33.0");
        return Robolectric.buildActivity(PayActivity.class, intent).setup().get();
    }

    private JsonObject unpaidOrder() {
        return server.store().get("orders").getAsJsonArray("orders").get(3).getAsJsonObject();
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        PayActivity activity = open();
        assertEquals("¥33.0", text(activity, R.id.tv_realPrice));
        activity.findViewById(R.id.rl_wechat).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();
        // With no WeChat package installed, pressing confirm only shows a toast.
        assertEquals("您还未安装支付软件哦", ShadowToast.getTextOfLatestToast());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installs WeChat as a package with a signature. onPayReturn is cleared first so the wait
        // ends only once this confirm sets it again; the server then records payType 2 on the
        // order.
        weChat.signatures = new Signature[]{new Signature("3082")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        PayActivity.onPayReturn = null;
        activity.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitUntil(() -> PayActivity.onPayReturn != null);
        assertEquals(2, unpaidOrder().get("payType").getAsInt());

        installAlipay();
        activity.findViewById(R.id.rl_zfb).performClick();
        activity.findViewById(R.id.tv_confirm).performClick();
        TestServer.waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // Alipay here returns an unfinished result: a toast appears, the order stays in state 10
        // and the screen stays open.
        assertEquals(10, unpaidOrder().get("state").getAsInt());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyAPaidResultReachesPaySuccess() throws Exception {
        // resultStatus is a static field, made accessible and set to "9000". With that value the
        // Alipay flow completes and the order moves to state 20.
        Field status = PayTask.class.getDeclaredField("resultStatus");
        status.setAccessible(true);
        status.set(null, "9000");
        try {
            installAlipay();
            PayActivity activity = open();
            activity.findViewById(R.id.tv_confirm).performClick();
            TestServer.waitUntil(activity::isFinishing);
            assertEquals(20, unpaidOrder().get("state").getAsInt());
            // The success screen is built by hand from the captured intent. It shows the price,
            // and its home button starts HomeMainActivity.
            Intent next = shadowOf(activity).getNextStartedActivity();
            PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class, next).setup().get();
            assertEquals("¥33.0", text(success, R.id.tv_price));
            success.findViewById(R.id.tv_home).performClick();
            assertEquals(HomeMainActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Runs even when an assertion fails. It puts "6001" back in the static field so other
            // tests in the same process do not inherit "9000".
            status.set(null, "6001");
        }
    }
}
