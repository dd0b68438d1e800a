/*
 * Stand-in backend methods for the store screens: private and public sea, search, check a customer, maps and the
 * courier position, stores needing attention, drops, and the store detail tabs. Firm "status": 1 normal, -2 close
 * requested, -1 closed, 0 new store waiting for audit (in no sea); a store with an empty staffId is in the public sea.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.Data.str;

public class StoreMethods {

    /** A private store drops to the public sea after this many days without an order; listed as dropping 10 days before. */
    static final int DROP_DAYS = 30;
    static final int DROPPING_DAYS = 20;

    static void register(Map<String, StubServer.Method> table) {
        table.put("private_firm_list4", StoreMethods::privateSea);
        table.put("firm_list_public5", StoreMethods::publicSea);
        table.put("firm_level_list", r -> r.data.list("firmLevels"));
        table.put("sub_businessstaff", StoreMethods::subStaff);
        table.put("claim_firm", StoreMethods::claim);
        table.put("drop_private_firm", StoreMethods::drop);
        table.put("allocate_firm", StoreMethods::allocate);
        table.put("prepay_firm_add", StoreMethods::prepay);
        table.put("firm_search3", StoreMethods::search);
        table.put("firm_info_data_by_paging", StoreMethods::checkCustomer);
        table.put("distance_firm_list2", StoreMethods::around);
        StubServer.OPEN.add("get_position");
        table.put("get_position", StoreMethods::position);
        table.put("firm_list_debt", StoreMethods::debt);
        table.put("firm_list_order_down", StoreMethods::orderDown);
        table.put("dropping_firm_list", StoreMethods::dropping);
        table.put("firm_list_droped", StoreMethods::dropped);
        table.put("firm_details", r -> details(r.data, firm(r)));
        table.put("firm_details_orders", StoreMethods::firmOrders);
        table.put("firm_details_visit_records", StoreMethods::firmVisits);
        table.put("firm_coupon_list", StoreMethods::firmCoupons);
        table.put("coupon_detail", StoreMethods::couponDetail);
    }

    // ---- private / public sea ----

    /** SelfSeaBean page of a staff member's (me or a subordinate) private sea: sort, filters and the store count. */
    static Object privateSea(StubServer.Req r) {
        String staffId = str(lookStaff(r), "id");
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject f : r.data.where("firms", "staffId", staffId)) {
            if (inSea(f)) {
                cards.add(card(r.data, f, days(r)));
            }
        }
        return StubServer.page(sortAndFilter(cards, r), r);
    }

    /** PublicSeaBean page of the unowned stores of the caller's website, by district, prepay, VIP and level. */
    static Object publicSea(StubServer.Req r) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonObject f : publicFirms(r.data, str(r.staff, "websiteNode"))) {
            if (r.get("code").isEmpty() || r.get("code").equals(str(f, "county"))) {
                JsonObject c = card(r.data, f, days(r));
                String vip = r.get("vipType");
                if (vip.isEmpty() || vip.equals("1") == str(c, "vip").equals("1")) {
                    cards.add(c);
                }
            }
        }
        return StubServer.page(sortAndFilter(cards, r), r);
    }

    /** timeType 1 = 30 days, 2 = 15 days. */
    private static int days(StubServer.Req r) {
        return r.get("timeType").equals("2") ? 15 : DROP_DAYS;
    }

    /** prepayType 1/2 = prepay yes/no, levelId = order level; orderBy 1 orders in the period, 2 sign time, 3 VIP first. */
    private static List<JsonObject> sortAndFilter(List<JsonObject> cards, StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : cards) {
            String prepay = r.get("prepayType");
            boolean isPrepay = c.get("prepayFirm").getAsBoolean();
            if ((prepay.isEmpty() || prepay.equals("1") == isPrepay)
                    && (r.get("levelId").isEmpty() || str(c, "nowLevel").equals("L" + r.get("levelId")))) {
                out.add(c);
            }
        }
        Comparator<JsonObject> by;
        String orderBy = r.get("orderBy");
        if (orderBy.equals("3")) {
            by = Comparator.comparing((JsonObject c) -> str(c, "vip").equals("1") ? c.get("vipGrade").getAsInt() : 0)
                    .reversed();
        } else {
            by = orderBy.equals("2") ? Comparator.comparing((JsonObject c) -> str(c, "signTime"))
                    : Comparator.comparing((JsonObject c) -> Integer.parseInt(str(c, "lastMonthCount")));
            if (r.get("sort").equals("-1")) {
                by = by.reversed();
            }
        }
        out.sort(by.thenComparing(c -> str(c, "id")));
        return out;
    }

    static List<JsonObject> publicFirms(Data d, String websiteNode) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : d.where("firms", "staffId", "")) {
            if (intOf(f, "status") == 1 && str(f, "websiteNode").equals(websiteNode)) {
                out.add(f);
            }
        }
        return out;
    }

    /** NextStaffBean list: everyone below the caller. */
    static Object subStaff(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : team(r.data, str(r.staff, "id"))) {
            JsonObject s = r.data.find("staff", id);
            JsonObject b = new JsonObject();
            b.addProperty("id", id);
            b.addProperty("businessStaffName", str(s, "businessStaffName"));
            b.addProperty("checkStatus", "");
            out.add(b);
        }
        return out;
    }

    static Object claim(StubServer.Req r) {
        JsonObject f = firm(r);
        String me = str(r.staff, "id");
        if (intOf(f, "status") != 1) {
            throw new StubServer.Refused("该门店不可认领");
        }
        if (str(f, "staffId").equals(me)) {
            throw new StubServer.Refused("该门店已在你的私海中");
        }
        if (!str(f, "staffId").isEmpty()) {
            JsonObject holder = r.data.find("staff", str(f, "staffId"));
            throw new StubServer.Refused("该门店已被" + str(holder, "businessStaffName") + "认领");
        }
        f.addProperty("staffId", me);
        f.addProperty("claimTime", now());
        return "认领成功";
    }

    /** The store goes back to the public sea and into the caller's drop history. */
    static Object drop(StubServer.Req r) {
        JsonObject f = ownFirm(r);
        if (str(r.staff, "isSideline").equals("1")) {
            throw new StubServer.Refused("兼职业务员不能移出私海门店");
        }
        if (intOf(f, "status") != 1) {
            throw new StubServer.Refused("门店注销中或已注销，不能移出");
        }
        f.addProperty("staffId", "");
        f.addProperty("claimTime", "");
        JsonObject row = new JsonObject();
        row.addProperty("id", r.data.nextId("firmDrops"));
        row.addProperty("firmId", str(f, "id"));
        row.addProperty("staffId", str(r.staff, "id"));
        row.addProperty("dropTime", now());
        row.addProperty("reason", "主动移出");
        r.data.list("firmDrops").add(row);
        return new JsonObject();
    }

    static Object allocate(StubServer.Req r) {
        JsonObject f = ownFirm(r);
        String sub = r.need("subStaffId");
        if (!team(r.data, str(r.staff, "id")).contains(sub)) {
            throw new StubServer.Refused("只能分配给自己的下属");
        }
        f.addProperty("staffId", sub);
        f.addProperty("claimTime", now());
        return new JsonObject();
    }

    /** Marks stores (comma-separated firmIds) of the caller's or a subordinate's sea as prepay merchants. */
    static Object prepay(StubServer.Req r) {
        List<String> mine = team(r.data, str(r.staff, "id"));
        mine.add(str(r.staff, "id"));
        List<JsonObject> firms = new ArrayList<>();
        for (String id : r.need("firmIds").split(",")) {
            JsonObject f = r.data.find("firms", id.trim());
            if (f == null || !mine.contains(str(f, "staffId"))) {
                throw new StubServer.Refused("门店不在你或下属的私海中");
            }
            if (str(f, "prepay").equals("1")) {
                throw new StubServer.Refused(str(f, "firmName") + "已是预支付商家");
            }
            firms.add(f);
        }
        for (JsonObject f : firms) {
            f.addProperty("prepay", "1");
        }
        return "设置成功";
    }

    // ---- search, check a customer, maps ----

    /** SelfSeaBean page: publicType 1 the public sea of websiteNode, 0 the private sea of staffId; by keyword. */
    static Object search(StubServer.Req r) {
        List<JsonObject> firms;
        if (r.get("publicType").equals("1")) {
            String node = r.get("websiteNode");
            firms = publicFirms(r.data, node.isEmpty() ? str(r.staff, "websiteNode") : node);
        } else {
            firms = new ArrayList<>();
            for (JsonObject f : r.data.where("firms", "staffId", str(lookStaff(r), "id"))) {
                if (inSea(f)) {
                    firms.add(f);
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : firms) {
            if (matches(f, r.get("searchContent"))) {
                out.add(card(r.data, f, DROP_DAYS));
            }
        }
        return StubServer.page(out, r);
    }

    private static boolean matches(JsonObject f, String word) {
        word = word.trim();
        for (String key : new String[]{"id", "firmName", "linkMan", "linkTel", "address"}) {
            if (str(f, key).contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** CheckTheCustomerBean page: stores of the website matching the keyword, nearest first, distance in km. */
    static Object checkCustomer(StubServer.Req r) {
        String node = r.get("websiteNode").isEmpty() ? str(r.staff, "websiteNode") : r.get("websiteNode");
        List<JsonObject> firms = new ArrayList<>();
        for (JsonObject f : r.data.where("firms", "websiteNode", node)) {
            if (inSea(f) && matches(f, r.get("searchContent"))) {
                firms.add(f);
            }
        }
        firms.sort(Comparator.comparing(f -> meters(f, r.get("longitude"), r.get("latitude"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : firms) {
            double m = meters(f, r.get("longitude"), r.get("latitude"));
            JsonObject b = new JsonObject();
            copy(f, b, "id", "firmName", "address", "staffId");
            b.addProperty("status", intOf(f, "status"));
            b.addProperty("signTime", lastVisit(r.data, str(f, "id")));
            b.addProperty("distance", Double.isInfinite(m) ? "" : String.format("%.2f", m / 1000));
            out.add(b);
        }
        return StubServer.page(out, r);
    }

    /** SelfSeaAroundShopsBean data: stores within dis metres of lon/lat; type 1 public sea, 2 the caller's private sea. */
    static Object around(StubServer.Req r) {
        double dis = Double.parseDouble(r.need("dis"));
        List<JsonObject> firms = r.get("type").equals("2")
                ? r.data.where("firms", "staffId", str(r.staff, "id")) : publicFirms(r.data, str(r.staff, "websiteNode"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : firms) {
            double m = meters(f, r.need("lon"), r.need("lat"));
            if (inSea(f) && m <= dis) {
                JsonObject b = new JsonObject();
                copy(f, b, "id", "firmName", "linkMan", "linkTel", "address", "latitude", "longitude", "staffId",
                        "websiteNode", "websiteNodeName", "provinceName", "cityName", "countyName", "firmLevel");
                b.addProperty("status", str(f, "status"));
                b.addProperty("distance", Math.round(m));
                JsonObject loc = new JsonObject();
                loc.addProperty("lon", Double.parseDouble(str(f, "longitude")));
                loc.addProperty("lat", Double.parseDouble(str(f, "latitude")));
                b.add("loc", loc);
                out.add(b);
            }
        }
        out.sort(Comparator.comparing(b -> b.get("distance").getAsLong()));
        return out;
    }

    /** Great-circle distance in metres from lon/lat to a store; infinite when either position is unknown. */
    static double meters(JsonObject f, String lon, String lat) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(lat));
            double la2 = Math.toRadians(Double.parseDouble(str(f, "latitude")));
            double dLo = Math.toRadians(Double.parseDouble(str(f, "longitude")) - Double.parseDouble(lon));
            double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLo / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(a));
        } catch (NumberFormatException e) {
            return Double.POSITIVE_INFINITY;
        }
    }

    /** The courier's last position {lon, lat}; asked by DisplayMapActivity without a session. */
    static Object position(StubServer.Req r) {
        JsonObject p = r.data.find("postMen", r.need("postManId"));
        if (p == null) {
            throw new StubServer.Refused("未找到配送员位置");
        }
        JsonObject b = new JsonObject();
        copy(p, b, "lon", "lat");
        return b;
    }

    // ---- attention and drops (the caller's or a subordinate's private sea) ----

    private static List<JsonObject> mySea(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : r.data.where("firms", "staffId", str(lookStaff(r), "id"))) {
            if (intOf(f, "status") == 1) {
                out.add(f);
            }
        }
        return out;
    }

    /** ArrearsBean page: stores with orders awaiting payment (orderStatus 3); orderNumDown = change against the 30 days before. */
    static Object debt(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : mySea(r)) {
            boolean owes = false;
            for (JsonObject o : r.data.where("orders", "firmId", str(f, "id"))) {
                owes |= OrderMethods.UNPAID.equals(str(o, "orderStatus"));
            }
            if (owes) {
                JsonObject c = card(r.data, f, DROP_DAYS);
                List<JsonObject> orders = validOrders(r.data, str(f, "id"));
                c.addProperty("orderNumDown", String.valueOf(count(orders, 0, 30) - count(orders, 30, 60)));
                out.add(c);
            }
        }
        return StubServer.page(out, r);
    }

    /** ActiveBean page: stores with fewer orders in the last 30 days than in the 30 days before, biggest drop first. */
    static Object orderDown(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : mySea(r)) {
            List<JsonObject> orders = validOrders(r.data, str(f, "id"));
            int down = count(orders, 30, 60) - count(orders, 0, 30);
            if (down > 0) {
                JsonObject c = card(r.data, f, DROP_DAYS);
                c.addProperty("down", down);
                out.add(c);
            }
        }
        return StubServer.page(sortDesc(out, "down"), r);
    }

    /** StoreDropComingBean page: stores without an order for DROPPING_DAYS or more (since the last order or the claim). */
    static Object dropping(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : mySea(r)) {
            JsonObject last = latest(validOrders(r.data, str(f, "id")));
            String since = str(f, "claimTime").isEmpty() ? str(f, "createTime") : str(f, "claimTime");
            if (last != null && str(last, "createTime").compareTo(since) > 0) {
                since = str(last, "createTime");
            }
            long idle = daysAgo(since);
            if (idle >= DROPPING_DAYS) {
                JsonObject c = card(r.data, f, DROP_DAYS);
                c.addProperty("dropOriginally", idle + "天未下单，" + Math.max(0, DROP_DAYS - idle) + "天后掉入公海");
                c.addProperty("idle", idle);
                out.add(c);
            }
        }
        return StubServer.page(sortDesc(out, "idle"), r);
    }

    /** StoreDropHistoryBean page: the stores the staff member dropped, newest first. */
    static Object dropped(StubServer.Req r) {
        List<JsonObject> drops = new ArrayList<>(r.data.where("firmDrops", "staffId", str(lookStaff(r), "id")));
        drops.sort(Comparator.comparing((JsonObject d) -> str(d, "dropTime")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : drops) {
            JsonObject f = r.data.find("firms", str(d, "firmId"));
            JsonObject b = new JsonObject();
            b.addProperty("firmId", str(f, "id"));
            copy(f, b, "firmName", "address", "latitude", "longitude", "linkTel");
            out.add(b);
        }
        return StubServer.page(out, r);
    }

    /** Sorts by a numeric key, largest first, and removes the key from the answer. */
    private static List<JsonObject> sortDesc(List<JsonObject> out, String key) {
        out.sort(Comparator.comparing((JsonObject c) -> c.get(key).getAsLong()).reversed());
        for (JsonObject c : out) {
            c.remove(key);
        }
        return out;
    }

    // ---- store detail ----

    /** FirmInfoBean. Contacts: isMain 1 main / 2 secondary, status 1 enabled / 2 disabled. */
    static JsonObject details(Data d, JsonObject f) {
        JsonObject b = new JsonObject();
        copy(f, b, "id", "firmName", "linkMan", "linkTel", "address", "latitude", "longitude", "websiteNodeName",
                "deliveryTime", "customers", "aLiCount", "shopExperience", "businessScope", "geographicPosition",
                "characteristics", "vip");
        b.addProperty("nowLevel", "L" + str(f, "firmLevel"));
        b.addProperty("vipGrade", intOf(f, "vipGrade"));
        b.addProperty("status", intOf(f, "status"));
        JsonArray users = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("cuserInfoList")) {
            JsonObject u = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            copy(u, c, "id", "realName", "mobile");
            c.addProperty("isMain", str(u, "isMain").equals("1") ? 1 : 2);
            c.addProperty("status", intOf(u, "status"));
            users.add(c);
        }
        b.add("cuserInfoList", users);
        return b;
    }

    /** FirmOrderListBean page, newest first. */
    static Object firmOrders(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.data.where("orders", "firmId", str(firm(r), "id"))) {
            JsonObject b = new JsonObject();
            copy(o, b, "id", "orderCode", "orderStatus", "orderType", "createTime", "orderMoney");
            out.add(b);
        }
        out.sort(Comparator.comparing((JsonObject b) -> str(b, "createTime")).reversed());
        return StubServer.page(out, r);
    }

    /** VisitPlanRecordListBean page: the store's recorded visits (visit status != 0), newest first. */
    static Object firmVisits(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : r.data.where("visits", "firmId", str(firm(r), "id"))) {
            if (intOf(v, "status") != 0) {
                JsonObject b = new JsonObject();
                copy(v, b, "id", "visitReason", "visitMethod", "visitContent", "status");
                b.addProperty("visitPlanId", str(v, "id"));
                b.addProperty("visitTime", visitTime(v));
                b.addProperty("staffName", str(r.data.find("staff", str(v, "staffId")), "businessStaffName"));
                out.add(b);
            }
        }
        out.sort(Comparator.comparing((JsonObject b) -> str(b, "visitTime")).reversed());
        return StubServer.page(out, r);
    }

    /** FirmCouponBean page2 of the store's coupons, newest first. */
    static Object firmCoupons(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.data.where("coupons", "firmId", str(firm(r), "id"))) {
            out.add(coupon(c));
        }
        out.sort(Comparator.comparing((JsonObject c) -> str(c, "createTime")).reversed());
        return StubServer.page2(out, r);
    }

    static Object couponDetail(StubServer.Req r) {
        JsonObject c = r.data.find("coupons", r.need("couponId"));
        if (c == null) {
            throw new StubServer.Refused("优惠券不存在");
        }
        return coupon(c);
    }

    /** FirmCouponBean; status from the dates: 2 used, -1 expired, 1 active, 0 not yet active. */
    private static JsonObject coupon(JsonObject c) {
        JsonObject b = new JsonObject();
        copy(c, b, "id", "couponName", "couponMoney", "leastOrderMoney", "activeTime", "endTime", "createTime",
                "orderCode", "useTime", "assignTime");
        b.addProperty("couponNum", str(c, "id"));
        String now = now();
        int status = !str(c, "useTime").isEmpty() ? 2 : str(c, "endTime").compareTo(now) < 0 ? -1
                : str(c, "activeTime").compareTo(now) <= 0 ? 1 : 0;
        b.addProperty("status", status);
        b.addProperty("realDays", String.valueOf(daysAgo(str(c, "activeTime")) - daysAgo(str(c, "endTime"))));
        return b;
    }

    // ---- shared helpers ----

    /** The store card shared by the list beans (SelfSea/PublicSea/Arrears/Active/DropComing/WillClose/CloseStore). */
    static JsonObject card(Data d, JsonObject f, int days) {
        List<JsonObject> orders = validOrders(d, str(f, "id"));
        JsonObject last = latest(orders);
        double money = 0;
        for (JsonObject o : orders) {
            money += daysAgo(str(o, "createTime")) < days ? Double.parseDouble(str(o, "orderMoney")) : 0;
        }
        JsonObject c = new JsonObject();
        copy(f, c, "id", "firmName", "address", "latitude", "longitude", "linkTel", "vip");
        c.addProperty("firmId", str(f, "id"));
        c.addProperty("vipGrade", intOf(f, "vipGrade"));
        c.addProperty("status", intOf(f, "status"));
        c.addProperty("nowLevel", "L" + str(f, "firmLevel"));
        c.addProperty("prepayFirm", str(f, "prepay").equals("1"));
        c.addProperty("newRegister", daysAgo(str(f, "createTime")) < 30);
        c.addProperty("lastOrderTime", last == null ? "" : str(last, "createTime"));
        c.addProperty("lastOrderMoney", last == null ? "" : str(last, "orderMoney"));
        c.addProperty("lastMonthCount", String.valueOf(count(orders, 0, days)));
        c.addProperty("lastMonthMoney", String.format("%.2f", money));
        String visit = lastVisit(d, str(f, "id"));
        c.addProperty("signTime", visit);
        c.addProperty("lastVisitTime", visit);
        return c;
    }

    /** The store's orders that were not cancelled. */
    static List<JsonObject> validOrders(Data d, String firmId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : d.where("orders", "firmId", firmId)) {
            if (intOf(o, "orderStatus") != -1) {
                out.add(o);
            }
        }
        return out;
    }

    /** Orders placed between `from` (inclusive) and `to` days ago. */
    static int count(List<JsonObject> orders, int from, int to) {
        int n = 0;
        for (JsonObject o : orders) {
            long ago = daysAgo(str(o, "createTime"));
            n += ago >= from && ago < to ? 1 : 0;
        }
        return n;
    }

    static JsonObject latest(List<JsonObject> orders) {
        JsonObject last = null;
        for (JsonObject o : orders) {
            if (last == null || str(o, "createTime").compareTo(str(last, "createTime")) > 0) {
                last = o;
            }
        }
        return last;
    }

    /** The time of the store's latest recorded visit (the sign-in), or "". */
    static String lastVisit(Data d, String firmId) {
        String last = "";
        for (JsonObject v : d.where("visits", "firmId", firmId)) {
            if (intOf(v, "status") != 0 && visitTime(v).compareTo(last) > 0) {
                last = visitTime(v);
            }
        }
        return last;
    }

    private static String visitTime(JsonObject v) {
        return str(v, "visitTime").isEmpty() ? str(v, "visitPlanTime") : str(v, "visitTime");
    }

    /** In a sea (private or public): not a new store waiting for audit. */
    static boolean inSea(JsonObject f) {
        return intOf(f, "status") != 0;
    }

    /** Everyone below a staff member, at any depth. */
    static List<String> team(Data d, String leaderId) {
        List<String> out = new ArrayList<>();
        for (JsonObject s : d.where("staff", "leaderId", leaderId)) {
            out.add(str(s, "id"));
            out.addAll(team(d, str(s, "id")));
        }
        return out;
    }

    /** The staff member named by staffId (default the caller): the caller or one of their subordinates. */
    static JsonObject lookStaff(StubServer.Req r) {
        String id = r.get("staffId");
        if (id.isEmpty() || id.equals(str(r.staff, "id"))) {
            return r.staff;
        }
        if (!team(r.data, str(r.staff, "id")).contains(id)) {
            throw new StubServer.Refused("只能查看自己或下属的门店");
        }
        return r.data.find("staff", id);
    }

    /** The store of firmId; refused when unknown. */
    static JsonObject firm(StubServer.Req r) {
        JsonObject f = r.data.find("firms", r.need("firmId"));
        if (f == null) {
            throw new StubServer.Refused("门店不存在");
        }
        return f;
    }

    /** The store of firmId, which must be in the caller's private sea. */
    static JsonObject ownFirm(StubServer.Req r) {
        JsonObject f = firm(r);
        if (!str(f, "staffId").equals(str(r.staff, "id"))) {
            throw new StubServer.Refused("该门店不在你的私海中");
        }
        return f;
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            to.addProperty(k, str(from, k));
        }
    }

    static int intOf(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Whole days from a "yyyy-MM-dd..." time to today (negative for the future); very large when empty. */
    static long daysAgo(String time) {
        if (time.length() < 10) {
            return Integer.MAX_VALUE;
        }
        return ChronoUnit.DAYS.between(LocalDate.parse(time.substring(0, 10)), LocalDate.now());
    }
}
