package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the backend replacement: making money, for the logged-in user (Team says how fans,
 * grades and earnings are counted). From the data's "money": the grade rules, the commission
 * rules, the invitation to share, the least amount a withdrawal takes and the withdrawals made
 * (state 1 pending, 2 paying out, 3 done, 4 failed). The balance is what the settled orders
 * earned less the withdrawals that did not fail.
 */
public class MoneyApi implements Area {

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.routeLoggedIn("/api/upgradeStrategy", req -> {
            JsonObject user = AccountApi.currentUser(store, req);
            String id = Team.text(user, "id");
            JsonObject money = store.get("money");
            List<String> team = Team.ids(Team.directFans(store, id));
            int direct = team.size();
            int others = Team.otherFans(store, id).size();
            team.addAll(Team.ids(Team.otherFans(store, id)));
            double single = Team.monthSales(store, Collections.singletonList(id));
            double teamSales = Team.monthSales(store, team);
            JsonObject share = new JsonObject();
            share.addProperty("title", money.getAsJsonObject("share").get("title").getAsString());
            share.addProperty("desc", money.getAsJsonObject("share").get("desc").getAsString());
            share.addProperty("shareLink", req.absolute(money.getAsJsonObject("share").get("link").getAsString() + Team.text(user, "inviteCode")));
            JsonObject data = new JsonObject();
            data.addProperty("fansCount", direct + others);
            data.addProperty("zCount", direct);
            data.addProperty("sCount", others);
            data.addProperty("singleUserQuota", single);
            data.addProperty("teamUserQuota", teamSales);
            data.addProperty("teamAndUserQuota", Team.round(single + teamSales));
            data.addProperty("currentGrade", Team.grade(store, id));
            data.addProperty("inviteCode", Team.text(user, "inviteCode"));
            data.add("shareInfo", share);
            data.add("gradeRuleMap", money.getAsJsonObject("gradeRules"));
            return Envelope.ok(data);
        });

        server.routeLoggedIn("/api/myAccount", req -> {
            JsonObject user = AccountApi.currentUser(store, req);
            JsonArray records = new JsonArray();
            for (JsonObject withdrawal : withdrawals(store, Team.text(user, "id"))) {
                records.add(withdrawal);
            }
            JsonObject data = new JsonObject();
            data.addProperty("amount", balance(store, Team.text(user, "id")));
            data.addProperty("withdrawAmount", store.get("money").get("withdrawMinimum").getAsDouble());
            data.add("withdrawItemPage", Paging.page(records, StudyApi.number(req.param("page"), 1), StudyApi.number(req.param("pageSize"), 10)));
            return Envelope.ok(data);
        });

        server.routeLoggedIn("/api/checkWithDrawOrder", req -> {
            JsonObject user = AccountApi.currentUser(store, req);
            String refused = refusal(store, user, req);
            return refused != null ? refused : Envelope.ok(null, "请输入交易密码");
        });

        server.routeLoggedIn("/api/confirmWithDraw", req -> {
            JsonObject user = AccountApi.currentUser(store, req);
            String refused = refusal(store, user, req);
            if (refused != null) {
                return refused;
            }
            if (!Team.text(user, "payPass").equals(req.param("payPass"))) {
                return Envelope.fail(Envelope.REFUSED, "交易密码错误");
            }
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("userId", Team.text(user, "id"));
            withdrawal.addProperty("bindCardId", req.param("bindCardId"));
            withdrawal.addProperty("amount", Team.round(Double.parseDouble(req.param("amount"))));
            withdrawal.addProperty("createTime", Team.now());
            withdrawal.addProperty("state", 1);
            store.get("money").getAsJsonArray("withdrawals").add(withdrawal);
            return Envelope.ok(null, "提现申请已提交");
        });

        // A fan's orders (or, with no fan given, every order that earned the user something), as
        // income records, within the days asked for.
        server.routeLoggedIn("/api/incomeDetails", req -> {
            JsonObject user = AccountApi.currentUser(store, req);
            String fan = req.param("fansUserId");
            JsonArray records = new JsonArray();
            for (JsonObject order : Team.orders(store)) {
                double[] earning = Team.earning(store, Team.text(user, "id"), order);
                if ((fan.isEmpty() || fan.equals(Team.buyer(order))) && earning[0] + earning[1] > 0
                        && Team.between(Team.time(order), req.param("startTime"), req.param("endTime"))) {
                    JsonObject record = new JsonObject();
                    record.addProperty("incomeTime", Team.time(order));
                    record.addProperty("brokerage", earning[0]);
                    record.addProperty("trainingFee", earning[1]);
                    records.add(record);
                }
            }
            return Envelope.ok(Paging.page(records, StudyApi.number(req.param("page"), 1), StudyApi.number(req.param("pageSize"), 10)));
        });

        server.routeLoggedIn("/api/incomeStatistics", req -> {
            JsonObject user = AccountApi.currentUser(store, req);
            String id = Team.text(user, "id");
            double[] sums = new double[10];
            for (JsonObject order : Team.orders(store)) {
                int relation = Team.relation(store, id, Team.buyer(order));
                double[] earning = Team.earning(store, id, order);
                double both = earning[0] + earning[1];
                String time = Team.time(order);
                if (relation == Team.DIRECT) {
                    sums[0] += earning[0];
                    sums[1] += earning[1];
                } else if (relation == Team.OTHER) {
                    sums[2] += earning[0];
                    sums[3] += earning[1];
                }
                if (Team.settled(order)) {
                    sums[4] += Team.within(time, Team.PERIOD_WEEK) ? both : 0;
                    sums[5] += Team.within(time, Team.PERIOD_MONTH) ? both : 0;
                }
                sums[6] += Team.within(time, Team.PERIOD_MONTH) ? both : 0;
                sums[7] += Team.within(time, Team.PERIOD_LAST_MONTH) ? both : 0;
                if (relation == Team.SELF) {
                    sums[8] += Team.within(time, Team.PERIOD_WEEK) ? both : 0;
                    sums[9] += Team.within(time, Team.PERIOD_MONTH) ? both : 0;
                }
            }
            String[] names = {"directlyFansBrokerage", "directlyFansFee", "otherFansBrokerage", "otherFansFee",
                    "weekSettle", "monthSettle", "monthBudget", "lastMonthBudget", "weekSelfBudget", "monthSelfBudget"};
            JsonObject data = new JsonObject();
            data.addProperty("ableAmount", balance(store, id));
            for (int i = 0; i < names.length; i++) {
                data.addProperty(names[i], Team.round(sums[i]));
            }
            return Envelope.ok(data);
        });

        // The fans' paid orders of the period ("type": 1 all, 2 today, 3 yesterday, 4 this week,
        // 5 this month) and what they are estimated to earn the user.
        server.routeLoggedIn("/api/fansOrders", req -> {
            JsonObject user = AccountApi.currentUser(store, req);
            String id = Team.text(user, "id");
            int count = 0;
            double brokerage = 0;
            double fee = 0;
            for (JsonObject order : Team.orders(store)) {
                int relation = Team.relation(store, id, Team.buyer(order));
                if ((relation == Team.DIRECT || relation == Team.OTHER) && Team.paid(order)
                        && Team.within(Team.time(order), StudyApi.number(req.param("type"), Team.PERIOD_ALL))) {
                    double[] earning = Team.earning(store, id, order);
                    count++;
                    brokerage += earning[0];
                    fee += earning[1];
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("payOrderCount", count);
            data.addProperty("brokerageBudget", Team.round(brokerage));
            data.addProperty("feeBudget", Team.round(fee));
            return Envelope.ok(data);
        });

        // One of the user's fans by phone number: who, the grade and what the fan's orders
        // earned the user; no data when no fan has the number.
        server.routeLoggedIn("/api/searchFans", req -> {
            JsonObject user = AccountApi.currentUser(store, req);
            String id = Team.text(user, "id");
            List<JsonObject> fans = Team.directFans(store, id);
            fans.addAll(Team.otherFans(store, id));
            for (JsonObject fan : fans) {
                if (Team.text(fan, "loginName").equals(req.param("mobile"))) {
                    return Envelope.ok(MineApi.fan(store, req, id, fan));
                }
            }
            return Envelope.ok(null, "没有找到该粉丝");
        });

        // The fans' orders, ten a page ("currPage"), by "type" (1 all, 2 unpaid, 3 to ship,
        // 4 shipped, 5 closed or returned) and the filters of the search; each with what it is
        // estimated to earn the user: a brokerage (feeType 1) or else a training fee (2).
        server.routeLoggedIn("/api/teamOrderList", req -> {
            JsonObject user = AccountApi.currentUser(store, req);
            String id = Team.text(user, "id");
            JsonArray records = new JsonArray();
            for (JsonObject order : Team.orders(store)) {
                int relation = Team.relation(store, id, Team.buyer(order));
                JsonObject buyer = AccountApi.findUser(store, "id", Team.buyer(order));
                if ((relation == Team.DIRECT || relation == Team.OTHER) && ofType(order, StudyApi.number(req.param("type"), 1))
                        && matches(req.param("mobile"), Team.text(buyer, "loginName"))
                        && matches(req.param("wechat"), Team.text(buyer, "wechat"))
                        && matches(req.param("orderNo"), Team.text(order, "orderNo"))
                        && matches(req.param("goodsName"), goodsNames(order))
                        && Team.between(Team.time(order), req.param("startTime"), req.param("endTime"))) {
                    double[] earning = estimate(store, id, order);
                    JsonObject record = order.deepCopy();
                    record.addProperty("fee", earning[0] > 0 ? earning[0] : earning[1]);
                    record.addProperty("feeType", earning[0] > 0 ? 1 : 2);
                    records.add(record);
                }
            }
            return Envelope.ok(Paging.page(records, StudyApi.number(req.param("currPage"), 1), 10));
        });
    }

    /** The earning of the order as if paid (an estimate also for orders not paid yet). */
    private static double[] estimate(Store store, String userId, JsonObject order) {
        JsonObject paid = order.deepCopy();
        paid.addProperty("state", 20);
        return Team.earning(store, userId, paid);
    }

    private static boolean ofType(JsonObject order, int type) {
        int state = order.get("state").getAsInt();
        switch (type) {
            case 2:
                return state == 10 || state == 15;
            case 3:
                return state == 20;
            case 4:
                return state == 30;
            case 5:
                return state == 50 || returned(order);
            default:
                return true;
        }
    }

    private static boolean returned(JsonObject order) {
        for (JsonElement item : order.getAsJsonArray("orderItemList")) {
            if (item.getAsJsonObject().get("returnState").getAsInt() > 10) {
                return true;
            }
        }
        return false;
    }

    static String goodsNames(JsonObject order) {
        StringBuilder names = new StringBuilder();
        for (JsonElement item : order.getAsJsonArray("orderItemList")) {
            names.append(Team.text(item.getAsJsonObject(), "goodsName")).append('\n');
        }
        return names.toString();
    }

    /** An empty filter matches all; another, a value that holds it. */
    static boolean matches(String filter, String value) {
        return filter.isEmpty() || value.contains(filter);
    }

    private static List<JsonObject> withdrawals(Store store, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement withdrawal : store.get("money").getAsJsonArray("withdrawals")) {
            if (Team.text(withdrawal.getAsJsonObject(), "userId").equals(userId)) {
                list.add(0, withdrawal.getAsJsonObject());
            }
        }
        return list;
    }

    /** What the user's settled orders earned, less the withdrawals that did not fail. */
    public static double balance(Store store, String userId) {
        double balance = 0;
        for (JsonObject order : Team.orders(store)) {
            if (Team.settled(order)) {
                double[] earning = Team.earning(store, userId, order);
                balance += earning[0] + earning[1];
            }
        }
        for (JsonObject withdrawal : withdrawals(store, userId)) {
            if (withdrawal.get("state").getAsInt() != 4) {
                balance -= withdrawal.get("amount").getAsDouble();
            }
        }
        return Team.round(balance);
    }

    /**
     * Why a withdrawal of "amount" to "bindCardId" can't be made, as the answer to send; null when
     * it can.
     */
    private static String refusal(Store store, JsonObject user, Req req) {
        if (!req.param("amount").matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(req.param("amount")) <= 0) {
            return Envelope.fail(Envelope.REFUSED, "请输入正确的提现金额");
        }
        double amount = Double.parseDouble(req.param("amount"));
        double minimum = store.get("money").get("withdrawMinimum").getAsDouble();
        if (amount < minimum) {
            return Envelope.fail(Envelope.REFUSED, "满" + minimum + "元可提现");
        }
        if (amount > balance(store, Team.text(user, "id"))) {
            return Envelope.fail(Envelope.REFUSED, "余额不足");
        }
        boolean bound = false;
        for (JsonElement account : ProfileApi.mine(store, "payAccounts", Team.text(user, "id"))) {
            bound |= Team.text(account.getAsJsonObject(), "id").equals(req.param("bindCardId"));
        }
        if (!bound) {
            return Envelope.fail(Envelope.REFUSED, "请先在设置里绑定收款账户");
        }
        if (Team.text(user, "payPass").isEmpty()) {
            return Envelope.fail(AccountApi.NO_PAY_PASS, "未设置交易密码");
        }
        return null;
    }
}
