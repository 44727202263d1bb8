package com.dranevik.hellomeow.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Part of the backend replacement: the envelope every answer comes in, as HttpRequests reads it:
 * {"status": 1, "message": "...", "data": ...} on success; another status (0 refused, -2 no pay
 * password) and the message the app shows on failure.
 */
public class Envelope {

    public static final int OK = 1;
    public static final int REFUSED = 0;

    private static final Gson GSON = new Gson();

    public static String ok(Object data) {
        return ok(data, "操作成功");
    }

    public static String ok(Object data, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", OK);
        envelope.addProperty("message", message);
        envelope.add("data", GSON.toJsonTree(data));
        return envelope.toString();
    }

    public static String fail(int status, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", status);
        envelope.addProperty("message", message);
        return envelope.toString();
    }
}
