package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend replacement: the goods search and the user's follows. searchGoods goes
 * over the data's goods (Catalogue) by key word (in the name), category ("typeId": the goods of
 * the category and of the categories under it, data "home" "categories"), hot tag (the goods the
 * data "home" "hotTags" gives the tag; -1 none), sorted (searchType 1 as listed, 2 by price, 3
 * by sales; isAsc true low to high) and paged. followGoodsList and followShopList page the goods
 * and the shops (by their owner's user id) that the user follows (data "shopping": "goodsCares",
 * "shopCares", which goodsCare and doCareShop keep).
 */
public class SearchApi implements Area {

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.route("/api/searchGoods", req -> {
            JsonArray tagged = req.param("hotTag").equals("-1") ? null
                    : store.get("home").getAsJsonObject("hotTags").getAsJsonArray(req.param("hotTag"));
            List<String> ofType = req.param("typeId").isEmpty() ? null
                    : goodsOfCategory(store.get("home").getAsJsonArray("categories"), req.param("typeId"), false);
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement element : store.get("goods").getAsJsonArray("goods")) {
                JsonObject goods = element.getAsJsonObject();
                JsonPrimitive id = goods.getAsJsonPrimitive("id");
                if (goods.get("goodsName").getAsString().contains(req.param("keyWord"))
                        && (tagged == null || tagged.contains(id)) && (ofType == null || ofType.contains(id.getAsString()))) {
                    items.add(GoodsApi.goodsItem(store, req, goods));
                }
            }
            Comparator<JsonObject> order = null;
            if (req.param("searchType").equals("2")) {
                order = Comparator.comparingDouble(item -> item.get("priceMin").getAsDouble());
            } else if (req.param("searchType").equals("3")) {
                order = Comparator.comparingInt(item -> item.get("sellAmount").getAsInt());
            }
            if (order != null) {
                items.sort(req.param("isAsc").equals("true") ? order : order.reversed());
            }
            return Envelope.ok(DiscoverApi.page(items, req.param("current"), req.param("pageSize")));
        });

        server.routeLoggedIn("/api/followGoodsList", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (String id : followed(store, "goodsCares", req.userId())) {
                items.add(GoodsApi.goodsItem(store, req, Catalogue.goods(store, id)));
            }
            return Envelope.ok(DiscoverApi.page(items, req.param("current"), req.param("pageSize")));
        });

        server.routeLoggedIn("/api/followShopList", req -> {
            List<JsonObject> items = new ArrayList<>();
            for (String shopUserId : followed(store, "shopCares", req.userId())) {
                JsonObject shop = ShopApi.shopOf(store, shopUserId);
                JsonObject user = AccountApi.findUser(store, "id", shopUserId);
                int goods = 0;
                for (JsonElement element : store.get("goods").getAsJsonArray("goods")) {
                    goods += shop != null && element.getAsJsonObject().get("shopId").equals(shop.get("id")) ? 1 : 0;
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", shopUserId);
                item.addProperty("nickName", shop != null ? shop.get("shopName").getAsString() : user.get("nickname").getAsString());
                item.addProperty("logo", req.absolute(shop != null ? shop.get("shopLogo").getAsString() : user.get("logo").getAsString()));
                item.addProperty("goods", goods);
                items.add(item);
            }
            return Envelope.ok(DiscoverApi.page(items, req.param("current"), req.param("pageSize")));
        });
    }

    /** The ids in the user's list of the "shopping" data, latest followed first. */
    private static List<String> followed(Store store, String list, String userId) {
        List<String> ids = new ArrayList<>();
        JsonArray marked = store.get("shopping").getAsJsonObject(list).getAsJsonArray(userId);
        if (marked != null) {
            for (JsonElement id : marked) {
                ids.add(0, id.getAsString());
            }
        }
        return ids;
    }

    /** The goods of the category with the id and of those under it, found in the tree. */
    private static List<String> goodsOfCategory(JsonArray categories, String id, boolean inside) {
        List<String> goods = new ArrayList<>();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            boolean chosen = inside || category.has("id") && category.get("id").getAsString().equals(id);
            if (chosen && category.has("goods")) {
                for (JsonElement goodsId : category.getAsJsonArray("goods")) {
                    goods.add(goodsId.getAsString());
                }
            }
            if (category.has("children")) {
                goods.addAll(goodsOfCategory(category.getAsJsonArray("children"), id, chosen));
            }
        }
        return goods;
    }
}
