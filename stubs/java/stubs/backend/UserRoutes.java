// Stand-in for the app's backend server, which can't be had here: sign-in, user profile, wallet,
// shop, message notices, feedback and the platform config / policy / banner endpoints.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the user routes from the shared in-memory State: register binds each path to a handler,
 * and every route flagged true has a handler that reads the caller through r.me(). Sign-in takes
 * two calls: sendSms stores a six-digit code under the normalised phone, and login consumes it
 * (dropping it once expired or after five wrong tries), creates user, wallet and shop on first
 * use, then opens a session token. Other handlers change State objects in place and answer with
 * Api.map results; withdraw moves the amount from available to frozen, while recharge only records
 * a waiting trade.
 */
final class UserRoutes {
    private static final String[] SOURCE_TYPES = {
        "SELL_ITEM_ORDER_OF_BUYER", "SELL_ITEM_ORDER_OF_SELLER", "BUY_ITEM_ORDER_OF_BUYER",
        "BUY_ITEM_ORDER_OF_SELLER", "SELL_CDKEY_ORDER_OF_BUYER", "SELL_CDKEY_ORDER_OF_SELLER"};
    private static final String[] COUNT_NAMES = {
        "sellItemOrderCountOfBuyer", "sellItemOrderCountOfSeller", "buyItemOrderCountOfBuyer",
        "buyItemOrderCountOfSeller", "sellCdkeyOrderCountOfBuyer", "sellCdkeyOrderCountOfSeller"};

    private final BackendServer server;
    private final State st;

    UserRoutes(BackendServer server) {
        this.server = server;
        this.st = server.state;
    }

    void register() {
        server.route("user/account/authorization/sendSmsCodeForLogin", false, this::sendSms);
        server.route("user/account/authorization/codeLoginByPhone", false, this::login);
        server.route("user/account/authorization/wxLoginByCode", false, r -> {
            throw Api.fail("WECHAT_SIGN_IN_UNAVAILABLE", "微信登录服务无法连接，未登录");
        });
        server.route("user/info/getUserInfo", true, r -> userInfo(r.me(), r.token));
        server.route("user/info/modifyUserInfo", true, this::modifyUser);
        server.route("user/info/realNameAuthenticationOfSelf", true, this::realName);
        server.route("user/info/modifyUserWithdrawInfoOfSelf", true, this::withdrawInfo);
        server.route("user/info/deleteUserInfoOfSelf", true, this::deleteUser);

        server.route("wallet/getUserCNYWalletOfSelf", true, r -> wallet(r.me()));
        server.route("wallet/trade/getPageCNYWalletTradeOfSelf", true, this::trades);
        server.route("wallet/trade/launchCNYWalletRechargeOfSelf", true, this::recharge);
        server.route("wallet/trade/launchCNYWalletWithdrawOfSelf", true, this::withdraw);

        server.route("shop/getShopOfSelf", true, r -> shop(st.shopOf(r.me())));
        server.route("shop/modifyShopNameOfSelf", true, this::shopName);
        server.route("shop/modifyShopOnlineOfSelf", true, this::shopOnline);

        server.route("messageNotice/getAllUnviewedMessageNoticeCountOfSelf", true, this::noticeCounts);
        server.route("messageNotice/getListUnviewedMessageNoticeOfSelf", true, this::noticeList);
        server.route("messageNotice/viewedMessageNoticeOfSelf", true, this::noticeViewed);
        server.route("feedback/createFeedback", true, this::feedback);

        server.route("platformConfig/getConsignmentPlatformConfig", false, r -> config());
        server.route("privacyPolicy/getListPrivacyPolicy", false, this::policies);
        server.route("banner/getListBanner", false, this::banners);
    }

    // ---------------------------------------------------------------- sign-in

    private Object sendSms(Api.Req r) {
        String phone = phone(r.need("手机号", "phone"));
        State.SmsCode c = new State.SmsCode();
        c.code = String.format("%06d", st.random.nextInt(1_000_000));
        c.expiresAt = LocalDateTime.now().plusMinutes(st.cat.configInt("smsCodeMinutes", 5));
        st.smsCodes.put(phone, c);
        server.log("sms code for " + phone + ": " + c.code);
        return Api.map("token", st.randomHex(8));
    }

    private Object login(Api.Req r) {
        String phone = phone(r.need("手机号", "phone"));
        String code = r.need("验证码", "code");
        State.SmsCode c = st.smsCodes.get(phone);
        if (c == null || c.expiresAt.isBefore(LocalDateTime.now())) {
            st.smsCodes.remove(phone);
            throw Api.fail("SMS_CODE_EXPIRED", "验证码已失效，请重新获取");
        }
        if (!c.code.equals(code)) {
            if (++c.failures >= 5) {
                st.smsCodes.remove(phone);
            }
            throw Api.fail("SMS_CODE_WRONG", "验证码错误");
        }
        st.smsCodes.remove(phone);
        State.User u = st.user(st.userByPhone.get(phone));
        if (u == null) {
            u = new State.User();
            u.id = st.nextId();
            u.phone = phone;
            u.nickname = "用户" + phone.substring(phone.length() - 4);
            u.walletId = st.nextId();
            u.walletNo = "W" + u.walletId;
            u.available = new BigDecimal(st.cat.config().get("startingBalance").getAsString()).setScale(2, RoundingMode.HALF_UP);
            st.users.put(u.id, u);
            st.userByPhone.put(phone, u.id);
            st.shopOf(u);
            server.log("new user " + u.id + " for " + phone + " with starting balance " + Api.money(u.available));
        }
        State.Session s = new State.Session();
        s.token = st.randomHex(24);
        s.userId = u.id;
        s.issuedAt = System.currentTimeMillis();
        s.expiresAt = s.issuedAt + st.cat.configInt("tokenDays", 30) * 86_400_000L;
        st.sessions.put(s.token, s);
        return userInfo(u, s.token);
    }

    private static String phone(String p) {
        String digits = p.replaceAll("[\\s-]", "");
        if (!digits.matches("\\+?\\d{6,15}")) {
            throw Api.fail("PHONE_INVALID", "手机号格式不正确");
        }
        return digits;
    }

    // ---------------------------------------------------------------- profile

    Map<String, Object> userInfo(State.User u, String token) {
        State.Session s = token == null ? null : st.sessions.get(token);
        Map<String, Object> m = Api.map(
            "userId", u.id, "username", u.phone, "nickname", u.nickname, "email", "", "phone", u.phone,
            "avatarUrl", u.avatarUrl, "idCard", u.idCard, "realName", u.realName, "realPhone", u.realPhone,
            "withdrawPayMethod", u.withdrawPayMethod, "withdrawName", u.withdrawName,
            "withdrawAccount", u.withdrawAccount, "steamAccount", u.steamAccount, "steamId", u.steamId,
            "permissionList", List.of(), "status", "ACTIVE", "createTime", Api.time(u.createdAt));
        if (s != null) {
            m.put("accessToken", s.token);
            m.put("tokenType", "Bearer");
            m.put("issuedTimeStampAt", s.issuedAt);
            m.put("expiresTimeStampAt", s.expiresAt);
        }
        return m;
    }

    private Object modifyUser(Api.Req r) {
        State.User u = r.me();
        String nickname = r.str("nickname", "sdlmUserNick");
        if (nickname != null) {
            if (nickname.length() > 20) {
                throw Api.fail("PARAM_INVALID", "昵称不能超过20个字");
            }
            u.nickname = nickname;
        }
        String avatar = r.str("avatarUrl", "headImg");
        if (avatar != null) {
            u.avatarUrl = avatar;
        }
        String steamAccount = r.str("steamAccount", "steamCommunityId");
        if (steamAccount != null) {
            u.steamAccount = steamAccount;
        }
        String steamId = r.str("steamId", "sdlmUserId");
        if (steamId != null) {
            u.steamId = steamId;
        }
        return userInfo(u, r.token);
    }

    private Object realName(Api.Req r) {
        State.User u = r.me();
        String idCard = r.need("身份证号", "idCard").toUpperCase();
        String realPhone = phone(r.need("手机号", "realPhone"));
        String name = r.need("姓名", "realName");
        if (!idCard.matches("\\d{17}[\\dX]|\\d{15}")) {
            throw Api.fail("ID_CARD_INVALID", "身份证号格式不正确");
        }
        if (name.length() > 30) {
            throw Api.fail("PARAM_INVALID", "姓名过长");
        }
        u.idCard = idCard;
        u.realPhone = realPhone;
        u.realName = name;
        return userInfo(u, r.token);
    }

    private Object withdrawInfo(Api.Req r) {
        State.User u = r.me();
        u.withdrawName = r.need("收款人姓名", "withdrawName", "name");
        u.withdrawAccount = r.need("收款账号", "withdrawAccount", "account");
        u.withdrawPayMethod = Api.payMethod(r.str("withdrawPayMethod", "payMethod") == null ? "ALIPAY" : r.str("withdrawPayMethod", "payMethod"));
        if (u.withdrawPayMethod.equals("WALLET")) {
            throw Api.fail("PAY_METHOD_INVALID", "提现方式只能是支付宝或微信");
        }
        return userInfo(u, r.token);
    }

    private Object deleteUser(Api.Req r) {
        State.User u = r.me();
        boolean busy = st.orders.values().stream().anyMatch(o -> o.active() && (u.id.equals(o.buyerId) || u.id.equals(o.sellerId)))
            || st.cdkOrders.values().stream().anyMatch(o -> "WAITING_PAYED".equals(o.status) && (u.id.equals(o.buyerId) || u.id.equals(o.sellerId)));
        if (busy) {
            throw Api.fail("USER_HAS_ACTIVE_ORDERS", "还有进行中的订单，暂时不能注销");
        }
        for (State.Listing l : st.listings.values()) {
            if (l.userId.equals(u.id) && !l.status.equals("UNPUBLISHED") && !l.status.equals("COMPLETED")) {
                l.status = "UNPUBLISHED";
                l.unpublished = LocalDateTime.now();
            }
        }
        for (State.CdkListing l : st.cdkListings.values()) {
            if (l.userId.equals(u.id) && (l.status.equals("ON_SALE") || l.status.equals("WAITING_PAY"))) {
                l.status = "UNPUBLISHED";
                l.unpublished = LocalDateTime.now();
            }
        }
        st.users.remove(u.id);
        st.userByPhone.remove(u.phone);
        st.sessions.values().removeIf(s -> s.userId.equals(u.id));
        server.log("user " + u.id + " deleted");
        return true;
    }

    // ---------------------------------------------------------------- wallet

    private Object wallet(State.User u) {
        return Api.map("holderId", u.id, "cnyWalletId", u.walletId, "walletNo", u.walletNo, "currency", "CNY",
            "totalBalance", u.available.add(u.frozen).doubleValue(), "frozenAmount", u.frozen.doubleValue(),
            "availableBalance", u.available.doubleValue());
    }

    private Object trades(Api.Req r) {
        State.User u = r.me();
        String type = r.str("tradeType");
        String status = r.str("tradeStatus");
        LocalDateTime from = Api.parseTime(r.str("minCreateAt"), false);
        LocalDateTime to = Api.parseTime(r.str("maxCreateAt"), true);
        List<State.Trade> list = new ArrayList<>();
        for (State.Trade t : st.trades) {
            if (t.ownerId.equals(u.id) && (type == null || type.equals("ALL") || type.equals(t.tradeType))
                && (status == null || status.equals(t.tradeStatus))
                && (from == null || !t.start.isBefore(from)) && (to == null || !t.start.isAfter(to))) {
                list.add(t);
            }
        }
        list.sort(Comparator.comparing((State.Trade t) -> t.start).thenComparing(t -> Long.parseLong(t.tradeId)).reversed());
        return Api.page(list, r.pageIndex(), r.pageSize(20), t -> Api.map(
            "tradeId", t.tradeId, "tradeNo", t.tradeNo, "tradeStatus", t.tradeStatus,
            "transactionStatus", t.transactionStatus, "tradeCurrency", "CNY", "tradeAmount", Api.money(t.amount),
            "startTime", Api.time(t.start), "endTime", Api.time(t.end), "tradeType", t.tradeType,
            "outTradeNo", t.outTradeNo, "remark", t.remark, "payerUserId", t.payerUserId,
            "payeeUserId", t.payeeUserId, "hasSuccess", t.tradeStatus.equals("TRADE_SUCCEED")));
    }

    private Object recharge(Api.Req r) {
        State.User u = r.me();
        BigDecimal amount = r.amount("充值金额", "tradeAmount", "amount");
        String method = Api.payMethod(r.need("支付方式", "payMethod"));
        if (method.equals("WALLET")) {
            throw Api.fail("PAY_METHOD_INVALID", "不能用钱包余额给钱包充值，请选择支付宝或微信");
        }
        State.Trade t = st.trade(u, "RECHARGE", amount, u.id, u.id, null, "钱包充值（" + method + "）");
        t.tradeStatus = "WAITING_PAY";
        t.transactionStatus = "TRANSACTION_WAITING";
        t.end = null;
        String sig = st.signature(method, t.tradeNo, amount, "钱包充值");
        t.outTradeNo = t.tradeNo;
        Map<String, Object> m = Api.map("tradeId", t.tradeId, "walletRechargePaySignature", sig);
        if (method.equals("WECHAT_PAY")) {
            m.put("wechatPay", new com.google.gson.Gson().fromJson(sig, Map.class));
        }
        return m;
    }

    private Object withdraw(Api.Req r) {
        State.User u = r.me();
        BigDecimal amount = r.amount("提现金额", "tradeAmount", "amount");
        String name = r.str("withdrawName", "name");
        String account = r.str("withdrawAccount", "account", "code");
        name = name != null ? name : u.withdrawName;
        account = account != null ? account : u.withdrawAccount;
        if (name == null || account == null) {
            throw Api.fail("WITHDRAW_ACCOUNT_MISSING", "请先绑定提现账号");
        }
        if (amount.compareTo(u.available) > 0) {
            throw Api.fail("BALANCE_NOT_ENOUGH", "提现金额超过可用余额 " + Api.money(u.available) + " 元");
        }
        BigDecimal fee = amount.multiply(BigDecimal.valueOf(st.cat.config().get("withdrawHandFeeProportion").getAsDouble()))
            .setScale(2, RoundingMode.HALF_UP);
        u.available = u.available.subtract(amount);
        u.frozen = u.frozen.add(amount);
        State.Trade t = st.trade(u, "WITHDRAW", amount, u.id, u.id, null,
            "提现到 " + name + " " + account + "，手续费 " + Api.money(fee) + " 元，实际到账 " + Api.money(amount.subtract(fee)) + " 元");
        t.transactionStatus = "TRANSACTION_FROZEN";
        t.end = null;
        String method = r.str("withdrawPayMethod", "payMethod", "pay");
        return Api.map("tradeId", t.tradeId, "tradeAmount", Api.money(amount), "handFee", Api.money(fee),
            "withdrawPayMethod", method == null ? "ALIPAY" : method, "transactionStatus", t.transactionStatus);
    }

    // ---------------------------------------------------------------- shop

    private Map<String, Object> shop(State.Shop s) {
        State.User u = st.user(s.userId);
        return Api.map("shopId", s.shopId, "userId", s.userId, "shopName", s.shopName, "online", s.online,
            "nickname", u == null ? null : u.nickname, "avatarUrl", u == null ? null : u.avatarUrl,
            "createTime", Api.time(s.createdAt));
    }

    private Object shopName(Api.Req r) {
        String name = r.need("店铺名称", "shopName");
        if (name.length() > 20) {
            throw Api.fail("PARAM_INVALID", "店铺名称不能超过20个字");
        }
        State.Shop s = st.shopOf(r.me());
        s.shopName = name;
        return shop(s);
    }

    private Object shopOnline(Api.Req r) {
        Boolean online = r.bool("online");
        if (online == null) {
            throw Api.fail("PARAM_MISSING", "online 不能为空");
        }
        State.Shop s = st.shopOf(r.me());
        s.online = online;
        return shop(s);
    }

    // ---------------------------------------------------------------- notices and feedback

    private Object noticeCounts(Api.Req r) {
        Map<String, Object> m = new LinkedHashMap<>();
        int total = 0;
        for (int i = 0; i < SOURCE_TYPES.length; i++) {
            int n = 0;
            for (State.Notice x : st.notices) {
                if (!x.viewed && x.userId.equals(r.me().id) && x.sourceType.equals(SOURCE_TYPES[i])) {
                    n++;
                }
            }
            m.put(COUNT_NAMES[i], n);
            total += n;
        }
        m.put("totalCount", total);
        return m;
    }

    private Object noticeList(Api.Req r) {
        List<String> types = r.list("sourceType", "sourceTypes");
        List<Object> out = new ArrayList<>();
        for (int i = st.notices.size() - 1; i >= 0; i--) {
            State.Notice n = st.notices.get(i);
            if (!n.viewed && n.userId.equals(r.me().id) && (types.isEmpty() || types.contains(n.sourceType))) {
                out.add(Api.map("messageNoticeId", n.id, "noticeType", "ORDER", "noticeName", n.name,
                    "noticeContent", n.content, "sourceId", n.sourceId, "sourceType", n.sourceType,
                    "holderId", n.userId, "holderType", "USER", "hasNotified", n.notified, "hasViewed", n.viewed,
                    "createTime", Api.time(n.created)));
                n.notified = true;
            }
        }
        return out;
    }

    /** Marks notices viewed: by id(s), by source type or source id, or all of them when the body names none. */
    private Object noticeViewed(Api.Req r) {
        List<String> ids = r.list("messageNoticeIds", "messageNoticeId");
        List<String> types = r.list("sourceType", "sourceTypes");
        String sourceId = r.str("sourceId", "orderId");
        int n = 0;
        for (State.Notice x : st.notices) {
            if (!x.viewed && x.userId.equals(r.me().id) && (ids.isEmpty() || ids.contains(x.id))
                && (types.isEmpty() || types.contains(x.sourceType)) && (sourceId == null || sourceId.equals(x.sourceId))) {
                x.viewed = true;
                n++;
            }
        }
        return Api.map("viewedCount", n);
    }

    private Object feedback(Api.Req r) {
        String content = r.need("反馈内容", "feedbackContent");
        if (content.length() > 1000) {
            throw Api.fail("PARAM_INVALID", "反馈内容不能超过1000字");
        }
        Map<String, Object> f = Api.map("feedbackId", st.nextId(), "userId", r.me().id, "feedbackContent", content,
            "feedbackPicUrls", r.list("feedbackPicUrls"), "contactInfo", r.str("contactInfo"),
            "createTime", Api.time(LocalDateTime.now()));
        st.feedback.add(f);
        server.log("feedback " + f.get("feedbackId") + " from user " + r.me().id + ": " + content + " " + f.get("feedbackPicUrls"));
        return f;
    }

    // ---------------------------------------------------------------- platform

    private Object config() {
        JsonObject c = st.cat.config();
        return Api.map("withdrawHandFeeProportion", c.get("withdrawHandFeeProportion").getAsDouble(),
            "payDepositProportion", c.get("payDepositProportion").getAsDouble(),
            "wechatContact", c.get("wechatContact").getAsString());
    }

    private Object policies(Api.Req r) {
        String pkg = r.str("packageName");
        JsonArray out = new JsonArray();
        String own = Catalogue.s(st.cat.root, "packageName");
        if (pkg != null && own != null && !pkg.equals(own)) {
            return out;
        }
        String type = r.str("policyType");
        for (JsonObject p : st.cat.list("policies")) {
            if (type == null || type.equals(Catalogue.s(p, "policyType"))) {
                JsonObject o = new JsonObject();
                o.addProperty("policyType", Catalogue.s(p, "policyType"));
                o.addProperty("policyContent", Catalogue.absolute(Catalogue.s(p, "path"), server.baseUrl()));
                o.addProperty("policyTitle", Catalogue.s(p, "title"));
                o.addProperty("packageName", own);
                out.add(o);
            }
        }
        return out;
    }

    private Object banners(Api.Req r) {
        String location = r.str("bannerLocation", "bannerType");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : st.cat.list("banners")) {
            if (location == null || location.equals(Catalogue.s(b, "bannerLocation"))) {
                list.add(b);
            }
        }
        list.sort(Comparator.comparing((JsonObject b) -> b.get("sortNo").getAsInt()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject b : list) {
            out.add(Catalogue.view(b, server.baseUrl(), "sortNo"));
        }
        return out;
    }
}
