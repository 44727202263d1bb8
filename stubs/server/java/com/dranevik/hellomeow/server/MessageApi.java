package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend replacement: the users' messages (data "messages": the user's id -> "user",
 * the notices, and "logistics", one message per shipping step of an order item; each with its
 * "read" state). msgIndex counts the unread ones and gives the latest of each; userMsgList and
 * logisticsMsgList page them newest first (reading a page of notices marks it read);
 * readLogistics marks an order item's logistics messages read; logisticsIndex makes the order
 * item's logistics page (carrier, number and steps) and answers its URL.
 */
public class MessageApi implements Area {

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.routeLoggedIn("/api/msgIndex", req -> {
            List<JsonObject> user = newestFirst(messages(store, req.userId(), "user"));
            List<JsonObject> logistics = newestFirst(messages(store, req.userId(), "logistics"));
            JsonObject userData = new JsonObject();
            userData.addProperty("userMsgUnRead", unread(user));
            userData.add("userMsgLog", user.isEmpty() ? null : user.get(0));
            JsonObject logisticsData = new JsonObject();
            logisticsData.addProperty("logisticUnRead", unread(logistics));
            logisticsData.add("logisticLog", logistics.isEmpty() ? null : logistics.get(0));
            JsonObject data = new JsonObject();
            data.add("userMsgData", userData);
            data.add("logisticsData", logisticsData);
            return Envelope.ok(data);
        });

        server.routeLoggedIn("/api/userMsgList", req -> page(store, req, "user", true));
        server.routeLoggedIn("/api/logisticsMsgList", req -> page(store, req, "logistics", false));

        server.routeLoggedIn("/api/readLogistics", req -> {
            for (JsonObject message : ofOrderItem(store, req.userId(), req.param("logisticsId"))) {
                message.addProperty("read", true);
            }
            return Envelope.ok(null);
        });

        server.routeLoggedIn("/api/logisticsIndex", req -> {
            List<JsonObject> steps = newestFirst(ofOrderItem(store, req.userId(), req.param("orderItemId")));
            if (steps.isEmpty()) {
                return Envelope.fail(Envelope.REFUSED, "暂无物流信息");
            }
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>物流详情</title></head><body>");
            page.append("<h3>").append(steps.get(0).get("logisticsName").getAsString()).append(" ")
                    .append(steps.get(0).get("logisticsNo").getAsString()).append("</h3>");
            for (JsonObject step : steps) {
                page.append("<p>").append(step.get("createTime").getAsString()).append(" ")
                        .append(STATES[step.get("state").getAsInt()]).append("</p>");
            }
            String name = "logistics-" + req.param("orderItemId").replaceAll("\\W", "") + ".html";
            Files.write(server.files().resolve(name), page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            JsonObject data = new JsonObject();
            data.addProperty("url", req.absolute("/files/" + name));
            return Envelope.ok(data);
        });
    }

    private static final String[] STATES = {"", "订单已发货", "已签收", "已退款"};

    /** The user's messages of the kind ("user" or "logistics"), to read and change in place. */
    public static JsonArray messages(Store store, String userId, String kind) {
        JsonObject all = store.get("messages");
        if (!all.has(userId)) {
            JsonObject mine = new JsonObject();
            mine.add("user", new JsonArray());
            mine.add("logistics", new JsonArray());
            all.add(userId, mine);
        }
        return all.getAsJsonObject(userId).getAsJsonArray(kind);
    }

    /** Page "current" of "pageSize" messages, newest first, with the page count (at least 1). */
    private static String page(Store store, Req req, String kind, boolean markRead) {
        List<JsonObject> all = newestFirst(messages(store, req.userId(), kind));
        int size = Math.max(1, number(req.param("pageSize"), 10));
        int current = Math.max(1, number(req.param("current"), 1));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            records.add(all.get(i));
            if (markRead) {
                all.get(i).addProperty("read", true);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("pages", Math.max(1, (all.size() + size - 1) / size));
        data.add("records", records);
        return Envelope.ok(data);
    }

    private static List<JsonObject> ofOrderItem(Store store, String userId, String orderItemId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : messages(store, userId, "logistics")) {
            if (element.getAsJsonObject().get("orderItemId").getAsString().equals(orderItemId)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private static List<JsonObject> newestFirst(Iterable<? extends JsonElement> messages) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : messages) {
            list.add(element.getAsJsonObject());
        }
        list.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
        return list;
    }

    private static int unread(List<JsonObject> messages) {
        int count = 0;
        for (JsonObject message : messages) {
            if (!message.get("read").getAsBoolean()) {
                count++;
            }
        }
        return count;
    }

    private static int number(String value, int otherwise) {
        return value.matches("\\d+") ? Integer.parseInt(value) : otherwise;
    }
}
