/*
 * Stand-in backend methods: the message centre (push messages "notifyMsgs"; inventory warnings "storeReminds", one
 * row per delivery day, warned good and affected store; overdue deliveries computed from the orders), today's
 * dispatches of my stores' orders, product standard templates ("goodsTemplates", "goodsSubjects"), description
 * texts ("descs"), configuration ("systemConfig") and invoice applications ("invoices"; status 0 under review,
 * 1 invoiced, -1 void).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.CustomerMethods.me;
import static backend.CustomerMethods.money;
import static backend.CustomerMethods.number;
import static backend.Data.str;
import static backend.VisitMethods.copy;
import static backend.VisitMethods.day;
import static backend.VisitMethods.now;
import static backend.VisitMethods.team;
import static backend.VisitMethods.today;

public class NewsMethods {

    /** Order status of a paid, finished order (the ones that can be invoiced). */
    static final String DONE = "4";

    static void register(Map<String, StubServer.Method> table) {
        table.put("notify_msg_show", NewsMethods::messages);
        table.put("read_notify_msg", NewsMethods::readMessage);
        table.put("store_remind_info_list", NewsMethods::warnings);
        table.put("store_remind_by_staff", NewsMethods::warningsByStaff);
        table.put("staff_warn_notify_list", NewsMethods::overdue);
        table.put("dispatch_today", NewsMethods::dispatchToday);
        table.put("goods_template_list", NewsMethods::templates);
        table.put("goods_template_detail", r -> row(r, "goodsTemplates", r.need("templateId"), "模板不存在"));
        table.put("goods_subject_detail", r -> row(r, "goodsSubjects", r.need("subjectId"), "标准不存在"));
        table.put("gss_desc", NewsMethods::desc);
        table.put("system_config", NewsMethods::config);
        table.put("invoice_firm_list", NewsMethods::invoiceFirms);
        table.put("invoice_order_list", NewsMethods::invoiceOrders);
        table.put("invoice_add", NewsMethods::invoiceAdd);
        table.put("invoice_list", NewsMethods::invoiceList);
        table.put("invoice_detail", NewsMethods::invoiceDetail);
        table.put("invoice_cancel", NewsMethods::invoiceCancel);
    }

    /**
     * Paged NewsBean: my push messages, latest first, as they were (status 0 unread); the app has no screen per
     * message, so the ones shown are read from then on.
     */
    static Object messages(StubServer.Req r) {
        List<JsonObject> mine = latest(r.data.where("notifyMsgs", "staffId", me(r)), "createTime");
        Map<String, Object> page = StubServer.page(mine, r);
        List<JsonObject> shown = new ArrayList<>();
        for (Object o : (List<?>) page.get("objects")) {
            JsonObject m = (JsonObject) o;
            shown.add(copy(m, "id", "notifyMsgName", "notifyMsgContent", "createTime"));
            shown.get(shown.size() - 1).addProperty("status", Integer.parseInt(str(m, "status")));
            m.addProperty("status", 1);
        }
        page.put("objects", shown);
        return page;
    }

    /** Marks one of my messages read (notifyMsgId). */
    static Object readMessage(StubServer.Req r) {
        JsonObject m = r.data.find("notifyMsgs", r.need("notifyMsgId"));
        if (m == null || !str(m, "staffId").equals(me(r))) {
            throw new StubServer.Refused("消息不存在");
        }
        m.addProperty("status", 1);
        return "成功";
    }

    /** NewsWarningBean per delivery day (latest first, paged): the warned goods with their totals over all stores. */
    static Object warnings(StubServer.Req r) {
        Map<String, JsonObject> days = new LinkedHashMap<>();
        for (JsonObject w : latest(r.data.list("storeReminds"), "subTime")) {
            JsonObject d = days.get(str(w, "subTime"));
            if (d == null) {
                d = copy(w, "subTime", "createTime");
                d.add("storeRemindInfoList", new JsonArray());
                days.put(str(w, "subTime"), d);
            }
            JsonObject goods = null;
            for (JsonElement g : d.getAsJsonArray("storeRemindInfoList")) {
                if (str(g.getAsJsonObject(), "goodsId").equals(str(w, "goodsId"))) {
                    goods = g.getAsJsonObject();
                }
            }
            if (goods == null) {
                goods = copy(w, "goodsId");
                goods.addProperty("goodsName", str(r.data.find("goods", str(w, "goodsId")), "goodsName"));
                goods.addProperty("unsendNum", 0);
                goods.addProperty("replaceNum", 0);
                goods.add("replaceGoodsNames", new JsonArray());
                d.getAsJsonArray("storeRemindInfoList").add(goods);
            }
            add(goods, w, "unsendNum");
            add(goods, w, "replaceNum");
            for (JsonElement name : w.getAsJsonArray("replaceGoodsNames")) {
                if (!goods.getAsJsonArray("replaceGoodsNames").contains(name)) {
                    goods.getAsJsonArray("replaceGoodsNames").add(name);
                }
            }
            if (str(w, "createTime").compareTo(str(d, "createTime")) < 0) {
                d.addProperty("createTime", str(w, "createTime"));
            }
        }
        return StubServer.page(new ArrayList<>(days.values()), r).get("objects");
    }

    /** NewsWarningByStaffBean: the stores of the staff member (staffMobile) hit by a warned good on a day. */
    static Object warningsByStaff(StubServer.Req r) {
        JsonObject staff = r.get("staffMobile").isEmpty() ? r.staff : r.data.findBy("staff", "mobile", r.get("staffMobile"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : r.data.where("storeReminds", "goodsId", r.need("goodsId"))) {
            JsonObject firm = r.data.find("firms", str(w, "firmId"));
            if ((r.get("subTime").isEmpty() || str(w, "subTime").equals(r.get("subTime")))
                    && staff != null && str(firm, "staffId").equals(str(staff, "id"))) {
                JsonObject b = copy(w, "firmId");
                b.addProperty("firmName", str(firm, "firmName"));
                b.add("unsendNum", w.get("unsendNum"));
                b.add("replaceNum", w.get("replaceNum"));
                b.add("replaceGoodsNames", w.get("replaceGoodsNames"));
                out.add(b);
            }
        }
        return out;
    }

    /** NewsOvertimeDeliveryBean: orders of my stores placed before today and not yet delivered (sendStatus 4). */
    static Object overdue(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : latest(myOrders(r), "createTime")) {
            if (!"-1".equals(str(o, "orderStatus")) && !"4".equals(str(o, "sendStatus"))
                    && str(o, "createTime").compareTo(today()) < 0) {
                JsonObject firm = r.data.find("firms", str(o, "firmId"));
                JsonObject b = copy(o, "id", "firmId", "postManName", "postManMobile", "orderCode", "createTime",
                        "websiteNode");
                b.addProperty("staffId", me(r));
                b.addProperty("firmName", str(firm, "firmName"));
                b.addProperty("firmTime", str(firm, "deliveryTime"));
                b.addProperty("subTime", str(o, "createTime").substring(0, 10));
                b.addProperty("notifyMsgName", "超时未配送提醒");
                b.addProperty("notifyMsgContent", "门店【" + str(firm, "firmName") + "】的订单" + str(o, "orderCode")
                        + "已超过配送时间，仍未送达");
                out.add(b);
            }
        }
        return out;
    }

    /** Paged SendBean: my stores' orders dispatched today (sendTime) with sendStatus `status` (3 / 4). */
    static Object dispatchToday(StubServer.Req r) {
        String status = r.need("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : latest(myOrders(r), "sendTime")) {
            if (str(o, "sendStatus").equals(status) && str(o, "sendTime").startsWith(today())) {
                JsonObject firm = r.data.find("firms", str(o, "firmId"));
                JsonObject b = copy(o, "id", "orderCode", "customName", "customMobile", "receiveAddress",
                        "postManId", "postManName", "postManMobile", "receiveTime", "websiteNode");
                b.addProperty("createTime", str(o, "sendTime"));
                b.addProperty("staffId", me(r));
                b.addProperty("staffMobile", str(r.staff, "mobile"));
                b.addProperty("shopEntity", str(firm, "id"));
                b.addProperty("shopEntityName", str(firm, "firmName"));
                b.addProperty("linkTel", str(firm, "linkTel"));
                b.addProperty("longitude", str(firm, "longitude"));
                b.addProperty("latitude", str(firm, "latitude"));
                b.addProperty("note", "");
                rows.add(b);
            }
        }
        return StubServer.page(rows, r);
    }

    /** Paged (list/lastPage) TemplateListBean whose name contains `name`. */
    static Object templates(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : r.data.list("goodsTemplates")) {
            if (str(t, "name").contains(r.get("name"))) {
                rows.add(copy(t, "id", "name", "subjectId"));
            }
        }
        return StubServer.page2(rows, r);
    }

    /** ProtocolBean (title, desc) of a text code such as "3301#KPSM-DESC". */
    static Object desc(StubServer.Req r) {
        JsonObject d = r.data.findBy("descs", "code", r.need("code"));
        if (d == null) {
            throw new StubServer.Refused("说明不存在");
        }
        return copy(d, "title", "desc");
    }

    /** SystemConfigBean (paramValue) of a configuration code. */
    static Object config(StubServer.Req r) {
        JsonObject c = r.data.findBy("systemConfig", "code", r.need("code"));
        if (c == null) {
            throw new StubServer.Refused("配置项不存在");
        }
        return copy(c, "paramValue");
    }

    /** Paged (list/lastPage) InvoiceFirmListBean: my stores whose name contains firmName. */
    static Object invoiceFirms(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : r.data.where("firms", "staffId", me(r))) {
            if (str(f, "firmName").contains(r.get("firmName"))) {
                rows.add(copy(f, "id", "firmName", "linkMan", "linkTel", "websiteNode"));
            }
        }
        return StubServer.page2(rows, r);
    }

    /** Paged (list/lastPage) InvoiceOrderListBean: the orders of one of my stores that can be invoiced. */
    static Object invoiceOrders(StubServer.Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : latest(invoiceable(r, myFirm(r, r.need("firmId"))), "createTime")) {
            JsonObject b = copy(o, "orderCode", "createTime", "realPayMoney");
            b.addProperty("orderType", Integer.parseInt(str(o, "orderType")));
            b.addProperty("choosed", false);
            rows.add(b);
        }
        return StubServer.page2(rows, r);
    }

    /**
     * InvoiceListBean of a new application (status 0) for invoiceable orders of one of my stores (orderList: JSON
     * [{orderCode, realPayMoney}]). The amounts must agree with the orders: realPayMoney = their paid total, rate =
     * the configured rate, 1 <= invoicedMoney <= total * (1 + rate%), taxMoney = invoicedMoney / (1 + rate%) * rate%.
     */
    static Object invoiceAdd(StubServer.Req r) {
        JsonObject firm = myFirm(r, r.need("firmId"));
        List<JsonObject> open = invoiceable(r, firm);
        JsonArray chosen = new JsonArray();
        double total = 0;
        for (JsonElement e : new JsonParser().parse(r.need("orderList")).getAsJsonArray()) {
            JsonObject o = r.data.findBy("orders", "orderCode", str(e.getAsJsonObject(), "orderCode"));
            if (!open.contains(o)) {
                throw new StubServer.Refused("订单" + str(e.getAsJsonObject(), "orderCode") + "不能开票");
            }
            open.remove(o);
            chosen.add(copy(o, "orderCode", "createTime", "realPayMoney"));
            total += number(str(o, "realPayMoney"));
        }
        double rate = number(str(r.data.findBy("systemConfig", "code", "invoice_tax_rate"), "paramValue"));
        double invoiced = number(r.need("invoicedMoney"));
        if (chosen.size() == 0 || Math.abs(number(r.need("realPayMoney")) - total) > 0.005) {
            throw new StubServer.Refused("订单金额有误，请重新选择订单");
        }
        if (Math.abs(number(r.need("rate")) - rate) > 0.0001) {
            throw new StubServer.Refused("税率有误");
        }
        if (invoiced < 1 || invoiced > cents(total * (1 + rate / 100)) + 0.001) {
            throw new StubServer.Refused("开票金额不能小于1元，也不能大于订单总额*(1+税率)");
        }
        if (Math.abs(number(r.need("taxMoney")) - cents(invoiced / (1 + rate / 100) * rate / 100)) > 0.011) {
            throw new StubServer.Refused("税额有误");
        }
        JsonObject inv = new JsonObject();
        inv.addProperty("id", r.data.nextId("invoices"));
        inv.addProperty("code", "KP" + today().replace("-", "") + str(inv, "id"));
        inv.addProperty("staffId", me(r));
        inv.addProperty("staffName", str(r.staff, "businessStaffName"));
        inv.addProperty("firmId", str(firm, "id"));
        inv.addProperty("websiteNode", str(firm, "websiteNode"));
        inv.addProperty("realPayMoney", money(total));
        inv.addProperty("invoicedMoney", money(invoiced));
        inv.addProperty("rate", r.get("rate"));
        inv.addProperty("taxMoney", money(number(r.get("taxMoney"))));
        inv.addProperty("status", 0);
        inv.addProperty("createTime", now());
        inv.addProperty("invoicedTime", "");
        inv.addProperty("cancelTime", "");
        inv.addProperty("note", "");
        inv.add("orders", chosen);
        r.data.list("invoices").add(inv);
        return invoice(r.data, inv);
    }

    /** Paged (list/lastPage) InvoiceListBean of mine: type 1 under review, type 2 invoiced or void; latest first. */
    static Object invoiceList(StubServer.Req r) {
        boolean applied = "1".equals(r.need("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject inv : latest(r.data.where("invoices", "staffId", me(r)), "createTime")) {
            if ("0".equals(str(inv, "status")) == applied) {
                rows.add(invoice(r.data, inv));
            }
        }
        return StubServer.page2(rows, r);
    }

    /** InvoiceDetailBean of an application of my team. */
    static Object invoiceDetail(StubServer.Req r) {
        JsonObject inv = r.data.findBy("invoices", "code", r.need("code"));
        if (inv == null || !team(r.data, me(r)).contains(str(inv, "staffId"))) {
            throw new StubServer.Refused("开票申请不存在");
        }
        JsonObject firm = r.data.find("firms", str(inv, "firmId"));
        JsonObject b = invoice(r.data, inv);
        b.remove("code");
        for (String key : new String[]{"note", "realPayMoney", "rate", "taxMoney"}) {
            b.addProperty(key, str(inv, key));
        }
        b.addProperty("linkMan", str(firm, "linkMan"));
        b.addProperty("linkTel", str(firm, "linkTel"));
        b.add("detailsList", inv.get("orders"));
        return b;
    }

    /** Withdraws my application while it is under review: it becomes void. */
    static Object invoiceCancel(StubServer.Req r) {
        JsonObject inv = r.data.findBy("invoices", "code", r.need("code"));
        if (inv == null || !str(inv, "staffId").equals(me(r))) {
            throw new StubServer.Refused("开票申请不存在");
        }
        if (!"0".equals(str(inv, "status"))) {
            throw new StubServer.Refused("只有审核中的申请可以撤销");
        }
        inv.addProperty("status", -1);
        inv.addProperty("cancelTime", now());
        inv.addProperty("note", "业务员撤销申请");
        return "撤销成功";
    }

    private static JsonObject invoice(Data data, JsonObject inv) {
        JsonObject b = copy(inv, "code", "createTime", "invoicedTime", "cancelTime", "invoicedMoney");
        b.addProperty("firmName", str(data.find("firms", str(inv, "firmId")), "firmName"));
        b.addProperty("status", Integer.parseInt(str(inv, "status")));
        return b;
    }

    /**
     * A store's paid, finished orders of the last invoice_order_day days that are in no application under review
     * or invoiced.
     */
    private static List<JsonObject> invoiceable(StubServer.Req r, JsonObject firm) {
        int days = (int) number(str(r.data.findBy("systemConfig", "code", "invoice_order_day"), "paramValue"));
        List<String> taken = new ArrayList<>();
        for (JsonObject inv : r.data.list("invoices")) {
            if (!"-1".equals(str(inv, "status"))) {
                for (JsonElement o : inv.getAsJsonArray("orders")) {
                    taken.add(str(o.getAsJsonObject(), "orderCode"));
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.data.where("orders", "firmId", str(firm, "id"))) {
            if (DONE.equals(str(o, "orderStatus")) && number(str(o, "realPayMoney")) > 0
                    && str(o, "createTime").compareTo(day(-days)) >= 0 && !taken.contains(str(o, "orderCode"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static JsonObject myFirm(StubServer.Req r, String firmId) {
        JsonObject firm = r.data.find("firms", firmId);
        if (firm == null || !str(firm, "staffId").equals(me(r))) {
            throw new StubServer.Refused("门店不存在或不属于您");
        }
        return firm;
    }

    /** The orders of the stores that are mine now. */
    private static List<JsonObject> myOrders(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.data.list("orders")) {
            if (str(r.data.find("firms", str(o, "firmId")), "staffId").equals(me(r))) {
                out.add(o);
            }
        }
        return out;
    }

    /** A row of a table by id, as it is stored (its fields are the bean's). */
    private static Object row(StubServer.Req r, String table, String id, String missing) {
        JsonObject row = r.data.find(table, id);
        if (row == null) {
            throw new StubServer.Refused(missing);
        }
        return row;
    }

    private static void add(JsonObject into, JsonObject from, String key) {
        into.addProperty(key, into.get(key).getAsInt() + from.get(key).getAsInt());
    }

    /** Rounded down to cents, as the app computes its limits. */
    private static double cents(double d) {
        return new BigDecimal(String.valueOf(d)).setScale(2, RoundingMode.DOWN).doubleValue();
    }

    private static List<JsonObject> latest(List<JsonObject> rows, String key) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparing((JsonObject o) -> str(o, key)).reversed());
        return out;
    }
}
