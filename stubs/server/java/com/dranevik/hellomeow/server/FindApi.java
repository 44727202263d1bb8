package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the backend replacement: the discover feed over the posts of DiscoverApi (data
 * "discover"), newest first and paged, by the tab's "type": 1 recommended (all posts), 2 the posts
 * of the shops the user follows, 3 pictures, 4 videos. The data "find" names the "pinned" posts:
 * topShow gives those of followed shops, and the followed tab leaves them out. discoverPush adds
 * a post of the logged-in user from the uploaded files ("srcList": the pictures, or a video's
 * cover and then the video) and the linked goods ids ("goods").
 */
public class FindApi implements Area {

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.route("/api/discoverList", req -> {
            String type = req.param("type");
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement element : store.get("discover").getAsJsonArray("posts")) {
                JsonObject post = element.getAsJsonObject();
                boolean shown;
                switch (type) {
                    case "2":
                        shown = followed(store, req, post) && !pinned(store, post);
                        break;
                    case "3":
                        shown = post.get("discoverType").getAsInt() == 1;
                        break;
                    case "4":
                        shown = post.get("discoverType").getAsInt() == 2;
                        break;
                    default:
                        shown = true;
                }
                if (shown) {
                    items.add(DiscoverApi.item(server, req, post));
                }
            }
            items.sort(Comparator.comparing((JsonObject item) -> item.get("createTime").getAsString()).reversed());
            return Envelope.ok(DiscoverApi.page(items, req.param("page"), req.param("pageSize")));
        });

        server.route("/api/topShow", req -> {
            JsonArray items = new JsonArray();
            for (JsonElement element : store.get("discover").getAsJsonArray("posts")) {
                if (followed(store, req, element.getAsJsonObject()) && pinned(store, element.getAsJsonObject())) {
                    items.add(DiscoverApi.item(server, req, element.getAsJsonObject()));
                }
            }
            return Envelope.ok(items);
        });

        server.routeLoggedIn("/api/discoverPush", req -> {
            String[] sources = req.param("srcList").isEmpty() ? new String[0] : req.param("srcList").split(",");
            boolean video = req.param("discoverType").equals("2");
            if (req.param("content").trim().isEmpty()) {
                return Envelope.fail(Envelope.REFUSED, "发布内容不能为空");
            }
            if (sources.length == 0 || video && sources.length != 2) {
                return Envelope.fail(Envelope.REFUSED, video ? "请选择或拍摄视频" : "请选择或拍摄图片");
            }
            JsonArray posts = store.get("discover").getAsJsonArray("posts");
            int id = 0;
            for (JsonElement element : posts) {
                id = Math.max(id, element.getAsJsonObject().get("id").getAsInt());
            }
            JsonArray pictures = new JsonArray();
            for (int i = 0; i < (video ? 1 : sources.length); i++) {
                pictures.add(sources[i]);
            }
            JsonArray goodsIds = new JsonArray();
            for (String goodsId : req.param("goods").split(",")) {
                if (!goodsId.isEmpty()) {
                    goodsIds.add(goodsId);
                }
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", String.valueOf(id + 1));
            post.addProperty("userId", req.userId());
            post.addProperty("createTime", DiscoverApi.now());
            post.addProperty("content", req.param("content"));
            post.addProperty("discoverType", video ? 2 : 1);
            post.add("pictures", pictures);
            if (video) {
                post.addProperty("video", sources[1]);
            }
            post.addProperty("videoTime", req.param("videoTime").matches("\\d+") ? Integer.parseInt(req.param("videoTime")) : 0);
            post.addProperty("hits", 0);
            post.addProperty("shareCount", 0);
            post.add("goodsIds", goodsIds);
            posts.add(post);
            return Envelope.ok(null, "发布成功");
        });
    }

    /** Whether the request's user follows the shop of the post's author. */
    private static boolean followed(Store store, Req req, JsonObject post) {
        return req.userId() != null && GoodsApi.marked(store, "shopCares", req.userId(), post.get("userId").getAsString());
    }

    private static boolean pinned(Store store, JsonObject post) {
        return store.get("find").getAsJsonArray("pinned").contains(post.get("id"));
    }
}
