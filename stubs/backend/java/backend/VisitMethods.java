/*
 * Stand-in backend methods: visit plans and records (a row of "visits" is a plan; recording the visit sets
 * status 1, visitTime and isAction = the on-site check), stores due a visit, visit/order statistics per store
 * and per staff member for a day.
 */
package backend;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Data.str;

public class VisitMethods {

    /** validate_position: the store has no recorded position, so the fix cannot be compared. */
    static final String NO_POSITION = "100614";
    /** A fix within this distance of the store counts as on site. */
    static final double ON_SITE_METRES = 500;
    /** A store without a visit in this many days is due one. */
    static final int VISIT_DUE_DAYS = 7;
    /** staffId of the public sea in the per-staff statistics. */
    static final String PUBLIC_SEA = "0";

    static void register(Map<String, StubServer.Method> table) {
        table.put("add_visit_plan", VisitMethods::addPlan);
        table.put("visit_plan_list", VisitMethods::planList);
        table.put("visit_plan_details", VisitMethods::planDetails);
        table.put("validate_position", VisitMethods::validatePosition);
        table.put("add_visit_record", VisitMethods::addRecord);
        table.put("visit_record_list", VisitMethods::recordList);
        table.put("firm_list_to_visit", VisitMethods::firmsToVisit);
        table.put("firm_visit_order2", VisitMethods::visitOrder);
        table.put("firm_visit_order_all_staff", VisitMethods::visitOrderAllStaff);
    }

    /** VisitBean: a plan for one of my stores or a public one. */
    static Object addPlan(StubServer.Req r) {
        String staffId = r.get("staffId").isEmpty() ? str(r.staff, "id") : r.get("staffId");
        JsonObject firm = firm(r, r.need("firmId"));
        if (!str(firm, "staffId").isEmpty() && !str(firm, "staffId").equals(staffId)) {
            throw new StubServer.Refused("该门店属于其他业务员，不能加入您的拜访计划");
        }
        String time = r.need("visitTime");
        if (time.compareTo(today()) < 0) {
            throw new StubServer.Refused("计划时间不能早于今天");
        }
        JsonObject plan = new JsonObject();
        plan.addProperty("id", r.data.nextId("visits"));
        plan.addProperty("staffId", staffId);
        plan.addProperty("firmId", str(firm, "id"));
        plan.addProperty("visitPlanTime", time);
        plan.addProperty("visitReason", r.need("visitReason"));
        plan.addProperty("visitMethod", r.need("visitMethod"));
        plan.addProperty("visitContent", r.get("visitContent"));
        plan.addProperty("linkedMan", str(firm, "linkMan"));
        plan.addProperty("linkedMobile", str(firm, "linkTel"));
        plan.addProperty("status", 0);
        plan.addProperty("createTime", now());
        r.data.list("visits").add(plan);
        return plan(r.data, plan);
    }

    /** Paged VisitPlanBean: status 0 soonest plan first, status 1 latest first. */
    static Object planList(StubServer.Req r) {
        String status = r.get("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : r.data.where("visits", "staffId", viewable(r, r.get("staffId")))) {
            if (status.isEmpty() || str(v, "status").equals(status)) {
                rows.add(v);
            }
        }
        rows.sort(Comparator.comparing((JsonObject v) -> str(v, "visitPlanTime")));
        if ("1".equals(status)) {
            Collections.reverse(rows);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : rows) {
            out.add(plan(r.data, v));
        }
        return StubServer.page(out, r);
    }

    /** PlanDetailBean */
    static Object planDetails(StubServer.Req r) {
        return plan(r.data, visit(r, r.need("planId")));
    }

    /** 1 when the fix is within ON_SITE_METRES of the store, else 0; NO_POSITION when the store has none. */
    static Object validatePosition(StubServer.Req r) {
        JsonObject firm = firm(r, r.need("firmId"));
        if (str(firm, "latitude").isEmpty() || str(firm, "longitude").isEmpty()) {
            throw new StubServer.Refused(NO_POSITION, "该门店尚未采集位置信息，无法校验，请先完善门店信息");
        }
        double d = metres(Double.parseDouble(str(firm, "latitude")), Double.parseDouble(str(firm, "longitude")),
                Double.parseDouble(r.need("latitude")), Double.parseDouble(r.need("longitude")));
        return d <= ON_SITE_METRES ? 1 : 0;
    }

    /** Records the visit of one of my open plans; status = the on-site check (1 valid, else invalid). */
    static Object addRecord(StubServer.Req r) {
        JsonObject v = visit(r, r.need("visitPlanId"));
        if (!str(v, "staffId").equals(str(r.staff, "id"))) {
            throw new StubServer.Refused("只能为自己的拜访计划添加拜访记录");
        }
        if (visited(v)) {
            throw new StubServer.Refused("该计划已拜访，不能重复添加记录");
        }
        for (String key : new String[]{"linkedMan", "linkedMobile", "visitContent", "visitMethod", "visitReason"}) {
            if (!r.get(key).isEmpty()) {
                v.addProperty(key, r.get(key));
            }
        }
        v.addProperty("status", 1);
        v.addProperty("isAction", "1".equals(r.get("status")) ? "1" : "0");
        v.addProperty("visitTime", now());
        return plan(r.data, v);
    }

    /** Paged VisitPlanRecordListBean, latest first. */
    static Object recordList(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : r.data.where("visits", "staffId", viewable(r, r.get("staffId")))) {
            if (visited(v)) {
                rows.add(v);
            }
        }
        rows.sort(Comparator.comparing((JsonObject v) -> str(v, "visitTime")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : rows) {
            JsonObject b = plan(r.data, v);
            b.addProperty("visitPlanId", str(v, "id"));
            b.addProperty("visitTime", str(v, "visitTime"));
            b.addProperty("planTime", str(v, "visitPlanTime"));
            b.addProperty("status", str(v, "isAction"));
            out.add(b);
        }
        return StubServer.page(out, r);
    }

    /** Paged WillToVisitBean: my open stores not visited in VISIT_DUE_DAYS days, never / longest unvisited first. */
    static Object firmsToVisit(StubServer.Req r) {
        String dueBefore = day(-VISIT_DUE_DAYS);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject firm : r.data.where("firms", "staffId", viewable(r, r.get("staffId")))) {
            String last = lastVisit(r.data, str(firm, "id"), "~");
            if ("1".equals(str(firm, "status")) && (last.isEmpty() || last.compareTo(dueBefore) < 0)) {
                JsonObject b = copy(firm, "id", "firmName", "address", "latitude", "longitude", "linkTel", "vip",
                        "vipGrade");
                List<JsonObject> orders = orders(r.data, str(firm, "id"));
                int lastMonth = 0;
                for (JsonObject o : orders) {
                    if (str(o, "createTime").compareTo(day(-30)) >= 0) {
                        lastMonth++;
                    }
                }
                b.addProperty("lastOrderTime", orders.isEmpty() ? "" : str(orders.get(0), "createTime"));
                b.addProperty("lastOrderMoney", orders.isEmpty() ? "" : str(orders.get(0), "orderMoney"));
                b.addProperty("lastMonthCount", String.valueOf(lastMonth));
                b.addProperty("signTime", last);
                rows.add(b);
            }
        }
        rows.sort(Comparator.comparing((JsonObject b) -> str(b, "signTime")));
        return StubServer.page(rows, r);
    }

    /**
     * VisitOrderBean for staffId's stores (PUBLIC_SEA: the public ones) on day `time` (default today): visits and
     * orders that day per store, filtered by firm (name or id), isOrder / isVisit / isNewGuest (1 yes, 0 no).
     */
    static Object visitOrder(StubServer.Req r) {
        String viewer = r.get("currentStaffId").isEmpty() ? str(r.staff, "id") : r.get("currentStaffId");
        String staffId = r.get("staffId").isEmpty() ? viewer : r.get("staffId");
        if (!PUBLIC_SEA.equals(staffId) && !team(r.data, viewer).contains(staffId)) {
            throw new StubServer.Refused("无权查看该业务员的数据");
        }
        String time = r.get("time").isEmpty() ? today() : r.get("time");
        String word = r.get("firm").trim();
        List<JsonObject> rows = new ArrayList<>();
        int orderCount = 0;
        for (JsonObject firm : r.data.where("firms", "staffId", PUBLIC_SEA.equals(staffId) ? "" : staffId)) {
            String id = str(firm, "id");
            if (!word.isEmpty() && !str(firm, "firmName").contains(word) && !id.equals(word)) {
                continue;
            }
            int orders = ordersOn(r.data, id, time);
            int visits = 0;
            for (JsonObject v : r.data.where("visits", "firmId", id)) {
                if (visited(v) && str(v, "visitTime").startsWith(time)) {
                    visits++;
                }
            }
            boolean isNew = str(firm, "createTime").startsWith(time);
            if (!wanted(r.get("isOrder"), orders > 0) || !wanted(r.get("isVisit"), visits > 0)
                    || !wanted(r.get("isNewGuest"), isNew)) {
                continue;
            }
            orderCount += orders;
            int recent = 0;
            for (JsonObject o : orders(r.data, id)) {
                if (str(o, "createTime").compareTo(day(-30)) >= 0) {
                    recent++;
                }
            }
            JsonObject b = copy(firm, "firmName", "linkTel", "vip", "vipGrade");
            b.addProperty("firmId", id);
            b.add("firmInfoStatus", firm.get("status"));
            b.addProperty("haveOrder", orders > 0 ? "1" : "0");
            b.addProperty("lastTime", lastVisit(r.data, id, time + "~"));
            b.addProperty("loginCount", String.valueOf(visits));
            b.addProperty("nowLevel", "L" + Math.min(6, recent));
            b.addProperty("newRegister", isNew);
            b.addProperty("prepayFirm", "1".equals(str(firm, "prepay")));
            rows.add(b);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("firmInfoCount", String.valueOf(rows.size()));
        bean.put("orderCount", String.valueOf(orderCount));
        bean.put("page", StubServer.page(rows, r));
        return bean;
    }

    /**
     * VisitStaffBean on day `time` (default today): the public sea row first, then the caller and everyone under
     * them with their store count and that day's orders of their stores, by sortType (1 stores, 2 orders) and sort
     * (1 ascending, else descending).
     */
    static Object visitOrderAllStaff(StubServer.Req r) {
        String viewer = r.get("staffId").isEmpty() ? str(r.staff, "id") : r.get("staffId");
        String time = r.get("time").isEmpty() ? today() : r.get("time");
        List<Map<String, Object>> rows = new ArrayList<>();
        int staffFirms = 0;
        int staffOrders = 0;
        for (String id : team(r.data, viewer)) {
            Map<String, Object> row = staffRow(r.data, id, str(r.data.find("staff", id), "businessStaffName"), time);
            staffFirms += Integer.parseInt((String) row.get("firmCount"));
            staffOrders += Integer.parseInt((String) row.get("orderNum"));
            rows.add(row);
        }
        final String key = "2".equals(r.get("sortType")) ? "orderNum" : "firmCount";
        Comparator<Map<String, Object>> by = Comparator.comparing(m -> Integer.parseInt((String) m.get(key)));
        rows.sort("1".equals(r.get("sort")) ? by : by.reversed());
        Map<String, Object> publicRow = staffRow(r.data, PUBLIC_SEA, "公海", time);
        rows.add(0, publicRow);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("publicFirmCount", publicRow.get("firmCount"));
        bean.put("publicOrderCount", publicRow.get("orderNum"));
        bean.put("staffFirmCount", String.valueOf(staffFirms));
        bean.put("staffOrderCount", String.valueOf(staffOrders));
        bean.put("page", StubServer.page2(rows, r));
        return bean;
    }

    private static Map<String, Object> staffRow(Data data, String staffId, String name, String time) {
        List<JsonObject> firms = data.where("firms", "staffId", PUBLIC_SEA.equals(staffId) ? "" : staffId);
        int orders = 0;
        for (JsonObject firm : firms) {
            orders += ordersOn(data, str(firm, "id"), time);
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("staffId", staffId);
        row.put("staffName", name);
        row.put("firmCount", String.valueOf(firms.size()));
        row.put("orderNum", String.valueOf(orders));
        return row;
    }

    /** A visits row as VisitBean / VisitPlanBean / PlanDetailBean (the three share these names). */
    private static JsonObject plan(Data data, JsonObject v) {
        JsonObject b = copy(v, "id", "staffId", "firmId", "createTime", "visitPlanTime", "visitReason", "visitMethod",
                "visitContent", "linkedMan", "linkedMobile", "status", "isAction");
        JsonObject firm = data.find("firms", str(v, "firmId"));
        b.addProperty("firmName", str(firm, "firmName"));
        b.addProperty("websiteNode", str(firm, "websiteNode"));
        b.addProperty("staffName", str(data.find("staff", str(v, "staffId")), "businessStaffName"));
        b.addProperty("visitPlanName", str(firm, "firmName") + "-" + str(v, "visitReason"));
        b.addProperty("visitRcdId", visited(v) ? str(v, "id") : "");
        return b;
    }

    /** The named fields of a row as strings ("" when missing). */
    static JsonObject copy(JsonObject row, String... keys) {
        JsonObject b = new JsonObject();
        for (String key : keys) {
            b.addProperty(key, str(row, key));
        }
        return b;
    }

    private static JsonObject visit(StubServer.Req r, String id) {
        JsonObject v = r.data.find("visits", id);
        if (v == null) {
            throw new StubServer.Refused("拜访计划不存在");
        }
        return v;
    }

    private static JsonObject firm(StubServer.Req r, String id) {
        JsonObject firm = r.data.find("firms", id);
        if (firm == null) {
            throw new StubServer.Refused("门店不存在");
        }
        return firm;
    }

    private static boolean visited(JsonObject v) {
        return "1".equals(str(v, "status"));
    }

    /** The latest visit time of a store up to (excluding) `before`, or "". */
    private static String lastVisit(Data data, String firmId, String before) {
        String last = "";
        for (JsonObject v : data.where("visits", "firmId", firmId)) {
            String t = str(v, "visitTime");
            if (visited(v) && t.compareTo(before) < 0 && t.compareTo(last) > 0) {
                last = t;
            }
        }
        return last;
    }

    /** A store's orders that are not void, latest first. */
    static List<JsonObject> orders(Data data, String firmId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : data.where("orders", "firmId", firmId)) {
            if (!"-1".equals(str(o, "orderStatus"))) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> str(o, "createTime")).reversed());
        return out;
    }

    private static int ordersOn(Data data, String firmId, String time) {
        int n = 0;
        for (JsonObject o : orders(data, firmId)) {
            if (str(o, "createTime").startsWith(time)) {
                n++;
            }
        }
        return n;
    }

    /** A yes/no filter: "" any, "1" only true, "0" only false. */
    private static boolean wanted(String filter, boolean value) {
        return filter.isEmpty() || filter.equals(value ? "1" : "0");
    }

    /** The staff member and everyone under them (leaderId chain). */
    static List<String> team(Data data, String staffId) {
        List<String> ids = new ArrayList<>();
        ids.add(staffId);
        for (int i = 0; i < ids.size(); i++) {
            for (JsonObject s : data.where("staff", "leaderId", ids.get(i))) {
                ids.add(str(s, "id"));
            }
        }
        return ids;
    }

    /** staffId (default the caller) when it is the caller or someone under them; refused otherwise. */
    private static String viewable(StubServer.Req r, String staffId) {
        String me = str(r.staff, "id");
        if (staffId.isEmpty()) {
            return me;
        }
        if (!team(r.data, me).contains(staffId)) {
            throw new StubServer.Refused("无权查看该业务员的数据");
        }
        return staffId;
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    static String today() {
        return day(0);
    }

    /** yyyy-MM-dd of today plus `offset` days. */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
