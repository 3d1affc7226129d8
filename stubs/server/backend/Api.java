package backend;

import backend.Backend.Fail;
import backend.Backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * The backend's paths, as net/APIService names them, each answered from and applied to the state.
 */
class Api {

    static Object route(Backend b, Req r) {
        switch (r.key) {
            case "user/center/getProtocol": {
                JsonObject agreements = b.db.getAsJsonObject("agreements");
                JsonObject info = new JsonObject();
                info.add("content", agreements.has(r.get("type")) ? agreements.get(r.get("type")) : agreements.get("default"));
                return info;
            }
            case "common/getSmsCode": {
                String code = String.valueOf(100000 + b.random.nextInt(900000));
                b.smsCodes.put(r.get("account"), code);
                System.out.println("SMS to " + r.get("account") + ": 您的验证码是 " + code);
                return null;
            }
            case "login": {
                String account = r.get("account");
                String code = r.get("code");
                JsonObject user = find(b.db, "users", "account", account);
                if ("2".equals(r.get("loginType"))) {
                    if (code == null || !code.equals(b.smsCodes.get(account))) {
                        throw new Fail(500, "验证码错误");
                    }
                    b.smsCodes.remove(account);
                    if (user == null) {
                        user = newUser(b, account);
                    }
                } else if (user == null || code == null || !code.equals(str(user, "password"))) {
                    throw new Fail(500, "账号或密码错误");
                }
                return b.session(user);
            }
            case "getUserInfo":
                return userView(me(b, r));
            default:
                throw new Fail(404, "没有这个接口：" + r.path);
        }
    }

    /** The signed-in user of the request's token, or a 401. */
    static JsonObject me(Backend b, Req r) {
        JsonObject user = r.token == null ? null : b.sessions.get(r.token);
        if (user == null) {
            throw new Fail(401, "登录已失效，请重新登录");
        }
        return user;
    }

    /** The user as the app sees it: payPassword is only the flag "1" when one is set. */
    static JsonObject userView(JsonObject user) {
        JsonObject view = new JsonObject();
        for (String key : new String[]{"account", "nickName", "avatar", "inviteCode", "brokerFlag"}) {
            view.add(key, user.get(key));
        }
        view.addProperty("payPassword", user.has("payPwd") ? "1" : "0");
        return view;
    }

    /** Signing in with an SMS code for an unknown number opens an account for it. */
    private static JsonObject newUser(Backend b, String account) {
        JsonObject user = new JsonObject();
        long id = nextId(b.db.getAsJsonArray("users"));
        user.addProperty("id", id);
        user.addProperty("account", account);
        user.addProperty("nickName", "卡友" + account.substring(Math.max(0, account.length() - 4)));
        user.addProperty("avatar", "");
        user.addProperty("inviteCode", "KM" + (1000 + id));
        user.addProperty("brokerFlag", 0);
        user.addProperty("balance", 0);
        b.db.getAsJsonArray("users").add(user);
        return user;
    }

    static long nextId(JsonArray list) {
        long max = 0;
        for (JsonElement e : list) {
            max = Math.max(max, e.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    static JsonObject find(JsonObject db, String kind, String key, String value) {
        for (JsonElement e : db.getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
