/*
 * Drives BindingAccountActivity as the logged-in demo user to add a bank card. It picks the second
 * account type and the first bank from the server's list, fills in the card fields and asks for an
 * SMS code. A wrong code must be refused, and the right one must close the screen.
 * MyAccountActivity must then list two accounts, with the new card second, shown as the bank name
 * and the last four digits.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.BackendServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindingAccountActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    private static void type(BindingAccountActivity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void bindsABankCardWithTheSmsCodeAndListsIt() throws Exception {
        BindingAccountActivity activity = Robolectric.setupActivity(BindingAccountActivity.class);
        activity.findViewById(R.id.tv_type).performClick();
        // The second type is the one the test name calls a bank card; the bank fields below depend
        // on it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // The bank list comes from the server, so the click is repeated until the dialog lists 6
        // banks; an earlier click can open before the list arrives.
        TestServer.waitUntil(() -> {
            activity.findViewById(R.id.tv_bank).performClick();
            return ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() == 6;
        });
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("中国工商银行", ((TextView) activity.findViewById(R.id.tv_bank)).getText().toString());
        type(activity, R.id.et_bankName, "李四");
        type(activity, R.id.et_cardNo, "6212260000005678");
        type(activity, R.id.et_subBankName, "杭州西湖支行");

        JsonObject codes = server.store().get("account").getAsJsonObject("smsCodes");
        activity.findViewById(R.id.tv_getcode).performClick();
        // The server stores the code under "BIND_PAY_ACCOUNT:" plus the phone, so its key
        // appearing means the request was handled.
        TestServer.waitUntil(() -> codes.has("BIND_PAY_ACCOUNT:13800000000"));
        // "0" is not the stored code, so the server's error toast is expected and the activity
        // stays open.
        type(activity, R.id.et_code, "0");
        activity.findViewById(R.id.tv_subAdd).performClick();
        TestServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The real code is read back from the server's store.
        type(activity, R.id.et_code, TestServer.smsCode(TestServer.PHONE, "BIND_PAY_ACCOUNT"));
        activity.findViewById(R.id.tv_subAdd).performClick();
        TestServer.waitUntil(activity::isFinishing);

        Intent intent = new Intent().putExtra("info", "back");
        MyAccountActivity accounts = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
        ListView list = accounts.findViewById(R.id.listview);
        // Two rows: the new card at index 1, after one other account.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // 5678 is the last four digits of the card number typed above.
        assertEquals("中国工商银行(5678)", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_cardNo)).getText().toString());
    }
}
