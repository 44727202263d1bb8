/*
 * Drives WithdrawActivity against the test backend after a login. The open helper starts it with
 * an amount, waits for the bound card to load, checks the card type and taps commit. The enter
 * helper types a pay password into the popup and confirms it. One test walks through the balance
 * check, a wrong password, an incomplete entry, and a correct entry that records a withdrawal. The
 * other shows the prompt to set a pay password when the user has none.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    /**
     * The running backend is kept so each test can seed and inspect its JSON store.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        // Each test starts logged in, because withdrawing reads the user's card and balance.
        TestServer.login();
    }

    private WithdrawActivity open(String amount) throws Exception {
        // withdrawAmount is fixed at 10.0 in every call, and only the requested amount varies.
        Intent intent = new Intent().putExtra("amount", amount).putExtra("withdrawAmount", "10.0");
        WithdrawActivity activity = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        // Text in tv_cardNo shows that the card has loaded. Only after that is its type asserted
        // and commit tapped.
        TestServer.waitUntil(() -> ((TextView) activity.findViewById(R.id.tv_cardNo)).getText().length() > 0);
        assertEquals("招商银行", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        activity.findViewById(R.id.tv_commit).performClick();
        return activity;
    }

    private static void enter(WithdrawActivity activity, String payPass) throws Exception {
        // popView is read straight off the activity. Confirming before it shows would click a view
        // that is not on screen.
        TestServer.waitUntil(activity.popView::isShowing);
        ((EditText) activity.popView.getContentView().findViewById(R.id.pwd)).setText(payPass);
        activity.popView.getContentView().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void withdrawsWithThePayPassword() throws Exception {
        // The first user gets a pay password here, so commit reaches the password popup. Without
        // it, commit shows the set-password prompt of the second test.
        server.store().get("account").getAsJsonArray("users").get(0).getAsJsonObject().addProperty("payPass", "654321");
        // The data's settled orders earned the user 19.5.
        WithdrawActivity over = open("19.51");
        TestServer.waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(over.popView.isShowing());

        WithdrawActivity activity = open("19.5");
        enter(activity, "111111");
        TestServer.waitUntil(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the activity open, so the same screen can retry.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_commit).performClick();
        // six digits with one taken back: confirming sends nothing
        TestServer.waitUntil(activity.popView::isShowing);
        ((EditText) activity.popView.getContentView().findViewById(R.id.pwd)).setText("654321");
        enter(activity, "65432");
        // A five-digit entry is rejected on the device, so the popup stays up.
        assertTrue(activity.popView.isShowing());
        enter(activity, "654321");
        TestServer.waitUntil(activity::isFinishing);
        // Exactly one withdrawal lands in the store's money.withdrawals after the correct
        // password.
        assertEquals(1, server.store().get("money").getAsJsonArray("withdrawals").size());

        // After 19.5 has been withdrawn, nothing is left, so even 10.0 is refused.
        open("10.0");
        TestServer.waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withNoPayPasswordItOpensSettingOne() throws Exception {
        WithdrawActivity activity = open("19.5");
        // The condition checks both that a dialog exists and that it carries dialog_title. Other
        // dialogs, such as a progress one, would not match.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString().contains("未设置交易密码"));
        // The right button of the prompt starts SetPassPayOneActivity.
        dialog.findViewById(R.id.dialog_right).performClick();
        assertEquals(SetPassPayOneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
