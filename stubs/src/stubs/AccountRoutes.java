// Stand-in backend for the app's unreachable servers: test/start use only, never shipped with the app.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.security.SecureRandom;
import java.util.Iterator;

/**
 * Routes of the account: register, login, verify code and bind phone. They answer the flat
 * UseInfoBean: an empty userKey (register, login) or an errorMsg tells what went wrong. Users are the
 * "users" table (userName, passwordMd5 as the app sends it, mobile "" until bound, userId, userKey, score,
 * balance); codes sent are kept in "checkCodes" (mobile, userId, code, expires in ms).
 */
final class AccountRoutes {
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register() {
        Routes.add("/gjuser/reg/0/regTv.shtml", AccountRoutes::registerUser);
        Routes.add("/gjuser/login/0/servantLogin.shtml", AccountRoutes::login);
        Routes.add("/html5/passport/sendCheckCode.shtml", AccountRoutes::sendCheckCode);
        Routes.add("/gjuser/bindphoneno/0/validateCodeOfBindMebile.shtml", AccountRoutes::bindPhone);
    }

    /** regTv (username, password md5Sixteen, mobileNo): a new user with userId and userKey; its mobile is bound later. */
    static Response registerUser(Request request, Store store) {
        String name = request.arg("username");
        String password = request.arg("password");
        if (name == null || name.trim().isEmpty() || password == null || password.isEmpty()) {
            return error("用户名和密码不能为空");
        }
        if (store.userByName(name) != null) {
            return error("该用户名已被注册");
        }
        long id = 10000;
        for (JsonElement row : store.table("users")) {
            id = Math.max(id, row.getAsJsonObject().get("userId").getAsLong());
        }
        String userId = String.valueOf(id + 1);
        JsonObject user = new JsonObject();
        user.addProperty("userName", name);
        user.addProperty("passwordMd5", password);
        user.addProperty("mobile", "");
        user.addProperty("userId", userId);
        user.addProperty("userKey", "uk-" + userId + "-" + String.format("%06x", RANDOM.nextInt(0x1000000)));
        user.addProperty("score", 100);
        user.addProperty("balance", "0.00");
        store.table("users").add(user);
        return Response.json(answer(user, "注册成功"));
    }

    /** servantLogin (username, changedPassword md5Sixteen): the user, or an errorMsg and an empty userKey. */
    static Response login(Request request, Store store) {
        JsonObject user = store.userByName(request.arg("username"));
        if (user == null || !user.get("passwordMd5").getAsString().equals(request.arg("changedPassword"))) {
            return error("用户名或密码错误");
        }
        return Response.json(answer(user, "登录成功"));
    }

    /** sendCheckCode (userKey, mobileNo): keeps a fresh code for that mobile and user and "texts" it on stderr. */
    static Response sendCheckCode(Request request, Store store) {
        JsonObject user = store.userByKey(request.arg("userKey"));
        String mobile = request.arg("mobileNo");
        if (user == null) {
            return message("用户未登录或已过期，请重新登录");
        }
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return message("手机号码格式不正确");
        }
        dropCodes(store, mobile, user.get("userId").getAsString());
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("mobile", mobile);
        row.addProperty("userId", user.get("userId").getAsString());
        row.addProperty("code", code);
        row.addProperty("expires", System.currentTimeMillis() + CODE_LIFETIME_MS);
        store.table("checkCodes").add(row);
        System.err.println("[SMS to " + mobile + "] 您的验证码是 " + code + "，5分钟内有效。");
        return message("验证码已发送");
    }

    /** validateCodeOfBindMebile (userKey, mobileNo, indentifyingCode): the right fresh code binds the mobile. */
    static Response bindPhone(Request request, Store store) {
        JsonObject user = store.userByKey(request.arg("userKey"));
        if (user == null) {
            return message("用户未登录或已过期，请重新登录");
        }
        String mobile = request.arg("mobileNo");
        String userId = user.get("userId").getAsString();
        for (JsonElement row : store.table("checkCodes")) {
            JsonObject sent = row.getAsJsonObject();
            if (sent.get("mobile").getAsString().equals(mobile) && sent.get("userId").getAsString().equals(userId)) {
                if (sent.get("expires").getAsLong() < System.currentTimeMillis()) {
                    return message("验证码已过期，请重新获取");
                }
                if (!sent.get("code").getAsString().equals(request.arg("indentifyingCode"))) {
                    return message("验证码错误");
                }
                dropCodes(store, mobile, userId);
                user.addProperty("mobile", mobile);
                return Response.json(answer(user, "绑定成功"));
            }
        }
        return message("请先获取验证码");
    }

    static void dropCodes(Store store, String mobile, String userId) {
        for (Iterator<JsonElement> it = store.table("checkCodes").iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (row.get("mobile").getAsString().equals(mobile) && row.get("userId").getAsString().equals(userId)) {
                it.remove();
            }
        }
    }

    /** The UseInfoBean of a user. */
    static JsonObject answer(JsonObject user, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "0000");
        o.addProperty("errorMsg", msg);
        o.addProperty("userId", user.get("userId").getAsString());
        o.addProperty("userKey", user.get("userKey").getAsString());
        o.addProperty("userName", user.get("userName").getAsString());
        o.addProperty("userMobile", user.get("mobile").getAsString());
        o.addProperty("userScore", user.get("score").getAsString());
        o.addProperty("userBalance", user.get("balance").getAsString());
        return o;
    }

    /** A refused register or login: errorMsg and an empty userKey. */
    static Response error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "1001");
        o.addProperty("errorMsg", msg);
        o.addProperty("userKey", "");
        return Response.json(o);
    }

    /** An answer that only carries a message (sendCheckCode, a refused bind). */
    static Response message(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", "验证码已发送".equals(msg) ? "0000" : "1001");
        o.addProperty("errorMsg", msg);
        return Response.json(o);
    }
}
