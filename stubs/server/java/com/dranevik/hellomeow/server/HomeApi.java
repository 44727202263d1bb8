package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend replacement: the home page and the goods categories (data "home": the
 * carousel "banners", the four "searchBanners" and three "typeBanners" tiles, the limited sale's
 * "timeSlots" with their sales of the data's goods, and the category tree "categories", whose
 * leaves list the ids of their goods). info answers the tiles with the logged-in user's unread
 * messages and cart lines; limited the time slots, the one asked for ("type": its position, any
 * other value the running one) checked, with its goods; categoryList the tree.
 */
public class HomeApi implements Area {

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.route("/api/info", req -> {
            JsonObject home = store.get("home");
            JsonObject indexBanner = new JsonObject();
            indexBanner.add("banner", withUrls(req, home.getAsJsonArray("banners").deepCopy()));
            indexBanner.add("searchBanner", withUrls(req, home.getAsJsonArray("searchBanners").deepCopy()));
            indexBanner.add("typeBanner", withUrls(req, home.getAsJsonArray("typeBanners").deepCopy()));
            JsonObject data = new JsonObject();
            data.add("indexBanner", indexBanner);
            String userId = req.userId();
            JsonArray cart = userId == null ? null : store.get("shopping").getAsJsonObject("carts").getAsJsonArray(userId);
            data.addProperty("unReadCount", userId == null ? 0 : unread(store, userId));
            data.addProperty("shopCarCount", cart == null ? 0 : cart.size());
            return Envelope.ok(data);
        });

        server.route("/api/limited", req -> {
            JsonArray slots = store.get("home").getAsJsonArray("timeSlots");
            int checked = req.param("type").matches("\\d+") ? Integer.parseInt(req.param("type")) : -1;
            if (checked < 0 || checked >= slots.size()) {
                for (int i = 0; i < slots.size(); i++) {
                    if (slots.get(i).getAsJsonObject().get("state").getAsInt() == 2) {
                        checked = i;
                    }
                }
            }
            JsonArray time = new JsonArray();
            JsonArray list = new JsonArray();
            for (int i = 0; i < slots.size(); i++) {
                JsonObject slot = slots.get(i).getAsJsonObject();
                JsonObject entry = new JsonObject();
                entry.add("time", slot.get("time"));
                entry.add("state", slot.get("state"));
                entry.addProperty("isCheck", i == checked ? 1 : 0);
                time.add(entry);
                if (i == checked) {
                    for (JsonElement sale : slot.getAsJsonArray("sales")) {
                        list.add(GoodsApi.limitedItem(store, req, sale.getAsJsonObject()));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("time", time);
            data.add("list", list);
            return Envelope.ok(data);
        });

        server.route("/api/categoryList", req -> {
            JsonArray tops = store.get("home").getAsJsonArray("categories").deepCopy();
            for (JsonElement top : tops) {
                for (JsonElement child : top.getAsJsonObject().getAsJsonArray("children")) {
                    withUrls(req, child.getAsJsonObject().getAsJsonArray("children"));
                }
                withUrls(req, top.getAsJsonObject().getAsJsonArray("children"));
            }
            return Envelope.ok(tops);
        });
    }

    /**
     * Makes the items' picture, logo and link paths URLs on this server ("#", no link, stays);
     * answers the items.
     */
    static JsonArray withUrls(Req req, JsonArray items) {
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            for (String field : new String[]{"picUrl", "logo", "linkUrl"}) {
                if (item.has(field) && !item.get(field).getAsString().equals("#")) {
                    item.addProperty(field, req.absolute(item.get(field).getAsString()));
                }
            }
        }
        return items;
    }

    /** The user's unread notices and logistics messages. */
    private static int unread(Store store, String userId) {
        int count = 0;
        for (String kind : new String[]{"user", "logistics"}) {
            for (JsonElement message : MessageApi.messages(store, userId, kind)) {
                if (!message.getAsJsonObject().get("read").getAsBoolean()) {
                    count++;
                }
            }
        }
        return count;
    }
}
