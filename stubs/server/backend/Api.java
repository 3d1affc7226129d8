package backend;

import backend.Backend.Fail;
import backend.Backend.Req;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

/**
 * The backend's paths, as net/APIService names them, each answered from and applied to the state.
 */
class Api {

    static Object route(Backend b, Req r) throws IOException {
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
            case "restPwd": {
                String account = r.get("account");
                JsonObject user = find(b.db, "users", "account", account);
                if (user == null || r.get("code") == null || !r.get("code").equals(b.smsCodes.get(account))) {
                    throw new Fail(500, "验证码错误");
                }
                b.smsCodes.remove(account);
                user.addProperty("2".equals(r.get("restType")) ? "payPwd" : "password", r.get("newPassword"));
                return null;
            }
            case "index/scan/payInfo/*": {
                JsonObject user = me(b, r);
                JsonObject info = pick(merchant(b, r.id), "name", "collectScale");
                info.add("balanceAvl", user.get("balance"));
                return info;
            }
            case "index/scan/payType": {
                JsonObject type = new JsonObject();
                type.addProperty("type", merchant(b, r.get("mctId")).get("payType").getAsInt());
                return type;
            }
            case "index/scan/pay":
                pay(b, me(b, r), merchant(b, r.get("merId")), r);
                return null;
            case "index/scan/rechargeInfo/*":
                return pick(merchant(b, r.id), "name", "sales", "payTypes");
            case "index/scan/recharge": {
                JsonObject user = me(b, r);
                JsonObject sale = sale(merchant(b, r.get("merId")), r.get("saleId"));
                String no = "R" + (b.db.getAsJsonArray("recharges").size() + 1);
                add(b, "recharges", "no", no, "userId", user.get("id"), "mctId", r.get("merId"), "saleId", sale.get("id"), "paid", false);
                return "app_id=kama&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + sale.get("amountCny") + "&subject=KAMA";
            }
            case "merchant/apply/isAppling": {
                JsonObject application = find(b.db, "applications", "userId", me(b, r).get("id").getAsString());
                return application != null && "reviewing".equals(str(application, "status"));
            }
            case "merchant/getApplyInfo":
                return find(b.db, "applications", "userId", me(b, r).get("id").getAsString());
            case "merchant/apply/in": {
                JsonObject user = me(b, r);
                if (find(b.db, "merchants", "ownerId", user.get("id").getAsString()) != null) {
                    throw new Fail(500, "您已是商家");
                }
                JsonObject application = find(b.db, "applications", "userId", user.get("id").getAsString());
                if (application == null) {
                    application = add(b, "applications", "userId", user.get("id"));
                }
                for (String key : new String[]{"avatar", "name", "address", "lat", "lng", "legalName", "legalId", "tell", "brief", "businessImg", "storeImg", "putPlatform"}) {
                    application.addProperty(key, r.get(key));
                }
                application.addProperty("categoryId", Integer.valueOf(r.get("categoryId")));
                application.addProperty("status", "reviewing");
                return null;
            }
            case "merchant/manger/info": {
                JsonObject m = myMerchant(b, r);
                JsonObject info = pick(m, "id", "name", "alipayAccount", "rmbBalanceAvl", "rmbBalanceForzen", "merBalance", "totalCollect", "totalSell", "sellDiscount", "collectScale", "hasScanCode");
                info.addProperty("balanceAvl", dec(m, "balanceAvl").toPlainString());
                return info;
            }
            case "merchant/manger/bindAlipay": {
                JsonObject m = myMerchant(b, r);
                String expected = md5(str(b.db, "signKey") + me(b, r).get("id").getAsString() + r.get("alipayAccount"));
                if (!expected.equals(r.get("sign"))) {
                    throw new Fail(500, "签名错误");
                }
                m.addProperty("alipayAccount", r.get("alipayAccount"));
                return null;
            }
            case "merchant/manger/withdraw": {
                JsonObject m = myMerchant(b, r);
                payPassword(me(b, r), r.get("payPassword"));
                BigDecimal amount = new BigDecimal(r.get("withdrawAmount"));
                if (amount.signum() <= 0 || amount.compareTo(dec(m, "balanceAvl")) > 0) {
                    throw new Fail(500, "余额不足");
                }
                m.addProperty("balanceAvl", dec(m, "balanceAvl").subtract(amount));
                m.addProperty("rmbBalanceForzen", dec(m, "rmbBalanceForzen").add(amount));
                return null;
            }
            case "merchant/manger/getMctSales":
                return myMerchant(b, r).get("sales");
            case "merchant/manger/saveMctSale": {
                JsonObject m = myMerchant(b, r);
                payPassword(me(b, r), r.get("payPassword"));
                JsonArray sales = r.json.getAsJsonArray("sales");
                for (int i = 0; i < sales.size(); i++) {
                    JsonObject sale = sales.get(i).getAsJsonObject();
                    if (dec(sale, "amountCny").signum() <= 0 || dec(sale, "amountGive").signum() <= 0) {
                        throw new Fail(500, "请输入正确的充值数值");
                    }
                    sale.addProperty("id", m.get("id").getAsString() + "-" + (i + 1));
                    sale.addProperty("mctId", m.get("id").getAsString());
                    sale.addProperty("amount", dec(sale, "amountCny").multiply(dec(m, "collectScale")));
                }
                m.add("sales", sales);
                m.addProperty("hasScanCode", sales.size() > 0 ? 1 : 0);
                return null;
            }
            case "merchant/manger/editInfoReturn":
                return pick(myMerchant(b, r), "name", "address", "memberInfo", "lat", "lng", "label", "openStart", "openEnd", "brief", "storeImg", "serveImg", "memberBackdropImg");
            case "merchant/manger/edit": {
                JsonObject m = myMerchant(b, r);
                for (String key : new String[]{"name", "address", "brief", "memberInfo", "openStart", "openEnd", "label", "serveImg", "storeImg", "memberBackdropImg", "lat", "lng"}) {
                    if (r.get(key) != null) {
                        m.addProperty(key, r.get(key));
                    }
                }
                return null;
            }
            case "merchant/manger/total/*": {
                JsonArray rows = new JsonArray();
                for (JsonObject row : mine(b, "reports", "mctId", myMerchant(b, r).get("id"))) {
                    if (row.get("kind").getAsString().equals(r.id)) {
                        rows.add(pick(row, "title", "nickName", "account", "amount", "createDate"));
                    }
                }
                return page(reversed(rows), r);
            }
            case "merchant/manger/qrCode":
                return b.url() + "pay?merchantId=" + myMerchant(b, r).get("id");
            case "updatePictureOrNickname":
                me(b, r).addProperty("0".equals(r.get("type")) ? "nickName" : "avatar", r.get("field"));
                return null;
            case "common/upload": {
                JsonArray urls = new JsonArray();
                for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
                    JsonObject url = new JsonObject();
                    url.addProperty("url", b.store(file.getKey(), file.getValue()));
                    urls.add(url);
                }
                return urls;
            }
            case "user/center/share": {
                JsonObject share = new JsonObject();
                share.addProperty("url", b.url() + "share?inviteCode=" + str(me(b, r), "inviteCode"));
                return share;
            }
            case "card/cardInfo": {
                JsonArray cards = new JsonArray();
                for (JsonObject card : mine(b, "cards", me(b, r))) {
                    JsonObject m = merchant(b, card.get("mctId").getAsString());
                    JsonObject view = pick(card, "id", "cardId", "cardNumber", "amount", "mctId");
                    for (String key : new String[]{"name", "avatar", "memberBackdropImg", "memberInfo"}) {
                        view.add(key, m.get(key));
                    }
                    cards.add(view);
                }
                return cards;
            }
            case "card/rechargeOrRecordInfo": {
                JsonArray records = new JsonArray();
                JsonObject card = find(b.db, "cards", "cardId", r.get("cardId"));
                if (card != null && card.get("userId").equals(me(b, r).get("id"))) {
                    for (JsonObject record : mine(b, "cardRecords", "cardId", card.get("cardId"))) {
                        if (record.get("type").getAsString().equals(r.get("type"))) {
                            records.add(pick(record, "amount", "remark", "createDate"));
                        }
                    }
                }
                return page(reversed(records), r);
            }
            case "user/center/flow/*":
                return page(reversed(views(mine(b, "bills", me(b, r)), "businessTypeDes", "amount", "remark", "createDate")), r);
            case "user/center/payOrders":
                return page(reversed(views(mine(b, "orders", me(b, r)), "id", "mctId", "mctName", "amount", "amountCny", "isReply", "createDate")), r);
            case "user/center/msgCenter/*": {
                JsonObject user = me(b, r);
                JsonArray tab = new JsonArray();
                for (JsonElement e : b.db.getAsJsonArray("messages")) {
                    JsonObject message = e.getAsJsonObject();
                    boolean forMe = !message.has("userId") || message.get("userId").equals(user.get("id"));
                    if (forMe && message.get("type").getAsString().equals(r.id)) {
                        tab.add(message);
                    }
                }
                // Only the rows of the page returned are read now.
                JsonArray messages = new JsonArray();
                for (JsonElement e : page(reversed(tab), r)) {
                    JsonObject message = e.getAsJsonObject();
                    JsonObject view = pick(message, "title", "content", "createDate");
                    JsonArray readBy = message.getAsJsonArray("readBy");
                    boolean read = readBy.contains(user.get("id"));
                    view.addProperty("isRead", read ? 1 : 0);
                    messages.add(view);
                    if (!read) {
                        readBy.add(user.get("id"));
                    }
                }
                return messages;
            }
            case "user/center/addMerComment": {
                JsonObject user = me(b, r);
                JsonObject order = find(b.db, "orders", "id", r.get("flowId"));
                if (order == null || !order.get("userId").equals(user.get("id")) || order.get("isReply").getAsInt() != 0) {
                    throw new Fail(500, "该订单不能评价");
                }
                JsonObject m = merchant(b, r.get("merId"));
                BigDecimal avg = new BigDecimal(r.get("entityScore")).add(new BigDecimal(r.get("envScore"))).add(new BigDecimal(r.get("serverScore")))
                        .divide(BigDecimal.valueOf(3), 1, RoundingMode.HALF_UP);
                add(b, "comments", "id", nextId(b.db.getAsJsonArray("comments")), "mctId", m.get("id"), "userId", user.get("id"),
                        "avgScore", avg, "content", r.get("content"), "images", r.get("imgs"), "createDate", now());
                order.addProperty("isReply", 1);
                BigDecimal sum = BigDecimal.ZERO;
                List<JsonObject> all = mine(b, "comments", "mctId", m.get("id"));
                for (JsonObject c : all) {
                    sum = sum.add(dec(c, "avgScore"));
                }
                m.addProperty("score", sum.divide(BigDecimal.valueOf(all.size()), 1, RoundingMode.HALF_UP));
                return null;
            }
            case "common/appAuth":
                return b.db.get("appAuth");
            case "getAgentInfo": {
                JsonObject user = me(b, r);
                JsonObject info = pick(user, "kmAmount", "releaseEquityValue", "rmbAmount", "rmbAmountAvl");
                info.add("agentFlag", user.get("brokerFlag"));
                info.addProperty("isWithdrawal", dec(user, "daysRemaining").signum() <= 0 ? 2 : today().equals(str(user, "lastClaim")) ? 1 : 0);
                return info;
            }
            case "getTheEquity": {
                JsonObject user = me(b, r);
                if (user.get("brokerFlag").getAsInt() != 1 || dec(user, "daysRemaining").signum() <= 0 || today().equals(str(user, "lastClaim"))) {
                    throw new Fail(500, "今日已领取");
                }
                BigDecimal km = dec(user, "dailyKm");
                user.addProperty("lastClaim", today());
                user.addProperty("daysRemaining", dec(user, "daysRemaining").subtract(BigDecimal.ONE));
                user.addProperty("kmAmount", dec(user, "kmAmount").add(km));
                add(b, "equityFlows", "userId", user.get("id"), "date", now(), "businessTypeDes", "每日领取", "amount", km, "flowType", 1);
                return null;
            }
            case "agentIncentiveWithdrawalApply":
            case "agentEquityWithdrawalApply": {
                JsonObject user = me(b, r);
                payPassword(user, r.get("payPassword"));
                boolean cny = r.path.equals("agentIncentiveWithdrawalApply");
                String key = cny ? "rmbAmountAvl" : "kmAmount";
                BigDecimal amount = new BigDecimal(r.get("withdrawAmount"));
                if (amount.signum() <= 0 || amount.compareTo(dec(user, key)) > 0) {
                    throw new Fail(500, "余额不足");
                }
                user.addProperty(key, dec(user, key).subtract(amount));
                add(b, "withdrawals", "userId", user.get("id"), "mark", cny ? "推广奖励提现" : "退出股权分红", "data", now(), "type", "审核中", "amount", amount);
                if (cny) {
                    add(b, "awardFlows", "userId", user.get("id"), "amount", amount, "businessTypeDes", "推广奖励", "flowTypeDes", "提现", "flowType", 2, "createDate", now());
                } else {
                    add(b, "equityFlows", "userId", user.get("id"), "date", now(), "businessTypeDes", "退出股权分红", "amount", amount, "flowType", 2);
                }
                return null;
            }
            case "agentAwardFlow":
                return page(reversed(views(mine(b, "awardFlows", me(b, r)), "amount", "businessTypeDes", "flowTypeDes", "flowType", "createDate")), r);
            case "agentEquityRecord": {
                JsonObject user = me(b, r);
                JsonObject record = new JsonObject();
                record.add("makaSum", user.get("kmAmount"));
                record.addProperty("daysRemaining", dec(user, "daysRemaining").toPlainString());
                return record;
            }
            case "agentEquityRecordFlow":
                return page(reversed(views(mine(b, "equityFlows", me(b, r)), "date", "businessTypeDes", "amount", "flowType")), r);
            case "agentWithdrawalRecord":
                return page(reversed(views(mine(b, "withdrawals", me(b, r)), "mark", "data", "type", "amount")), r);
            case "agentOfflineRemittanceInfo":
                return b.db.get("remittance");
            case "submitRemittanceInfo": {
                JsonObject user = me(b, r);
                if (user.get("brokerFlag").getAsInt() == 1) {
                    throw new Fail(500, "您已是代理商");
                }
                add(b, "remittances", "userId", user.get("id"), "remitName", r.get("remitName"), "createDate", now());
                user.addProperty("brokerFlag", 3);
                return null;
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

    /**
     * A scan payment of amount yuan, which costs amount x collectScale KAMA: payType 1 from the
     * user's balance, 2 from the member card at this merchant.
     */
    private static void pay(Backend b, JsonObject user, JsonObject m, Req r) {
        payPassword(user, r.get("password"));
        BigDecimal amount = new BigDecimal(r.get("amount"));
        BigDecimal kama = amount.multiply(dec(m, "collectScale"));
        int allowed = m.get("payType").getAsInt();
        boolean byCard = "2".equals(r.get("payType"));
        if (amount.signum() <= 0 || allowed == (byCard ? 1 : 0)) {
            throw new Fail(500, byCard ? "该商家不支持会员卡支付" : "该商家不支持通用余额支付");
        }
        JsonObject from = byCard ? card(b, user, m) : user;
        String key = byCard ? "amount" : "balance";
        if (from == null || dec(from, key).compareTo(kama) < 0) {
            throw new Fail(500, "余额不足");
        }
        from.addProperty(key, dec(from, key).subtract(kama));
        if (byCard) {
            cardRecord(b, from, 2, kama, "消费");
        }
        add(b, "orders", "id", String.valueOf(b.db.getAsJsonArray("orders").size() + 1), "userId", user.get("id"), "mctId", m.get("id").getAsString(),
                "mctName", m.get("name"), "amount", kama, "amountCny", amount, "isReply", 0, "createDate", now());
        bill(b, user, "扫码支付", kama.negate(), str(m, "name"));
        m.addProperty("balanceAvl", dec(m, "balanceAvl").add(kama));
        m.addProperty("totalCollect", dec(m, "totalCollect").add(kama));
        report(b, m, 0, "扫码收款", user, kama);
    }

    static void payPassword(JsonObject user, String password) {
        if (!user.has("payPwd")) {
            throw new Fail(500, "请先设置支付密码");
        }
        if (!user.get("payPwd").getAsString().equals(password)) {
            throw new Fail(500, "支付密码错误");
        }
    }

    /** Alipay's notice that the recharge order was paid: the member card gets amount plus gift. */
    static void rechargePaid(Backend b, String no) {
        JsonObject order = find(b.db, "recharges", "no", no);
        if (order == null || order.get("paid").getAsBoolean()) {
            return;
        }
        order.addProperty("paid", true);
        JsonObject user = find(b.db, "users", "id", order.get("userId").getAsString());
        JsonObject m = merchant(b, order.get("mctId").getAsString());
        JsonObject sale = sale(m, order.get("saleId").getAsString());
        JsonObject card = card(b, user, m);
        if (card == null) {
            long id = nextId(b.db.getAsJsonArray("cards"));
            card = add(b, "cards", "id", id, "userId", user.get("id"), "mctId", m.get("id").getAsString(), "cardId", "C" + id,
                    "cardNumber", String.format("62%08d", id), "amount", 0);
        }
        BigDecimal kama = dec(sale, "amount").add(dec(sale, "amountGive"));
        card.addProperty("amount", dec(card, "amount").add(kama));
        cardRecord(b, card, 1, kama, "充值");
        bill(b, user, "会员卡充值", kama, str(m, "name"));
        m.addProperty("totalSell", dec(m, "totalSell").add(dec(sale, "amount")));
        report(b, m, 1, "KAMA出售", user, dec(sale, "amount"));
    }

    static JsonObject sale(JsonObject m, String id) {
        for (JsonElement e : m.getAsJsonArray("sales")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(500, "请选择充值额度");
    }

    /** The user's member card at the merchant, or null. */
    static JsonObject card(Backend b, JsonObject user, JsonObject m) {
        for (JsonElement e : b.db.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").equals(user.get("id")) && c.get("mctId").getAsString().equals(m.get("id").getAsString())) {
                return c;
            }
        }
        return null;
    }

    static void cardRecord(Backend b, JsonObject card, int type, BigDecimal amount, String remark) {
        add(b, "cardRecords", "cardId", card.get("cardId"), "type", type, "amount", amount, "remark", remark, "createDate", now());
    }

    /** A row of the merchant's report: kind 0 income, 1 sold. */
    static void report(Backend b, JsonObject m, int kind, String title, JsonObject user, BigDecimal amount) {
        add(b, "reports", "mctId", m.get("id"), "kind", kind, "title", title, "nickName", user.get("nickName"),
                "account", user.get("account"), "amount", amount, "createDate", now());
    }

    static String md5(String text) {
        try {
            return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The platform approves the user's application: it becomes a merchant the user runs. */
    static void approve(Backend b, String account) {
        JsonObject user = find(b.db, "users", "account", account);
        JsonObject application = find(b.db, "applications", "userId", user.get("id").getAsString());
        application.addProperty("status", "approved");
        JsonObject m = pick(application, "name", "avatar", "address", "lat", "lng", "categoryId", "tell", "brief", "storeImg");
        m.addProperty("id", nextId(b.db.getAsJsonArray("merchants")));
        m.add("ownerId", user.get("id"));
        m.add("label", find(b.db, "categories", "id", application.get("categoryId").getAsString()).get("name"));
        b.db.getAsJsonArray("merchants").add(b.withDefaults(m));
    }

    /** The rows of this kind that belong to the user. */
    static List<JsonObject> mine(Backend b, String kind, JsonObject user) {
        return mine(b, kind, "userId", user.get("id"));
    }

    static List<JsonObject> mine(Backend b, String kind, String key, JsonElement value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.db.getAsJsonArray(kind)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value.getAsString())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The rows as the app sees them, with only these keys, in a list. */
    static JsonArray views(List<JsonObject> rows, String... keys) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(pick(row, keys));
        }
        return list;
    }

    /** The merchant the signed-in user owns. */
    static JsonObject myMerchant(Backend b, Req r) {
        JsonObject m = find(b.db, "merchants", "ownerId", me(b, r).get("id").getAsString());
        if (m == null) {
            throw new Fail(500, "您还不是商家");
        }
        return m;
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
        add(b, "bills", "userId", user.get("id"), "businessTypeDes", type, "amount", amount, "remark", remark, "createDate", now());
    }

    /** Appends a row of this kind made of the key, value pairs, and answers it. */
    static JsonObject add(Backend b, String kind, Object... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.add((String) pairs[i], b.gson.toJsonTree(pairs[i + 1]));
        }
        b.db.getAsJsonArray(kind).add(row);
        return row;
    }

    static String today() {
        return now().substring(0, 10);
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
        JsonObject view = pick(user, "account", "nickName", "avatar", "inviteCode", "brokerFlag");
        view.addProperty("payPassword", user.has("payPwd") ? "1" : "0");
        return view;
    }

    /** Signing in with an SMS code for an unknown number opens an account for it. */
    private static JsonObject newUser(Backend b, String account) {
        long id = nextId(b.db.getAsJsonArray("users"));
        return add(b, "users", "id", id, "account", account, "nickName", "卡友" + account.substring(Math.max(0, account.length() - 4)),
                "avatar", "", "inviteCode", "KM" + (1000 + id), "brokerFlag", 0, "balance", 0);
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
