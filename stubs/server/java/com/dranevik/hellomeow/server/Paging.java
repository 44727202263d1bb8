package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the backend replacement: one page of a list as the app's lists read it:
 * {pages, total, size, records}; pages from 1, at least one page.
 */
public class Paging {

    public static JsonObject page(JsonArray all, int page, int size) {
        size = Math.max(size, 1);
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < all.size() && i < page * size; i++) {
            records.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("pages", Math.max(1, (all.size() + size - 1) / size));
        data.addProperty("total", all.size());
        data.addProperty("size", size);
        data.add("records", records);
        return data;
    }
}
