// Stand-in for the app's backend server, which can't be had here: games, categories, target items
// with market stats, sell listings and buy demands (publish, split publish, own lists, unpublish)
// and the public market lists.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class MarketRoutes {
    private final BackendServer server;
    private final State st;

    MarketRoutes(BackendServer server) {
        this.server = server;
        this.st = server.state;
    }

    void register() {
        server.route("game/getListGame", false, r -> games());
        server.route("targetItem/category/getListTargetItemCategory", false, this::categories);
        server.route("targetItem/getPageTargetItemWithStats", false, this::itemPage);
        server.route("targetItem/getTargetItem", false, r -> itemView(item(r.need("饰品ID", "itemId", "targetItemId"))));

        server.route("sellItem/getListSellItem", false, r -> market(r, "SELL"));
        server.route("buyItem/getListBuyItem", false, r -> market(r, "BUY"));
        server.route("sellItem/getSellItem", false, this::getSellItem);

        server.route("sellItem/self/publishSellItemOfSelf", true, r -> publish(r, "SELL", false));
        server.route("sellItem/self/splitPublishSellItemOfSelf", true, r -> publish(r, "SELL", true));
        server.route("sellItem/self/getPageSellItemOfSelf", true, r -> ownPage(r, "SELL"));
        server.route("sellItem/self/unpublishSellItemOfSelf", true, r -> unpublish(r, "SELL", "sellItemId"));
        server.route("buyItem/self/publishBuyItemOfSelf", true, r -> publish(r, "BUY", false));
        server.route("buyItem/self/splitPublishBuyItemOfSelf", true, r -> publish(r, "BUY", true));
        server.route("buyItem/self/getPageBuyItemOfSelf", true, r -> ownPage(r, "BUY"));
        server.route("buyItem/self/getBuyItemOfSelf", true, r -> listingView(own(r, "BUY", "buyItemId", "buyingId"), true));
        server.route("buyItem/self/unpublishBuyItemOfSelf", true, r -> unpublish(r, "BUY", "buyItemId", "buyingId"));
    }

    // ---------------------------------------------------------------- catalogue

    private Object games() {
        List<JsonObject> list = st.cat.list("games");
        list.sort(Comparator.comparing((JsonObject g) -> Integer.parseInt(Catalogue.s(g, "sortNo"))).reversed());
        JsonArray out = new JsonArray();
        list.forEach(g -> out.add(Catalogue.view(g, server.baseUrl())));
        return out;
    }

    private Object categories(Api.Req r) {
        String gameId = r.str("gameId");
        boolean children = r.integer(1, "depth") != 0;
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.cat.list("categories")) {
            if (gameId == null || gameId.equals(Catalogue.s(c, "gameId"))) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparing((JsonObject c) -> c.get("sortNo").getAsInt()).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject c : list) {
            JsonObject v = Catalogue.view(c, server.baseUrl()).getAsJsonObject();
            if (!children) {
                v.remove("children");
            }
            out.add(v);
        }
        return out;
    }

    JsonObject item(String id) {
        JsonObject item = st.cat.item(id);
        if (item == null) {
            throw Api.fail("ITEM_NOT_FOUND", "饰品不存在");
        }
        return item;
    }

    /** A target item with the stats of the listings on the market. */
    JsonObject itemView(JsonObject item) {
        JsonObject v = Catalogue.view(item, server.baseUrl(), "categoryIds", "sortNo", "createAt").getAsJsonObject();
        JsonObject game = st.cat.game(Catalogue.s(item, "gameId"));
        if (game != null) {
            v.addProperty("gameName", Catalogue.s(game, "gameName"));
            v.addProperty("gameIconUrl", Catalogue.absolute(Catalogue.s(game, "gameIconUrl"), server.baseUrl()));
        }
        int sellCount = 0;
        int buyCount = 0;
        BigDecimal min = null;
        BigDecimal max = null;
        for (State.Listing l : st.listings.values()) {
            if (l.targetItemId.equals(Catalogue.s(item, "itemId")) && onMarket(l)) {
                if (l.kind.equals("SELL")) {
                    sellCount += l.available();
                    min = min == null || l.unitPrice.compareTo(min) < 0 ? l.unitPrice : min;
                } else {
                    buyCount += l.available();
                    max = max == null || l.unitPrice.compareTo(max) > 0 ? l.unitPrice : max;
                }
            }
        }
        v.addProperty("sellItemCount", String.valueOf(sellCount));
        v.addProperty("buyItemCount", String.valueOf(buyCount));
        if (min != null) {
            v.addProperty("minSellUnitPrice", Api.money(min));
        }
        if (max != null) {
            v.addProperty("maxBuyUnitPrice", Api.money(max));
        }
        return v;
    }

    private Object itemPage(Api.Req r) {
        String gameId = r.str("gameId");
        String name = r.str("itemNameSearch", "titleLike");
        List<String> cats = r.list("categoriesIdsAllMatch", "itemCategoriesIdsAllMatch");
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject item : st.cat.list("targetItems")) {
            if ((gameId == null || gameId.equals(Catalogue.s(item, "gameId")))
                && (name == null || Catalogue.s(item, "itemName").toLowerCase().contains(name.toLowerCase()))
                && st.cat.categoriesOf(item).containsAll(cats)) {
                JsonObject v = itemView(item);
                v.add("sortNo", item.get("sortNo"));
                v.add("createAt", item.get("createAt"));
                views.add(v);
            }
        }
        String sort = r.str("sortString", "sort");
        Catalogue.sort(views, sort == null ? "sortNo desc,createAt desc" : sort, f -> switch (f) {
            case "sortNo", "sellItemCount" -> v -> v.has(f) ? Integer.valueOf(v.get(f).getAsString()) : null;
            case "minSellUnitPrice", "suggestionSellPrice" -> v -> v.has(f) ? new BigDecimal(v.get(f).getAsString()) : null;
            case "createAt", "itemName" -> v -> v.has(f) ? v.get(f).getAsString() : null;
            default -> null;
        });
        return Api.page(views, r.pageIndex(), r.pageSize(10), v -> {
            v.remove("sortNo");
            v.remove("createAt");
            return v;
        });
    }

    // ---------------------------------------------------------------- listings

    boolean onMarket(State.Listing l) {
        return (l.status.equals("ON_SALE") || l.status.equals("BUYING")) && l.available() > 0
            && st.users.containsKey(l.userId) && (l.kind.equals("BUY") || st.shopOnline(l.userId));
    }

    static String displayStatus(State.Listing l) {
        if ((l.status.equals("ON_SALE") || l.status.equals("BUYING")) && l.available() == 0 && l.reserved > 0) {
            return "TRADING";
        }
        return l.status;
    }

    /** One view with the field names of SellItemInfoVO (kind SELL) or BuyItemInfoVO/BuyingInfoVO (kind BUY). */
    Map<String, Object> listingView(State.Listing l, boolean own) {
        String p = l.kind.equals("SELL") ? "sell" : "buy";
        String payer = l.kind.equals("SELL") ? "sellerDeposit" : "buyerDeposit";
        State.User u = st.user(l.userId);
        JsonObject item = st.cat.item(l.targetItemId);
        Map<String, Object> m = Api.map(
            p + "ItemId", l.id, p + "UnitPrice", Api.money(l.unitPrice), p + "Count", String.valueOf(l.available()),
            p + "TotalAmount", Api.money(l.unitPrice.multiply(BigDecimal.valueOf(l.available()))),
            "reservedCount", String.valueOf(l.reserved),
            p + "CreateTime", Api.time(l.created), p + "PublishedTime", Api.time(l.published),
            p + "UnpublishedTime", Api.time(l.unpublished),
            payer + "PayMethod", l.deposit.method, payer + "PayStatus", l.deposit.status,
            payer + "PayableAmount", Api.money(l.deposit.amount), payer + "HasPayed", l.deposit.paid(),
            payer + "HasRefunded", l.deposit.status.equals("REFUNDED"), payer + "LaunchPayTime", Api.time(l.deposit.launched),
            payer + "PayedTime", Api.time(l.deposit.payed), payer + "TransactNo", l.deposit.tradeNo,
            "canDisplay", onMarket(l), "hasOnline", onMarket(l),
            "targetItemId", l.targetItemId, "itemStatus", displayStatus(l),
            "userId", l.userId, "nickname", u == null ? null : u.nickname, "avatarUrl", u == null ? null : u.avatarUrl);
        if (own) {
            m.put(l.kind.equals("SELL") ? "sellerSteamAccount" : "buyerSteamAccount", l.steamAccount);
            if (l.deposit.signature != null && l.deposit.status.equals("WAITING_PAY")) {
                m.put(payer + "PaySignature", l.deposit.signature);
            }
        }
        if (item != null) {
            JsonObject v = itemView(item);
            for (String k : new String[] {"itemName", "itemPicUrl", "itemDetail", "gameId", "gameName"}) {
                if (v.has(k)) {
                    m.put(k, v.get(k).getAsString());
                }
            }
            List<String> tags = new ArrayList<>();
            for (JsonElement t : item.getAsJsonArray("itemTags")) {
                tags.add(t.getAsString());
            }
            m.put("itemTags", tags);
        }
        return m;
    }

    private Predicate<State.Listing> filter(Api.Req r, String kind) {
        String prefix = kind.equals("SELL") ? "Sell" : "Buy";
        BigDecimal min = r.optAmount("min" + prefix + "UnitPrice", "minSellUnitPrice");
        BigDecimal max = r.optAmount("max" + prefix + "UnitPrice", "maxSellUnitPrice");
        String gameId = r.str("gameId");
        String target = r.str("targetItemId");
        String name = r.str("itemNameSearch");
        List<String> cats = r.list("itemCategoriesIdsAllMatch", "categoriesIdsAllMatch");
        return l -> {
            JsonObject item = st.cat.item(l.targetItemId);
            Set<String> itemCats = st.cat.categoriesOf(item);
            return l.kind.equals(kind) && (min == null || l.unitPrice.compareTo(min) >= 0)
                && (max == null || l.unitPrice.compareTo(max) <= 0)
                && (gameId == null || gameId.equals(Catalogue.s(item, "gameId")))
                && (target == null || target.equals(l.targetItemId))
                && (name == null || Catalogue.s(item, "itemName").toLowerCase().contains(name.toLowerCase()))
                && itemCats.containsAll(cats);
        };
    }

    /** Paid listings on sale (cheapest first) or open demands (highest first). */
    private Object market(Api.Req r, String kind) {
        Predicate<State.Listing> f = filter(r, kind);
        List<State.Listing> list = new ArrayList<>();
        for (State.Listing l : st.listings.values()) {
            if (f.test(l) && onMarket(l)) {
                list.add(l);
            }
        }
        Comparator<State.Listing> byPrice = Comparator.comparing(l -> l.unitPrice);
        list.sort((kind.equals("SELL") ? byPrice : byPrice.reversed()).thenComparing(l -> l.created));
        return Api.slice(list, r.pageIndex(), r.pageSize(20), l -> listingView(l, false));
    }

    private Object getSellItem(Api.Req r) {
        State.Listing l = st.listings.get(r.need("出售ID", "sellItemId"));
        if (l == null || !l.kind.equals("SELL")) {
            throw Api.fail("SELL_ITEM_NOT_FOUND", "出售商品不存在");
        }
        boolean own = r.user != null && r.user.id.equals(l.userId);
        if (!own && !onMarket(l)) {
            throw Api.fail("SELL_ITEM_OFF_MARKET", "该商品已下架或已售出");
        }
        return listingView(l, own);
    }

    private Object ownPage(Api.Req r, String kind) {
        Predicate<State.Listing> f = filter(r, kind);
        List<State.Listing> list = new ArrayList<>();
        for (State.Listing l : st.listings.values()) {
            if (l.userId.equals(r.me().id) && f.test(l) && !l.status.equals("UNPUBLISHED") && !l.status.equals("COMPLETED")) {
                list.add(l);
            }
        }
        list.sort(Comparator.comparing((State.Listing l) -> l.created).thenComparing(l -> Long.parseLong(l.id)).reversed());
        return Api.page(list, r.pageIndex(), r.pageSize(20), l -> listingView(l, true));
    }

    private State.Listing own(Api.Req r, String kind, String... idKeys) {
        State.Listing l = st.listings.get(r.need("ID", idKeys));
        if (l == null || !l.kind.equals(kind) || !l.userId.equals(r.me().id)) {
            throw Api.fail("LISTING_NOT_FOUND", kind.equals("SELL") ? "出售商品不存在" : "求购不存在");
        }
        return l;
    }

    /**
     * Publishes a listing (SELL) or a demand (BUY) and starts its deposit payment
     * (payDepositProportion x price x count). The split variant makes count listings of one each.
     */
    private Object publish(Api.Req r, String kind, boolean split) {
        State.User u = r.me();
        boolean sell = kind.equals("SELL");
        String p = sell ? "sell" : "buy";
        JsonObject item = item(r.need("饰品", "targetItemId"));
        BigDecimal price = r.amount("单价", p + "UnitPrice");
        int count = r.count("数量", p + "Count");
        String steam = r.str(sell ? "sellerSteamAccount" : "buyerSteamAccount");
        steam = steam != null ? steam : u.steamAccount;
        if (steam == null) {
            throw Api.fail("STEAM_ACCOUNT_MISSING", "请先填写 Steam 账号");
        }
        String method = Api.payMethod(r.str(sell ? "sellerDepositPayMethod" : "buyerDepositPayMethod"));
        int pieces = split ? count : 1;
        int each = split ? 1 : count;
        BigDecimal oneDeposit = st.deposit(price.multiply(BigDecimal.valueOf(each)));
        BigDecimal allDeposit = oneDeposit.multiply(BigDecimal.valueOf(pieces));
        if (method.equals("WALLET") && u.available.compareTo(allDeposit) < 0) {
            throw Api.fail("BALANCE_NOT_ENOUGH", "钱包余额不足，保证金需要 " + Api.money(allDeposit) + " 元");
        }
        List<State.Listing> made = new ArrayList<>();
        for (int i = 0; i < pieces; i++) {
            State.Listing l = new State.Listing();
            l.id = st.nextId();
            l.kind = kind;
            l.userId = u.id;
            l.targetItemId = Catalogue.s(item, "itemId");
            l.steamAccount = steam;
            l.unitPrice = price;
            l.count = each;
            l.originalCount = each;
            l.created = LocalDateTime.now();
            l.deposit = st.pay(u, method, oneDeposit, l.id, (sell ? "出售保证金：" : "求购保证金：") + Catalogue.s(item, "itemName"));
            l.status = l.deposit.paid() ? (sell ? "ON_SALE" : "BUYING") : "WAITING_PAY";
            l.published = l.deposit.paid() ? l.created : null;
            st.listings.put(l.id, l);
            made.add(l);
        }
        State.Listing first = made.get(0);
        String signature = pieces == 1 ? first.deposit.signature
            : first.deposit.signature == null ? null : st.signature(method, first.deposit.tradeNo, allDeposit, "保证金");
        List<String> ids = made.stream().map(l -> l.id).toList();
        String total = Api.money(price.multiply(BigDecimal.valueOf(count)));
        Map<String, Object> m = Api.map("sellItemId", first.id, "targetItemId", first.targetItemId,
            "itemName", Catalogue.s(item, "itemName"), "sellTotalAmount", total, "sellUnitPrice", Api.money(price),
            "sellerDepositAmount", Api.money(allDeposit), "sellerDepositPayMethod", method,
            "depositPayStatus", first.deposit.status, "itemStatus", first.status);
        if (sell) {
            m.put("sellItemIds", ids);
            m.put("sellerDepositPaySignature", signature);
        } else {
            m.put("buyItemId", first.id);
            m.put("buyItemIds", ids);
            m.put("buyTotalAmount", total);
            m.put("buyUnitPrice", Api.money(price));
            m.put("buyerDepositAmount", Api.money(allDeposit));
            m.put("buyerDepositPayMethod", method);
            m.put("buyerDepositPaySignature", signature);
        }
        m.values().removeIf(v -> v == null);
        return m;
    }

    private Object unpublish(Api.Req r, String kind, String... idKeys) {
        State.Listing l = own(r, kind, idKeys);
        if (!l.status.equals("WAITING_PAY") && !l.status.equals("ON_SALE") && !l.status.equals("BUYING")) {
            throw Api.fail("LISTING_NOT_ACTIVE", "当前状态不能下架");
        }
        if (l.reserved > 0) {
            throw Api.fail("LISTING_IN_TRADE", "有进行中的订单，不能下架");
        }
        st.refund(l.deposit, null, l.id, "下架退还保证金");
        l.status = "UNPUBLISHED";
        l.unpublished = LocalDateTime.now();
        return listingView(l, true);
    }
}
