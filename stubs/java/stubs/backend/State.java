// Stand-in for the app's backend server, which can't be had here: the in-memory state (users,
// wallets, listings, orders, notices, files) and the money rules every route goes through.
package stubs.backend;

import com.google.gson.GsonBuilder;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds this stub backend's data in memory and applies its money rules; shops, orders, trades,
 * payments and notices all take ids from the one counter in nextId, so their ids grow in creation
 * order. pay takes a wallet payment straight from the available balance and records a trade, while
 * any other method returns an unpaid payment carrying a signature string. refund closes an unpaid
 * payment, or credits back what a paid one still holds, in parts when asked, and marks it REFUNDED
 * once the whole amount is back. A zero amount counts as paid at once.
 */
final class State {
    static final String PLATFORM = "PLATFORM";

    final Catalogue cat;
    final SecureRandom random = new SecureRandom();
    private long seq = 100000;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> userByPhone = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<String, Shop> shops = new HashMap<>();
    final List<Trade> trades = new ArrayList<>();
    final Map<String, Listing> listings = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, CdkListing> cdkListings = new LinkedHashMap<>();
    final Map<String, CdkOrder> cdkOrders = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, StoredFile> files = new HashMap<>();

    State(Catalogue cat) {
        this.cat = cat;
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String orderNo(String prefix, String id) {
        return prefix + LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + id;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- entities

    static final class User {
        String id, phone, nickname, avatarUrl = "", steamAccount, steamId;
        String idCard, realName, realPhone, withdrawPayMethod, withdrawName, withdrawAccount;
        String walletId, walletNo;
        BigDecimal available = BigDecimal.ZERO, frozen = BigDecimal.ZERO;
        LocalDateTime createdAt = LocalDateTime.now();
    }

    static final class Session {
        String token, userId;
        long issuedAt, expiresAt;
    }

    static final class SmsCode {
        String code;
        LocalDateTime expiresAt;
        int failures;
    }

    static final class Shop {
        String shopId, userId, shopName;
        boolean online = true;
        LocalDateTime createdAt = LocalDateTime.now();
    }

    static final class Trade {
        String tradeId, tradeNo, ownerId, tradeType, tradeStatus, transactionStatus, outTradeNo, remark;
        String payerUserId, payeeUserId;
        BigDecimal amount;
        LocalDateTime start, end;
    }

    /** A payment by one user; WALLET ones are settled at once, ALIPAY/WECHAT_PAY ones stay unpaid. */
    static final class Payment {
        String method, status, signature, tradeNo, payerId;
        BigDecimal amount, refunded = BigDecimal.ZERO;
        LocalDateTime launched, payed, refundedAt;

        boolean paid() {
            return "PAYED".equals(status) || "REFUNDED".equals(status);
        }
    }

    /** A sell listing (kind SELL, the owner sells) or a buy demand (kind BUY, the owner buys). */
    static final class Listing {
        String id, kind, userId, targetItemId, steamAccount, status;
        BigDecimal unitPrice;
        int count, reserved, originalCount;
        Payment deposit;
        LocalDateTime created, published, unpublished;

        int available() {
            return count - reserved;
        }
    }

    /** A sellOrder (kind SELL: a buyer takes a listing) or a buyOrder (kind BUY: a seller fills a demand). */
    static final class Order {
        String id, no, kind, listingId, buyerId, sellerId, buyerSteam, sellerSteam, targetItemId, status;
        BigDecimal unitPrice, total;
        int count;
        Payment deposit, itemPay;
        boolean friendSeller, friendBuyer, sellerReady, delivered;
        List<String> proofUrls = new ArrayList<>();
        String auditResult, cancelReason;
        LocalDateTime created, connectedExpire, tradeExpire, auditDue, cancelled, completed;

        boolean active() {
            return !"COMPLETED".equals(status) && !"CANCELLED".equals(status);
        }
    }

    static final class CdkListing {
        String id, userId, cdkeyId, version, encryptedCode, status;
        BigDecimal price;
        Payment deposit;
        LocalDateTime created, published, unpublished, sold;
    }

    static final class CdkOrder {
        String id, no, listingId, buyerId, sellerId, deliveryMethod, status;
        Payment pay;
        LocalDateTime created, expire, completed, cancelled;
    }

    static final class Notice {
        String id, userId, sourceType, sourceId, name, content;
        boolean viewed, notified;
        LocalDateTime created = LocalDateTime.now();
    }

    static final class StoredFile {
        String name, contentType;
        byte[] bytes;
    }

    // ---------------------------------------------------------------- users and shops

    User user(String id) {
        return id == null ? null : users.get(id);
    }

    Shop shopOf(User u) {
        return shops.computeIfAbsent(u.id, k -> {
            Shop s = new Shop();
            s.shopId = nextId();
            s.userId = u.id;
            s.shopName = u.nickname + "的店铺";
            return s;
        });
    }

    boolean shopOnline(String userId) {
        Shop s = shops.get(userId);
        return s == null || s.online;
    }

    // ---------------------------------------------------------------- wallet

    Trade trade(User owner, String type, BigDecimal amount, String payer, String payee, String outTradeNo, String remark) {
        Trade t = new Trade();
        t.tradeId = nextId();
        t.tradeNo = "T" + t.tradeId;
        t.ownerId = owner.id;
        t.tradeType = type;
        t.tradeStatus = "TRADE_SUCCEED";
        t.transactionStatus = "TRANSACTION_SUCCEED";
        t.amount = amount;
        t.payerUserId = payer;
        t.payeeUserId = payee;
        t.outTradeNo = outTradeNo;
        t.remark = remark;
        t.start = LocalDateTime.now();
        t.end = t.start;
        trades.add(t);
        return t;
    }

    /** Credits a user's available balance and records the income. */
    void credit(User u, BigDecimal amount, String payer, String outTradeNo, String remark) {
        if (amount.signum() <= 0) {
            return;
        }
        u.available = u.available.add(amount);
        trade(u, "TRANSFER", amount, payer, u.id, outTradeNo, remark);
    }

    /**
     * Starts a payment. WALLET debits the available balance at once (or fails when it is short);
     * ALIPAY and WECHAT_PAY return a signature for the payment service and stay unpaid.
     */
    Payment pay(User payer, String method, BigDecimal amount, String outTradeNo, String subject) {
        Payment p = new Payment();
        p.method = Api.payMethod(method);
        p.amount = amount.setScale(2, RoundingMode.HALF_UP);
        p.payerId = payer.id;
        p.launched = LocalDateTime.now();
        p.tradeNo = "P" + nextId();
        if (p.amount.signum() == 0) {
            p.status = "PAYED";
            p.payed = p.launched;
            return p;
        }
        if (p.method.equals("WALLET")) {
            if (payer.available.compareTo(p.amount) < 0) {
                throw Api.fail("BALANCE_NOT_ENOUGH", "钱包余额不足，需要 " + Api.money(p.amount) + " 元，可用 " + Api.money(payer.available) + " 元");
            }
            payer.available = payer.available.subtract(p.amount);
            trade(payer, "TRANSFER", p.amount, payer.id, PLATFORM, outTradeNo, subject);
            p.status = "PAYED";
            p.payed = p.launched;
        } else {
            p.status = "WAITING_PAY";
            p.signature = signature(p.method, p.tradeNo, p.amount, subject);
        }
        return p;
    }

    /** Gives back what is still held of a paid payment (all of it when part is null); closes an unpaid one. */
    void refund(Payment p, BigDecimal part, String outTradeNo, String remark) {
        if (p == null) {
            return;
        }
        if ("WAITING_PAY".equals(p.status)) {
            p.status = "CLOSED";
            return;
        }
        if (!"PAYED".equals(p.status)) {
            return;
        }
        BigDecimal held = p.amount.subtract(p.refunded);
        BigDecimal back = part == null || part.compareTo(held) > 0 ? held : part.setScale(2, RoundingMode.HALF_UP);
        User u = users.get(p.payerId);
        if (back.signum() > 0 && u != null) {
            credit(u, back, PLATFORM, outTradeNo, remark);
        }
        p.refunded = p.refunded.add(back);
        if (p.refunded.compareTo(p.amount) >= 0) {
            p.status = "REFUNDED";
            p.refundedAt = LocalDateTime.now();
        }
    }

    BigDecimal deposit(BigDecimal total) {
        return total.multiply(BigDecimal.valueOf(cat.config().get("payDepositProportion").getAsDouble()))
            .setScale(2, RoundingMode.HALF_UP);
    }

    /** The string the app hands to the payment SDK: an order string for Alipay, PayReq JSON for WeChat. */
    String signature(String method, String tradeNo, BigDecimal amount, String subject) {
        String nonce = randomHex(8);
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign value is a Base64 SHA-256 digest of trade number, amount, nonce and timestamp
        // with no key, and appId, partnerId and app_id are fixed values; Alipay's RSA2 sign and
        // WeChat Pay's sign are computed with the merchant's own keys over the request parameters,
        // and the app ids are issued per merchant, so neither payment service would accept these
        // strings.
        String sign = Base64.getEncoder().encodeToString(sha256(tradeNo + amount + nonce + ts));
        if (method.equals("WECHAT_PAY")) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("appId", "wx_stand_in");
            m.put("partnerId", "1900000000");
            m.put("prepayId", "wx" + tradeNo);
            m.put("packageValue", "Sign=WXPay");
            m.put("nonceStr", nonce);
            m.put("timeStamp", ts);
            m.put("sign", sign);
            return new GsonBuilder().disableHtmlEscaping().create().toJson(m);
        }
        String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"total_amount\":\"" + Api.money(amount)
            + "\",\"subject\":\"" + subject.replace("\"", "'") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        return "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2&version=1.0"
            + "&timestamp=" + ts + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
            + "&sign=" + URLEncoder.encode(sign, StandardCharsets.UTF_8);
    }

    private static byte[] sha256(String s) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- notices

    void notice(String userId, String sourceType, String sourceId, String name, String content) {
        if (userId == null || !users.containsKey(userId)) {
            return;
        }
        Notice n = new Notice();
        n.id = nextId();
        n.userId = userId;
        n.sourceType = sourceType;
        n.sourceId = sourceId;
        n.name = name;
        n.content = content;
        notices.add(n);
    }
}
