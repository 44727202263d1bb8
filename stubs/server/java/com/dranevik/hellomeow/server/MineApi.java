package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the backend replacement: the mine page and my team, for the logged-in user, read from
 * the other areas' state (no data of its own). mine: the user's profile and shop, grade, what the
 * settled orders earned (grandTotal) and what all paid ones are to earn (budgetTotal), the unread
 * messages, the fans and their orders, whether a pay account is bound, and the counts of the cart
 * and of the orders by the order list's tabs. myTeam: the fans by "type" (1 all, 2 direct,
 * 3 the others below them), paged, each with its grade and what its orders earned the user.
 */
public class MineApi implements Area {

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.routeLoggedIn("/api/mine", req -> {
            JsonObject user = AccountApi.currentUser(store, req);
            String id = Team.text(user, "id");
            List<JsonObject> fans = Team.directFans(store, id);
            fans.addAll(Team.otherFans(store, id));
            List<String> fanIds = Team.ids(fans);
            double grand = 0;
            double budget = 0;
            int fansOrders = 0;
            int[] byStatus = new int[5];
            for (JsonObject order : Team.orders(store)) {
                double[] earning = Team.earning(store, id, order);
                grand += Team.settled(order) ? earning[0] + earning[1] : 0;
                budget += earning[0] + earning[1];
                fansOrders += fanIds.contains(Team.buyer(order)) && Team.paid(order) ? 1 : 0;
                for (int status = 1; status < byStatus.length && Team.buyer(order).equals(id) && !order.has("deleted"); status++) {
                    byStatus[status] += OrderApi.ofStatus(order, status) ? 1 : 0;
                }
            }
            int unread = 0;
            for (String kind : new String[]{"user", "logistics"}) {
                for (JsonElement message : MessageApi.messages(store, id, kind)) {
                    unread += message.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
                }
            }
            JsonArray cart = store.get("shopping").getAsJsonObject("carts").getAsJsonArray(id);
            JsonObject orderInfos = new JsonObject();
            orderInfos.addProperty("cartCount", cart == null ? 0 : cart.size());
            orderInfos.addProperty("waitPay", byStatus[1]);
            orderInfos.addProperty("waitSend", byStatus[2]);
            orderInfos.addProperty("waitReceive", byStatus[3]);
            orderInfos.addProperty("refund", byStatus[4]);
            JsonObject shop = ShopApi.shopOf(store, id);
            JsonObject data = new JsonObject();
            data.addProperty("shopId", id);
            data.addProperty("nickname", Team.text(user, "nickname"));
            data.addProperty("logo", Team.text(user, "logo").isEmpty() ? "" : req.absolute(Team.text(user, "logo")));
            data.addProperty("weChat", Team.text(user, "wechat"));
            data.addProperty("inviteCode", Team.text(user, "inviteCode"));
            data.addProperty("myShopName", shop == null ? Team.text(user, "nickname") : Team.text(shop, "shopName"));
            data.addProperty("grade", Team.grade(store, id));
            data.addProperty("grandTotal", String.format("%.2f", grand));
            data.addProperty("budgetTotal", String.format("%.2f", budget));
            data.addProperty("msgCount", unread);
            data.addProperty("fansCount", fans.size());
            data.addProperty("fansOrderCount", fansOrders);
            data.addProperty("isBindCard", ProfileApi.mine(store, "payAccounts", id).size() > 0 ? 1 : 0);
            data.add("orderInfos", orderInfos);
            return Envelope.ok(data);
        });

        server.routeLoggedIn("/api/myTeam", req -> {
            JsonObject user = AccountApi.currentUser(store, req);
            String id = Team.text(user, "id");
            String type = req.param("type");
            JsonArray records = new JsonArray();
            for (int fansType = 1; fansType <= 2; fansType++) {
                if (type.equals("2") && fansType == 2 || type.equals("3") && fansType == 1) {
                    continue;
                }
                for (JsonObject fan : fansType == 1 ? Team.directFans(store, id) : Team.otherFans(store, id)) {
                    JsonObject record = fan(store, req, id, fan);
                    record.addProperty("weChat", Team.text(fan, "wechat"));
                    record.addProperty("fansType", fansType);
                    records.add(record);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("fansCount", records.size());
            data.add("pageInfos", Paging.page(records, StudyApi.number(req.param("page"), 1), StudyApi.number(req.param("pageSize"), 10)));
            return Envelope.ok(data);
        });
    }

    /** A fan of the user: who, the grade and what the fan's orders earned the user. */
    static JsonObject fan(Store store, Req req, String userId, JsonObject fan) {
        double[] sums = new double[2];
        for (JsonObject order : Team.orders(store)) {
            if (Team.buyer(order).equals(Team.text(fan, "id"))) {
                double[] earning = Team.earning(store, userId, order);
                sums[0] += earning[0];
                sums[1] += earning[1];
            }
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", Team.text(fan, "id"));
        record.addProperty("logo", Team.text(fan, "logo").isEmpty() ? "" : req.absolute(Team.text(fan, "logo")));
        record.addProperty("loginName", Team.text(fan, "loginName"));
        record.addProperty("grade", Team.grade(store, Team.text(fan, "id")));
        record.addProperty("brokerage", Team.round(sums[0]));
        record.addProperty("trainingFee", Team.round(sums[1]));
        return record;
    }
}
