/*
 * Shows short, centered toasts from the application context or from a given context. showToast is
 * the shared path: it skips empty text, and when the app's notifications are disabled it hands the
 * toast to showBypassingNotifications. That method uses reflection to replace Toast's internal
 * notification service with a proxy. showOnUiThread posts the same call to the main thread.
 */
package com.dranevik.hellomeow.tool.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.dranevik.hellomeow.MyApplication;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ToastUtils {

    /**
     * Holds the real service once it has been fetched; a non-null value also means the proxy is in
     * place, so the swap runs once per process.
     */
    private static Object notificationService;

    public static void show(String message){
        showToast(MyApplication.getContext(),message, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showById(int msgId) {
        showToast(MyApplication.getContext(),MyApplication.getContext().getString(msgId), Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showText(String msg){
        showToast(MyApplication.getContext(),msg, Toast.LENGTH_SHORT, Gravity.CENTER);
    }


    public static void showToast(final Context context, String msg, int duration, final int gravity) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        final Toast toast = Toast.makeText(context, msg, duration);
        toast.setText(msg);
        toast.setGravity(gravity, 0, 0);
        // Checked on every call, so a change to the setting applies from the next toast.
        if (notificationsEnabled(context)) {
            toast.show();
        } else {
            showBypassingNotifications(toast);
        }
    }

    public static void showOnUiThread(final Context context, final String msg) {
        if (context == null) {
            return;
        }
        // An Activity runs the toast through runOnUiThread, and any other context posts it to a
        // Handler on the main looper, because a Toast needs a thread with a Looper.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER);
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER);
                }
            });
        }
    }

    /**
     * Replaces Toast's notification service with a proxy that enqueues toasts
     * as the "android" package, so they still show when notifications are disabled.
     */
    @SuppressWarnings("JavaReflectionMemberAccess")
    private static void showBypassingNotifications(Toast toast) {
        try {
            Method getService = Toast.class.getDeclaredMethod("getService");
            getService.setAccessible(true);
            if (notificationService == null) {
                // getService is static, so it is invoked with a null target to get the real
                // service before it is replaced.
                notificationService = getService.invoke(null);
                Class<?> iNotificationManagerClass = Class.forName("android.app.INotificationManager");
                Object iNotificationManagerProxy = Proxy.newProxyInstance(
                        toast.getClass().getClassLoader(),
                        new Class<?>[]{iNotificationManagerClass},
                        new InvocationHandler() {
                            @Override
                            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                                // Only these two calls are changed, with their first argument
                                // replaced by "android"; every other call goes unchanged to the
                                // real service.
                                if ("enqueueToast".equals(method.getName()) || "enqueueToastEx".equals(method.getName())) {
                                    args[0] = "android";
                                }
                                return method.invoke(notificationService, args);
                            }
                        });
                Field sServiceField = Toast.class.getDeclaredField("sService");
                sServiceField.setAccessible(true);
                // Writing the proxy into the static sService field affects every later Toast in
                // the process, not only this one.
                sServiceField.set(null, iNotificationManagerProxy);
            }
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean notificationsEnabled(Context context) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // Reports through the support library whether notifications are enabled for this app.
        return notificationManagerCompat.areNotificationsEnabled();
    }
}
