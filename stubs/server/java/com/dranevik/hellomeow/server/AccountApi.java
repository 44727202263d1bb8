/*
 * Registers the account and counter endpoints on the backend server; every handler reads and
 * changes the shared Store's "account" and "counts" JSON in place. SMS codes live in smsCodes
 * under "type:mobile", so sending again for the same phone and purpose replaces the earlier code.
 * codeMatches only checks a code, and useCode removes it once the change it guards has passed
 * every other check. Login hands the user's id to req.login, and the routeLoggedIn handlers look
 * that user up again from req.userId() through currentUser.
 */
package com.dranevik.hellomeow.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Part of the backend replacement: the accounts (data "account": its "users" and the SMS codes
 * sent) and the read and share counters (data "counts"). No SMS gateway can be had: sendSms makes
 * a six-digit code per phone and purpose ("type": REGISTER, FORGOT_PASS, FORGOT_PAY_PASS, ...),
 * keeps it and prints it to the server's log. A code is used up by the change it allows.
 */
public class AccountApi implements Area {

    /** The status of a refusal because the user has no pay password yet. */
    public static final int NO_PAY_PASS = -2;

    /**
     * Serves both the six-digit SMS codes and the invite codes.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(final BackendServer server) {
        final Store store = server.store();

        server.route("/api/sendSms", req -> {
            String mobile = req.param("mobile");
            String type = req.param("type");
            // The mobile must be exactly eleven digits.
            if (!mobile.matches("\\d{11}")) {
                return Envelope.fail(Envelope.REFUSED, "请输入正确的手机号");
            }
            // With REGISTER the phone must not be a user's loginName yet, and with any other type
            // it must be one, so a code is only sent where its purpose can use it.
            if (type.equals("REGISTER") && findUser(store, "loginName", mobile) != null) {
                return Envelope.fail(Envelope.REFUSED, "该手机号已注册");
            }
            if (!type.equals("REGISTER") && findUser(store, "loginName", mobile) == null) {
                return Envelope.fail(Envelope.REFUSED, "该手机号未注册");
            }
            // nextInt(1000000) gives 0 to 999999, and %06d pads it to six digits, so 4217 becomes
            // "004217".
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            // The key joins purpose and phone, e.g. "REGISTER:" plus the number, so codes for
            // different purposes don't replace each other.
            store.get("account").getAsJsonObject("smsCodes").addProperty(type + ":" + mobile, code);
            System.out.println("[sms] " + mobile + " " + type + ": " + code);
            return Envelope.ok(null, "验证码已发送");
        });

        server.route("/api/validSmsCode", req -> {
            // Only checks: the code stays kept, so a later register or password change can still
            // use it.
            if (!codeMatches(store, req.param("type"), req.param("mobile"), req.param("smsCode"))) {
                return Envelope.fail(Envelope.REFUSED, "验证码错误");
            }
            return Envelope.ok(null, "验证成功");
        });

        server.route("/api/register", req -> {
            String mobile = req.param("mobile");
            if (findUser(store, "loginName", mobile) != null) {
                return Envelope.fail(Envelope.REFUSED, "该手机号已注册");
            }
            if (!codeMatches(store, "REGISTER", mobile, req.param("smsCode"))) {
                return Envelope.fail(Envelope.REFUSED, "验证码错误");
            }
            // The code is used up only after the inviter is found, so an unknown invite code
            // leaves the SMS code valid for another try.
            JsonObject inviter = findUser(store, "inviteCode", req.param("inviteCode"));
            if (inviter == null) {
                return Envelope.fail(Envelope.REFUSED, "邀请码不存在");
            }
            useCode(store, "REGISTER", mobile);
            JsonObject user = new JsonObject();
            long max = 0;
            // The new id is one more than the highest id among users, each parsed as a long: ids
            // "1", "2" and "7" give "8".
            for (JsonObject other : Team.users(store)) {
                max = Math.max(max, Long.parseLong(Team.text(other, "id")));
            }
            user.addProperty("id", String.valueOf(max + 1));
            user.addProperty("loginName", mobile);
            user.addProperty("password", req.param("password"));
            user.addProperty("payPass", "");
            // Keeps the first three and the last four of the eleven digits, so the middle four
            // show as ****.
            user.addProperty("nickname", mobile.substring(0, 3) + "****" + mobile.substring(7));
            user.addProperty("logo", "");
            user.addProperty("inviteCode", newInviteCode(store));
            user.addProperty("invitedBy", inviter.get("id").getAsString());
            // The new user takes the inviter's agentUserId as its own and records the inviter's id
            // in invitedBy.
            user.addProperty("agentUserId", inviter.get("agentUserId").getAsString());
            user.addProperty("wechat", req.param("wechat"));
            store.get("account").getAsJsonArray("users").add(user);
            JsonObject data = new JsonObject();
            data.addProperty("id", user.get("id").getAsString());
            data.addProperty("inviteCode", user.get("inviteCode").getAsString());
            return Envelope.ok(data, "注册成功");
        });

        server.route("/api/login", req -> {
            JsonObject user = findUser(store, "loginName", req.param("loginName"));
            if (user == null) {
                return Envelope.fail(Envelope.REFUSED, "该手机号未注册");
            }
            if (!user.get("password").getAsString().equals(req.param("loginPwd"))) {
                return Envelope.fail(Envelope.REFUSED, "密码错误");
            }
            // Reached only once the user exists and the password matches.
            req.login(user.get("id").getAsString());
            JsonObject data = new JsonObject();
            data.addProperty("id", user.get("id").getAsString());
            data.addProperty("loginName", user.get("loginName").getAsString());
            data.addProperty("inviteCode", user.get("inviteCode").getAsString());
            // The agent id goes back under the name agentUserId1, not agentUserId.
            data.addProperty("agentUserId1", user.get("agentUserId").getAsString());
            return Envelope.ok(data, "登录成功");
        });

        server.route("/api/changeLoginPass", req -> {
            String mobile = req.param("mobile");
            JsonObject user = findUser(store, "loginName", mobile);
            if (user == null) {
                return Envelope.fail(Envelope.REFUSED, "该手机号未注册");
            }
            if (!codeMatches(store, "FORGOT_PASS", mobile, req.param("smsCode"))) {
                return Envelope.fail(Envelope.REFUSED, "验证码错误");
            }
            // No login is needed here; the FORGOT_PASS code sent to the phone is the proof.
            useCode(store, "FORGOT_PASS", mobile);
            user.addProperty("password", req.param("newPass"));
            return Envelope.ok(null, "密码修改成功");
        });

        // passType 1 the login password, 2 the pay password; type 1 proven by the old one
        // ("loginPass"), 2 by the SMS code sent to the user's phone.
        server.routeLoggedIn("/api/changePass", req -> {
            JsonObject user = currentUser(store, req);
            boolean pay = req.param("passType").equals("2");
            String field = pay ? "payPass" : "password";
            String newPass = req.param("newPass");
            // Checked before anything else, so a user with no pay password yet gets NO_PAY_PASS
            // (-2), a status apart from REFUSED, whatever else was sent.
            if (pay && user.get("payPass").getAsString().isEmpty()) {
                return Envelope.fail(NO_PAY_PASS, "未设置交易密码");
            }
            if (pay && !newPass.matches("\\d{6}")) {
                return Envelope.fail(Envelope.REFUSED, "支付密码由6位数字组成");
            }
            // Any type other than "1" takes the SMS path.
            if (req.param("type").equals("1")) {
                if (!user.get(field).getAsString().equals(req.param("loginPass"))) {
                    return Envelope.fail(Envelope.REFUSED, "原密码错误");
                }
            } else {
                // The purpose follows passType: passType 2 with type 2 checks the
                // "FORGOT_PAY_PASS:" code of the user's own loginName.
                String purpose = pay ? "FORGOT_PAY_PASS" : "FORGOT_PASS";
                String mobile = user.get("loginName").getAsString();
                if (!codeMatches(store, purpose, mobile, req.param("smsCode"))) {
                    return Envelope.fail(Envelope.REFUSED, "验证码错误");
                }
                useCode(store, purpose, mobile);
            }
            user.addProperty(field, newPass);
            return Envelope.ok(null, "修改成功");
        });

        server.routeLoggedIn("/api/setPayPass", req -> {
            JsonObject user = currentUser(store, req);
            // Only a first pay password is set here; once it is non-empty, changes go through
            // changePass.
            if (!user.get("payPass").getAsString().isEmpty()) {
                return Envelope.fail(Envelope.REFUSED, "交易密码已设置");
            }
            if (!req.param("payPass").matches("\\d{6}")) {
                return Envelope.fail(Envelope.REFUSED, "支付密码由6位数字组成");
            }
            user.addProperty("payPass", req.param("payPass"));
            return Envelope.ok(null, "设置成功");
        });

        // Reads go to counts.read keyed by "id", shares to counts.share keyed by "discoverId".
        server.route("/api/addReadCount", req -> count(store, "read", req.param("id")));
        server.route("/api/addShareCount", req -> count(store, "share", req.param("discoverId")));
    }

    /** The logged-in user of the request, or null. */
    public static JsonObject currentUser(Store store, Req req) {
        // A request with no logged-in user gives null, and so does an id no user has.
        String id = req.userId();
        return id == null ? null : findUser(store, "id", id);
    }

    /** The user whose field has the value, or null. */
    public static JsonObject findUser(Store store, String field, String value) {
        for (JsonElement element : store.get("account").getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            // Values are compared as strings, and users without the field are passed over; the
            // first match in the users array wins.
            if (user.has(field) && user.get(field).getAsString().equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static boolean codeMatches(Store store, String type, String mobile, String code) {
        JsonElement kept = store.get("account").getAsJsonObject("smsCodes").get(type + ":" + mobile);
        // An empty code never matches, whatever is kept for the key.
        return kept != null && !code.isEmpty() && kept.getAsString().equals(code);
    }

    private static void useCode(Store store, String type, String mobile) {
        store.get("account").getAsJsonObject("smsCodes").remove(type + ":" + mobile);
    }

    private static String newInviteCode(Store store) {
        // Thirty-two characters; each of the six picks is random among them.
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(letters.charAt(RANDOM.nextInt(letters.length())));
            }
            // Draws again until no user holds the code, so invite codes stay unique.
            if (findUser(store, "inviteCode", code.toString()) == null) {
                return code.toString();
            }
        }
    }

    /** One more read or share of the item with the id; answers its new count. */
    private static String count(Store store, String kind, String id) {
        if (id.isEmpty()) {
            return Envelope.fail(Envelope.REFUSED, "参数错误");
        }
        JsonObject counts = store.get("counts").getAsJsonObject(kind);
        // The first read or share of an id counts 1, and each later one adds 1 to the kept count.
        int count = counts.has(id) ? counts.get(id).getAsInt() + 1 : 1;
        counts.addProperty(id, count);
        return Envelope.ok(count);
    }
}
