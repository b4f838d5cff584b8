// Stand-in for the app's backend server, which can't be had here: CD-key products, CD-key
// listings (publish with deposit, own list, unpublish) and CD-key orders.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class CdkeyRoutes {
    private final BackendServer server;
    private final State st;

    CdkeyRoutes(BackendServer server) {
        this.server = server;
        this.st = server.state;
    }

    void register() {
        server.route("cdkey/getPageCdkey", false, r -> Api.page(products(r), r.pageIndex(), r.pageSize(20), this::productView));
        server.route("cdkey/getListCdkey", false, r -> products(r).stream().map(this::productView).toList());
        server.route("cdkey/getCdkey", false, r -> productView(product(r.need("CDKEY商品ID", "cdkeyId"))));
        server.route("sellCdkey/getListSellCdkey", false, this::onSale);
        server.route("sellCdkey/self/publishSellCdkeyOfSelf", true, this::publish);
        server.route("sellCdkey/self/getPageSellCdkeyOfSelf", true, this::ownPage);
        server.route("sellCdkey/self/unpublishSellCdkeyOfSelf", true, this::unpublish);
        server.route("sellCdkeyOrder/placeSellCdkeyOrderOfBuyer", true, this::place);
        server.route("sellCdkeyOrder/getPageSellCdkeyOrderOfBuyer", true, r -> orderPage(r, true));
        server.route("sellCdkeyOrder/getPageSellCdkeyOrderOfSeller", true, r -> orderPage(r, false));
        server.sweeper(this::sweep);
    }

    // ---------------------------------------------------------------- products

    private JsonObject product(String id) {
        JsonObject p = st.cat.cdkey(id);
        if (p == null) {
            throw Api.fail("CDKEY_NOT_FOUND", "CDKEY 商品不存在");
        }
        return p;
    }

    private List<JsonObject> products(Api.Req r) {
        String name = r.str("gameNameSearch");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : st.cat.list("cdkeys")) {
            if (name == null || Catalogue.s(p, "gameName").toLowerCase().contains(name.toLowerCase())) {
                list.add(p);
            }
        }
        String sort = r.str("sortString");
        Catalogue.sort(list, sort == null ? "sortNo desc,createAt desc" : sort, f -> switch (f) {
            case "sortNo" -> p -> p.get("sortNo").getAsInt();
            case "createAt", "gameName", "gameReleaseDate" -> p -> Catalogue.s(p, f);
            case "suggestionSellPrice" -> p -> new BigDecimal(Catalogue.s(p, f));
            default -> null;
        });
        return list;
    }

    private Object productView(JsonObject p) {
        JsonObject v = Catalogue.view(p, server.baseUrl(), "sortNo", "createAt").getAsJsonObject();
        int onSale = 0;
        for (State.CdkListing l : st.cdkListings.values()) {
            if (l.cdkeyId.equals(Catalogue.s(p, "cdkeyId")) && onMarket(l)) {
                onSale++;
            }
        }
        v.addProperty("sellCount", String.valueOf(onSale));
        return v;
    }

    // ---------------------------------------------------------------- listings

    private boolean onMarket(State.CdkListing l) {
        return l.status.equals("ON_SALE") && st.users.containsKey(l.userId) && st.shopOnline(l.userId);
    }

    /**
     * The listing (and, when given, its order) with the field names of CdKeyOrderInfoVO and
     * CDKeySellItem. The encrypted code is shown to its publisher, and to the buyer once paid.
     */
    private Map<String, Object> view(State.CdkListing l, State.CdkOrder o, boolean showCode) {
        JsonObject p = st.cat.cdkey(l.cdkeyId);
        State.User seller = st.user(l.userId);
        Map<String, Object> m = Api.map(
            "sellCdkeyId", l.id, "cdkeyId", l.cdkeyId, "cdkeyItemId", l.cdkeyId, "itemStatus", l.status,
            "sellCreateTime", Api.time(l.created), "sellPublishedTime", Api.time(l.published),
            "sellUnpublishedTime", Api.time(l.unpublished), "sellTotalAmount", Api.money(l.price),
            "cdkeyVersion", l.version, "hasOnline", onMarket(l),
            "userId", l.userId, "nickname", seller == null ? null : seller.nickname,
            "avatarUrl", seller == null ? null : seller.avatarUrl, "sellerUserId", l.userId,
            "sellerUserNickname", seller == null ? null : seller.nickname,
            "sellerUserAvatarUrl", seller == null ? null : seller.avatarUrl,
            "sellerDepositPayMethod", l.deposit.method, "sellerDepositPayStatus", l.deposit.status,
            "sellerDepositPayableAmount", Api.money(l.deposit.amount),
            "sellerDepositPayedAmount", Api.money(l.deposit.paid() ? l.deposit.amount : BigDecimal.ZERO),
            "sellerDepositPayTradeNo", l.deposit.tradeNo, "sellerDepositHasPayed", l.deposit.paid(),
            "sellerDepositHasRefunded", l.deposit.status.equals("REFUNDED"),
            "sellerDepositLaunchPayTime", Api.time(l.deposit.launched), "sellerDepositPayedTime", Api.time(l.deposit.payed),
            "sellerDepositRefundedTime", Api.time(l.deposit.refundedAt), "isSell", o == null);
        if (showCode) {
            m.put("cdkeyEncryptedCode", l.encryptedCode);
        }
        if (p != null) {
            for (String k : new String[] {"gameName", "gameRating", "gameIntroduction", "gameDetail", "suggestionSellPrice",
                "gameReleaseDate", "gameDeveloper", "gamePublisher"}) {
                m.put(k, Catalogue.s(p, k));
            }
            JsonObject v = Catalogue.view(p, server.baseUrl()).getAsJsonObject();
            for (String k : new String[] {"gamePicUrls", "gameVidUrls", "gameTags"}) {
                List<String> list = new ArrayList<>();
                for (JsonElement e : v.getAsJsonArray(k)) {
                    list.add(e.getAsString());
                }
                m.put(k, list);
            }
        }
        if (o != null) {
            State.User buyer = st.user(o.buyerId);
            m.putAll(Api.map("orderId", o.id, "orderNo", o.no, "orderInternalStatus", o.status,
                "orderStatusOfBuyer", o.status, "orderStatusOfSeller", o.status, "orderCreateTime", Api.time(o.created),
                "orderTradeExpireTime", Api.time(o.expire), "orderCancelTime", Api.time(o.cancelled),
                "canceledTime", Api.time(o.cancelled), "orderCompletedTime", Api.time(o.completed),
                "completedTime", Api.time(o.completed), "deliveryMethod", o.deliveryMethod,
                "buyerUserId", o.buyerId, "buyerUserNickname", buyer == null ? null : buyer.nickname,
                "buyerUserAvatarUrl", buyer == null ? null : buyer.avatarUrl,
                "buyerItemPayMethod", o.pay.method, "buyerItemPayStatus", o.pay.status,
                "buyerItemPayableAmount", Api.money(o.pay.amount),
                "buyerItemPayedAmount", Api.money(o.pay.paid() ? o.pay.amount : BigDecimal.ZERO),
                "buyerItemPayTradeNo", o.pay.tradeNo, "buyerItemHasPayed", o.pay.paid(),
                "buyerItemHasRefunded", o.pay.status.equals("REFUNDED"), "buyerItemLaunchPayTime", Api.time(o.pay.launched),
                "buyerItemPayedTime", Api.time(o.pay.payed)));
            if (o.pay.status.equals("WAITING_PAY")) {
                m.put("buyerItemPaySignature", o.pay.signature);
            }
            if (o.status.equals("COMPLETED") && "SERVICER_ACTIVATE".equals(o.deliveryMethod)) {
                m.put("servicerContact", st.cat.config().get("wechatContact").getAsString());
            }
        }
        return m;
    }

    private Object onSale(Api.Req r) {
        String id = r.need("CDKEY商品ID", "cdkeyId");
        product(id);
        List<State.CdkListing> list = new ArrayList<>();
        for (State.CdkListing l : st.cdkListings.values()) {
            if (l.cdkeyId.equals(id) && onMarket(l)) {
                list.add(l);
            }
        }
        list.sort(Comparator.comparing((State.CdkListing l) -> l.price).thenComparing(l -> l.created));
        return list.stream().map(l -> view(l, null, false)).toList();
    }

    private Object publish(Api.Req r) {
        State.User me = r.me();
        JsonObject p = product(r.need("CDKEY商品ID", "cdkeyId"));
        String code = r.need("CDKEY", "cdkeyEncryptedCode");
        BigDecimal price = r.amount("售价", "sellTotalAmount");
        for (State.CdkListing other : st.cdkListings.values()) {
            if (other.userId.equals(me.id) && other.encryptedCode.equals(code)
                && !other.status.equals("UNPUBLISHED")) {
                throw Api.fail("CDKEY_DUPLICATE", "这个 CDKEY 已经发布过了");
            }
        }
        State.CdkListing l = new State.CdkListing();
        l.id = st.nextId();
        l.userId = me.id;
        l.cdkeyId = Catalogue.s(p, "cdkeyId");
        l.version = r.str("cdkeyVersion") != null ? r.str("cdkeyVersion") : Catalogue.s(p, "gameVersion");
        l.encryptedCode = code;
        l.price = price;
        l.created = LocalDateTime.now();
        l.deposit = st.pay(me, r.str("sellerDepositPayMethod"), st.deposit(price), l.id, "CDKEY 出售保证金：" + Catalogue.s(p, "gameName"));
        l.status = l.deposit.paid() ? "ON_SALE" : "WAITING_PAY";
        l.published = l.deposit.paid() ? l.created : null;
        st.cdkListings.put(l.id, l);
        Map<String, Object> v = view(l, null, true);
        if (l.deposit.status.equals("WAITING_PAY")) {
            v.put("sellerDepositPaySignature", l.deposit.signature);
        }
        return v;
    }

    private Object ownPage(Api.Req r) {
        String cdkeyId = r.str("cdkeyId");
        String name = r.str("gameNameSearch");
        List<State.CdkListing> list = new ArrayList<>();
        for (State.CdkListing l : st.cdkListings.values()) {
            JsonObject p = st.cat.cdkey(l.cdkeyId);
            if (l.userId.equals(r.me().id) && !l.status.equals("UNPUBLISHED") && !l.status.equals("SOLD")
                && (cdkeyId == null || cdkeyId.equals(l.cdkeyId))
                && (name == null || Catalogue.s(p, "gameName").toLowerCase().contains(name.toLowerCase()))) {
                list.add(l);
            }
        }
        list.sort(Comparator.comparing((State.CdkListing l) -> Long.parseLong(l.id)).reversed());
        return Api.page(list, r.pageIndex(), r.pageSize(20), l -> {
            Map<String, Object> v = view(l, null, true);
            if (l.deposit.status.equals("WAITING_PAY")) {
                v.put("sellerDepositPaySignature", l.deposit.signature);
            }
            return v;
        });
    }

    private Object unpublish(Api.Req r) {
        State.CdkListing l = st.cdkListings.get(r.need("出售ID", "sellCdkeyId"));
        if (l == null || !l.userId.equals(r.me().id)) {
            throw Api.fail("LISTING_NOT_FOUND", "CDKEY 出售不存在");
        }
        if (!l.status.equals("ON_SALE") && !l.status.equals("WAITING_PAY")) {
            throw Api.fail("LISTING_NOT_ACTIVE", l.status.equals("RESERVED") ? "已有买家下单，不能下架" : "当前状态不能下架");
        }
        st.refund(l.deposit, null, l.id, "CDKEY 下架退还保证金");
        l.status = "UNPUBLISHED";
        l.unpublished = LocalDateTime.now();
        return view(l, null, true);
    }

    // ---------------------------------------------------------------- orders

    private Object place(Api.Req r) {
        State.User me = r.me();
        State.CdkListing l = st.cdkListings.get(r.need("出售ID", "sellCdkeyId"));
        if (l == null || !onMarket(l)) {
            throw Api.fail("LISTING_OFF_MARKET", "该 CDKEY 已下架或已售出");
        }
        if (l.userId.equals(me.id)) {
            throw Api.fail("OWN_LISTING", "不能购买自己出售的 CDKEY");
        }
        String delivery = r.str("deliveryMethod");
        delivery = delivery == null ? "SELF_ACTIVATE" : delivery;
        if (!delivery.equals("SELF_ACTIVATE") && !delivery.equals("SERVICER_ACTIVATE")) {
            throw Api.fail("PARAM_INVALID", "不支持的激活方式：" + delivery);
        }
        State.CdkOrder o = new State.CdkOrder();
        o.id = st.nextId();
        o.no = st.orderNo("CK", o.id);
        o.listingId = l.id;
        o.buyerId = me.id;
        o.sellerId = l.userId;
        o.deliveryMethod = delivery;
        o.created = LocalDateTime.now();
        o.pay = st.pay(me, r.str("buyerCdkeyPayMethod", "payMethod"), l.price, o.id, "购买 CDKEY：" + gameName(l));
        st.cdkOrders.put(o.id, o);
        if (o.pay.paid()) {
            settle(o, l);
        } else {
            o.status = "WAITING_PAYED";
            o.expire = o.created.plusMinutes(st.cat.configInt("cdkeyPayMinutes", 15));
            l.status = "RESERVED";
            notice(o, "SELLER", "新订单", "买家已下单，等待付款");
        }
        return view(l, o, o.pay.paid());
    }

    private String gameName(State.CdkListing l) {
        JsonObject p = st.cat.cdkey(l.cdkeyId);
        return p == null ? "CDKEY" : Catalogue.s(p, "gameName");
    }

    /** A paid order completes at once: the seller is paid and gets the deposit back, the listing is sold. */
    private void settle(State.CdkOrder o, State.CdkListing l) {
        o.status = "COMPLETED";
        o.completed = LocalDateTime.now();
        l.status = "SOLD";
        l.sold = o.completed;
        State.User seller = st.user(l.userId);
        if (seller != null) {
            st.credit(seller, l.price, o.buyerId, o.id, "出售 CDKEY 货款：" + gameName(l));
        }
        st.refund(l.deposit, null, o.id, "CDKEY 售出退还保证金");
        notice(o, "SELLER", "CDKEY 已售出", "买家已付款，货款已到账");
    }

    private void notice(State.CdkOrder o, String to, String name, String content) {
        State.CdkListing l = st.cdkListings.get(o.listingId);
        st.notice(to.equals("BUYER") ? o.buyerId : o.sellerId, "SELL_CDKEY_ORDER_OF_" + to, o.id, name,
            gameName(l) + "：" + content);
    }

    private Object orderPage(Api.Req r, boolean asBuyer) {
        List<String> any = r.list(asBuyer ? "orderStatusOfBuyerAnyMatch" : "orderStatusOfSellerAnyMatch");
        String me = r.me().id;
        List<State.CdkOrder> list = new ArrayList<>();
        for (State.CdkOrder o : st.cdkOrders.values()) {
            if (me.equals(asBuyer ? o.buyerId : o.sellerId) && (any.isEmpty() || any.contains(o.status))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((State.CdkOrder o) -> Long.parseLong(o.id)).reversed());
        return Api.page(list, r.pageIndex(), r.pageSize(20), o -> {
            Map<String, Object> v = view(st.cdkListings.get(o.listingId), o, !asBuyer || o.status.equals("COMPLETED"));
            v.put("isSell", !asBuyer);
            return v;
        });
    }

    /** Unpaid orders past their deadline are cancelled and the listing goes back on sale. */
    private void sweep() {
        LocalDateTime now = LocalDateTime.now();
        for (State.CdkOrder o : st.cdkOrders.values()) {
            if (o.status.equals("WAITING_PAYED") && now.isAfter(o.expire)) {
                o.status = "CANCELLED";
                o.cancelled = now;
                st.refund(o.pay, null, o.id, "订单超时关闭");
                State.CdkListing l = st.cdkListings.get(o.listingId);
                if (l.status.equals("RESERVED")) {
                    l.status = "ON_SALE";
                }
                notice(o, "SELLER", "订单已取消", "买家超时未付款，CDKEY 已重新上架");
                notice(o, "BUYER", "订单已取消", "超时未付款，订单已自动取消");
            }
        }
    }
}
