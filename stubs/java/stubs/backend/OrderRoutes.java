// Stand-in for the app's backend server, which can't be had here: sell orders (a buyer takes a
// listing) and buy orders (a seller fills a demand), moving through
// WAITING_FRIEND -> WAITING_PAYED -> WAITING_DELIVER -> DELIVER_AUDITING (-> AUDIT_FAILED)
// -> WAITING_RECEIVE -> COMPLETED, or CANCELLED; deadlines are enforced on each request.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the order routes of this stub backend for both SELL and BUY orders, registering the same
 * step handlers under the sellOrder/ and buyOrder/ paths plus one place route per kind. Each
 * handler first resolves the order by id or by order number and rejects it unless the caller is
 * the buyer or seller that route is for. It then checks the status with require, moves the order
 * on, sets the next deadline and notifies the other party. Placing reserves the listing's whole
 * available count and takes a deposit through State.pay, while completing or cancelling releases
 * that reservation and refunds through State.refund. The proof audit runs only inside sweep, the
 * server sweeper, once auditDue is reached.
 */
final class OrderRoutes {
    private static final Set<String> CANCELLABLE =
        Set.of("WAITING_FRIEND", "WAITING_PAYED", "WAITING_DELIVER", "AUDIT_FAILED", "DELIVER_AUDITING");
    private static final String BUYER = "BUYER";
    private static final String SELLER = "SELLER";
    private static final String SYSTEM = "SYSTEM";

    private final BackendServer server;
    private final State st;
    private final MarketRoutes market;

    OrderRoutes(BackendServer server, MarketRoutes market) {
        this.server = server;
        this.st = server.state;
        this.market = market;
    }

    void register() {
        for (String kind : new String[] {"SELL", "BUY"}) {
            String base = kind.equals("SELL") ? "sellOrder/" : "buyOrder/";
            String cancelSeller = kind.equals("SELL") ? "launchCancelOfSeller" : "cancelOfSeller";
            String cancelBuyer = kind.equals("SELL") ? "launchCancelOfBuyer" : "cancelOfBuyer";
            String prefix = kind.equals("SELL") ? "SellOrder" : "BuyOrder";
            server.route(base + "confirmFriendOfSeller", true, r -> confirmFriend(order(r, kind, SELLER), SELLER));
            server.route(base + "confirmFriendOfBuyer", true, r -> confirmFriend(order(r, kind, BUYER), BUYER));
            server.route(base + "readyDeliverOfBuyer", true, r -> readyDeliver(order(r, kind, SELLER)));
            server.route(base + cancelSeller, true, r -> cancel(order(r, kind, SELLER), SELLER, "卖家取消了订单"));
            server.route(base + cancelBuyer, true, r -> cancel(order(r, kind, BUYER), BUYER, "买家取消了订单"));
            server.route(base + "launchPayItemOfBuyer", true, r -> pay(r, order(r, kind, BUYER)));
            server.route(base + "submitDeliverAuditOfSeller", true, r -> deliver(r, order(r, kind, SELLER)));
            server.route(base + "receiveOfBuyer", true, r -> receive(order(r, kind, BUYER)));
            server.route(base + "get" + prefix + "OfBuyer", true, r -> view(order(r, kind, BUYER), BUYER));
            server.route(base + "get" + prefix + "OfSeller", true, r -> view(order(r, kind, SELLER), SELLER));
            server.route(base + "getPage" + prefix + "OfBuyer", true, r -> page(r, kind, BUYER));
            server.route(base + "getPage" + prefix + "OfSeller", true, r -> page(r, kind, SELLER));
        }
        server.route("sellOrder/placeSellOrderOfBuyer", true, r -> place(r, "SELL"));
        server.route("buyOrder/placeBuyOrderOfSeller", true, r -> place(r, "BUY"));
        server.sweeper(this::sweep);
    }

    private int minutes(String key, int def) {
        return st.cat.configInt(key, def);
    }

    private State.Order order(Api.Req r, String kind, String role) {
        String id = r.need("订单ID", "orderId", "orderNo");
        State.Order o = st.orders.get(id);
        if (o == null) {
            o = st.orders.values().stream().filter(x -> x.no.equals(id)).findFirst().orElse(null);
        }
        String me = r.me().id;
        if (o == null || !o.kind.equals(kind) || !me.equals(role.equals(BUYER) ? o.buyerId : o.sellerId)) {
            throw Api.fail("ORDER_NOT_FOUND", "订单不存在");
        }
        return o;
    }

    private void notify(State.Order o, String to, String name, String content) {
        String type = (o.kind.equals("SELL") ? "SELL_ITEM_ORDER_OF_" : "BUY_ITEM_ORDER_OF_") + to;
        st.notice(to.equals(BUYER) ? o.buyerId : o.sellerId, type, o.id, name, itemName(o) + "：" + content);
    }

    private void notifyOther(State.Order o, String actor, String name, String content) {
        if (!actor.equals(SELLER)) {
            notify(o, SELLER, name, content);
        }
        if (!actor.equals(BUYER)) {
            notify(o, BUYER, name, content);
        }
    }

    private String itemName(State.Order o) {
        JsonObject item = st.cat.item(o.targetItemId);
        return item == null ? "饰品" : Catalogue.s(item, "itemName");
    }

    private static void require(State.Order o, String... states) {
        for (String s : states) {
            if (s.equals(o.status)) {
                return;
            }
        }
        throw Api.fail("ORDER_STATUS_INVALID", "订单当前状态（" + o.status + "）不能进行此操作");
    }

    // ---------------------------------------------------------------- placing

    /** SELL: the caller buys a listing's whole available stock; BUY: the caller fills a demand. */
    private Object place(Api.Req r, String kind) {
        State.User me = r.me();
        boolean sell = kind.equals("SELL");
        State.Listing l = st.listings.get(r.need(sell ? "出售ID" : "求购ID", sell ? "sellItemId" : "buyItemId"));
        if (l == null || !l.kind.equals(kind) || !market.onMarket(l)) {
            throw Api.fail("LISTING_OFF_MARKET", sell ? "该商品已下架或已售出" : "该求购已结束");
        }
        if (l.userId.equals(me.id)) {
            throw Api.fail("OWN_LISTING", sell ? "不能购买自己出售的饰品" : "不能供应自己的求购");
        }
        String steam = r.str(sell ? "buyerSteamAccount" : "sellerSteamAccount");
        steam = steam != null ? steam : me.steamAccount;
        if (steam == null) {
            throw Api.fail("STEAM_ACCOUNT_MISSING", "请先填写 Steam 账号");
        }
        State.Order o = new State.Order();
        o.id = st.nextId();
        o.no = st.orderNo(sell ? "SO" : "BO", o.id);
        o.kind = kind;
        o.listingId = l.id;
        o.buyerId = sell ? me.id : l.userId;
        o.sellerId = sell ? l.userId : me.id;
        o.buyerSteam = sell ? steam : l.steamAccount;
        o.sellerSteam = sell ? l.steamAccount : steam;
        o.targetItemId = l.targetItemId;
        o.unitPrice = l.unitPrice;
        o.count = l.available();
        o.total = l.unitPrice.multiply(BigDecimal.valueOf(o.count)).setScale(2, RoundingMode.HALF_UP);
        String method = r.str(sell ? "buyerDepositPayMethod" : "sellerDepositPayMethod");
        o.deposit = st.pay(me, method, st.deposit(o.total), o.id, (sell ? "购买保证金：" : "供应保证金：") + itemName(o));
        o.status = "WAITING_FRIEND";
        o.created = LocalDateTime.now();
        o.connectedExpire = o.created.plusMinutes(minutes("friendConfirmMinutes", 30));
        l.reserved += o.count;
        st.orders.put(o.id, o);
        String actor = sell ? BUYER : SELLER;
        notifyOther(o, actor, "新订单", sell ? "买家下单了，请添加对方 Steam 好友" : "卖家接单了，请添加对方 Steam 好友");
        Map<String, Object> v = view(o, actor);
        if (sell) {
            v.put("sellItemId", l.id);
            v.put("buyerPayMethod", o.deposit.method);
        } else {
            v.put("buyItemId", l.id);
        }
        return v;
    }

    // ---------------------------------------------------------------- steps

    private Object confirmFriend(State.Order o, String role) {
        require(o, "WAITING_FRIEND");
        if (!o.deposit.paid()) {
            throw Api.fail("DEPOSIT_UNPAID", "保证金尚未支付");
        }
        if (role.equals(SELLER)) {
            o.friendSeller = true;
        } else {
            o.friendBuyer = true;
        }
        if (o.friendSeller && o.friendBuyer) {
            o.status = "WAITING_PAYED";
            o.tradeExpire = LocalDateTime.now().plusMinutes(minutes("payMinutes", 30));
            notifyOther(o, role, "待付款", "双方已确认好友，等待卖家备货和买家付款");
        } else {
            notifyOther(o, role, "好友确认", "对方已添加你为 Steam 好友，请确认");
        }
        return true;
    }

    private Object readyDeliver(State.Order o) {
        require(o, "WAITING_PAYED");
        o.sellerReady = true;
        notify(o, BUYER, "卖家已备货", "卖家已备货，请尽快付款");
        return true;
    }

    private Object pay(Api.Req r, State.Order o) {
        require(o, "WAITING_PAYED");
        if (!o.sellerReady) {
            throw Api.fail("SELLER_NOT_READY", "卖家尚未备货，请稍后付款");
        }
        if (o.itemPay != null && o.itemPay.paid()) {
            throw Api.fail("ALREADY_PAID", "订单已付款");
        }
        if (o.itemPay != null) {
            st.refund(o.itemPay, null, o.id, "关闭未完成的支付");
        }
        String method = r.str("buyerItemPayMethod", "payType", "payMethod");
        o.itemPay = st.pay(r.me(), method, o.total, o.id, "购买饰品：" + itemName(o));
        if (o.itemPay.paid()) {
            o.status = "WAITING_DELIVER";
            o.tradeExpire = LocalDateTime.now().plusMinutes(minutes("deliverMinutes", 120));
            notify(o, SELLER, "买家已付款", "买家已付款，请尽快发货");
        }
        return view(o, BUYER);
    }

    private Object deliver(Api.Req r, State.Order o) {
        require(o, "WAITING_DELIVER", "AUDIT_FAILED");
        List<String> urls = r.list("sellerDeliverResUrls");
        if (urls.isEmpty()) {
            throw Api.fail("PARAM_MISSING", "请上传发货凭证");
        }
        o.proofUrls = urls;
        o.status = "DELIVER_AUDITING";
        o.delivered = true;
        o.auditResult = null;
        o.auditDue = LocalDateTime.now().plusSeconds(st.cat.configInt("deliverAuditSeconds", 0));
        notify(o, BUYER, "卖家已发货", "卖家已提交发货凭证，平台审核中");
        return true;
    }

    /** The platform check of the proof: every URL must be http(s), and files of this server must exist. */
    private void audit(State.Order o) {
        String bad = null;
        for (String u : o.proofUrls) {
            boolean web = u.startsWith("http://") || u.startsWith("https://");
            boolean ours = u.startsWith(server.baseUrl() + "files/");
            if (!web || ours && !server.hasFile(u)) {
                bad = u;
                break;
            }
        }
        if (bad == null) {
            o.status = "WAITING_RECEIVE";
            o.auditResult = "审核通过";
            o.tradeExpire = LocalDateTime.now().plusMinutes(minutes("receiveMinutes", 1440));
            notify(o, SELLER, "发货审核通过", "发货凭证审核通过，等待买家收货");
            notify(o, BUYER, "待收货", "卖家已发货，请确认收货");
        } else {
            o.status = "AUDIT_FAILED";
            o.delivered = false;
            o.auditResult = "发货凭证无效：" + bad;
            o.tradeExpire = LocalDateTime.now().plusMinutes(minutes("deliverMinutes", 120));
            notify(o, SELLER, "发货审核未通过", o.auditResult + "，请重新发货");
        }
    }

    private Object receive(State.Order o) {
        require(o, "WAITING_RECEIVE");
        complete(o, BUYER);
        return true;
    }

    /** Pays the seller, gives both deposits back and takes the sold count off the listing. */
    private void complete(State.Order o, String actor) {
        o.status = "COMPLETED";
        o.completed = LocalDateTime.now();
        State.User seller = st.user(o.sellerId);
        if (seller != null) {
            st.credit(seller, o.total, o.buyerId, o.id, "出售饰品货款：" + itemName(o));
        }
        st.refund(o.deposit, null, o.id, "订单完成退还保证金");
        State.Listing l = st.listings.get(o.listingId);
        BigDecimal share = l.deposit.amount.multiply(BigDecimal.valueOf(o.count))
            .divide(BigDecimal.valueOf(l.originalCount), 2, RoundingMode.HALF_UP);
        l.count -= o.count;
        l.reserved -= o.count;
        st.refund(l.deposit, l.count == 0 ? null : share, o.id, "订单完成退还保证金");
        if (l.count == 0) {
            l.status = "COMPLETED";
        }
        notifyOther(o, actor, "交易完成", "订单已完成，货款已结算给卖家");
    }

    private Object cancel(State.Order o, String actor, String reason) {
        if (!CANCELLABLE.contains(o.status)) {
            throw Api.fail("ORDER_STATUS_INVALID", "订单当前状态（" + o.status + "）不能取消");
        }
        st.refund(o.itemPay, null, o.id, "订单取消退还货款");
        st.refund(o.deposit, null, o.id, "订单取消退还保证金");
        State.Listing l = st.listings.get(o.listingId);
        l.reserved -= o.count;
        o.status = "CANCELLED";
        o.cancelled = LocalDateTime.now();
        o.cancelReason = reason;
        notifyOther(o, actor, "订单已取消", reason);
        return true;
    }

    /** Enforces the deadlines: friend and payment timeouts cancel, audits run, receipt is confirmed automatically. */
    private void sweep() {
        LocalDateTime now = LocalDateTime.now();
        for (State.Order o : new ArrayList<>(st.orders.values())) {
            if (o.status.equals("WAITING_FRIEND") && now.isAfter(o.connectedExpire)) {
                cancel(o, SYSTEM, "超时未确认 Steam 好友，订单已自动取消");
            } else if (o.status.equals("WAITING_PAYED") && now.isAfter(o.tradeExpire)) {
                cancel(o, SYSTEM, "超时未付款，订单已自动取消");
            } else if ((o.status.equals("WAITING_DELIVER") || o.status.equals("AUDIT_FAILED")) && now.isAfter(o.tradeExpire)) {
                cancel(o, SYSTEM, "卖家超时未发货，订单已自动取消");
            } else if (o.status.equals("DELIVER_AUDITING") && !now.isBefore(o.auditDue)) {
                audit(o);
            } else if (o.status.equals("WAITING_RECEIVE") && now.isAfter(o.tradeExpire)) {
                complete(o, SYSTEM);
            }
        }
    }

    // ---------------------------------------------------------------- views

    private Object page(Api.Req r, String kind, String role) {
        String internal = r.str("orderInternalStatus", "orderStatus");
        List<String> any = r.list(role.equals(BUYER) ? "orderStatusOfBuyerAnyMatch" : "orderStatusOfSellerAnyMatch");
        String me = r.me().id;
        List<State.Order> list = new ArrayList<>();
        for (State.Order o : st.orders.values()) {
            if (o.kind.equals(kind) && me.equals(role.equals(BUYER) ? o.buyerId : o.sellerId)
                && (internal == null || internal.equals(o.status)) && (any.isEmpty() || any.contains(o.status))) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((State.Order o) -> Long.parseLong(o.id)).reversed());
        return Api.page(list, r.pageIndex(), r.pageSize(20), o -> view(o, role));
    }

    /** One view with the field names of both SellOrderInfoVO and BuyOrderInfoVO. */
    private Map<String, Object> view(State.Order o, String viewer) {
        State.User buyer = st.user(o.buyerId);
        State.User seller = st.user(o.sellerId);
        State.Listing l = st.listings.get(o.listingId);
        String count = String.valueOf(o.count);
        Map<String, Object> m = Api.map(
            "orderId", o.id, "orderNo", o.no, "orderInternalStatus", o.status, "orderStatusOfBuyer", o.status,
            "orderStatusOfSeller", o.status, "orderCreateTime", Api.time(o.created),
            "orderConnectedExpireTime", Api.time(o.connectedExpire), "orderTradeExpireTime", Api.time(o.tradeExpire),
            "orderCancelTime", Api.time(o.cancelled), "orderCompletedTime", Api.time(o.completed),
            "orderCancelReason", o.cancelReason,
            "sellUnitPrice", Api.money(o.unitPrice), "sellCount", count, "sellTotalAmount", Api.money(o.total),
            "buyUnitPrice", Api.money(o.unitPrice), "buyCount", count, "buyTotalAmount", Api.money(o.total),
            "buyerSteamAccount", o.buyerSteam, "sellerSteamAccount", o.sellerSteam,
            "confirmFriendOfSeller", o.friendSeller, "confirmFriendOfBuyer", o.friendBuyer,
            "hasSellerReadyDeliver", o.sellerReady,
            "hasSellerDelivered", o.delivered, "sellerDeliverAuditResult", o.auditResult,
            "deliverAuditResult", o.auditResult, "sellerDeliverResUrls", o.proofUrls,
            "sellerUserId", o.sellerId, "sellerUserNickname", seller == null ? null : seller.nickname,
            "sellerUserAvatarUrl", seller == null ? null : seller.avatarUrl,
            "buyerUserId", o.buyerId, "buyerUserNickname", buyer == null ? null : buyer.nickname,
            "buyerUserAvatarUrl", buyer == null ? null : buyer.avatarUrl,
            "buyerItemPayableAmount", Api.money(o.total), "targetItemId", o.targetItemId,
            "sellItemId", o.kind.equals("SELL") ? o.listingId : null, "buyItemId", o.kind.equals("BUY") ? o.listingId : null,
            "isSell", viewer.equals(SELLER));
        boolean buyerPaysDeposit = o.kind.equals("SELL");
        BigDecimal listingShare = l.deposit.amount.multiply(BigDecimal.valueOf(o.count))
            .divide(BigDecimal.valueOf(l.originalCount), 2, RoundingMode.HALF_UP);
        deposit(m, "buyerDeposit", buyerPaysDeposit ? o.deposit : l.deposit, buyerPaysDeposit ? null : listingShare,
            viewer.equals(BUYER) && buyerPaysDeposit);
        deposit(m, "sellerDeposit", buyerPaysDeposit ? l.deposit : o.deposit, buyerPaysDeposit ? listingShare : null,
            viewer.equals(SELLER) && !buyerPaysDeposit);
        State.Payment ip = o.itemPay;
        m.put("buyerItemPayStatus", ip != null ? ip.status : o.status.equals("WAITING_PAYED") ? "WAITING_PAY" : "NOT_LAUNCHED");
        m.put("buyerItemHasPayed", ip != null && ip.paid());
        m.put("buyerItemHasRefunded", ip != null && ip.status.equals("REFUNDED"));
        if (ip != null) {
            m.put("buyerItemPayMethod", ip.method);
            m.put("buyerItemPayTradeNo", ip.tradeNo);
            m.put("buyerItemLaunchPayTime", Api.time(ip.launched));
            if (ip.payed != null) {
                m.put("buyerItemPayedTime", Api.time(ip.payed));
            }
            if (viewer.equals(BUYER) && ip.status.equals("WAITING_PAY")) {
                m.put("buyerItemPaySignature", ip.signature);
            }
        }
        JsonObject item = st.cat.item(o.targetItemId);
        if (item != null) {
            JsonObject iv = market.itemView(item);
            m.put("itemName", iv.get("itemName").getAsString());
            m.put("itemPicUrl", iv.get("itemPicUrl").getAsString());
            if (iv.has("gameName")) {
                m.put("gameName", iv.get("gameName").getAsString());
            }
            List<String> tags = new ArrayList<>();
            for (JsonElement t : item.getAsJsonArray("itemTags")) {
                tags.add(t.getAsString());
            }
            m.put("itemTags", tags);
        }
        return m;
    }

    private static void deposit(Map<String, Object> m, String p, State.Payment d, BigDecimal amount, boolean payer) {
        m.put(p + "PayMethod", d.method);
        m.put(p + "PayStatus", d.status);
        m.put(p + "PayableAmount", Api.money(amount != null ? amount : d.amount));
        m.put(p + "PayedAmount", Api.money(d.paid() ? (amount != null ? amount : d.amount) : BigDecimal.ZERO));
        m.put(p + "PayTradeNo", d.tradeNo);
        m.put(p + "HasPayed", d.paid());
        m.put(p + "HasRefunded", d.status.equals("REFUNDED"));
        m.put(p + "LaunchPayTime", Api.time(d.launched));
        if (d.payed != null) {
            m.put(p + "PayedTime", Api.time(d.payed));
        }
        if (payer && d.status.equals("WAITING_PAY")) {
            m.put(p + "PaySignature", d.signature);
        }
    }
}
