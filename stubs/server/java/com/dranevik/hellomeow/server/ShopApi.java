package com.dranevik.hellomeow.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend replacement: a shop's page. A shop is known by its owner's user id
 * ("shopUserId"): the data's "goods" shop whose "userId" it is, or else just the user, with no
 * goods. Its info (name, logo, WeChat, goods on sale, fans), following it (the data "shopping":
 * "shopCares"), its goods, its goods on limited sale and the goods its owner follows, each with
 * a key word, a sort (orderType 1 as listed, 2 by sales, 3 by price, 4 newest; orderKey 1 high
 * to low, 2 low to high) and pages; and its share counts.
 */
public class ShopApi implements Area {

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.route("/api/shopInfo", req -> {
            String shopUserId = req.param("shopUserId");
            JsonObject shop = shopOf(store, shopUserId);
            JsonObject user = AccountApi.findUser(store, "id", shopUserId);
            if (shop == null && user == null) {
                return Envelope.fail(Envelope.REFUSED, "店铺不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("logo", req.absolute(shop != null ? shop.get("shopLogo").getAsString() : user.get("logo").getAsString()));
            info.addProperty("nickName", shop != null ? shop.get("shopName").getAsString() : user.get("nickname").getAsString());
            info.addProperty("wechat", shop != null ? shop.get("wechat").getAsString() : user.get("wechat").getAsString());
            info.addProperty("goods", goodsOf(store, shopUserId).size());
            info.addProperty("fans", fans(store, shopUserId));
            JsonObject data = new JsonObject();
            data.add("shopInfo", info);
            data.addProperty("isCare", req.userId() != null && GoodsApi.marked(store, "shopCares", req.userId(), shopUserId) ? 1 : 2);
            data.addProperty("shopUrl", GoodsApi.webPage(server, req, "shop-" + shopUserId, info.get("nickName").getAsString(),
                    "在售商品" + info.get("goods").getAsInt() + "件"));
            return Envelope.ok(data);
        });

        // type 1 follows the shop, 2 stops following it.
        server.routeLoggedIn("/api/doCareShop", req -> {
            String userId = req.userId();
            String shopUserId = req.param("shopUserId");
            if (shopUserId.equals(userId)) {
                return Envelope.fail(Envelope.REFUSED, "不能关注自己的店铺");
            }
            if (shopOf(store, shopUserId) == null && AccountApi.findUser(store, "id", shopUserId) == null) {
                return Envelope.fail(Envelope.REFUSED, "店铺不存在");
            }
            boolean follow = req.param("type").equals("1");
            GoodsApi.mark(store, "shopCares", userId, shopUserId, follow);
            return Envelope.ok(null, follow ? "关注成功" : "已取消关注");
        });

        server.route("/api/shopGoods", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject goods : goodsOf(store, req.param("shopUserId"))) {
                items.add(GoodsApi.goodsItem(store, req, goods));
            }
            return Envelope.ok(list(req, items));
        });

        server.route("/api/shopLimited", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject goods : goodsOf(store, req.param("shopUserId"))) {
                JsonObject sale = GoodsApi.limitedSale(store, goods.get("id").getAsString());
                if (sale != null) {
                    items.add(GoodsApi.limitedItem(store, req, sale));
                }
            }
            return Envelope.ok(list(req, items));
        });

        server.route("/api/shopCareGoods", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement element : store.get("goods").getAsJsonArray("goods")) {
                String id = element.getAsJsonObject().get("id").getAsString();
                if (GoodsApi.marked(store, "goodsCares", req.param("shopUserId"), id)) {
                    items.add(GoodsApi.goodsItem(store, req, element.getAsJsonObject()));
                }
            }
            return Envelope.ok(list(req, items));
        });

        server.route("/api/shopShare", req -> Envelope.ok(GoodsApi.countShare(store, "shop-" + req.param("shopUserId"), req.param("shareType"))));
    }

    /** The data's shop owned by the user, or null. */
    static JsonObject shopOf(Store store, String userId) {
        for (JsonElement element : store.get("goods").getAsJsonArray("shops")) {
            if (element.getAsJsonObject().has("userId") && element.getAsJsonObject().get("userId").getAsString().equals(userId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The users who follow the user's shop. */
    static int fans(Store store, String shopUserId) {
        int fans = 0;
        for (String userId : store.get("shopping").getAsJsonObject("shopCares").keySet()) {
            fans += GoodsApi.marked(store, "shopCares", userId, shopUserId) ? 1 : 0;
        }
        return fans;
    }

    private static List<JsonObject> goodsOf(Store store, String shopUserId) {
        List<JsonObject> goods = new ArrayList<>();
        JsonObject shop = shopOf(store, shopUserId);
        for (JsonElement element : store.get("goods").getAsJsonArray("goods")) {
            if (shop != null && element.getAsJsonObject().get("shopId").getAsString().equals(shop.get("id").getAsString())) {
                goods.add(element.getAsJsonObject());
            }
        }
        return goods;
    }

    /** The items whose name holds the key word, sorted and paged as asked ("current", "pageSize"). */
    private static JsonObject list(Req req, List<JsonObject> items) {
        items.removeIf(item -> !item.get("goodsName").getAsString().contains(req.param("keyWord")));
        Comparator<JsonObject> order = null;
        switch (req.param("orderType")) {
            case "2":
                order = Comparator.comparingInt(item -> item.get("sellAmount").getAsInt());
                break;
            case "3":
                order = Comparator.comparingDouble(item -> item.get("priceMin").getAsDouble() - (item.has("priceDiscount") ? item.get("priceDiscount").getAsDouble() : 0));
                break;
            case "4":
                order = Comparator.comparing(item -> item.get("createTime").getAsString());
                break;
        }
        if (order != null) {
            items.sort(req.param("orderKey").equals("2") ? order : order.reversed());
        }
        return DiscoverApi.page(items, req.param("current"), req.param("pageSize"));
    }
}
