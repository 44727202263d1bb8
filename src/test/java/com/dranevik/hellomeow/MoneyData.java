package com.dranevik.hellomeow;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dranevik.hellomeow.server.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Test data of the making money screens: fans in the server's users, their orders; pulling a list. */
public class MoneyData {

    /** A user of the server's "account" data invited by invitedBy. */
    public static void fan(BackendServer server, String id, String phone, String invitedBy) {
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("loginName", phone);
        user.addProperty("password", "123456");
        user.addProperty("payPass", "");
        user.addProperty("logo", "");
        user.addProperty("inviteCode", "FAN" + id);
        user.addProperty("invitedBy", invitedBy);
        user.addProperty("wechat", "wx" + id);
        server.store().get("account").getAsJsonArray("users").add(user);
    }

    /** An order of the user's in the server's "orders" data: one item, no freight. */
    public static void order(BackendServer server, String id, String userId, int state, double price, String createTime, String goodsName) {
        JsonObject item = new JsonObject();
        item.addProperty("goodsName", goodsName);
        item.addProperty("price", price);
        item.addProperty("count", 1);
        item.addProperty("returnState", 10);
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("orderNo", "HM" + id);
        order.addProperty("userId", userId);
        order.addProperty("shopName", "哈喽喵官方旗舰店");
        order.addProperty("state", state);
        order.addProperty("priceReal", price);
        order.addProperty("priceTotalFreight", 0);
        order.addProperty("createTime", createTime);
        order.add("orderItemList", items);
        server.store().get("orders").getAsJsonArray("orders").add(order);
    }

    /**
     * A pull up (load more, dy < 0) or down (refresh, dy > 0) on a refresh layout, at the end or
     * the top of the list in it.
     */
    public static void pull(ViewGroup layout, float dy) {
        if (layout.getChildAt(0) instanceof AbsListView) {
            AbsListView list = (AbsListView) layout.getChildAt(0);
            list.setSelection(dy < 0 ? list.getCount() - 1 : 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        long now = SystemClock.uptimeMillis();
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 1000, 0));
        layout.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 1000 + dy, 0));
    }
}
