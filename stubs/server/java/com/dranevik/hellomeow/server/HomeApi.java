package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend replacement: the home page and the goods categories (data "home": the
 * carousel "banners", the four "searchBanners" and three "typeBanners" tiles, and the category
 * tree "categories", whose leaves list the ids of their goods). info answers the tiles with the
 * logged-in user's unread message count; categoryList the tree.
 */
public class HomeApi implements Area {

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.route("/api/info", req -> {
            JsonObject home = store.get("home");
            JsonArray banners = new JsonArray();
            for (JsonElement element : home.getAsJsonArray("banners")) {
                JsonObject banner = element.getAsJsonObject().deepCopy();
                String link = banner.get("linkUrl").getAsString();
                banner.addProperty("linkUrl", link.equals("#") ? link : req.absolute(link));
                banners.add(banner);
            }
            JsonObject indexBanner = new JsonObject();
            indexBanner.add("banner", banners);
            indexBanner.add("searchBanner", home.get("searchBanners"));
            indexBanner.add("typeBanner", home.get("typeBanners"));
            JsonObject data = new JsonObject();
            data.add("indexBanner", indexBanner);
            data.addProperty("unReadCount", req.userId() == null ? 0 : unread(store, req.userId()));
            return Envelope.ok(data);
        });

        server.route("/api/categoryList", req -> Envelope.ok(store.get("home").get("categories")));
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
