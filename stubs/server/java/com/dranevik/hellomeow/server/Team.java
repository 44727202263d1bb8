package com.dranevik.hellomeow.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend replacement: a user's team and what it earns them, read from the other
 * areas' data: the users of "account" (who invited whom: "invitedBy"), the orders of "orders"
 * (absent, no orders), and the rules of "money". Direct fans are the users one invited; other
 * fans all users below them. A paid order (state 20, 30 or 40) earns its buyer and the buyer's
 * inviters, by the "commission" rules of their relation ("self", "direct", "other"), a brokerage
 * and a training fee on its goods not refunded (without freight); an order done (40) is settled.
 */
public class Team {

    public static final int SELF = 0;
    public static final int DIRECT = 1;
    public static final int OTHER = 2;
    public static final int NONE = -1;

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    public static List<JsonObject> users(Store store) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement user : store.get("account").getAsJsonArray("users")) {
            users.add(user.getAsJsonObject());
        }
        return users;
    }

    public static List<JsonObject> directFans(Store store, String userId) {
        List<JsonObject> fans = new ArrayList<>();
        for (JsonObject user : users(store)) {
            if (userId.equals(text(user, "invitedBy"))) {
                fans.add(user);
            }
        }
        return fans;
    }

    /** The fans of the direct fans, and theirs, all the way down. */
    public static List<JsonObject> otherFans(Store store, String userId) {
        List<JsonObject> fans = new ArrayList<>();
        List<JsonObject> level = directFans(store, userId);
        while (!level.isEmpty()) {
            List<JsonObject> next = new ArrayList<>();
            for (JsonObject fan : level) {
                next.addAll(directFans(store, text(fan, "id")));
            }
            fans.addAll(next);
            level = next;
        }
        return fans;
    }

    /** What the buyer is to the user: SELF, DIRECT, OTHER or NONE. */
    public static int relation(Store store, String userId, String buyerId) {
        if (userId.equals(buyerId)) {
            return SELF;
        }
        String inviter = inviter(store, buyerId);
        if (userId.equals(inviter)) {
            return DIRECT;
        }
        for (int depth = 0; !inviter.isEmpty() && depth < 1000; depth++) {
            inviter = inviter(store, inviter);
            if (userId.equals(inviter)) {
                return OTHER;
            }
        }
        return NONE;
    }

    private static String inviter(Store store, String userId) {
        for (JsonObject user : users(store)) {
            if (userId.equals(text(user, "id"))) {
                return text(user, "invitedBy");
            }
        }
        return "";
    }

    /** Every order kept, newest first. */
    public static List<JsonObject> orders(Store store) {
        List<JsonObject> orders = new ArrayList<>();
        JsonObject area = store.get("orders");
        if (area != null) {
            for (JsonElement order : area.getAsJsonArray("orders")) {
                orders.add(order.getAsJsonObject());
            }
        }
        orders.sort((a, b) -> time(b).compareTo(time(a)));
        return orders;
    }

    public static String buyer(JsonObject order) {
        return text(order, "userId");
    }

    /** The order's time, "yyyy-MM-dd HH:mm:ss". */
    public static String time(JsonObject order) {
        return text(order, "createTime");
    }

    public static boolean paid(JsonObject order) {
        int state = order.get("state").getAsInt();
        return state == 20 || state == 30 || state == 40;
    }

    public static boolean settled(JsonObject order) {
        return order.get("state").getAsInt() == 40;
    }

    /** The price of the order's goods that were not refunded (item returnState 50). */
    public static double goods(JsonObject order) {
        double goods = 0;
        for (JsonElement element : order.getAsJsonArray("orderItemList")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("returnState").getAsInt() != 50) {
                goods += item.get("price").getAsDouble() * item.get("count").getAsInt();
            }
        }
        return goods;
    }

    /**
     * What the order earns the user, {brokerage, trainingFee}, by the rules of the buyer's
     * relation to the user; nothing when unrelated or unpaid.
     */
    public static double[] earning(Store store, String userId, JsonObject order) {
        int relation = relation(store, userId, buyer(order));
        if (relation == NONE || !paid(order)) {
            return new double[]{0, 0};
        }
        JsonObject rule = store.get("money").getAsJsonObject("commission")
                .getAsJsonObject(relation == SELF ? "self" : relation == DIRECT ? "direct" : "other");
        return new double[]{round(goods(order) * rule.get("brokerage").getAsDouble()),
                round(goods(order) * rule.get("trainingFee").getAsDouble())};
    }

    /** The sales of the month (paid orders' goods) of the given buyers. */
    public static double monthSales(Store store, List<String> buyers) {
        double sales = 0;
        for (JsonObject order : orders(store)) {
            if (buyers.contains(buyer(order)) && paid(order) && within(time(order), PERIOD_MONTH)) {
                sales += goods(order);
            }
        }
        return round(sales);
    }

    /**
     * The user's grade: the highest (1 co-founder, 2 senior partner, 3 partner) whose rule of the
     * data's "gradeRules" the user meets this month, else 4 member.
     */
    public static int grade(Store store, String userId) {
        int direct = directFans(store, userId).size();
        List<String> others = ids(otherFans(store, userId));
        List<String> team = ids(directFans(store, userId));
        team.addAll(others);
        double single = monthSales(store, java.util.Collections.singletonList(userId));
        double teamSales = monthSales(store, team);
        JsonObject rules = store.get("money").getAsJsonObject("gradeRules");
        for (int grade = 1; grade <= 3; grade++) {
            JsonObject rule = rules.getAsJsonObject(String.valueOf(grade));
            if (direct >= rule.get("directlyFansCount").getAsInt()
                    && others.size() >= rule.get("subordinateFansCount").getAsInt()
                    && single >= rule.get("singleUserSalesQuota").getAsDouble()
                    && teamSales >= rule.get("teamUserSalesQuota").getAsDouble()) {
                return grade;
            }
        }
        return 4;
    }

    public static List<String> ids(List<JsonObject> users) {
        List<String> ids = new ArrayList<>();
        for (JsonObject user : users) {
            ids.add(text(user, "id"));
        }
        return ids;
    }

    public static final int PERIOD_ALL = 1;
    public static final int PERIOD_TODAY = 2;
    public static final int PERIOD_YESTERDAY = 3;
    public static final int PERIOD_WEEK = 4;
    public static final int PERIOD_MONTH = 5;
    public static final int PERIOD_LAST_MONTH = 6;

    /** Whether the time ("yyyy-MM-dd ...") lies in the period, counted from now. */
    public static boolean within(String time, int period) {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        switch (period) {
            case PERIOD_ALL:
                return true;
            case PERIOD_YESTERDAY:
                start.add(Calendar.DAY_OF_MONTH, -1);
                end.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case PERIOD_WEEK:
                start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                break;
            case PERIOD_MONTH:
                start.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case PERIOD_LAST_MONTH:
                start.set(Calendar.DAY_OF_MONTH, 1);
                end = (Calendar) start.clone();
                start.add(Calendar.MONTH, -1);
                break;
            default:
                break;
        }
        Date date = parse(time, TIME);
        return date != null && !date.before(start.getTime()) && date.before(end.getTime());
    }

    /** Whether the time's day lies from the start day to the end day ("yyyy-M-d"; "" no bound). */
    public static boolean between(String time, String startDay, String endDay) {
        Date day = parse(time.length() >= 10 ? time.substring(0, 10) : time, "yyyy-M-d");
        Date start = parse(startDay, "yyyy-M-d");
        Date end = parse(endDay, "yyyy-M-d");
        return day != null && (start == null || !day.before(start)) && (end == null || !day.after(end));
    }

    public static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    public static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }
}
