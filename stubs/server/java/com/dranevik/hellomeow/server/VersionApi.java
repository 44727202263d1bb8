package com.dranevik.hellomeow.server;

import com.google.gson.JsonObject;

/**
 * Part of the backend replacement: the app version check (checkVersionUrl). From the data's
 * "version": the latest version and its title, needUp when the version sent is older than the
 * latest, coerce when it is older than the minimum, the download and the two protocol URLs.
 */
public class VersionApi implements Area {

    @Override
    public void register(final BackendServer server) {
        server.route("/api/checkVersion", req -> {
            JsonObject version = server.store().get("version");
            String sent = req.param("versions");
            JsonObject data = new JsonObject();
            data.addProperty("versions", version.get("latest").getAsString());
            data.addProperty("title", version.get("title").getAsString());
            data.addProperty("needUp", compare(sent, version.get("latest").getAsString()) < 0);
            data.addProperty("coerce", compare(sent, version.get("minimum").getAsString()) < 0);
            data.addProperty("url", req.absolute(version.get("url").getAsString()));
            data.addProperty("publishProtocalUrl", req.absolute(version.get("publishProtocalUrl").getAsString()));
            data.addProperty("registerProtocalUrl", req.absolute(version.get("registerProtocalUrl").getAsString()));
            return Envelope.ok(data);
        });
    }

    /** Compares dotted versions number by number: "1.2" < "1.10", "1.0" = "1.0.0". */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = Integer.compare(number(x, i), number(y, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int number(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d+") ? Integer.parseInt(parts[i]) : 0;
    }
}
