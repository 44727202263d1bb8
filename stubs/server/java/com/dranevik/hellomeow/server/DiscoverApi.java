package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the backend replacement: the discover posts (data "discover": "posts" with their
 * pictures or video, views and goods; "zans", who liked which post; "comments"). A post's detail
 * and its view count, liking (each user once, a second time takes it back), deleting one's own
 * post, its comments (newest first, paged) and commenting, and the posts of a goods or of a
 * shop's owner (newest first, paged). Its share count is its own plus the data "counts".
 */
public class DiscoverApi implements Area {

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.route("/api/discoverDetail", req -> {
            JsonObject post = post(store, req.param("discoverId"));
            if (post == null) {
                return Envelope.fail(Envelope.REFUSED, "动态不存在");
            }
            JsonObject item = item(server, req, post);
            JsonObject data = new JsonObject();
            for (String field : new String[]{"logo", "nickname", "content", "discoverType", "displayImg", "shareLink", "zand", "zanCount", "shareCount", "commentCount"}) {
                data.add(field, item.get(field));
            }
            JsonArray sources = new JsonArray();
            for (String source : item.get("picVideoJson").getAsString().split(",")) {
                sources.add(source);
            }
            data.add("srcList", sources);
            JsonArray goodsList = new JsonArray();
            for (JsonElement id : post.getAsJsonArray("goodsIds")) {
                JsonObject goods = GoodsApi.goodsItem(store, req, Catalogue.goods(store, id.getAsString()));
                JsonObject entry = new JsonObject();
                entry.add("id", goods.get("id"));
                entry.add("goodsName", goods.get("goodsName"));
                entry.add("goodImg", goods.get("logo"));
                entry.add("buyerCount", goods.get("sellAmount"));
                entry.add("sellPrice", goods.get("priceMin"));
                goodsList.add(entry);
            }
            data.add("goods", goodsList);
            return Envelope.ok(data);
        });

        server.route("/api/addViewCount", req -> {
            JsonObject post = post(store, req.param("discoverId"));
            if (post == null) {
                return Envelope.fail(Envelope.REFUSED, "动态不存在");
            }
            post.addProperty("hits", post.get("hits").getAsInt() + 1);
            return Envelope.ok(post.get("hits").getAsInt());
        });

        server.routeLoggedIn("/api/discoverZan", req -> {
            String userId = req.userId();
            String id = req.param("discoverId");
            if (post(store, id) == null) {
                return Envelope.fail(Envelope.REFUSED, "动态不存在");
            }
            JsonObject zans = store.get("discover").getAsJsonObject("zans");
            if (!zans.has(id)) {
                zans.add(id, new JsonArray());
            }
            boolean liked = zans.getAsJsonArray(id).remove(new JsonPrimitive(userId));
            if (!liked) {
                zans.getAsJsonArray(id).add(userId);
            }
            return Envelope.ok(null, liked ? "已取消点赞" : "点赞成功");
        });

        server.routeLoggedIn("/api/discoverDelete", req -> {
            JsonObject post = post(store, req.param("id"));
            if (post == null || !post.get("userId").getAsString().equals(req.userId())) {
                return Envelope.fail(Envelope.REFUSED, "只能删除自己的动态");
            }
            store.get("discover").getAsJsonArray("posts").remove(post);
            return Envelope.ok(null, "删除成功");
        });

        server.route("/api/discoverCommentList", req -> {
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject comment : comments(store, req.param("discoverId"))) {
                JsonObject author = author(store, comment.get("userId").getAsString());
                JsonObject record = new JsonObject();
                record.add("id", comment.get("id"));
                record.addProperty("logo", req.absolute(author.get("logo").getAsString()));
                record.add("userName", author.get("nickname"));
                record.add("createTime", comment.get("createTime"));
                record.add("content", comment.get("content"));
                records.add(0, record);
            }
            return Envelope.ok(page(records, req.param("page"), req.param("pageSize")));
        });

        server.routeLoggedIn("/api/commentPush", req -> {
            String content = req.param("content").trim();
            if (post(store, req.param("discoverId")) == null) {
                return Envelope.fail(Envelope.REFUSED, "动态不存在");
            }
            if (content.isEmpty()) {
                return Envelope.fail(Envelope.REFUSED, "内容不能为空");
            }
            JsonArray comments = store.get("discover").getAsJsonArray("comments");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", String.valueOf(comments.size() + 1));
            comment.addProperty("discoverId", req.param("discoverId"));
            comment.addProperty("userId", req.userId());
            comment.addProperty("content", content);
            comment.addProperty("createTime", now());
            comments.add(comment);
            return Envelope.ok(null, "评论成功");
        });

        server.route("/api/moreDiscover", req -> Envelope.ok(posts(server, req, "goodsIds", req.param("goodsId"), "")));

        server.route("/api/discover", req -> Envelope.ok(posts(server, req, "userId", req.param("shopUserId"), req.param("keywords"))));
    }

    /** A post as the lists show it (DiscoverItemEntity), for the request's user. */
    static JsonObject item(BackendServer server, Req req, JsonObject post) throws IOException {
        Store store = server.store();
        String id = post.get("id").getAsString();
        JsonObject author = author(store, post.get("userId").getAsString());
        JsonArray zans = store.get("discover").getAsJsonObject("zans").getAsJsonArray(id);
        JsonElement shared = store.get("counts").getAsJsonObject("share").get(id);
        List<String> pictures = new ArrayList<>();
        for (JsonElement picture : post.getAsJsonArray("pictures")) {
            pictures.add(req.absolute(picture.getAsString()));
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.add("userId", post.get("userId"));
        item.addProperty("logo", req.absolute(author.get("logo").getAsString()));
        item.add("nickname", author.get("nickname"));
        item.add("createTime", post.get("createTime"));
        item.add("content", post.get("content"));
        item.add("discoverType", post.get("discoverType"));
        // Pictures (type 1): their URLs, the first one shown; a video (type 2): its URL and cover.
        item.addProperty("picVideoJson", post.has("video") ? req.absolute(post.get("video").getAsString()) : String.join(",", pictures));
        item.addProperty("displayImg", pictures.get(0));
        item.add("videoTime", post.get("videoTime"));
        item.add("hits", post.get("hits"));
        item.addProperty("shareLink", GoodsApi.webPage(server, req, "post-" + id, author.get("nickname").getAsString(), post.get("content").getAsString()));
        item.addProperty("isFocus", req.userId() != null && GoodsApi.marked(store, "shopCares", req.userId(), post.get("userId").getAsString()) ? 1 : 0);
        item.addProperty("zand", zans != null && req.userId() != null && zans.contains(new JsonPrimitive(req.userId())) ? 1 : 0);
        item.addProperty("zanCount", zans == null ? 0 : zans.size());
        item.addProperty("shareCount", post.get("shareCount").getAsInt() + (shared == null ? 0 : shared.getAsInt()));
        item.addProperty("commentCount", comments(store, id).size());
        return item;
    }

    /** The newest post showing the goods, or null. */
    static JsonObject latestPost(Store store, String goodsId) {
        JsonObject latest = null;
        for (JsonElement element : store.get("discover").getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            if (post.getAsJsonArray("goodsIds").contains(new JsonPrimitive(goodsId))
                    && (latest == null || post.get("createTime").getAsString().compareTo(latest.get("createTime").getAsString()) > 0)) {
                latest = post;
            }
        }
        return latest;
    }

    /** Page "page" (from 1) of "pageSize" (10 if not sent) of the records (Paging). */
    static JsonObject page(List<JsonObject> records, String page, String pageSize) {
        JsonArray all = new JsonArray();
        records.forEach(all::add);
        return Paging.page(all, page.matches("[1-9]\\d*") ? Integer.parseInt(page) : 1,
                pageSize.matches("[1-9]\\d*") ? Integer.parseInt(pageSize) : 10);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The posts whose field (a value or a list) holds the value and whose text the key word, newest first, paged. */
    private static JsonObject posts(BackendServer server, Req req, String field, String value, String keyWord) throws IOException {
        Store store = server.store();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : store.get("discover").getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            JsonElement held = post.get(field);
            boolean holds = held.isJsonArray() ? held.getAsJsonArray().contains(new JsonPrimitive(value)) : held.getAsString().equals(value);
            if (holds && post.get("content").getAsString().contains(keyWord)) {
                items.add(item(server, req, post));
            }
        }
        items.sort(Comparator.comparing((JsonObject item) -> item.get("createTime").getAsString()).reversed());
        return page(items, req.param("page"), req.param("pageSize"));
    }

    private static JsonObject post(Store store, String id) {
        for (JsonElement element : store.get("discover").getAsJsonArray("posts")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> comments(Store store, String discoverId) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement element : store.get("discover").getAsJsonArray("comments")) {
            if (element.getAsJsonObject().get("discoverId").getAsString().equals(discoverId)) {
                comments.add(element.getAsJsonObject());
            }
        }
        return comments;
    }

    /** Who wrote as: the user's nickname and head, or, for a shop's owner with no account, the shop's. */
    private static JsonObject author(Store store, String userId) {
        JsonObject user = AccountApi.findUser(store, "id", userId);
        JsonObject author = new JsonObject();
        JsonObject shop = ShopApi.shopOf(store, userId);
        author.addProperty("nickname", user != null ? user.get("nickname").getAsString() : shop.get("shopName").getAsString());
        author.addProperty("logo", user != null ? user.get("logo").getAsString() : shop.get("shopLogo").getAsString());
        return author;
    }
}
