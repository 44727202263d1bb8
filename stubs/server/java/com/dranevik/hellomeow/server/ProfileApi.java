package com.dranevik.hellomeow.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Part of the backend replacement: the user's own things. uploadImg keeps the files sent and
 * answers their URLs (served under /files/); changeAvatar, saveNickName and bindWx change the
 * account's "logo", "nickname" and "wechat"; feedBack and myFeedBack keep and page the user's
 * feedback; bankList, addPayAccount (checked with the SMS code sendSms made for
 * BIND_PAY_ACCOUNT) and userBankList the payout accounts; logout ends the session. Data
 * "profile": the banks, and per user id the "payAccounts" and the "feedback".
 */
public class ProfileApi implements Area {

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.route("/api/uploadImg", req -> {
            if (req.files.isEmpty()) {
                return Envelope.fail(Envelope.REFUSED, "请选择图片");
            }
            String folder = req.param("folder").replaceAll("\\W", "");
            Path dir = Files.createDirectories(server.files().resolve(folder.isEmpty() ? "upload" : folder));
            JsonArray urls = new JsonArray();
            for (Req.Upload upload : req.files) {
                String name = System.nanoTime() + upload.fileName.replaceAll("^.*?(\\.\\w+)?$", "$1");
                Files.write(dir.resolve(name), upload.bytes);
                urls.add(req.absolute("/files/" + server.files().relativize(dir.resolve(name)).toString().replace('\\', '/')));
            }
            return Envelope.ok(urls, "上传成功");
        });

        server.routeLoggedIn("/api/changeAvatar", req -> change(store, req, "logo", req.param("avatar"), "头像修改成功"));
        server.routeLoggedIn("/api/saveNickName", req -> change(store, req, "nickname", req.param("nickName"), "昵称修改成功"));
        server.routeLoggedIn("/api/bindWx", req -> change(store, req, "wechat", req.param("wxid"), "绑定成功"));

        server.routeLoggedIn("/api/feedBack", req -> {
            if (req.param("content").trim().isEmpty()) {
                return Envelope.fail(Envelope.REFUSED, "请输入反馈内容");
            }
            if (!req.param("category").matches("[1-4]")) {
                return Envelope.fail(Envelope.REFUSED, "请选择反馈类型");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("category", req.param("category"));
            feedback.addProperty("opinion", req.param("content").trim());
            feedback.addProperty("feedback", "");
            feedback.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            mine(store, "feedback", req.userId()).add(feedback);
            return Envelope.ok(null, "感谢您的反馈");
        });

        // Newest first, page "page" of "pageSize", with the page count (at least 1).
        server.routeLoggedIn("/api/myFeedBack", req -> {
            JsonArray all = mine(store, "feedback", req.userId());
            int size = req.param("pageSize").matches("[1-9]\\d*") ? Integer.parseInt(req.param("pageSize")) : 10;
            int page = req.param("page").matches("[1-9]\\d*") ? Integer.parseInt(req.param("page")) : 1;
            JsonArray records = new JsonArray();
            for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
                records.add(all.get(all.size() - 1 - i));
            }
            JsonObject data = new JsonObject();
            data.addProperty("pages", Math.max(1, (all.size() + size - 1) / size));
            data.add("records", records);
            return Envelope.ok(data);
        });

        server.route("/api/bankList", req -> Envelope.ok(store.get("profile").getAsJsonArray("banks")));

        // bankType 1 a bank card (a bank of the list and its branch), 2 an Alipay account.
        server.routeLoggedIn("/api/addPayAccount", req -> {
            JsonObject user = AccountApi.currentUser(store, req);
            String bankType = req.param("bankType");
            if (!bankType.matches("[12]") || req.param("realName").trim().isEmpty() || req.param("cardNo").trim().isEmpty()) {
                return Envelope.fail(Envelope.REFUSED, "请填写完整的账户信息");
            }
            if (bankType.equals("1") && (!store.get("profile").getAsJsonArray("banks").contains(new JsonPrimitive(req.param("bankName")))
                    || req.param("subBankName").trim().isEmpty())) {
                return Envelope.fail(Envelope.REFUSED, "请选择开户行并填写开户支行");
            }
            JsonObject codes = store.get("account").getAsJsonObject("smsCodes");
            String key = "BIND_PAY_ACCOUNT:" + user.get("loginName").getAsString();
            if (req.param("smsCode").isEmpty() || !codes.has(key) || !codes.get(key).getAsString().equals(req.param("smsCode"))) {
                return Envelope.fail(Envelope.REFUSED, "验证码错误");
            }
            codes.remove(key);
            JsonArray accounts = mine(store, "payAccounts", req.userId());
            JsonObject account = new JsonObject();
            long max = 0;
            for (JsonElement element : accounts) {
                max = Math.max(max, Long.parseLong(element.getAsJsonObject().get("id").getAsString()));
            }
            account.addProperty("id", String.valueOf(max + 1));
            account.addProperty("bankType", Integer.parseInt(bankType));
            for (String field : new String[]{"realName", "bankName", "subBankName", "cardNo"}) {
                account.addProperty(field, req.param(field).trim());
            }
            accounts.add(account);
            return Envelope.ok(account, "绑定成功");
        });

        server.routeLoggedIn("/api/userBankList", req -> {
            return Envelope.ok(mine(store, "payAccounts", req.userId()));
        });

        server.route("/api/logout", req -> {
            req.logout();
            return Envelope.ok(null, "已退出登录");
        });
    }

    /** The user's list of the kind ("payAccounts", "feedback"), to read and change in place. */
    public static JsonArray mine(Store store, String kind, String userId) {
        JsonObject all = store.get("profile").getAsJsonObject(kind);
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    private static String change(Store store, Req req, String field, String value, String message) {
        JsonObject user = AccountApi.currentUser(store, req);
        if (value.trim().isEmpty()) {
            return Envelope.fail(Envelope.REFUSED, "参数错误");
        }
        user.addProperty(field, value.trim());
        return Envelope.ok(null, message);
    }
}
