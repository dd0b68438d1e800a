/*
 * Stand-in backend methods: my orders and their detail, settling an unpaid order (status 3) with the store's
 * coupons, payment methods per website ("payChannels"), and payment codes. Payment is a billing service that is
 * not available: a payment-code method only hands back "PAY:<channel>:<orderCode>:<amount>" and leaves the order
 * unpaid; a channel that is missing or not "available" for the order's website answers CHANNEL_UNAVAILABLE.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static backend.Data.str;
import static backend.VisitMethods.copy;

public class OrderMethods {

    /** Payment-code methods: the channel cannot take payments now (the app lists the default methods again). */
    static final String CHANNEL_UNAVAILABLE = "100101";
    /** Order status "awaiting payment", the one that can be settled. */
    static final String UNPAID = "3";

    static void register(Map<String, StubServer.Method> table) {
        table.put("order_list2", OrderMethods::list);
        table.put("order_details", OrderMethods::details);
        table.put("select_coupon", OrderMethods::selectCoupon);
        table.put("obtain_coupon_list_two", OrderMethods::couponList);
        table.put("use_post_coupon", OrderMethods::usePostCoupon);
        table.put("use_coupon_three", OrderMethods::useCoupons);
        table.put("pay_method_new", r -> payMethods(r, false));
        table.put("pay_method_default", r -> payMethods(r, true));
        table.put("get_pay_qr_code", r -> payCode(r, "ali"));
        table.put("get_sand_yl_qr_code", r -> payCode(r, "sand"));
        table.put("lkl_pay", r -> payCode(r, "lkl"));
        table.put("yb_pay", r -> payCode(r, "yb"));
    }

    /**
     * Paged OrderListBean of staffId's orders (an unpaid one's realPayMoney is what is still to pay): orderStatus;
     * firstOrder 1 = a store's first order placed before today, 2 = placed today; cashAlipayStatus 1 = paid in cash
     * (payWay "cash"); sort 1 / -1 = by amount up / down, else newest first.
     */
    static Object list(StubServer.Req r) {
        String staffId = r.get("staffId").isEmpty() ? str(r.staff, "id") : r.get("staffId");
        String status = r.get("orderStatus");
        String first = r.get("firstOrder");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : r.data.where("orders", "staffId", staffId)) {
            if (!status.isEmpty() && !str(o, "orderStatus").equals(status)
                    || "1".equals(r.get("cashAlipayStatus")) && !"cash".equals(str(o, "payWay"))) {
                continue;
            }
            if (!first.isEmpty()) {
                List<JsonObject> firmOrders = VisitMethods.orders(r.data, str(o, "firmId"));
                boolean isFirst = !firmOrders.isEmpty() && firmOrders.get(firmOrders.size() - 1) == o;
                boolean today = str(o, "createTime").startsWith(VisitMethods.today());
                if (!isFirst || today != "2".equals(first)) {
                    continue;
                }
            }
            rows.add(o);
        }
        if ("1".equals(r.get("sort")) || "-1".equals(r.get("sort"))) {
            Comparator<JsonObject> byMoney = Comparator.comparing(o -> money(o, "orderMoney"));
            rows.sort("1".equals(r.get("sort")) ? byMoney : byMoney.reversed());
        } else {
            rows.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            JsonObject b = copy(o, "id", "orderCode", "createTime", "customName", "customMobile", "receiveAddress",
                    "orderMoney", "realPayMoney", "rejectReason");
            b.addProperty("orderId", str(o, "id"));
            b.addProperty("shopEntityName", str(r.data.find("firms", str(o, "firmId")), "firmName"));
            b.add("orderType", o.get("orderType"));
            b.add("orderStatus", o.get("orderStatus"));
            b.addProperty("refundStatus", or(o, "refundStatus", "0"));
            b.addProperty("isGoToPay", or(o, "isGoToPay", "0"));
            if (UNPAID.equals(str(o, "orderStatus"))) {
                b.addProperty("realPayMoney", fmt(payable(o)));
            }
            out.add(b);
        }
        return StubServer.page(out, r);
    }

    /** OrderDetailBean */
    static Object details(StubServer.Req r) {
        JsonObject o = order(r);
        JsonObject b = summary(r.data, o);
        b.addProperty("goodsMoneyChecked", amount(o, "goodsMoney"));
        JsonArray lines = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject line = copy(l, "goodsName", "netWeight", "roughWeight", "afterGoodsWeight");
            line.add("buyCount", l.get("num"));
            line.addProperty("gssPrice", str(l, "price"));
            line.addProperty("priceUnit", str(l, "unit"));
            line.addProperty("wholeGssPrice", str(l, "price"));
            line.addProperty("wholePriceSize", str(l, "spec"));
            line.addProperty("costMoney", str(l, "money"));
            line.addProperty("afterGoodsNum", str(l, "num"));
            line.addProperty("afterCostMoney", str(l, "money"));
            lines.add(line);
        }
        b.add("orderDetailsList", lines);
        b.add("luckyBag", new JsonArray());
        JsonArray prepay = new JsonArray();
        if (money(o, "prepayMoney") > 0) {
            JsonObject p = new JsonObject();
            p.addProperty("realPayMoney", amount(o, "prepayMoney"));
            p.addProperty("payTime", str(o, "prepayTime"));
            prepay.add(p);
        }
        b.add("prepayOrder", prepay);
        b.add("refundApply", o.get("refundApply"));
        b.add("refundOrder", o.get("refundOrder"));
        return b;
    }

    /** OrderInfo of an unpaid order; before the coupons are bound realPayMoney is the payable without coupons. */
    static Object selectCoupon(StubServer.Req r) {
        return orderInfo(r.data, unpaid(r));
    }

    /** CouponList: the store's coupons that apply to the order, by kind, largest first. */
    static Object couponList(StubServer.Req r) {
        JsonObject o = unpaid(r);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cis", coupons(r.data, o, "1", true));
        m.put("gcis", coupons(r.data, o, "2", true));
        m.put("tcis", coupons(r.data, o, "3", true));
        m.put("pcis", coupons(r.data, o, "4", true));
        return m;
    }

    /** CouponList2 once a freight coupon (postCouponId, -1 none) is chosen: what applies and what does not. */
    static Object usePostCoupon(StubServer.Req r) {
        JsonObject o = unpaid(r);
        pick(r, o, "postCouponId", "4", new ArrayList<JsonObject>());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("useable", coupons(r.data, o, "1", true));
        m.put("unusable", coupons(r.data, o, "1", false));
        m.put("guseable", coupons(r.data, o, "2", true));
        m.put("gunusable", coupons(r.data, o, "2", false));
        m.put("tuseable", coupons(r.data, o, "3", true));
        m.put("tunusable", coupons(r.data, o, "3", false));
        m.put("posteable", coupons(r.data, o, "4", true));
        m.put("postdisable", coupons(r.data, o, "4", false));
        return m;
    }

    /**
     * Binds the chosen coupons (ids, -1 none; goods / category ids may be comma-separated) to the order: they become
     * used, the order gets the coupon amounts and realPayMoney = shouldPayMoney - prepayMoney - coupons, isGoToPay 1.
     * Once bound, only the same coupons are taken again (the app sends them again when it has fallen back to the
     * default payment methods).
     */
    static Object useCoupons(StubServer.Req r) {
        JsonObject o = unpaid(r);
        if ("1".equals(str(o, "isGoToPay"))) {
            Set<String> sent = new TreeSet<>();
            for (String param : new String[]{"couponId", "goodsCouponId", "goodsTypeCouponId", "postCouponId"}) {
                for (String id : r.get(param).split(",")) {
                    if (!id.trim().isEmpty() && !id.trim().equals("-1")) {
                        sent.add(id.trim());
                    }
                }
            }
            Set<String> bound = new TreeSet<>();
            for (JsonObject c : r.data.where("coupons", "orderCode", str(o, "orderCode"))) {
                bound.add(str(c, "id"));
            }
            if (!sent.equals(bound)) {
                throw new StubServer.Refused("该订单已绑定优惠券");
            }
            return orderInfo(r.data, o);
        }
        List<JsonObject> chosen = new ArrayList<>();
        double general = pick(r, o, "couponId", "1", chosen);
        double goods = pick(r, o, "goodsCouponId", "2", chosen);
        double category = pick(r, o, "goodsTypeCouponId", "3", chosen);
        double post = Math.min(pick(r, o, "postCouponId", "4", chosen), money(o, "postCost"));
        for (JsonObject c : chosen) {
            c.addProperty("status", "1");
            c.addProperty("orderCode", str(o, "orderCode"));
            c.addProperty("useTime", VisitMethods.now());
        }
        o.addProperty("couponMoney", fmt(general));
        o.addProperty("goodsCouponMoney", fmt(goods));
        o.addProperty("goodsTypeCouponMoney", fmt(category));
        o.addProperty("postCouponMoney", fmt(post));
        o.addProperty("realPayMoney", fmt(Math.max(0, withoutCoupons(o) - general - goods - category - post)));
        o.addProperty("isGoToPay", "1");
        return orderInfo(r.data, o);
    }

    /** PayMethodBean list of a website (defaults only for pay_method_default). */
    static Object payMethods(StubServer.Req r, boolean defaults) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.data.where("payChannels", "websiteNode", r.need("websiteNode"))) {
            if (!defaults || "1".equals(str(c, "isDefault"))) {
                JsonObject b = copy(c, "type", "desc");
                b.add("channel", c.get("channel"));
                out.add(b);
            }
        }
        return out;
    }

    /** The payment code of an unpaid order on a channel of its website; the order stays unpaid. */
    static Object payCode(StubServer.Req r, String channel) {
        JsonObject o = unpaid(r);
        for (JsonObject c : r.data.where("payChannels", "websiteNode", str(o, "websiteNode"))) {
            if (channel.equals(str(c, "code")) && "1".equals(str(c, "available"))) {
                return "PAY:" + channel + ":" + str(o, "orderCode") + ":" + fmt(payable(o));
            }
        }
        throw new StubServer.Refused(CHANNEL_UNAVAILABLE, "该支付通道暂不可用，请选择其他支付方式");
    }

    /** Fields OrderDetailBean and OrderInfo share; an unpaid order's realPayMoney is what is still to pay. */
    private static JsonObject summary(Data data, JsonObject o) {
        JsonObject b = copy(o, "orderCode", "createTime", "customName", "customMobile", "customRequest",
                "receiveAddress", "postManId", "postManName", "websiteNode", "payTime");
        b.add("orderStatus", o.get("orderStatus"));
        b.add("orderType", o.get("orderType"));
        b.addProperty("shopEntityName", str(data.find("firms", str(o, "firmId")), "firmName"));
        b.addProperty("isGoToPay", or(o, "isGoToPay", "0"));
        b.addProperty("refundStatus", or(o, "refundStatus", "0"));
        for (String key : new String[]{"orderMoney", "goodsMoney", "goodsDiscountMoney", "couponMoney",
                "goodsCouponMoney", "goodsTypeCouponMoney", "offMoney", "vipMoney", "postCost", "postCouponMoney",
                "shouldPayMoney", "updateSomeMoney", "realPayMoney", "prepayMoney", "weightPostCost"}) {
            b.addProperty(key, amount(o, key));
        }
        if (UNPAID.equals(str(o, "orderStatus"))) {
            b.addProperty("realPayMoney", fmt(payable(o)));
        }
        b.addProperty("basePostCost", amount(o, "postCost"));
        return b;
    }

    private static JsonObject orderInfo(Data data, JsonObject o) {
        JsonObject b = summary(data, o);
        b.addProperty("id", str(o, "id"));
        b.addProperty("orderId", str(o, "id"));
        b.addProperty("cuserId", str(o, "cuserId"));
        if (!"1".equals(str(o, "isGoToPay"))) {
            for (String key : new String[]{"couponMoney", "goodsCouponMoney", "goodsTypeCouponMoney", "postCouponMoney"}) {
                b.addProperty(key, "0.00");
            }
        }
        return b;
    }

    /** What is still to pay: after binding the stored realPayMoney, before it the amount without coupons. */
    private static double payable(JsonObject o) {
        return "1".equals(str(o, "isGoToPay")) ? money(o, "realPayMoney") : withoutCoupons(o);
    }

    private static double withoutCoupons(JsonObject o) {
        return Math.max(0, money(o, "shouldPayMoney") - money(o, "prepayMoney"));
    }

    /** CouponTemp list of the order's store coupons of a type, unused and valid, that do (or do not) apply. */
    private static List<JsonObject> coupons(Data data, JsonObject order, String type, boolean applies) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : data.where("coupons", "firmId", str(order, "firmId"))) {
            if (type.equals(str(c, "couponType")) && "0".equals(str(c, "status"))
                    && applies(data, order, c) == applies) {
                rows.add(c);
            }
        }
        rows.sort(Comparator.comparing((JsonObject c) -> money(c, "couponMoney")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            JsonObject t = copy(c, "id", "couponName", "couponMoney", "leastOrderMoney", "endTime", "sendMethod");
            t.addProperty("type", Integer.parseInt(type));
            t.addProperty("isUsed", false);
            out.add(t);
        }
        return out;
    }

    /**
     * Whether an unused coupon applies: in its validity period and its base reaches leastOrderMoney; the base is
     * the goods money (type 1), the lines of its goodsId (2), the lines of its goodsType (3); freight (4) needs a
     * freight cost.
     */
    private static boolean applies(Data data, JsonObject order, JsonObject c) {
        String now = VisitMethods.now();
        if (!str(c, "firmId").equals(str(order, "firmId")) || !"0".equals(str(c, "status"))
                || str(c, "activeTime").compareTo(now) > 0 || str(c, "endTime").compareTo(now) < 0) {
            return false;
        }
        String type = str(c, "couponType");
        if ("4".equals(type)) {
            return money(order, "postCost") > 0;
        }
        double base = 0;
        if ("1".equals(type)) {
            base = money(order, "goodsMoney");
        } else {
            for (JsonElement e : order.getAsJsonArray("lines")) {
                JsonObject line = e.getAsJsonObject();
                if ("2".equals(type) ? str(line, "goodsId").equals(str(c, "goodsId"))
                        : str(data.find("goods", str(line, "goodsId")), "goodsType").equals(str(c, "goodsType"))) {
                    base += money(line, "money");
                }
            }
        }
        return base > 0 && base >= money(c, "leastOrderMoney");
    }

    /** The coupons named by a parameter (comma-separated, -1 none), each of the type and applying; their sum. */
    private static double pick(StubServer.Req r, JsonObject order, String param, String type, List<JsonObject> chosen) {
        double sum = 0;
        int n = 0;
        for (String id : r.get(param).split(",")) {
            id = id.trim();
            if (id.isEmpty() || id.equals("-1")) {
                continue;
            }
            JsonObject c = r.data.find("coupons", id);
            if (c == null || !type.equals(str(c, "couponType")) || !applies(r.data, order, c) || chosen.contains(c)) {
                throw new StubServer.Refused("优惠券" + id + "不能用于该订单");
            }
            if (++n > 1 && ("1".equals(type) || "4".equals(type))) {
                throw new StubServer.Refused("优惠券和运费券每单只能各用一张");
            }
            chosen.add(c);
            sum += money(c, "couponMoney");
        }
        return sum;
    }

    private static JsonObject order(StubServer.Req r) {
        JsonObject o = r.data.findBy("orders", "orderCode", r.need("orderCode"));
        if (o == null) {
            throw new StubServer.Refused("订单不存在");
        }
        return o;
    }

    private static JsonObject unpaid(StubServer.Req r) {
        JsonObject o = order(r);
        if (!UNPAID.equals(str(o, "orderStatus"))) {
            throw new StubServer.Refused("该订单不是待支付状态");
        }
        return o;
    }

    private static String or(JsonObject o, String key, String def) {
        return str(o, key).isEmpty() ? def : str(o, key);
    }

    private static double money(JsonObject o, String key) {
        return str(o, key).isEmpty() ? 0 : Double.parseDouble(str(o, key));
    }

    private static String amount(JsonObject o, String key) {
        return fmt(money(o, key));
    }

    private static String fmt(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }
}
