/*
 * The routes read, and most of them change, the JSON held by the Store in place, so an order
 * placed by one call is the same object later calls find, move through its states and list. group
 * checks the sent SKUs and prices each shop's lines. place turns one such shop into a stored
 * order. payment builds what the client's pay SDK is handed.
 */
package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Part of the backend replacement: checkout, payment and the user's orders (data "orders":
 * "orders", each of one shop and one user, as OrderListEntity reads it, with its items and its
 * logistics; "payment", the ids the pay requests are made with; "service", the service contact).
 * An order is placed unpaid (state 10) from the SKUs and the address sent, with the shop's freight
 * unless its goods reach the shop's free-freight total; stock is taken at once. It is paid (20)
 * only when the payment result reported for its trade number is "9000"; "8000" and "6004" (result
 * unknown) leave it paying (15), any other result unpaid. Shipped orders (30) are received (40);
 * unpaid ones can be cancelled (closed, 50, stock given back); done and closed ones deleted.
 * The lines of an order placed from the cart ("fromShoppingCart") leave the cart.
 */
public class OrderApi implements Area {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final int PAGE_SIZE = 10;

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.routeLoggedIn("/api/orderConfirm", req -> {
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            String error = group(store, req.param("skuInfo"), shops);
            if (error != null) {
                return Envelope.fail(Envelope.REFUSED, error);
            }
            JsonObject data = new JsonObject();
            data.add("userAddress", address(store, req.userId(), req.param("userAddressId")));
            JsonArray list = new JsonArray();
            double goodsPrice = 0;
            double freightPrice = 0;
            for (JsonObject shop : shops.values()) {
                list.add(shop);
                goodsPrice += shop.get("goodsPrice").getAsDouble();
                freightPrice += shop.get("freightPrice").getAsDouble();
            }
            data.addProperty("goodsPrice", round(goodsPrice));
            data.addProperty("freightPrice", round(freightPrice));
            data.addProperty("realPrice", round(goodsPrice + freightPrice));
            data.add("orderShopInfoList", list);
            return Envelope.ok(data);
        });

        server.routeLoggedIn("/api/payOrder", req -> {
            JsonObject address = req.param("userAddressId").isEmpty() ? null : address(store, req.userId(), req.param("userAddressId"));
            if (address == null) {
                return Envelope.fail(Envelope.REFUSED, "请先选择收货地址");
            }
            Map<String, JsonObject> shops = new LinkedHashMap<>();
            String error = group(store, req.param("skuInfo"), shops);
            if (error != null) {
                return Envelope.fail(Envelope.REFUSED, error);
            }
            String outTradeNo = "T" + System.currentTimeMillis();
            double amount = 0;
            for (JsonObject shop : shops.values()) {
                JsonObject order = place(store, req.userId(), shop, address, outTradeNo, req.param("payType"));
                amount += order.get("priceReal").getAsDouble();
                for (JsonElement item : shop.getAsJsonArray("orderShopItemList")) {
                    if (req.param("fromShoppingCart").equals("true")) {
                        GoodsApi.removeFromCart(store, req.userId(), item.getAsJsonObject().get("skuId").getAsString());
                    }
                }
            }
            return Envelope.ok(payment(store, outTradeNo, round(amount), req.param("payType")));
        });

        server.route("/api/payAgain", req -> {
            JsonObject order = order(store, req);
            if (order == null || !isState(order, 10, 15)) {
                return Envelope.fail(Envelope.REFUSED, "订单不存在或已支付");
            }
            String outTradeNo = "T" + System.currentTimeMillis();
            order.addProperty("outTradeNo", outTradeNo);
            order.addProperty("payType", number(req.param("payType")));
            return Envelope.ok(payment(store, outTradeNo, order.get("priceReal").getAsDouble(), req.param("payType")));
        });

        server.route("/api/payNotify", req -> {
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject order : orders(store)) {
                if (order.get("userId").getAsString().equals(req.userId()) && text(order, "outTradeNo").equals(req.param("outTradeNo"))
                        && isState(order, 10, 15)) {
                    orders.add(order);
                }
            }
            if (req.userId() == null || orders.isEmpty()) {
                return Envelope.fail(Envelope.REFUSED, "订单不存在或已支付");
            }
            String status = req.param("resultStatus");
            for (JsonObject order : orders) {
                if (status.equals("9000")) {
                    order.addProperty("state", 20);
                    order.addProperty("payTime", now());
                    order.addProperty("payNo", "P" + req.param("outTradeNo").substring(1));
                } else {
                    order.addProperty("state", status.equals("8000") || status.equals("6004") ? 15 : 10);
                }
            }
            return Envelope.ok(null, status.equals("9000") ? "支付成功" : "订单未支付");
        });

        // The user's orders of "status", newest first, found by the search's fields as the team
        // orders are (an empty field matches all).
        server.routeLoggedIn("/api/orderList", req -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject order : orders(store)) {
                if (order.get("userId").getAsString().equals(req.userId()) && !order.has("deleted") && ofStatus(order, number(req.param("status")))
                        && MoneyApi.matches(req.param("orderNo"), text(order, "orderNo"))
                        && MoneyApi.matches(req.param("goodsName"), MoneyApi.goodsNames(order))
                        && Team.between(Team.time(order), req.param("startTime"), req.param("endTime"))) {
                    mine.add(order);
                }
            }
            mine.sort((a, b) -> text(b, "createTime").compareTo(text(a, "createTime")));
            int page = Math.max(1, number(req.param("currPage")));
            JsonArray records = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
                records.add(mine.get(i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("pages", Math.max(1, (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE));
            data.add("records", records);
            return Envelope.ok(data);
        });

        server.route("/api/orderDetail", req -> {
            JsonObject order = order(store, req);
            return order == null ? Envelope.fail(Envelope.REFUSED, "订单不存在") : Envelope.ok(order);
        });

        server.route("/api/orderCancel", req -> {
            JsonObject order = order(store, req);
            if (order == null || !isState(order, 10, 15)) {
                return Envelope.fail(Envelope.REFUSED, "该订单不能取消");
            }
            order.addProperty("state", 50);
            order.addProperty("closeTime", now());
            for (JsonElement item : order.getAsJsonArray("orderItemList")) {
                JsonObject sku = Catalogue.sku(store, text(item.getAsJsonObject(), "skuId"));
                if (sku != null) {
                    sku.addProperty("amount", sku.get("amount").getAsInt() + item.getAsJsonObject().get("count").getAsInt());
                }
            }
            return Envelope.ok(null, "订单已取消");
        });

        server.route("/api/orderDelete", req -> {
            JsonObject order = order(store, req);
            if (order == null || !isState(order, 40, 50)) {
                return Envelope.fail(Envelope.REFUSED, "该订单不能删除");
            }
            order.addProperty("deleted", true);
            return Envelope.ok(null, "订单已删除");
        });

        server.route("/api/orderReceive", req -> {
            JsonObject order = order(store, req);
            if (order == null || !isState(order, 30)) {
                return Envelope.fail(Envelope.REFUSED, "该订单不能确认收货");
            }
            order.addProperty("state", 40);
            order.addProperty("finishTime", now());
            return Envelope.ok(null, "已确认收货");
        });

        // The contact: for an order ("type" 3) its shop's, else the service's.
        server.route("/api/wechatAndTel", req -> {
            JsonObject contact = store.get("orders").getAsJsonObject("service");
            JsonObject order = req.param("type").equals("3") ? order(store, req) : null;
            if (order != null) {
                contact = Catalogue.shop(store, text(order, "shopId"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("wechat", text(contact, "wechat"));
            data.addProperty("tel", text(contact, "tel"));
            return Envelope.ok(data);
        });
    }

    /**
     * Reads "skuId,count#skuId,count" into the goods lines of each shop, each shop as
     * OrderConfirmEntity reads it with its goods total and freight. Returns the error, or null.
     */
    private static String group(Store store, String skuInfo, Map<String, JsonObject> shops) {
        for (String line : skuInfo.split("#")) {
            String[] parts = line.split(",");
            JsonObject sku = parts.length == 2 ? Catalogue.sku(store, parts[0].trim()) : null;
            int count = parts.length == 2 ? number(parts[1].trim()) : 0;
            if (sku == null || count <= 0) {
                return "商品不存在";
            }
            if (sku.get("amount").getAsInt() < count) {
                return "库存不足";
            }
            JsonObject goods = Catalogue.goods(store, text(sku, "goodsId"));
            JsonObject shop = Catalogue.shop(store, text(goods, "shopId"));
            JsonObject group = shops.get(text(shop, "id"));
            if (group == null) {
                group = new JsonObject();
                group.addProperty("shopId", text(shop, "id"));
                group.addProperty("shopName", text(shop, "shopName"));
                group.addProperty("shopLogo", text(shop, "shopLogo"));
                group.addProperty("goodsPrice", 0);
                group.add("orderShopItemList", new JsonArray());
                shops.put(text(shop, "id"), group);
            }
            double price = sku.get("priceStock").getAsDouble();
            JsonObject item = new JsonObject();
            item.addProperty("goodsId", text(goods, "id"));
            item.addProperty("goodsLogo", text(goods, "logo"));
            item.addProperty("goodsName", text(goods, "goodsName"));
            item.addProperty("skuId", text(sku, "id"));
            item.addProperty("skuName", text(sku, "skuName"));
            item.addProperty("skuPriceStock", price);
            item.addProperty("price", price);
            item.addProperty("count", count);
            item.addProperty("shareEarn", sku.get("shareEarn").getAsDouble());
            item.addProperty("upgradeEarn", sku.get("upgradeEarn").getAsDouble());
            group.getAsJsonArray("orderShopItemList").add(item);
            double goodsPrice = round(group.get("goodsPrice").getAsDouble() + price * count);
            group.addProperty("goodsPrice", goodsPrice);
            group.addProperty("freightPrice", goodsPrice >= shop.get("freeFreightOver").getAsDouble() ? 0 : shop.get("freight").getAsDouble());
        }
        return null;
    }

    /** Places the unpaid order of one shop's goods lines and takes their stock. */
    private static JsonObject place(Store store, String userId, JsonObject shop, JsonObject address, String outTradeNo, String payType) {
        long id = nextId(store);
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(id));
        order.addProperty("userId", userId);
        order.addProperty("orderNo", "HM" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", id));
        order.addProperty("outTradeNo", outTradeNo);
        JsonObject shopData = Catalogue.shop(store, text(shop, "shopId"));
        order.addProperty("shopId", text(shopData, "id"));
        order.addProperty("shopName", text(shopData, "shopName"));
        order.addProperty("shopLogo", text(shopData, "shopLogo"));
        order.addProperty("shopWechat", text(shopData, "wechat"));
        order.addProperty("state", 10);
        order.addProperty("payType", number(payType));
        order.addProperty("payNo", "");
        double goodsPrice = shop.get("goodsPrice").getAsDouble();
        double freight = shop.get("freightPrice").getAsDouble();
        order.addProperty("priceTotal", goodsPrice);
        order.addProperty("priceTotalFreight", freight);
        order.addProperty("priceReal", round(goodsPrice + freight));
        order.addProperty("createTime", now());
        for (String time : new String[]{"payTime", "postTime", "finishTime", "closeTime"}) {
            order.addProperty(time, "");
        }
        order.addProperty("receivingContacts", text(address, "linkName"));
        order.addProperty("receivingMobile", text(address, "mobile"));
        order.addProperty("receivingAddress", text(address, "fullAddress"));
        JsonArray items = new JsonArray();
        long itemId = nextItemId(store);
        for (JsonElement element : shop.getAsJsonArray("orderShopItemList")) {
            JsonObject line = element.getAsJsonObject();
            int count = line.get("count").getAsInt();
            double total = round(line.get("price").getAsDouble() * count);
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(itemId++));
            for (String field : new String[]{"goodsId", "goodsLogo", "goodsName", "skuId", "skuName", "price", "count"}) {
                item.add(field, line.get(field));
            }
            item.addProperty("priceTotal", total);
            item.addProperty("priceFreight", goodsPrice > 0 ? round(freight * total / goodsPrice) : 0);
            item.addProperty("returnState", 10);
            items.add(item);
            JsonObject sku = Catalogue.sku(store, text(line, "skuId"));
            sku.addProperty("amount", sku.get("amount").getAsInt() - count);
        }
        order.add("orderItemList", items);
        store.get("orders").getAsJsonArray("orders").add(order);
        return order;
    }

    /**
     * The pay request of a trade: for Alipay (payType 1, PayEntity) the signed order string, for
     * WeChat (2, PayEntity2) the fields of its pay request.
     */
    private static JsonObject payment(Store store, String outTradeNo, double amount, String payType) throws Exception {
        JsonObject ids = store.get("orders").getAsJsonObject("payment");
        Map<String, String> fields = new TreeMap<>();
        JsonObject data = new JsonObject();
        data.addProperty("outTradeNo", outTradeNo);
        // The Alipay string built here holds only app_id, out_trade_no, total_amount, subject and
        // an MD5 sign. Alipay's own app order string also carries method, charset, sign_type,
        // timestamp, version and biz_content, and it is signed with RSA.
        if (payType.equals("1")) {
            fields.put("app_id", text(ids, "alipayAppId"));
            fields.put("out_trade_no", outTradeNo);
            fields.put("total_amount", String.valueOf(amount));
            fields.put("subject", "哈喽喵订单");
            fields.put("sign", sign(fields, text(ids, "signKey")));
            StringBuilder orderInfo = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                orderInfo.append(orderInfo.length() > 0 ? "&" : "").append(field.getKey()).append('=').append(field.getValue());
            }
            data.addProperty("payInfo", orderInfo.toString());
        } else {
            fields.put("appid", text(ids, "wxAppId"));
            fields.put("partnerid", text(ids, "wxPartnerId"));
            // The prepay id here is made from the trade number itself. With WeChat Pay, the prepay
            // id is the one returned by WeChat's unified order request.
            fields.put("prepayid", "wx" + outTradeNo.substring(1));
            fields.put("noncestr", Long.toHexString(System.nanoTime()));
            fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            fields.put("package", "Sign=WXPay");
            fields.put("sign", sign(fields, text(ids, "signKey")));
            JsonObject payInfo = new JsonObject();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                payInfo.addProperty(field.getKey(), field.getValue());
            }
            data.add("payInfo", payInfo);
        }
        return data;
    }

    /** MD5 of the fields sorted by name, then "&key=" and the key, in upper case hex. */
    private static String sign(Map<String, String> fields, String key) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            text.append(field.getKey()).append('=').append(field.getValue()).append('&');
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.append("key=").append(key).toString().getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }

    /** The tabs of the order list: 0 all, 1 unpaid, 2 to ship, 3 shipped, 4 closed or returned. */
    static boolean ofStatus(JsonObject order, int status) {
        switch (status) {
            case 1:
                return isState(order, 10, 15);
            case 2:
                return isState(order, 20);
            case 3:
                return isState(order, 30);
            case 4:
                if (isState(order, 50)) {
                    return true;
                }
                for (JsonElement item : order.getAsJsonArray("orderItemList")) {
                    if (item.getAsJsonObject().get("returnState").getAsInt() != 10) {
                        return true;
                    }
                }
                return false;
            default:
                return true;
        }
    }

    /** The delivery address of the user by id, or with no id the default one; null when none. */
    static JsonObject address(Store store, String userId, String id) {
        JsonObject all = store.get("addresses");
        if (all != null && all.has(userId)) {
            for (JsonElement element : all.getAsJsonArray(userId)) {
                JsonObject address = element.getAsJsonObject();
                if (id.isEmpty() ? address.get("isDefault").getAsInt() == 1 : text(address, "id").equals(id)) {
                    return address;
                }
            }
        }
        return null;
    }

    static List<JsonObject> orders(Store store) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement element : store.get("orders").getAsJsonArray("orders")) {
            orders.add(element.getAsJsonObject());
        }
        return orders;
    }

    /** The logged-in user's order named by "orderId", or null. */
    private static JsonObject order(Store store, Req req) {
        for (JsonObject order : orders(store)) {
            if (text(order, "id").equals(req.param("orderId")) && text(order, "userId").equals(req.userId()) && !order.has("deleted")) {
                return order;
            }
        }
        return null;
    }

    /** The logged-in user's order item named by "orderItemId" and its order, or null. */
    static JsonObject[] orderItem(Store store, Req req) {
        for (JsonObject order : orders(store)) {
            if (text(order, "userId").equals(req.userId())) {
                for (JsonElement item : order.getAsJsonArray("orderItemList")) {
                    if (text(item.getAsJsonObject(), "id").equals(req.param("orderItemId"))) {
                        return new JsonObject[]{order, item.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    static boolean isState(JsonObject order, int... states) {
        for (int state : states) {
            if (order.get("state").getAsInt() == state) {
                return true;
            }
        }
        return false;
    }

    private static long nextId(Store store) {
        long max = 0;
        for (JsonObject order : orders(store)) {
            max = Math.max(max, Long.parseLong(text(order, "id")));
        }
        return max + 1;
    }

    private static long nextItemId(Store store) {
        long max = 0;
        for (JsonObject order : orders(store)) {
            for (JsonElement item : order.getAsJsonArray("orderItemList")) {
                max = Math.max(max, Long.parseLong(text(item.getAsJsonObject(), "id")));
            }
        }
        return max + 1;
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    static int number(String text) {
        return text.matches("-?\\d+") ? Integer.parseInt(text) : 0;
    }

    static String text(JsonObject object, String field) {
        return object != null && object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }
}
