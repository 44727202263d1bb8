package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Part of the backend replacement: refunds of order items, as ExchangeEntity reads them. A refund
 * ("refund" of the item) is asked for an item of a paid (20) or shipped (30) order that has none
 * or whose last one failed; returning the goods (refundType 2) only once shipped. It refunds the
 * item's goods, with its share of the freight when the cause is one of the data's
 * "freightCauses" (the shop's fault). refundState: 1 waiting for the shop, 2 send the goods back,
 * 3 the shop to confirm receipt, 4 refunding, 5 refunded, 6 refused; the item's returnState is
 * then 20 (under way), 50 (refunded) or 60 (refused). The logistics of an order or of a return are
 * shown on a page the server makes from their steps.
 */
public class RefundApi implements Area {

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.route("/api/exchange", req -> {
            JsonObject[] found = OrderApi.orderItem(store, req);
            return found == null ? Envelope.fail(Envelope.REFUSED, "订单不存在") : Envelope.ok(refundData(store, found, 0));
        });

        server.route("/api/refund", req -> {
            JsonObject[] found = OrderApi.orderItem(store, req);
            return found == null ? Envelope.fail(Envelope.REFUSED, "订单不存在")
                    : Envelope.ok(refundData(store, found, OrderApi.number(req.param("refundCause"))));
        });

        server.route("/api/refundCommit", req -> {
            JsonObject[] found = OrderApi.orderItem(store, req);
            int refundType = OrderApi.number(req.param("refundType"));
            if (found == null || !OrderApi.isState(found[0], 20, 30) || refundType == 2 && !OrderApi.isState(found[0], 30)
                    || refundType != 1 && refundType != 2) {
                return Envelope.fail(Envelope.REFUSED, "该商品不能申请退款");
            }
            int returnState = found[1].get("returnState").getAsInt();
            if (returnState != 10 && returnState != 60) {
                return Envelope.fail(Envelope.REFUSED, "该商品已申请退款");
            }
            int cause = OrderApi.number(req.param("refundCause"));
            if (cause < 1 || cause > 4 || OrderApi.number(req.param("receivingState")) < 1) {
                return Envelope.fail(Envelope.REFUSED, "请选择收货状态和退款原因");
            }
            JsonObject refund = new JsonObject();
            refund.addProperty("refundType", refundType);
            refund.addProperty("receivingState", OrderApi.number(req.param("receivingState")));
            refund.addProperty("refundCause", cause);
            refund.addProperty("refundState", 1);
            refund.addProperty("price", price(store, found[1], cause));
            refund.addProperty("remark", req.param("remark"));
            refund.addProperty("picUrls", req.param("picUrls"));
            refund.addProperty("createTime", OrderApi.now());
            refund.addProperty("shopProcessingTime", "");
            refund.addProperty("logisticsName", "");
            refund.addProperty("logisticsNo", "");
            found[1].add("refund", refund);
            found[1].addProperty("returnState", 20);
            return Envelope.ok(null, "申请已提交");
        });

        server.route("/api/refundDetail", req -> {
            JsonObject[] found = OrderApi.orderItem(store, req);
            if (found == null || !found[1].has("refund")) {
                return Envelope.fail(Envelope.REFUSED, "退款不存在");
            }
            JsonObject refund = found[1].getAsJsonObject("refund");
            JsonObject data = refundData(store, found, refund.get("refundCause").getAsInt());
            JsonObject detail = refund.deepCopy();
            detail.remove("logistics");
            data.add("refundDetail", detail);
            data.add("refundAddress", Catalogue.shop(store, OrderApi.text(found[0], "shopId")).getAsJsonObject("refundAddress"));
            data.add("logisticsList", store.get("orders").getAsJsonArray("logisticsCompanies"));
            return Envelope.ok(data);
        });

        server.route("/api/refundLogistics", req -> {
            JsonObject[] found = OrderApi.orderItem(store, req);
            JsonObject refund = found == null ? null : found[1].getAsJsonObject("refund");
            if (refund == null || refund.get("refundState").getAsInt() != 2) {
                return Envelope.fail(Envelope.REFUSED, "当前无需寄回商品");
            }
            if (req.param("logisticsName").isEmpty() || req.param("logisticsNo").isEmpty()) {
                return Envelope.fail(Envelope.REFUSED, "请填写物流公司和运单编号");
            }
            refund.addProperty("logisticsName", req.param("logisticsName"));
            refund.addProperty("logisticsNo", req.param("logisticsNo"));
            refund.addProperty("refundState", 3);
            JsonObject step = new JsonObject();
            step.addProperty("time", OrderApi.now());
            step.addProperty("context", "买家已寄出退货商品");
            JsonObject logistics = new JsonObject();
            logistics.addProperty("name", req.param("logisticsName"));
            logistics.addProperty("no", req.param("logisticsNo"));
            logistics.add("steps", new JsonArray());
            logistics.getAsJsonArray("steps").add(step);
            refund.add("logistics", logistics);
            return Envelope.ok(null, "提交成功");
        });

        // The logistics page of the item's order ("lookType" 1) or of its return (2).
        server.route("/api/lookLogistics", req -> {
            JsonObject[] found = OrderApi.orderItem(store, req);
            JsonObject holder = found == null ? null : req.param("lookType").equals("2") ? found[1].getAsJsonObject("refund") : found[0];
            JsonObject logistics = holder == null ? null : holder.getAsJsonObject("logistics");
            if (logistics == null) {
                return Envelope.fail(Envelope.REFUSED, "暂无物流信息");
            }
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>物流详情</title></head><body><h3>")
                    .append(OrderApi.text(logistics, "name")).append(' ').append(OrderApi.text(logistics, "no")).append("</h3><ul>");
            JsonArray steps = logistics.getAsJsonArray("steps");
            for (int i = steps.size() - 1; i >= 0; i--) {
                JsonObject step = steps.get(i).getAsJsonObject();
                page.append("<li>").append(OrderApi.text(step, "time")).append(' ').append(OrderApi.text(step, "context")).append("</li>");
            }
            String name = "logistics-" + req.param("orderItemId") + "-" + req.param("lookType") + ".html";
            Files.write(server.files().resolve(name), page.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8));
            JsonObject data = new JsonObject();
            data.addProperty("url", req.absolute("/files/" + name));
            return Envelope.ok(data);
        });
    }

    /** The order's state, the item and whether the cause refunds the freight too. */
    private static JsonObject refundData(Store store, JsonObject[] found, int cause) {
        JsonObject data = new JsonObject();
        data.addProperty("orderState", found[0].get("state").getAsInt());
        data.addProperty("refundFreight", freightRefunded(store, cause));
        data.add("orderItem", found[1]);
        return data;
    }

    private static boolean freightRefunded(Store store, int cause) {
        for (JsonElement freightCause : store.get("orders").getAsJsonArray("freightCauses")) {
            if (freightCause.getAsInt() == cause) {
                return true;
            }
        }
        return false;
    }

    private static double price(Store store, JsonObject item, int cause) {
        double price = item.get("priceTotal").getAsDouble();
        return OrderApi.round(freightRefunded(store, cause) ? price + item.get("priceFreight").getAsDouble() : price);
    }
}
