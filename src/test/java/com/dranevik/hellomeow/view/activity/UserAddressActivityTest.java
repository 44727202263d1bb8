/*
 * Drives a logged-in user's address list and its add/edit form against the test backend. The list
 * is reloaded by pausing and resuming its controller, and rows are built through the adapter so
 * their buttons can be tapped. Every change is checked against user 1's address array in the
 * backend store. The form helper takes the intent the list just started, lets the caller fill
 * fields, then saves and waits for the form to close.
 */
package com.dranevik.hellomeow.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevik.hellomeow.R;
import com.dranevik.hellomeow.TestServer;
import com.dranevik.hellomeow.server.AddressApi;
import com.dranevik.hellomeow.server.BackendServer;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class UserAddressActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.ensureStarted();
        TestServer.login();
    }

    /**
     * Reads user 1's addresses from the backend store in stored order, so index 1 is the one the
     * test added.
     */
    private JsonArray addresses() {
        return AddressApi.addresses(server.store(), "1");
    }

    private static View row(ListView list, int position) {
        // Builds a fresh row view on each call, so its buttons carry the listeners the adapter
        // sets for that position.
        return list.getAdapter().getView(position, null, list);
    }

    /** Opens the screen the list started and saves the form as filled by fill. */
    private void saveForm(UserAddressActivity list, Consumer<AddOrModifyAddress> fill) throws Exception {
        // Takes and removes the recorded intent, so each call must follow exactly one tap that
        // started the form.
        Intent intent = shadowOf(list).getNextStartedActivity();
        AddOrModifyAddress form = Robolectric.buildActivity(AddOrModifyAddress.class, intent).setup().get();
        fill.accept(form);
        form.findViewById(R.id.btn_save).performClick();
        // A successful save is detected by waiting for the form to finish.
        TestServer.waitUntil(form::isFinishing);
    }

    @Test
    public void listAddEditSetDefaultAndDelete() throws Exception {
        ActivityController<UserAddressActivity> controller = Robolectric.buildActivity(UserAddressActivity.class).setup();
        UserAddressActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.addr_listview);
        // The adapter may still be unset before the first load, so the wait checks for it before
        // counting.
        TestServer.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("收货人：张三", ((TextView) row(list, 0).findViewById(R.id.tv_linkName)).getText().toString());
        // opened from the profile, not from an order: a tap on an address picks nothing
        row(list, 0).findViewById(R.id.ll_item).performClick();
        assertFalse(activity.isFinishing());

        // add: a wrong phone is refused before anything is sent, then the region comes from the picker
        activity.findViewById(R.id.tv_add).performClick();
        saveForm(activity, form -> {
            ((TextView) form.findViewById(R.id.et_linkName)).setText("李四");
            ((TextView) form.findViewById(R.id.et_mobile)).setText("1390000");
            // Inside fill, save is tapped once early to see the refusal; saveForm taps it again
            // after the rest is filled.
            form.findViewById(R.id.btn_save).performClick();
            assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
            ((TextView) form.findViewById(R.id.et_mobile)).setText("13900000000");
            ((TextView) form.findViewById(R.id.et_address)).setText("文三路2号");
            form.findViewById(R.id.tv_countryName).performClick();
            // The region comes from a chooser, and its third entry is the region that ends up in
            // front of the street in fullAddress.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        });
        assertEquals("浙江省杭州市西湖区文三路2号", addresses().get(1).getAsJsonObject().get("fullAddress").getAsString());
        // Pausing and resuming the list reloads it from the backend, now with two rows.
        controller.pause().resume();
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 2);

        // edit the new one: its fields come filled in
        row(list, 1).findViewById(R.id.tv_modify).performClick();
        saveForm(activity, form -> {
            // The edit form opens with the saved name already filled in, and only the street is
            // changed.
            assertEquals("李四", ((TextView) form.findViewById(R.id.et_linkName)).getText().toString());
            ((TextView) form.findViewById(R.id.et_address)).setText("文三路8号");
        });
        assertEquals("文三路8号", addresses().get(1).getAsJsonObject().get("address").getAsString());
        // Editing updates the address in place, so the array still holds two.
        assertEquals(2, addresses().size());

        // set it as the default, then delete the first
        controller.pause().resume();
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 2);
        row(list, 1).findViewById(R.id.tv_setDefault).performClick();
        // Only one address is the default at a time: the new one becomes 1 and the first drops to
        // 0.
        TestServer.waitUntil(() -> addresses().get(1).getAsJsonObject().get("isDefault").getAsInt() == 1);
        assertEquals(0, addresses().get(0).getAsJsonObject().get("isDefault").getAsInt());
        // The default marker on the second row shows once the list reflects the change.
        TestServer.waitUntil(() -> row(list, 1).findViewById(R.id.tv_default).getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.tv_del).performClick();
        // Deleting the first address leaves only the edited one, and with a row left the empty
        // view stays hidden.
        TestServer.waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("李四", addresses().get(0).getAsJsonObject().get("linkName").getAsString());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_empty).getVisibility());
    }
}
