/*
 * Stand-in backend methods for adding, improving, closing and auditing stores, plus the area and classification
 * lists they use. A new store waits (status 0, auditStatus "0") until a superior of its submitter agrees; a close
 * request (firmCloseApplies) goes to the applicant's group leader (grade 2), then to the manager (grade 1).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Data.str;
import static backend.StoreMethods.card;
import static backend.StoreMethods.copy;
import static backend.StoreMethods.firm;
import static backend.StoreMethods.intOf;
import static backend.StoreMethods.lookStaff;
import static backend.StoreMethods.now;
import static backend.StoreMethods.ownFirm;
import static backend.StoreMethods.team;

public class StoreAuditMethods {

    static void register(Map<String, StubServer.Method> table) {
        table.put("store_classification", r -> r.data.list("storeClassifications"));
        table.put("get_pcc", StoreAuditMethods::pcc);
        table.put("get_street", StoreAuditMethods::streets);
        table.put("address_list", StoreAuditMethods::addressList);
        table.put("check_user_mobile", StoreAuditMethods::checkMobile);
        table.put("firm_base_info_save", StoreAuditMethods::addStore);
        table.put("firm_info_improve", StoreAuditMethods::improve);
        table.put("add_cuser_info", StoreAuditMethods::addContact);
        table.put("firm_to_close", StoreAuditMethods::toClose);
        table.put("firm_list_to_close", StoreAuditMethods::willClose);
        table.put("firm_close_history", StoreAuditMethods::closeHistory);
        table.put("firm_list_to_check", StoreAuditMethods::toCheck);
        table.put("firm_close_check", StoreAuditMethods::closeCheck);
        table.put("firm_list_to_audit", StoreAuditMethods::myAudits);
        table.put("firm_list_to_audit2", StoreAuditMethods::teamAudits);
        table.put("firm_audit_detail", r -> auditDetail(r.data, firm(r)));
        table.put("agree_firm_audit", r -> audit(r, true));
        table.put("reject_firm_audit", r -> audit(r, false));
        table.put("update_firm_info", StoreAuditMethods::updateStore);
        table.put("face_img_upload3", r -> saveImage(r, str(firm(r), "id")));
        table.put("firm_img", StoreAuditMethods::firmImg);
        // a URL that Glide fetches bare
        StubServer.OPEN.add("firm_img");
    }

    // ---- areas ----

    private static String node(StubServer.Req r) {
        return r.get("websiteNode").isEmpty() ? str(r.staff, "websiteNode") : r.get("websiteNode");
    }

    private static JsonObject named(String code, String name, String listKey) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("name", name);
        if (listKey != null) {
            o.add(listKey, new JsonArray());
        }
        return o;
    }

    /** Area data: provinces → cities → counties (both lists named "cities") of the website's districts. */
    static Object pcc(StubServer.Req r) {
        Map<String, JsonObject> provinces = new LinkedHashMap<>();
        Map<String, JsonObject> cities = new LinkedHashMap<>();
        for (JsonObject a : r.data.where("areas", "websiteNode", node(r))) {
            JsonObject p = provinces.get(str(a, "provinceCode"));
            if (p == null) {
                p = named(str(a, "provinceCode"), str(a, "provinceName"), "cities");
                provinces.put(str(a, "provinceCode"), p);
            }
            JsonObject c = cities.get(str(a, "cityCode"));
            if (c == null) {
                c = named(str(a, "cityCode"), str(a, "cityName"), "cities");
                cities.put(str(a, "cityCode"), c);
                p.getAsJsonArray("cities").add(c);
            }
            c.getAsJsonArray("cities").add(named(str(a, "code"), str(a, "name"), null));
        }
        return provinces.values();
    }

    /** StreetBean data: the streets (with their roads) of a district code. */
    static Object streets(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : r.data.where("streets", "county", r.need("code"))) {
            JsonObject b = named(str(s, "code"), str(s, "name"), null);
            b.add("roadList", s.get("roadList"));
            out.add(b);
        }
        return out;
    }

    /** AddressToPublicSeaBean list: the cities of the caller's website with their districts (countyList). */
    static Object addressList(StubServer.Req r) {
        Map<String, JsonObject> cities = new LinkedHashMap<>();
        for (JsonObject a : r.data.where("areas", "websiteNode", str(r.staff, "websiteNode"))) {
            JsonObject c = cities.get(str(a, "cityCode"));
            if (c == null) {
                c = named(str(a, "cityCode"), str(a, "cityName"), "countyList");
                cities.put(str(a, "cityCode"), c);
            }
            c.getAsJsonArray("countyList").add(named(str(a, "code"), str(a, "name"), null));
        }
        return cities.values();
    }

    /** Fills the area names (and street name) of a store from a district code and a street code. */
    private static void setArea(StubServer.Req r, JsonObject f, String county, String street) {
        JsonObject a = r.data.findBy("areas", "code", county);
        if (a == null) {
            throw new StubServer.Refused("请选择所属地区");
        }
        f.addProperty("county", county);
        f.addProperty("countyName", str(a, "name"));
        f.addProperty("cityName", str(a, "cityName"));
        f.addProperty("provinceName", str(a, "provinceName"));
        JsonObject s = r.data.findBy("streets", "code", street);
        f.addProperty("streetCode", s == null ? "" : street);
        f.addProperty("street", s == null ? "" : str(s, "name"));
    }

    // ---- mobiles, new store, improve, contacts ----

    /** The store whose account uses the mobile: an open one (or a submission waiting for audit) if any, else a closed one. */
    private static JsonObject mobileOwner(Data d, String mobile) {
        JsonObject closed = null;
        for (JsonObject f : d.list("firms")) {
            if (str(f, "auditStatus").equals("-1")) {
                continue;
            }
            for (JsonElement u : f.getAsJsonArray("cuserInfoList")) {
                if (str(u.getAsJsonObject(), "mobile").equals(mobile)) {
                    if (intOf(f, "status") != -1) {
                        return f;
                    }
                    closed = f;
                }
            }
        }
        return closed;
    }

    /** Refused when an open store uses the mobile; answers the closed store that used it, or null. */
    private static JsonObject checkFree(Data d, String mobile) {
        JsonObject f = mobileOwner(d, mobile);
        if (f != null && intOf(f, "status") != -1) {
            throw new StubServer.Refused("该手机号已被门店" + str(f, "firmName") + "使用");
        }
        return f;
    }

    /** "0" when free; code 100200 when only a closed store used it (the app asks to register again). */
    static Object checkMobile(StubServer.Req r) {
        if (checkFree(r.data, r.need("mobile")) != null) {
            throw new StubServer.Refused("100200", "该手机号注册过且已注销");
        }
        return "0";
    }

    /** A new store (multipart faceImg) from the caller, waiting for audit; in no sea until then. */
    static Object addStore(StubServer.Req r) {
        checkFree(r.data, r.need("linkTel"));
        JsonObject f = new JsonObject();
        f.addProperty("id", r.data.nextId("firms"));
        for (String k : new String[]{"firmName", "linkMan", "address", "deliveryTime", "shopExperience",
                "businessScope", "geographicPosition", "characteristics"}) {
            f.addProperty(k, r.need(k));
        }
        copy(r.staff, f, "websiteNode", "websiteName");
        f.add("websiteNodeName", f.remove("websiteName"));
        setArea(r, f, r.need("county"), r.get("street"));
        if (r.files.get("faceImg") == null) {
            throw new StubServer.Refused("请上传门头照片");
        }
        f.addProperty("faceImgUrl", saveImage(r, str(f, "id")));
        f.addProperty("linkTel", r.get("linkTel"));
        f.addProperty("latitude", r.get("latitude"));
        f.addProperty("longitude", r.get("longitude"));
        f.addProperty("staffId", "");
        f.addProperty("submitStaffId", str(r.staff, "id"));
        f.addProperty("auditStatus", "0");
        f.addProperty("firmLevel", "4");
        f.addProperty("status", 0);
        f.addProperty("createTime", now());
        f.addProperty("claimTime", "");
        for (String k : new String[]{"vip", "prepay", "isPayOnDelivery"}) {
            f.addProperty(k, "0");
        }
        f.addProperty("vipGrade", 0);
        for (String k : new String[]{"customers", "aLiCount", "note"}) {
            f.addProperty(k, "");
        }
        f.add("cuserInfoList", new JsonArray());
        f.getAsJsonArray("cuserInfoList").add(contact(r.data, r.get("linkMan"), r.get("linkTel"), "1"));
        r.data.list("firms").add(f);
        return str(f, "id");
    }

    private static JsonObject contact(Data d, String name, String mobile, String isMain) {
        long max = 0;
        for (JsonObject f : d.list("firms")) {
            for (JsonElement u : f.getAsJsonArray("cuserInfoList")) {
                max = Math.max(max, Long.parseLong(str(u.getAsJsonObject(), "id")));
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(max + 1));
        u.addProperty("realName", name);
        u.addProperty("mobile", mobile);
        u.addProperty("isMain", isMain);
        u.addProperty("status", 1);
        return u;
    }

    /** Keeps an uploaded faceImg and answers the address it is served at here (firm_img). */
    static String saveImage(StubServer.Req r, String firmId) {
        List<StubServer.Part> parts = r.files.get("faceImg");
        if (parts == null || parts.isEmpty()) {
            throw new StubServer.Refused("请选择图片");
        }
        JsonObject img = new JsonObject();
        img.addProperty("id", r.data.nextId("images"));
        img.addProperty("firmId", firmId);
        img.addProperty("name", parts.get(0).filename);
        img.addProperty("size", parts.get(0).bytes.length);
        img.addProperty("bytes", Base64.getEncoder().encodeToString(parts.get(0).bytes));
        img.addProperty("url", r.url + "?method=firm_img&id=" + str(img, "id"));
        r.data.list("images").add(img);
        return str(img, "url");
    }

    static Object firmImg(StubServer.Req r) {
        JsonObject img = r.data.find("images", r.need("id"));
        if (img == null) {
            throw new StubServer.Refused("图片不存在");
        }
        return HomeMethods.image(Base64.getDecoder().decode(str(img, "bytes")));
    }

    /** FirmInfoBean after the caller completes their store's info (empty values leave a field as it was). */
    static Object improve(StubServer.Req r) {
        JsonObject f = ownFirm(r);
        for (String k : new String[]{"customers", "aLiCount"}) {
            f.addProperty(k, r.get(k));
        }
        for (String k : new String[]{"deliveryTime", "latitude", "longitude", "shopExperience", "businessScope",
                "geographicPosition", "characteristics"}) {
            if (!r.get(k).isEmpty()) {
                f.addProperty(k, r.get(k));
            }
        }
        return StoreMethods.details(r.data, f);
    }

    static Object addContact(StubServer.Req r) {
        JsonObject f = ownFirm(r);
        String mobile = r.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new StubServer.Refused("手机号码格式不正确");
        }
        JsonObject owner = mobileOwner(r.data, mobile);
        if (owner != null && intOf(owner, "status") != -1) {
            throw new StubServer.Refused("该手机号已是门店" + str(owner, "firmName") + "的联系人");
        }
        JsonObject u = contact(r.data, r.need("realName"), mobile, "0");
        f.getAsJsonArray("cuserInfoList").add(u);
        return u;
    }

    // ---- closing a store ----

    /** A close request for a store of the caller's sea; the store is "closing" (-2) until decided. */
    static Object toClose(StubServer.Req r) {
        JsonObject f = ownFirm(r);
        if (intOf(f, "status") != 1) {
            throw new StubServer.Refused(intOf(f, "status") == -2 ? "该门店已提交关闭申请" : "该门店已关闭");
        }
        JsonObject leader = r.data.find("staff", str(r.staff, "leaderId"));
        JsonObject a = new JsonObject();
        a.addProperty("id", r.data.nextId("firmCloseApplies"));
        a.addProperty("firmId", str(f, "id"));
        a.addProperty("staffId", str(r.staff, "id"));
        a.addProperty("reason", r.need("reason"));
        a.addProperty("createTime", now());
        a.addProperty("status", str(leader, "staffGrade").equals("2") ? 1 : 2);
        for (String k : new String[]{"cityManagerNote", "marketNote", "checkTime"}) {
            a.addProperty(k, "");
        }
        r.data.list("firmCloseApplies").add(a);
        f.addProperty("status", -2);
        return closed(r.data, a);
    }

    /** CloseStoreBean of a close request. */
    private static JsonObject closed(Data d, JsonObject a) {
        JsonObject c = card(d, d.find("firms", str(a, "firmId")), StoreMethods.DROP_DAYS);
        copy(a, c, "checkTime", "reason");
        return c;
    }

    private static List<JsonObject> applies(StubServer.Req r, String timeKey) {
        List<JsonObject> out = new ArrayList<>(r.data.where("firmCloseApplies", "staffId", str(lookStaff(r), "id")));
        out.sort(Comparator.comparing((JsonObject a) -> str(a, timeKey)).reversed());
        return out;
    }

    /** WillCloseBean page of the staff member's close requests: status 1 under review, 2 passed, 3 rejected. */
    static Object willClose(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : applies(r, "createTime")) {
            int s = intOf(a, "status");
            if (s != 0) {
                JsonObject c = card(r.data, r.data.find("firms", str(a, "firmId")), StoreMethods.DROP_DAYS);
                c.addProperty("reasonClose", str(a, "reason"));
                c.addProperty("status", s < 0 ? 3 : s == 4 ? 2 : 1);
                out.add(c);
            }
        }
        return StubServer.page(out, r);
    }

    /** CloseStoreBean page of the staff member's stores closed after both reviews. */
    static Object closeHistory(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : applies(r, "checkTime")) {
            if (intOf(a, "status") == 4) {
                out.add(closed(r.data, a));
            }
        }
        return StubServer.page(out, r);
    }

    /** The apply status a reviewer of this grade decides: 1 for a group leader (grade 2), 2 for a manager (grade 1). */
    private static int reviewStatus(JsonObject staff) {
        String grade = str(staff, "staffGrade");
        return grade.equals("2") ? 1 : grade.equals("1") ? 2 : Integer.MIN_VALUE;
    }

    /** ReviewClosedStoreBean page: the requests of the caller's subordinates waiting for the caller's level. */
    static Object toCheck(StubServer.Req r) {
        List<String> team = team(r.data, str(r.staff, "id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.data.list("firmCloseApplies")) {
            if (intOf(a, "status") == reviewStatus(r.staff) && team.contains(str(a, "staffId"))) {
                JsonObject b = new JsonObject();
                copy(a, b, "id", "firmId", "reason", "cityManagerNote");
                b.addProperty("status", intOf(a, "status"));
                b.addProperty("firmName", str(r.data.find("firms", str(a, "firmId")), "firmName"));
                b.addProperty("staffName", str(r.data.find("staff", str(a, "staffId")), "businessStaffName"));
                out.add(b);
            }
        }
        out.sort(Comparator.comparing((JsonObject b) -> str(b, "id")));
        return StubServer.page(out, r);
    }

    /** status 1 pass / -1 reject (note required). Leader: 1 → 2 or -2. Manager: 2 → 4 (store closed) or -1. */
    static Object closeCheck(StubServer.Req r) {
        JsonObject a = r.data.find("firmCloseApplies", r.need("firmCloseApplyId"));
        if (a == null || !team(r.data, str(r.staff, "id")).contains(str(a, "staffId"))) {
            throw new StubServer.Refused("无权审核该申请");
        }
        int level = reviewStatus(r.staff);
        if (intOf(a, "status") != level) {
            throw new StubServer.Refused("该申请不在你的审核环节");
        }
        boolean pass = r.need("status").equals("1");
        if (!pass && r.get("note").trim().isEmpty()) {
            throw new StubServer.Refused("请输入备注");
        }
        JsonObject f = r.data.find("firms", str(a, "firmId"));
        a.addProperty(level == 1 ? "cityManagerNote" : "marketNote", r.get("note"));
        a.addProperty("status", pass ? (level == 1 ? 2 : 4) : (level == 1 ? -2 : -1));
        if (!pass) {
            f.addProperty("status", 1);
        } else if (level == 2) {
            a.addProperty("checkTime", now());
            f.addProperty("status", -1);
        }
        return "提交成功";
    }

    // ---- auditing new stores ----

    private static boolean pending(JsonObject f) {
        return intOf(f, "status") == 0 && str(f, "auditStatus").equals("0");
    }

    /** ReviewWaitStoreBean page: the staff member's submissions still waiting for audit. */
    static Object myAudits(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : r.data.where("firms", "submitStaffId", str(lookStaff(r), "id"))) {
            if (pending(f)) {
                JsonObject b = new JsonObject();
                copy(f, b, "id", "firmName", "linkMan", "linkTel", "address", "createTime");
                out.add(b);
            }
        }
        out.sort(Comparator.comparing((JsonObject b) -> str(b, "createTime")).reversed());
        return StubServer.page(out, r);
    }

    /** FirmAuditListBean page: the caller's subordinates' submissions waiting for audit. */
    static Object teamAudits(StubServer.Req r) {
        List<String> team = team(r.data, str(r.staff, "id"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : r.data.list("firms")) {
            if (pending(f) && team.contains(str(f, "submitStaffId"))) {
                JsonObject b = new JsonObject();
                copy(f, b, "id", "firmName", "address", "latitude", "longitude", "linkTel");
                out.add(b);
            }
        }
        return StubServer.page(out, r);
    }

    /** FirmAuditBean of a submitted store. */
    static JsonObject auditDetail(Data d, JsonObject f) {
        JsonObject a = d.findBy("areas", "code", str(f, "county"));
        JsonObject b = new JsonObject();
        copy(f, b, "firmName", "linkMan", "linkTel", "address", "county", "cityName", "countyName", "deliveryTime",
                "faceImgUrl", "isPayOnDelivery", "note", "shopExperience", "businessScope", "geographicPosition",
                "characteristics", "createTime");
        b.addProperty("province", str(a, "provinceCode"));
        b.addProperty("city", str(a, "cityCode"));
        b.addProperty("street", str(f, "streetCode"));
        b.addProperty("streetName", str(f, "street"));
        b.addProperty("staffName", str(d.find("staff", str(f, "submitStaffId")), "businessStaffName"));
        return b;
    }

    /** A waiting submission of one of the caller's subordinates (or, with `own`, also the caller's own). */
    private static JsonObject auditable(StubServer.Req r, boolean own) {
        JsonObject f = firm(r);
        if (!pending(f)) {
            throw new StubServer.Refused("该门店不在待审核状态");
        }
        String submitter = str(f, "submitStaffId");
        if (!team(r.data, str(r.staff, "id")).contains(submitter) && !(own && submitter.equals(str(r.staff, "id")))) {
            throw new StubServer.Refused("只能审核下属提交的门店");
        }
        return f;
    }

    /** Agree: the store enters its submitter's private sea. Reject: it stays out of every sea, with the reason. */
    static Object audit(StubServer.Req r, boolean agree) {
        JsonObject f = auditable(r, false);
        f.addProperty("auditStatus", agree ? "1" : "-1");
        f.addProperty("auditReason", r.get("reason"));
        f.addProperty("auditStaffId", str(r.staff, "id"));
        f.addProperty("auditTime", now());
        if (agree) {
            f.addProperty("status", 1);
            f.addProperty("staffId", str(f, "submitStaffId"));
            f.addProperty("claimTime", now());
        }
        return agree ? "审核通过" : "审核驳回";
    }

    /** Edits a waiting submission (by its submitter or a superior); empty values leave a field as it was. */
    static Object updateStore(StubServer.Req r) {
        JsonObject f = auditable(r, true);
        String mobile = r.get("linkTel");
        if (!mobile.isEmpty() && mobileOwner(r.data, mobile) != f) {
            checkFree(r.data, mobile);
        }
        if (!r.get("county").isEmpty()) {
            setArea(r, f, r.get("county"), r.get("street"));
        }
        for (String k : new String[]{"firmName", "linkMan", "linkTel", "address", "deliveryTime", "faceImgUrl",
                "shopExperience", "businessScope", "geographicPosition", "characteristics", "isPayOnDelivery"}) {
            if (!r.get(k).isEmpty()) {
                f.addProperty(k, r.get(k));
            }
        }
        f.addProperty("note", r.get("note"));
        JsonObject main = f.getAsJsonArray("cuserInfoList").get(0).getAsJsonObject();
        main.addProperty("realName", str(f, "linkMan"));
        main.addProperty("mobile", str(f, "linkTel"));
        return "保存成功";
    }
}
