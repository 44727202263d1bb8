package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Part of the backend replacement: a goods' detail (its SKUs, its limited sale, its latest post,
 * whether the user follows it), following goods, the goods and shop share counts, and each user's
 * cart. Goods, SKUs and shops are the data's "goods" (Catalogue); the data "shopping" holds the
 * limited sales, who follows which goods ("goodsCares") and shops ("shopCares", by the shop's
 * user), the carts, the share counts by share type, and the pictures and videos served under
 * /files/ (each picture a plain PNG of its colour, made at start; a video any bytes).
 */
public class GoodsApi implements Area {

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();
        writeMedia(server);

        server.route("/api/goodsDetail", req -> {
            JsonObject goods = Catalogue.goods(store, req.param("goodsId"));
            if (goods == null) {
                return Envelope.fail(Envelope.REFUSED, "商品不存在");
            }
            String id = goods.get("id").getAsString();
            JsonObject item = goodsItem(store, req, goods);
            JsonObject detail = new JsonObject();
            for (String field : new String[]{"id", "goodsName", "logo", "priceMin", "priceMarket", "amount", "sellAmount"}) {
                detail.add(field, item.get(field));
            }
            List<String> banner = new ArrayList<>();
            for (JsonElement picture : goods.getAsJsonArray("banner")) {
                banner.add(req.absolute(picture.getAsString()));
            }
            detail.addProperty("banner", String.join(",", banner));
            String page = webPage(server, req, "goods-" + id, goods.get("goodsName").getAsString(), goods.get("description").getAsString());
            detail.addProperty("content", page);
            // Each attribute with its values in the order the SKUs give them; a SKU's name is its
            // values in attribute order, joined by commas.
            Map<String, Set<String>> attributes = new LinkedHashMap<>();
            JsonArray skuList = new JsonArray();
            for (JsonObject sku : skus(store, id)) {
                List<String> values = new ArrayList<>();
                for (Map.Entry<String, JsonElement> spec : sku.getAsJsonObject("specs").entrySet()) {
                    attributes.computeIfAbsent(spec.getKey(), key -> new LinkedHashSet<>()).add(spec.getValue().getAsString());
                    values.add(spec.getValue().getAsString());
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("id", sku.get("id").getAsString());
                entry.addProperty("skuName", String.join(",", values));
                entry.addProperty("iconLogo", "");
                entry.add("priceStock", sku.get("priceStock"));
                entry.add("amount", sku.get("amount"));
                skuList.add(entry);
            }
            JsonArray attributeJson = new JsonArray();
            for (Map.Entry<String, Set<String>> attribute : attributes.entrySet()) {
                JsonArray values = new JsonArray();
                attribute.getValue().forEach(values::add);
                JsonObject entry = new JsonObject();
                entry.add(attribute.getKey(), values);
                attributeJson.add(entry);
            }
            detail.addProperty("skuAttributeValueJson", attributeJson.toString());
            JsonObject data = new JsonObject();
            data.add("goods", detail);
            data.add("skuList", skuList);
            JsonObject sale = limitedSale(store, id);
            data.addProperty("limited", sale != null);
            if (sale != null) {
                data.add("limitedData", limitedItem(store, req, sale));
            }
            JsonObject post = DiscoverApi.latestPost(store, id);
            if (post != null) {
                data.add("discover", DiscoverApi.item(server, req, post));
            }
            data.addProperty("isCare", item.get("isCare").getAsInt() == 1 ? 1 : 2);
            data.addProperty("shopCarCount", req.userId() == null ? 0 : cart(store, req.userId()).size());
            data.addProperty("unReadCount", req.userId() == null ? 0 : unread(store, req.userId()));
            data.add("shareIncome", item.get("shareIncome"));
            data.add("upIncome", item.get("upIncome"));
            JsonObject user = AccountApi.currentUser(store, req);
            data.addProperty("shareUrl", page + (user == null ? "" : "?inviteCode=" + user.get("inviteCode").getAsString()));
            return Envelope.ok(data);
        });

        // type 1 follows the goods, 2 stops following it.
        server.routeLoggedIn("/api/goodsCare", req -> {
            String userId = req.userId();
            if (Catalogue.goods(store, req.param("goodsId")) == null) {
                return Envelope.fail(Envelope.REFUSED, "商品不存在");
            }
            boolean follow = req.param("type").equals("1");
            mark(store, "goodsCares", userId, req.param("goodsId"), follow);
            return Envelope.ok(null, follow ? "关注成功" : "已取消关注");
        });

        server.route("/api/goodsShare", req -> Catalogue.goods(store, req.param("goodsId")) == null
                ? Envelope.fail(Envelope.REFUSED, "商品不存在")
                : Envelope.ok(countShare(store, "goods-" + req.param("goodsId"), req.param("shareType"))));

        server.routeLoggedIn("/api/cartAdd", req -> {
            String userId = req.userId();
            JsonObject sku = Catalogue.sku(store, req.param("skuId"));
            int count = req.param("count").matches("\\d+") ? Integer.parseInt(req.param("count")) : 0;
            if (sku == null || count < 1) {
                return Envelope.fail(Envelope.REFUSED, "参数错误");
            }
            JsonObject line = cartLine(store, userId, sku.get("id").getAsString());
            int total = count + (line == null ? 0 : line.get("count").getAsInt());
            if (total > sku.get("amount").getAsInt()) {
                return Envelope.fail(Envelope.REFUSED, "库存不足");
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("skuId", sku.get("id").getAsString());
                cart(store, userId).add(line);
            }
            line.addProperty("count", total);
            JsonObject data = new JsonObject();
            data.addProperty("existInShoppingCart", total > count);
            return Envelope.ok(data, "添加成功");
        });

        // The lines grouped by the goods' shop, in the order they were added.
        server.routeLoggedIn("/api/cartList", req -> {
            String userId = req.userId();
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonElement element : cart(store, userId)) {
                JsonObject line = element.getAsJsonObject();
                JsonObject sku = Catalogue.sku(store, line.get("skuId").getAsString());
                JsonObject goods = Catalogue.goods(store, sku.get("goodsId").getAsString());
                JsonObject shop = Catalogue.shop(store, goods.get("shopId").getAsString());
                JsonObject group = groups.get(shop.get("id").getAsString());
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("shopName", shop.get("shopName").getAsString());
                    group.addProperty("shopLogo", req.absolute(shop.get("shopLogo").getAsString()));
                    group.add("orderShopItemList", new JsonArray());
                    groups.put(shop.get("id").getAsString(), group);
                }
                JsonObject item = new JsonObject();
                item.addProperty("goodsId", goods.get("id").getAsString());
                item.addProperty("goodsLogo", req.absolute(goods.get("logo").getAsString()));
                item.addProperty("goodsName", goods.get("goodsName").getAsString());
                item.addProperty("skuId", sku.get("id").getAsString());
                item.addProperty("skuName", sku.get("skuName").getAsString());
                item.add("skuPriceStock", sku.get("priceStock"));
                item.add("price", sku.get("priceStock"));
                item.add("count", line.get("count"));
                item.add("shareEarn", sku.get("shareEarn"));
                item.add("upgradeEarn", sku.get("upgradeEarn"));
                group.getAsJsonArray("orderShopItemList").add(item);
            }
            JsonArray list = new JsonArray();
            groups.values().forEach(list::add);
            JsonObject data = new JsonObject();
            data.add("shoppingCartList", list);
            return Envelope.ok(data);
        });

        // type 1 one more, 2 one less; never below one nor above the stock.
        server.routeLoggedIn("/api/cartHandle", req -> {
            String userId = req.userId();
            JsonObject line = cartLine(store, userId, req.param("skuId"));
            if (line == null) {
                return Envelope.fail(Envelope.REFUSED, "购物车里没有该商品");
            }
            int count = line.get("count").getAsInt() + (req.param("type").equals("1") ? 1 : -1);
            if (count < 1) {
                return Envelope.fail(Envelope.REFUSED, "商品不能再减少了哦");
            }
            if (count > Catalogue.sku(store, req.param("skuId")).get("amount").getAsInt()) {
                return Envelope.fail(Envelope.REFUSED, "库存不足");
            }
            line.addProperty("count", count);
            return Envelope.ok(count);
        });

        server.routeLoggedIn("/api/cartDelete", req -> {
            String userId = req.userId();
            removeFromCart(store, userId, req.param("skuIds").split(","));
            return Envelope.ok(null, "删除成功");
        });

        server.routeLoggedIn("/api/cartClear", req -> {
            String userId = req.userId();
            store.get("shopping").getAsJsonObject("carts").add(userId, new JsonArray());
            return Envelope.ok(null, "清空成功");
        });
    }

    /** Takes the SKUs' lines out of the user's cart (as an order of them does). */
    public static void removeFromCart(Store store, String userId, String... skuIds) {
        JsonArray kept = new JsonArray();
        for (JsonElement line : cart(store, userId)) {
            if (!Arrays.asList(skuIds).contains(line.getAsJsonObject().get("skuId").getAsString())) {
                kept.add(line);
            }
        }
        store.get("shopping").getAsJsonObject("carts").add(userId, kept);
    }

    /** The goods as a goods list shows it (GoodsEntity), for the request's user. */
    static JsonObject goodsItem(Store store, Req req, JsonObject goods) {
        String id = goods.get("id").getAsString();
        JsonObject cheapest = null;
        int amount = 0;
        for (JsonObject sku : skus(store, id)) {
            amount += sku.get("amount").getAsInt();
            if (cheapest == null || sku.get("priceStock").getAsDouble() < cheapest.get("priceStock").getAsDouble()) {
                cheapest = sku;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("goodsId", id);
        item.addProperty("goodsName", goods.get("goodsName").getAsString());
        item.addProperty("logo", req.absolute(goods.get("logo").getAsString()));
        item.addProperty("amount", amount);
        item.add("sellAmount", goods.get("sellAmount"));
        item.add("priceMin", cheapest.get("priceStock"));
        item.add("priceMarket", goods.get("priceMarket"));
        item.add("shareIncome", cheapest.get("shareEarn"));
        item.add("upIncome", cheapest.get("upgradeEarn"));
        item.addProperty("createTime", goods.get("createTime").getAsString());
        item.addProperty("isCare", req.userId() != null && marked(store, "goodsCares", req.userId(), id) ? 1 : 0);
        return item;
    }

    /** A limited sale as the lists show it (LimitedEntity), with what is left of its stock. */
    static JsonObject limitedItem(Store store, Req req, JsonObject sale) {
        JsonObject item = goodsItem(store, req, Catalogue.goods(store, sale.get("goodsId").getAsString()));
        item.add("id", sale.get("id"));
        item.add("endTime", sale.get("endTime"));
        item.add("totalAmount", sale.get("totalAmount"));
        item.add("outAmount", sale.get("outAmount"));
        item.addProperty("amount", sale.get("totalAmount").getAsInt() - sale.get("outAmount").getAsInt());
        item.add("priceDiscount", sale.get("priceDiscount"));
        return item;
    }

    /** The goods' limited sale that has not ended yet, or null. */
    static JsonObject limitedSale(Store store, String goodsId) {
        String now = DiscoverApi.now();
        for (JsonElement element : store.get("shopping").getAsJsonArray("limited")) {
            JsonObject sale = element.getAsJsonObject();
            if (sale.get("goodsId").getAsString().equals(goodsId) && sale.get("endTime").getAsString().compareTo(now) > 0) {
                return sale;
            }
        }
        return null;
    }

    static List<JsonObject> skus(Store store, String goodsId) {
        List<JsonObject> skus = new ArrayList<>();
        for (JsonElement element : store.get("goods").getAsJsonArray("skus")) {
            if (element.getAsJsonObject().get("goodsId").getAsString().equals(goodsId)) {
                skus.add(element.getAsJsonObject());
            }
        }
        return skus;
    }

    /** Whether the user's list of the "shopping" data (goodsCares, shopCares) holds the id. */
    static boolean marked(Store store, String list, String userId, String id) {
        JsonArray ids = store.get("shopping").getAsJsonObject(list).getAsJsonArray(userId);
        return ids != null && ids.contains(new JsonPrimitive(id));
    }

    /** Puts the id into the user's list or takes it out. */
    static void mark(Store store, String list, String userId, String id, boolean on) {
        JsonObject lists = store.get("shopping").getAsJsonObject(list);
        if (!lists.has(userId)) {
            lists.add(userId, new JsonArray());
        }
        lists.getAsJsonArray(userId).remove(new JsonPrimitive(id));
        if (on) {
            lists.getAsJsonArray(userId).add(id);
        }
    }

    /** One more share of the item by the share type (1 QQ, 3 WeChat, 4 Moments, 5 saved); its new count. */
    static int countShare(Store store, String item, String shareType) {
        JsonObject shares = store.get("shopping").getAsJsonObject("shares");
        if (!shares.has(item)) {
            shares.add(item, new JsonObject());
        }
        JsonObject counts = shares.getAsJsonObject(item);
        int count = counts.has(shareType) ? counts.get(shareType).getAsInt() + 1 : 1;
        counts.addProperty(shareType, count);
        return count;
    }

    /**
     * The URL of a plain page with the title and text, made under /files/ (the goods' detail
     * page, a share link).
     */
    static String webPage(BackendServer server, Req req, String name, String title, String text) throws IOException {
        return req.absolute(server.page(name + ".html", title, text));
    }

    /** The user's unread messages, of both kinds. */
    private static int unread(Store store, String userId) {
        int unread = 0;
        for (String kind : new String[]{"user", "logistics"}) {
            for (JsonElement message : MessageApi.messages(store, userId, kind)) {
                unread += message.getAsJsonObject().get("read").getAsBoolean() ? 0 : 1;
            }
        }
        return unread;
    }

    private static JsonArray cart(Store store, String userId) {
        JsonObject carts = store.get("shopping").getAsJsonObject("carts");
        if (!carts.has(userId)) {
            carts.add(userId, new JsonArray());
        }
        return carts.getAsJsonArray(userId);
    }

    private static JsonObject cartLine(Store store, String userId, String skuId) {
        for (JsonElement line : cart(store, userId)) {
            if (line.getAsJsonObject().get("skuId").getAsString().equals(skuId)) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    /** The pictures ("images": file name to colour) and videos of the data, under /files/. */
    private static void writeMedia(BackendServer server) {
        JsonObject shopping = server.store().get("shopping");
        try {
            for (Map.Entry<String, JsonElement> image : shopping.getAsJsonObject("images").entrySet()) {
                BufferedImage png = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
                Graphics graphics = png.getGraphics();
                graphics.setColor(new Color(Integer.parseInt(image.getValue().getAsString(), 16)));
                graphics.fillRect(0, 0, 120, 120);
                ImageIO.write(png, "png", server.files().resolve(image.getKey()).toFile());
            }
            for (JsonElement video : shopping.getAsJsonArray("videos")) {
                Files.write(server.files().resolve(video.getAsString()), ("hellomeow video " + video.getAsString()).getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
