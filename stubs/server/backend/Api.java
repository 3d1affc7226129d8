package backend;

import backend.Backend.Fail;
import backend.Backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;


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
            case "index/checkUpdate": {
                JsonObject version = b.db.getAsJsonObject("version");
                String ver = r.get("ver");
                return ver != null && version.get("versionCode").getAsInt() <= Integer.parseInt(ver) ? null : version;
            }
            case "index/cateList":
                return b.db.get("categories");
            case "index/merStoreList":
                return merchants(b, r);
            case "index/merStore/*":
                return merchantDetail(merchant(b, r.id));
            case "index/merStoreComment/*": {
                JsonArray comments = new JsonArray();
                for (JsonElement e : b.db.getAsJsonArray("comments")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("mctId").getAsString().equals(r.id)) {
                        JsonObject user = find(b.db, "users", "id", c.get("userId").getAsString());
                        JsonObject view = pick(c, "avgScore", "content", "images", "createDate");
                        view.add("nickName", user.get("nickName"));
                        view.add("avatar", user.get("avatar"));
                        comments.add(view);
                    }
                }
                return page(reversed(comments), r);
            }
            case "getRedPacketAmount":
                return dec(me(b, r), "redPacket");
            case "receiveRedPacketAmount": {
                JsonObject user = me(b, r);
                BigDecimal amount = dec(user, "redPacket");
                if (amount.signum() <= 0) {
                    throw new Fail(500, "红包已领取");
                }
                user.addProperty("redPacket", 0);
                user.addProperty("balance", dec(user, "balance").add(amount));
                bill(b, user, "红包", amount, "领取红包");
                return null;
            }
            default:
                throw new Fail(404, "没有这个接口：" + r.path);
        }
    }

    /** The merchants near lat/lng that match the filters, sorted and paged. */
    private static JsonArray merchants(Backend b, Req r) {
        double lat = Double.parseDouble(r.get("lat"));
        double lng = Double.parseDouble(r.get("lng"));
        String keywords = r.get("keywords");
        String cateId = r.get("cateId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : b.db.getAsJsonArray("merchants")) {
            JsonObject m = e.getAsJsonObject();
            long distance = Math.round(metres(lat, lng, Double.parseDouble(str(m, "lat")), Double.parseDouble(str(m, "lng"))));
            boolean matches = (cateId == null || "-1".equals(cateId) || cateId.equals(str(m, "categoryId")))
                    && (r.get("distance") == null || distance <= Double.parseDouble(r.get("distance")))
                    && (keywords == null || (str(m, "name") + str(m, "label") + str(m, "address")).contains(keywords));
            if (matches) {
                JsonObject row = pick(m, "id", "name", "label", "score", "avatar");
                row.addProperty("distance", distance);
                found.add(row);
            }
        }
        if (r.get("isDistance") != null) {
            found.sort(Comparator.comparingLong(m -> m.get("distance").getAsLong()));
        } else if (r.get("isScore") != null) {
            found.sort(Comparator.comparing((JsonObject m) -> dec(m, "score")).reversed());
        }
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return page(list, r);
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    static JsonObject merchant(Backend b, String id) {
        JsonObject m = find(b.db, "merchants", "id", id);
        if (m == null) {
            throw new Fail(500, "商家不存在");
        }
        return m;
    }

    private static JsonObject merchantDetail(JsonObject m) {
        return pick(m, "name", "avatar", "score", "label", "openStart", "openEnd", "address", "tell", "brief", "storeImg", "serveImg", "lat", "lng");
    }

    /** The page pageNum (from 1) of pageSize rows; past the end, an empty page. */
    static JsonArray page(JsonArray list, Req r) {
        int size = Integer.parseInt(r.get("pageSize"));
        int from = (Integer.parseInt(r.get("pageNum")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(from + size, list.size()); i++) {
            page.add(list.get(i));
        }
        return page;
    }

    /** Newest first. */
    static JsonArray reversed(JsonArray list) {
        JsonArray out = new JsonArray();
        for (int i = list.size() - 1; i >= 0; i--) {
            out.add(list.get(i));
        }
        return out;
    }

    /** A copy with only these keys. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            if (o.has(key)) {
                copy.add(key, o.get(key));
            }
        }
        return copy;
    }

    /** One line of the user's balance flow. */
    static void bill(Backend b, JsonObject user, String type, BigDecimal amount, String remark) {
        JsonObject bill = new JsonObject();
        bill.add("userId", user.get("id"));
        bill.addProperty("businessTypeDes", type);
        bill.addProperty("amount", amount);
        bill.addProperty("remark", remark);
        bill.addProperty("createDate", now());
        b.db.getAsJsonArray("bills").add(bill);
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static BigDecimal dec(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsBigDecimal() : BigDecimal.ZERO;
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
