/*
 * Stand-in backend methods: customer complaints (a row of "complaints"; status 1 city manager reviewing,
 * 2 market department reviewing, 3 waiting for operations, 4 approved, 0 withdrawn, -1 / -2 refused by the city
 * manager / market department), the orders and order lines a complaint can be about, the staff member's monthly
 * coupon budget for special complaints ("couponBudgets"), and customer appeals for VIP stores (a row of
 * "appeals"; status "1" under review, "2" passed, "-2" refused, "-1" withdrawn). A complaint's photos are served
 * here (complain_img): the uploaded ones ("complaintImgs"), for seeded names a placeholder picture.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Data.str;
import static backend.VisitMethods.copy;
import static backend.VisitMethods.now;
import static backend.VisitMethods.team;

public class CustomerMethods {

    /** Complaint statuses still in review (they can be withdrawn while 1 or 2). */
    static final List<String> IN_REVIEW = Arrays.asList("1", "2", "3");
    /** Order statuses whose goods reached the store: shipped, awaiting payment, done. */
    static final List<String> DELIVERED = Arrays.asList("2", "3", "4");

    static void register(Map<String, StubServer.Method> table) {
        table.put("customer_complain_list", CustomerMethods::complainList);
        table.put("customer_complain_list2", CustomerMethods::complainList2);
        table.put("customer_complain_details", CustomerMethods::complainDetails);
        table.put("customer_complain_cancel", CustomerMethods::complainCancel);
        table.put("customer_complain_add", CustomerMethods::complainAdd);
        table.put("complain_img", CustomerMethods::complainImg);
        // a URL that Glide fetches bare
        StubServer.OPEN.add("complain_img");
        table.put("bring_back_order", CustomerMethods::bringBackOrder);
        table.put("bring_back_goods", CustomerMethods::bringBackGoods);
        table.put("staff_coupon_money", CustomerMethods::couponMoney);
        table.put("sub_businessstaff2", CustomerMethods::subStaff);
        table.put("private_app_record_list", CustomerMethods::appealList);
        table.put("private_app_record_add", CustomerMethods::appealAdd);
        table.put("private_app_record_detail", CustomerMethods::appealDetail);
        table.put("private_app_record_revocation", CustomerMethods::appealRevoke);
        table.put("firm_info_vip_list", CustomerMethods::vipList);
    }

    /** Paged CustomerComplaintListBean: my complaints of the month `date` (yyyy-MM), latest first. */
    static Object complainList(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : latest(r.data.where("complaints", "staffId", me(r)))) {
            if (str(c, "createTime").startsWith(r.get("date"))) {
                rows.add(complaint(r, c, false));
            }
        }
        return StubServer.page(rows, r);
    }

    /**
     * Paged CustomerComplaintListBean of my team (staffIds, comma separated; default all of it) for the month,
     * by types: 1 in review, 2 approved, 3 refused, 4 withdrawn (default all).
     */
    static Object complainList2(StubServer.Req r) {
        List<String> team = team(r.data, me(r));
        List<String> ids = r.get("staffIds").isEmpty() ? team : Arrays.asList(r.get("staffIds").split(","));
        List<String> types = Arrays.asList(r.get("types").split(","));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : latest(r.data.list("complaints"))) {
            String staffId = str(c, "staffId");
            if (team.contains(staffId) && ids.contains(staffId) && str(c, "createTime").startsWith(r.get("date"))
                    && (r.get("types").isEmpty() || types.contains(typeOf(str(c, "status"))))) {
                rows.add(complaint(r, c, false));
            }
        }
        return StubServer.page(rows, r);
    }

    /** CustomerComplaintDetailBean of one of my team's complaints. */
    static Object complainDetails(StubServer.Req r) {
        JsonObject c = r.data.find("complaints", r.need("customerComplainId"));
        if (c == null || !team(r.data, me(r)).contains(str(c, "staffId"))) {
            throw new StubServer.Refused("客诉不存在");
        }
        return complaint(r, c, true);
    }

    /** Withdraws my complaint while the city manager or the market department reviews it. */
    static Object complainCancel(StubServer.Req r) {
        JsonObject c = r.data.find("complaints", r.need("customerComplainId"));
        if (c == null || !str(c, "staffId").equals(me(r))) {
            throw new StubServer.Refused("客诉不存在");
        }
        if (!"1".equals(str(c, "status")) && !"2".equals(str(c, "status"))) {
            throw new StubServer.Refused("当前状态不能撤销");
        }
        c.addProperty("status", 0);
        return complaint(r, c, true);
    }

    /**
     * A complaint about a line of a delivered order of one of my stores, with 1-4 photos (part "imgs"). type 1
     * (normal): way 1 coupon / 2 refund of couponMoney; type 2 (special): a coupon within my month's budget.
     */
    static Object complainAdd(StubServer.Req r) {
        String type = r.need("type");
        String way = r.need("way");
        JsonObject order = myOrder(r, r.need("orderCode"));
        String goodsId = r.need("goodsId");
        if (line(order, goodsId) == null) {
            throw new StubServer.Refused("该订单中没有此商品");
        }
        for (JsonObject c : r.data.where("complaints", "orderCode", str(order, "orderCode"))) {
            if (str(c, "goodsId").equals(goodsId) && IN_REVIEW.contains(str(c, "status"))) {
                throw new StubServer.Refused("该商品已有处理中的客诉");
            }
        }
        if (!"1".equals(type) && !"2".equals(type) || !"1".equals(way) && !"2".equals(way)
                || "2".equals(type) && !"1".equals(way)) {
            throw new StubServer.Refused("客诉类型或补偿方式有误");
        }
        r.need("reason");
        if (number(r.need("size")) <= 0) {
            throw new StubServer.Refused("请输入重量");
        }
        double money = number(r.need("couponMoney"));
        if (money <= 0) {
            throw new StubServer.Refused("请输入金额");
        }
        if (money > number(str(order, "orderMoney"))) {
            throw new StubServer.Refused("补偿金额不能大于订单金额");
        }
        if ("2".equals(type) && money > budgetLeft(r.data, me(r))) {
            throw new StubServer.Refused("补偿金额超出本月补劵额度");
        }
        if ("1".equals(r.get("returnStock")) && r.get("returnTime").isEmpty()) {
            throw new StubServer.Refused("请输入返回时间");
        }
        List<StubServer.Part> imgs = r.files.get("imgs");
        if (imgs == null || imgs.isEmpty() || imgs.size() > 4) {
            throw new StubServer.Refused("请上传1-4张图片");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", r.data.nextId("complaints"));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < imgs.size(); i++) {
            JsonObject img = new JsonObject();
            img.addProperty("name", "complain_" + str(c, "id") + "_" + (i + 1));
            img.addProperty("bytes", Base64.getEncoder().encodeToString(imgs.get(i).bytes));
            r.data.list("complaintImgs").add(img);
            names.add(str(img, "name"));
        }
        c.addProperty("staffId", me(r));
        c.addProperty("firmId", str(order, "firmId"));
        c.addProperty("orderCode", str(order, "orderCode"));
        c.addProperty("goodsId", goodsId);
        for (String key : new String[]{"type", "way", "reason", "size", "price", "priceUnit", "money", "returnTime"}) {
            c.addProperty(key, r.get(key));
        }
        c.addProperty("couponMoney", money(money));
        c.addProperty("returnStock", "1".equals(r.get("returnStock")) ? 1 : -1);
        c.addProperty("imgs", String.join("@", names));
        c.addProperty("status", 1);
        c.addProperty("refundStatus", 0);
        c.addProperty("createTime", now());
        r.data.list("complaints").add(c);
        return complaint(r, c, true);
    }

    /** Paged CustomerOrderListBean: delivered orders of my stores matching `search`, latest first. */
    static Object bringBackOrder(StubServer.Req r) {
        String search = r.get("search");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : latest(r.data.list("orders"))) {
            JsonObject firm = r.data.find("firms", str(o, "firmId"));
            if (!str(firm, "staffId").equals(me(r)) || !DELIVERED.contains(str(o, "orderStatus"))) {
                continue;
            }
            if (search.isEmpty() || (str(o, "orderCode") + "|" + str(firm, "firmName") + "|" + str(o, "customName")
                    + "|" + str(o, "customMobile")).contains(search)) {
                JsonObject b = copy(o, "id", "orderCode", "customName", "customMobile", "receiveAddress",
                        "createTime", "realPayMoney", "orderMoney");
                b.addProperty("orderId", str(o, "id"));
                b.addProperty("orderStatus", Integer.parseInt(str(o, "orderStatus")));
                b.addProperty("shopEntityName", str(firm, "firmName"));
                b.addProperty("payMethod", "cash".equals(str(o, "payWay")) ? "5" : "1");
                rows.add(b);
            }
        }
        return StubServer.page(rows, r);
    }

    /** CustomerBackGoodsBean per line of one of my stores' orders (weights in jin: goods "pieceJin"). */
    static Object bringBackGoods(StubServer.Req r) {
        JsonObject order = myOrder(r, r.need("orderCode"));
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < order.getAsJsonArray("lines").size(); i++) {
            JsonObject l = order.getAsJsonArray("lines").get(i).getAsJsonObject();
            JsonObject goods = r.data.find("goods", str(l, "goodsId"));
            double jin = number(str(goods, "pieceJin"));
            int num = Integer.parseInt(str(l, "num"));
            JsonObject b = copy(l, "goodsId", "goodsName");
            b.addProperty("id", str(order, "id") + "-" + (i + 1));
            b.addProperty("goodsCode", "G" + str(l, "goodsId"));
            b.addProperty("goodsLogo", "");
            b.addProperty("goodsPics", "");
            b.addProperty("goodsWeight", str(l, "spec"));
            b.addProperty("orderCode", str(order, "orderCode"));
            b.addProperty("buyCount", num);
            b.addProperty("goodsNum", num);
            b.addProperty("priceUnit", str(l, "unit"));
            b.addProperty("normalPrice", str(l, "price"));
            b.addProperty("gssPrice", str(l, "price"));
            b.addProperty("wholeGssPrice", str(l, "price"));
            b.addProperty("wholePriceSize", str(l, "unit"));
            b.addProperty("gssPrice2", jin > 0 ? money(number(str(l, "price")) / jin) : "");
            b.addProperty("goodsWholeCount", String.valueOf(jin));
            b.addProperty("costMoney", str(l, "money"));
            b.addProperty("afterCostMoney", str(l, "money"));
            b.addProperty("afterWholePriceSize", String.valueOf(jin * num));
            out.add(b);
        }
        return out;
    }

    /** CustomerCouponMoneyBean: data = what is left of my coupon budget this month, in whole yuan. */
    static Object couponMoney(StubServer.Req r) {
        return (int) Math.floor(budgetLeft(r.data, me(r)));
    }

    /** NextStaffBean of everyone under me, all checked for the filter. */
    static Object subStaff(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : team(r.data, me(r))) {
            if (!id.equals(me(r))) {
                JsonObject b = copy(r.data.find("staff", id), "id", "businessStaffName");
                b.addProperty("checkStatus", "1");
                out.add(b);
            }
        }
        return out;
    }

    /** Paged CustomerAppealListBean: my appeals of the month `date` (yyyy-MM), latest first. */
    static Object appealList(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : latest(r.data.where("appeals", "staffId", me(r)))) {
            if (str(a, "createTime").startsWith(r.get("date"))) {
                rows.add(appeal(r.data, a));
            }
        }
        return StubServer.page(rows, r);
    }

    /** CustomerAppealDetailBean of a new appeal (status "1") for one of my VIP stores. */
    static Object appealAdd(StubServer.Req r) {
        JsonObject firm = r.data.find("firms", r.need("firmId"));
        if (firm == null || !str(firm, "staffId").equals(me(r))) {
            throw new StubServer.Refused("门店不存在或不属于您");
        }
        if (!"1".equals(str(firm, "vip"))) {
            throw new StubServer.Refused("只有VIP客户可以提交诉求");
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", r.data.nextId("appeals"));
        a.addProperty("staffId", me(r));
        a.addProperty("firmId", str(firm, "id"));
        a.addProperty("desc", r.need("desc"));
        a.addProperty("status", "1");
        a.addProperty("auditRemark", "");
        a.addProperty("createTime", now());
        r.data.list("appeals").add(a);
        return appeal(r.data, a);
    }

    /** CustomerAppealDetailBean of one of my team's appeals. */
    static Object appealDetail(StubServer.Req r) {
        JsonObject a = r.data.find("appeals", r.need("id"));
        if (a == null || !team(r.data, me(r)).contains(str(a, "staffId"))) {
            throw new StubServer.Refused("诉求不存在");
        }
        return appeal(r.data, a);
    }

    /** Withdraws my appeal while it is under review; auditRemark is kept as the remark. */
    static Object appealRevoke(StubServer.Req r) {
        JsonObject a = r.data.find("appeals", r.need("id"));
        if (a == null || !str(a, "staffId").equals(me(r))) {
            throw new StubServer.Refused("诉求不存在");
        }
        if (!"1".equals(str(a, "status"))) {
            throw new StubServer.Refused("当前状态不能撤销");
        }
        a.addProperty("status", "-1");
        a.addProperty("auditRemark", r.get("auditRemark"));
        return appeal(r.data, a);
    }

    /** CustomerBackVipBean of my stores with a VIP level. */
    static Object vipList(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : r.data.where("firms", "staffId", me(r))) {
            if ("1".equals(str(f, "vip"))) {
                out.add(copy(f, "id", "firmName", "linkMan", "linkTel", "vip", "vipGrade"));
            }
        }
        return out;
    }

    /** A complaint's photo by name: the uploaded bytes, for a seeded name a placeholder picture. */
    static Object complainImg(StubServer.Req r) {
        String name = r.need("name");
        JsonObject img = r.data.findBy("complaintImgs", "name", name);
        if (img != null) {
            return HomeMethods.image(Base64.getDecoder().decode(str(img, "bytes")));
        }
        for (JsonObject c : r.data.list("complaints")) {
            if (Arrays.asList(str(c, "imgs").split("@")).contains(name)) {
                return new StubServer.Raw("image/png", HomeMethods.png(name));
            }
        }
        throw new StubServer.Refused("图片不存在");
    }

    /** The list bean (or, with detail, the detail bean, its photos as addresses here) of a complaint. */
    private static JsonObject complaint(StubServer.Req r, JsonObject c, boolean detail) {
        Data data = r.data;
        JsonObject order = data.findBy("orders", "orderCode", str(c, "orderCode"));
        JsonObject b = copy(c, "id", "orderCode", "createTime", "reason", "couponMoney");
        b.addProperty("firmName", str(data.find("firms", str(c, "firmId")), "firmName"));
        b.addProperty("staffName", str(data.find("staff", str(c, "staffId")), "businessStaffName"));
        for (String key : new String[]{"type", "way", "status"}) {
            b.addProperty(key, Integer.parseInt(str(c, key)));
        }
        int refund = "2".equals(str(c, "way")) ? Integer.parseInt("0" + str(c, "refundStatus")) : 0;
        if (refund > 0) {
            JsonObject apply = new JsonObject();
            apply.addProperty("refundStatus", refund);
            b.add("refundApply", apply);
        } else {
            b.addProperty("refundApply", "");
        }
        if (detail) {
            for (String key : new String[]{"size", "price", "priceUnit", "money", "cityManagerNote",
                    "marketManagerNote", "operatorNote"}) {
                b.addProperty(key, str(c, key));
            }
            List<String> urls = new ArrayList<>();
            for (String name : str(c, "imgs").split("@")) {
                urls.add(r.url + "?method=complain_img&name=" + name);
            }
            b.addProperty("imgs", String.join("@", urls));
            JsonObject l = line(order, str(c, "goodsId"));
            b.addProperty("goodsName", str(l, "goodsName"));
            b.addProperty("realPayMoney", str(order, "realPayMoney"));
            b.addProperty("returnStock", Integer.parseInt(str(c, "returnStock")));
        }
        return b;
    }

    private static JsonObject appeal(Data data, JsonObject a) {
        JsonObject firm = data.find("firms", str(a, "firmId"));
        JsonObject b = copy(a, "id", "firmId", "desc", "status", "auditRemark", "createTime");
        b.addProperty("firmName", str(firm, "firmName"));
        b.addProperty("vipGrard", str(firm, "vipGrade"));
        return b;
    }

    /** Complaint status → the manager list's filter type. */
    private static String typeOf(String status) {
        if (IN_REVIEW.contains(status)) {
            return "1";
        }
        return "4".equals(status) ? "2" : "0".equals(status) ? "4" : "3";
    }

    /** My month's budget ("couponBudgets" row) less the special complaints of this month not refused/withdrawn. */
    private static double budgetLeft(Data data, String staffId) {
        double left = number(str(data.findBy("couponBudgets", "staffId", staffId), "money"));
        String month = now().substring(0, 7);
        for (JsonObject c : data.where("complaints", "staffId", staffId)) {
            if ("2".equals(str(c, "type")) && str(c, "createTime").startsWith(month)
                    && (IN_REVIEW.contains(str(c, "status")) || "4".equals(str(c, "status")))) {
                left -= number(str(c, "couponMoney"));
            }
        }
        return Math.max(0, left);
    }

    /** A delivered order of one of my stores. */
    private static JsonObject myOrder(StubServer.Req r, String orderCode) {
        JsonObject o = r.data.findBy("orders", "orderCode", orderCode);
        if (o == null || !str(r.data.find("firms", str(o, "firmId")), "staffId").equals(me(r))) {
            throw new StubServer.Refused("订单不存在或不属于您的门店");
        }
        if (!DELIVERED.contains(str(o, "orderStatus"))) {
            throw new StubServer.Refused("该订单尚未送达，不能申请客诉");
        }
        return o;
    }

    private static JsonObject line(JsonObject order, String goodsId) {
        if (order != null && order.has("lines")) {
            for (int i = 0; i < order.getAsJsonArray("lines").size(); i++) {
                JsonObject l = order.getAsJsonArray("lines").get(i).getAsJsonObject();
                if (str(l, "goodsId").equals(goodsId)) {
                    return l;
                }
            }
        }
        return null;
    }

    private static List<JsonObject> latest(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return out;
    }

    static String me(StubServer.Req r) {
        return str(r.staff, "id");
    }

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }
}
