package com.dranevik.hellomeow.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend replacement: the goods on sale, from the data's "goods": "shops" (name,
 * logo, freight and the goods total from which it is free, service contact, return address),
 * "goods" (of a shop) and "skus" (of a goods: name, specs, price "priceStock", stock "amount",
 * share and upgrade earnings).
 */
public class Catalogue {

    public static JsonObject shop(Store store, String id) {
        return find(store, "shops", id);
    }

    public static JsonObject goods(Store store, String id) {
        return find(store, "goods", id);
    }

    public static JsonObject sku(Store store, String id) {
        return find(store, "skus", id);
    }

    private static JsonObject find(Store store, String list, String id) {
        for (JsonElement element : store.get("goods").getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
