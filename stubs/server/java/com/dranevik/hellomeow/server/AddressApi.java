package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Part of the backend replacement: the users' delivery addresses (data "addresses": the logged-in
 * user's id -> the list of addresses, each as UserAddressEntity reads it; isDefault 1 marks the
 * default one, which an order takes when none is chosen). userAddress lists them, saveAddress adds
 * one (no addressId) or changes one, setDefaultAddress and deleteAddress act on one.
 */
public class AddressApi implements Area {

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.routeLoggedIn("/api/userAddress", req -> {
            return Envelope.ok(addresses(store, req.userId()));
        });

        server.routeLoggedIn("/api/saveAddress", req -> {
            if (req.param("linkName").trim().isEmpty() || req.param("countryName").trim().isEmpty()
                    || req.param("address").trim().isEmpty()) {
                return Envelope.fail(Envelope.REFUSED, "请填写完整的地址");
            }
            if (!req.param("mobile").matches("1\\d{10}")) {
                return Envelope.fail(Envelope.REFUSED, "请输入正确的手机号");
            }
            JsonArray list = addresses(store, req.userId());
            JsonObject address;
            if (req.param("addressId").isEmpty()) {
                address = new JsonObject();
                address.addProperty("id", nextId(store));
                list.add(address);
            } else {
                address = find(list, req.param("addressId"));
                if (address == null) {
                    return Envelope.fail(Envelope.REFUSED, "地址不存在");
                }
            }
            for (String field : new String[]{"linkName", "mobile", "countryPath", "countryName", "address"}) {
                address.addProperty(field, req.param(field).trim());
            }
            address.addProperty("fullAddress", req.param("countryName").replace(" ", "") + req.param("address").trim());
            address.addProperty("isDefault", 0);
            if (req.param("isDefault").equals("1") || list.size() == 1) {
                setDefault(list, address);
            }
            return Envelope.ok(address, "保存成功");
        });

        server.routeLoggedIn("/api/setDefaultAddress", req -> {
            JsonArray list = addresses(store, req.userId());
            JsonObject address = find(list, req.param("addressId"));
            if (address == null) {
                return Envelope.fail(Envelope.REFUSED, "地址不存在");
            }
            setDefault(list, address);
            return Envelope.ok(null, "设置成功");
        });

        server.routeLoggedIn("/api/deleteAddress", req -> {
            JsonArray list = addresses(store, req.userId());
            JsonObject address = find(list, req.param("addressId"));
            if (address == null) {
                return Envelope.fail(Envelope.REFUSED, "地址不存在");
            }
            list.remove(address);
            return Envelope.ok(null, "删除成功");
        });
    }

    /** The user's addresses, to read and change in place (an empty list is made for a new user). */
    public static JsonArray addresses(Store store, String userId) {
        JsonObject all = store.get("addresses");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    private static JsonObject find(JsonArray list, String id) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static void setDefault(JsonArray list, JsonObject address) {
        for (JsonElement element : list) {
            element.getAsJsonObject().addProperty("isDefault", element == address ? 1 : 0);
        }
    }

    /** One more than the highest address id of all users. */
    private static String nextId(Store store) {
        long max = 0;
        for (Map.Entry<String, JsonElement> user : store.get("addresses").entrySet()) {
            for (JsonElement element : user.getValue().getAsJsonArray()) {
                max = Math.max(max, Long.parseLong(element.getAsJsonObject().get("id").getAsString()));
            }
        }
        return String.valueOf(max + 1);
    }
}
