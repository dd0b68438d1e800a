/*
 * Stand-in backend methods of the start screens: version check (with a placeholder APK served here), head
 * picture upload (served back here), the home boxes, unread count, app QR codes (placeholder pictures served
 * here), achievements / month split / visit-order rates / rankings computed from orders and visits, the service
 * agreement text and the business handbook (a stand-in video store: a few placeholder bytes per video).
 */
package backend;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.imageio.ImageIO;

import static backend.Data.str;

public class HomeMethods {

    /** A store is in its expansion period for this many days after it was claimed (staff_stage_month). */
    static final int EXPAND_DAYS = 45;
    /** Keys of figures() ranked by staff_ranking2 createType 1..4. */
    private static final String[] RANK_KEYS = {"salesMoney", "backMoney", "visitFirms", "orderNum"};

    static void register(Map<String, StubServer.Method> table) {
        // the version check and gss_safety_desc are asked before anyone logs in; the others are URLs that Glide /
        // the downloader fetch bare
        Collections.addAll(StubServer.OPEN, "version_check_android", "gss_safety_desc", "apk_download", "face_img",
                "qr_code_img", "bible_video_cover");
        table.put("version_check_android", HomeMethods::versionCheck);
        table.put("apk_download", HomeMethods::apkDownload);
        table.put("face_img_upload", HomeMethods::faceImgUpload);
        table.put("face_img", HomeMethods::faceImg);
        table.put("main", HomeMethods::main);
        table.put("unread_msg_num", HomeMethods::unreadMsgNum);
        table.put("qr_code_show", HomeMethods::qrCodeShow);
        table.put("qr_code_img", HomeMethods::qrCodeImg);
        table.put("staff_achievements", HomeMethods::achievements);
        table.put("staff_stage_month", HomeMethods::stageMonth);
        table.put("order_visit_percent3", HomeMethods::visitPercent);
        table.put("staff_ranking2", HomeMethods::ranking);
        table.put("gss_safety_desc", HomeMethods::safetyDesc);
        table.put("bible_app_list", r -> types(r.data.list("bibleApps")));
        table.put("bible_module_list", r -> types(r.data.where("bibleModules", "bibleAppId", r.need("bibleAppId"))));
        table.put("bible_video_list", HomeMethods::videoList);
        table.put("bible_video", HomeMethods::video);
        table.put("bible_video_cover", r -> new StubServer.Raw("image/png", png(str(videoRow(r), "title"))));
    }

    /** VersionBean of the newest "appVersions" row; appUrl downloads its placeholder APK from here. */
    static Object versionCheck(StubServer.Req r) {
        JsonObject newest = null;
        for (JsonObject v : r.data.list("appVersions")) {
            if (newest == null || compareVersions(str(v, "number"), str(newest, "number")) > 0) {
                newest = v;
            }
        }
        if (newest == null) {
            throw new StubServer.Refused("暂无版本信息");
        }
        JsonObject b = VisitMethods.copy(newest, "number", "isShow", "isForce", "upgradeContent");
        b.addProperty("appUrl", r.url + "?method=apk_download&number=" + str(newest, "number"));
        return b;
    }

    static Object apkDownload(StubServer.Req r) {
        if (r.data.findBy("appVersions", "number", r.need("number")) == null) {
            throw new StubServer.Refused("版本不存在");
        }
        return new StubServer.Raw("application/vnd.android.package-archive",
                ("placeholder apk guoss_crm " + r.get("number")).getBytes(StandardCharsets.UTF_8));
    }

    /** Stores the caller's new head picture (part faceImg); answers its URL here, also the staff's faceImg. */
    static Object faceImgUpload(StubServer.Req r) {
        String staffId = str(r.staff, "id");
        if (!r.get("staffId").isEmpty() && !r.get("staffId").equals(staffId)) {
            throw new StubServer.Refused("只能修改自己的头像");
        }
        List<StubServer.Part> parts = r.files.get("faceImg");
        if (parts == null || parts.get(0).bytes.length == 0) {
            throw new StubServer.Refused("请选择头像图片");
        }
        JsonObject img = r.data.findBy("faceImgs", "staffId", staffId);
        if (img == null) {
            img = new JsonObject();
            img.addProperty("staffId", staffId);
            img.addProperty("n", 0);
            r.data.list("faceImgs").add(img);
        }
        // a new URL per upload, so that picture caches do not keep the old one
        img.addProperty("n", img.get("n").getAsInt() + 1);
        img.addProperty("bytes", Base64.getEncoder().encodeToString(parts.get(0).bytes));
        String url = r.url + "?method=face_img&staffId=" + staffId + "&n=" + img.get("n").getAsInt();
        r.staff.addProperty("faceImg", url);
        return url;
    }

    static Object faceImg(StubServer.Req r) {
        JsonObject img = r.data.findBy("faceImgs", "staffId", r.need("staffId"));
        if (img == null) {
            throw new StubServer.Refused("没有头像");
        }
        return image(Base64.getDecoder().decode(str(img, "bytes")));
    }

    /** An uploaded picture served back, as JPEG or else PNG. */
    static StubServer.Raw image(byte[] bytes) {
        boolean jpeg = bytes.length > 1 && (bytes[0] & 0xff) == 0xff && (bytes[1] & 0xff) == 0xd8;
        return new StubServer.Raw(jpeg ? "image/jpeg" : "image/png", bytes);
    }

    /**
     * MainBean boxes 1..6 over the visits, orders, held stores, complaints (withdrawn ones not counted) and appeals
     * (withdrawn ones not counted) of staffId's own, as the lists behind the boxes show them.
     */
    static Object main(StubServer.Req r) {
        List<String> own = team(r).subList(0, 1);
        String today = LocalDate.now().toString();
        int planned = 0;
        int done = 0;
        int open = 0;
        for (JsonObject v : rows(r.data, "visits", own)) {
            if (str(v, "visitPlanTime").startsWith(today)) {
                planned++;
                done += visited(v) ? 1 : 0;
            }
            open += visited(v) ? 0 : 1;
        }
        int[] status = new int[5];
        int sending = 0;
        int sent = 0;
        for (JsonObject o : rows(r.data, "orders", own)) {
            if (!isVoid(o)) {
                status[Math.max(0, Math.min(4, num(o, "orderStatus")))]++;
                sending += num(o, "sendStatus") >= 1 && num(o, "sendStatus") <= 3 ? 1 : 0;
                sent += num(o, "sendStatus") == 4 ? 1 : 0;
            }
        }
        // the two tabs of the stores-needing-attention screen, as StoreMethods lists them
        int owing = 0;
        int down = 0;
        for (JsonObject f : held(r.data, own)) {
            List<JsonObject> orders = StoreMethods.validOrders(r.data, str(f, "id"));
            boolean owes = false;
            for (JsonObject o : orders) {
                owes |= OrderMethods.UNPAID.equals(str(o, "orderStatus"));
            }
            owing += owes ? 1 : 0;
            down += StoreMethods.count(orders, 30, 60) > StoreMethods.count(orders, 0, 30) ? 1 : 0;
        }
        int[] complaints = new int[3];
        for (JsonObject c : rows(r.data, "complaints", own)) {
            int s = num(c, "status");
            if (s != 0) {
                complaints[s == 4 ? 1 : s < 0 ? 2 : 0]++;
            }
        }
        int[] appeals = new int[3];
        for (JsonObject a : rows(r.data, "appeals", own)) {
            int s = num(a, "status");
            if (s != -1) {
                appeals[s == 1 ? 0 : s == 2 ? 1 : 2]++;
            }
        }
        List<Object> boxes = new ArrayList<>();
        boxes.add(box("1", "拜访计划", "今日计划", planned, "今日已拜访", done, "待拜访", open));
        boxes.add(box("2", "需关注门店", "欠款门店", owing, "下单减少门店", down));
        boxes.add(box("3", "订单", "今日新建", status[1], "待核单", status[2], "待支付", status[3]));
        boxes.add(box("4", "送货单", "配送中", sending, "已送达", sent));
        boxes.add(box("5", "客户投诉", "审核中", complaints[0], "已通过", complaints[1], "未通过", complaints[2]));
        boxes.add(box("6", "客户诉求", "审核中", appeals[0], "已通过", appeals[1], "未通过", appeals[2]));
        return boxes;
    }

    /** Unread (status 0) push messages of staffId (default the caller), as a string. */
    static Object unreadMsgNum(StubServer.Req r) {
        String staffId = r.get("staffId").isEmpty() ? str(r.staff, "id") : r.get("staffId");
        int n = 0;
        for (JsonObject m : r.data.where("notifyMsgs", "staffId", staffId)) {
            n += "0".equals(str(m, "status")) ? 1 : 0;
        }
        return String.valueOf(n);
    }

    /** QRCodeBean list: each "qrCodes" row with paramValue = its picture here. */
    static Object qrCodeShow(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : r.data.list("qrCodes")) {
            JsonObject b = VisitMethods.copy(q, "paramCode");
            b.addProperty("paramValue", r.url + "?method=qr_code_img&paramCode=" + str(q, "paramCode"));
            out.add(b);
        }
        return out;
    }

    static Object qrCodeImg(StubServer.Req r) {
        JsonObject q = r.data.findBy("qrCodes", "paramCode", r.need("paramCode"));
        if (q == null) {
            throw new StubServer.Refused("二维码不存在");
        }
        return new StubServer.Raw("image/png", png(str(q, "name")));
    }

    /** ResultAchBean: figures() of staffId's team for the current ("today") and previous ("yesTerday") period. */
    static Object achievements(StubServer.Req r) {
        List<String> team = team(r);
        int type = showType(r.get("showType"));
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("today", figures(r.data, team, period(type, 0)));
        bean.put("yesTerday", figures(r.data, team, period(type, 1)));
        return bean;
    }

    /**
     * ResultMonBean for month `date` (yyyy-MM): the team's order money that month from stores in their expansion
     * period (ordered within EXPAND_DAYS of the claim) and from the others.
     */
    static Object stageMonth(StubServer.Req r) {
        List<String> team = team(r);
        YearMonth month;
        try {
            month = YearMonth.parse(r.need("date"));
        } catch (DateTimeParseException e) {
            throw new StubServer.Refused("日期格式应为 yyyy-MM");
        }
        LocalDate[] p = {month.atDay(1), month.plusMonths(1).atDay(1)};
        BigDecimal expand = BigDecimal.ZERO;
        BigDecimal steady = BigDecimal.ZERO;
        for (JsonObject o : rows(r.data, "orders", team)) {
            if (isVoid(o) || !in(str(o, "createTime"), p)) {
                continue;
            }
            String claim = str(r.data.find("firms", str(o, "firmId")), "claimTime");
            boolean expanding = claim.length() >= 10 && LocalDate.parse(str(o, "createTime").substring(0, 10))
                    .isBefore(LocalDate.parse(claim.substring(0, 10)).plusDays(EXPAND_DAYS));
            if (expanding) {
                expand = expand.add(money(o, "orderMoney"));
            } else {
                steady = steady.add(money(o, "orderMoney"));
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("expandMoney", fmt(expand));
        bean.put("steadyMoney", fmt(steady));
        return bean;
    }

    /**
     * VisitPercentBean per member of staffId's team on day `time` (default today): stores held, stores visited,
     * stores that ordered from them, stores registered that day, and ordering / held as a percentage.
     */
    static Object visitPercent(StubServer.Req r) {
        String time = r.get("time").isEmpty() ? LocalDate.now().toString() : r.get("time");
        List<Object> out = new ArrayList<>();
        for (String id : team(r)) {
            List<String> me = Collections.singletonList(id);
            Set<String> visitedFirms = new HashSet<>();
            for (JsonObject v : rows(r.data, "visits", me)) {
                if (visited(v) && visitTime(v).startsWith(time)) {
                    visitedFirms.add(str(v, "firmId"));
                }
            }
            Set<String> orderFirms = new HashSet<>();
            for (JsonObject o : rows(r.data, "orders", me)) {
                if (!isVoid(o) && str(o, "createTime").startsWith(time)) {
                    orderFirms.add(str(o, "firmId"));
                }
            }
            // held as the private-sea list that the row opens counts them
            int held = 0;
            int registered = 0;
            for (JsonObject f : rows(r.data, "firms", me)) {
                held += StoreMethods.inSea(f) ? 1 : 0;
                registered += str(f, "createTime").startsWith(time) ? 1 : 0;
            }
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("staffId", id);
            b.put("staffName", str(r.data.find("staff", id), "businessStaffName"));
            b.put("clientNum", String.valueOf(held));
            b.put("visitNum", String.valueOf(visitedFirms.size()));
            b.put("orderNum", String.valueOf(orderFirms.size()));
            b.put("percent", held == 0 ? "0.00%"
                    : fmt(BigDecimal.valueOf(orderFirms.size() * 100.0 / held)) + "%");
            b.put("registerNum", String.valueOf(registered));
            out.add(b);
        }
        return out;
    }

    /**
     * RankBean: staffId's place by createType (1 order money, 2 money collected, 3 visited stores, 4 orders) over
     * rankType (1 today, 2 this week, 3 this month) among the staff of their group (groupCode) and website
     * (websiteNode); levelChange = place in the previous period - place now. Leaders (grade 1, 2) get the group list.
     */
    static Object ranking(StubServer.Req r) {
        JsonObject me = r.data.find("staff", team(r).get(0));
        int metric = r.getInt("createType", 0);
        if (metric < 1 || metric > RANK_KEYS.length) {
            throw new StubServer.Refused("排行类型有误");
        }
        String key = RANK_KEYS[metric - 1];
        int type = showType(r.get("rankType"));
        boolean header = !"3".equals(str(me, "staffGrade"));
        List<Map<String, Object>> group = rank(r.data, "groupCode", me, key, period(type, 0));
        List<Map<String, Object>> site = rank(r.data, "websiteNode", me, key, period(type, 0));
        Map<String, Object> groupRank = place(group, me, rank(r.data, "groupCode", me, key, period(type, 1)));
        groupRank.put("website", false);
        groupRank.put("grade", str(me, "staffGrade"));
        groupRank.put("header", header);
        groupRank.put("staffRankDatas", group);
        Map<String, Object> websiteRank = place(site, me, rank(r.data, "websiteNode", me, key, period(type, 1)));
        websiteRank.put("website", true);
        websiteRank.put("grade", str(me, "staffGrade"));
        websiteRank.put("header", header);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("groupRank", groupRank);
        bean.put("websiteRank", websiteRank);
        bean.put("isHeader", header ? "1" : "0");
        bean.put("own", figures(r.data, Collections.singletonList(str(me, "id")), period(type, 0)).get(key));
        return bean;
    }

    /** SafetyDescBean of the "safetyDescs" row for descType and appType. */
    static Object safetyDesc(StubServer.Req r) {
        for (JsonObject d : r.data.where("safetyDescs", "descType", r.need("descType"))) {
            if (str(d, "appType").equals(r.need("appType"))) {
                return VisitMethods.copy(d, "desc");
            }
        }
        throw new StubServer.Refused("暂无该说明");
    }

    /** The privacy policy page (the "safetyDescs" row of descType 3), its lines as paragraphs of plain HTML. */
    static String privacyPage(Data data) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>隐私政策</title></head><body>");
        for (JsonObject d : data.where("safetyDescs", "descType", "3")) {
            for (String line : str(d, "desc").split("\n")) {
                html.append("<p>").append(line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p>");
            }
        }
        return html.append("</body></html>").toString();
    }

    /** Paged BibleVideoBean of an app, of one module or ("" ) all, newest first. */
    static Object videoList(StubServer.Req r) {
        String module = r.get("bibleModuleId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : r.data.where("bibleVideos", "bibleAppId", r.need("bibleAppId"))) {
            if (module.isEmpty() || str(v, "bibleModuleId").equals(module)) {
                JsonObject b = VisitMethods.copy(v, "id", "title", "creatTime");
                b.addProperty("videoCoverUrl", r.url + "?method=bible_video_cover&videoId=" + str(v, "id"));
                rows.add(b);
            }
        }
        rows.sort(Comparator.comparing((JsonObject b) -> str(b, "creatTime")).reversed());
        return StubServer.page(rows, r);
    }

    /** The video stream: a stand-in video store, so a few placeholder bytes (an MP4 file-type box). */
    static Object video(StubServer.Req r) {
        String brand = "ftypisom" + str(videoRow(r), "id");
        byte[] bytes = new byte[4 + brand.length()];
        bytes[3] = (byte) bytes.length;
        System.arraycopy(brand.getBytes(StandardCharsets.US_ASCII), 0, bytes, 4, brand.length());
        return new StubServer.Raw("video/mp4", bytes);
    }

    private static JsonObject videoRow(StubServer.Req r) {
        JsonObject v = r.data.find("bibleVideos", r.need("videoId"));
        if (v == null) {
            throw new StubServer.Refused("视频不存在");
        }
        return v;
    }

    /** BibleAppBean / BibleModuleBean: id and typeName. */
    private static List<JsonObject> types(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            out.add(VisitMethods.copy(row, "id", "typeName"));
        }
        return out;
    }

    /** A MainBean: type, name and (name, value) note pairs. */
    private static Map<String, Object> box(String type, String name, Object... notes) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < notes.length; i += 2) {
            Map<String, Object> note = new LinkedHashMap<>();
            note.put("name", notes[i]);
            note.put("type", String.valueOf(notes[i + 1]));
            list.add(note);
        }
        Map<String, Object> box = new LinkedHashMap<>();
        box.put("name", name);
        box.put("type", type);
        box.put("notes", list);
        return box;
    }

    /**
     * TodayBean / YesTerdayBean of the staff's non-void orders in the period: orders and order money (by
     * createTime), stores that ordered, money collected (realPayMoney of paid orders by payTime, prepayMoney by
     * prepayTime) and stores visited (by visitTime).
     */
    private static Map<String, String> figures(Data data, Collection<String> staff, LocalDate[] p) {
        int orders = 0;
        BigDecimal sales = BigDecimal.ZERO;
        BigDecimal back = BigDecimal.ZERO;
        Set<String> orderFirms = new HashSet<>();
        Set<String> visitFirms = new HashSet<>();
        for (JsonObject o : rows(data, "orders", staff)) {
            if (isVoid(o)) {
                continue;
            }
            if (in(str(o, "createTime"), p)) {
                orders++;
                sales = sales.add(money(o, "orderMoney"));
                orderFirms.add(str(o, "firmId"));
            }
            if (NewsMethods.DONE.equals(str(o, "orderStatus")) && in(str(o, "payTime"), p)) {
                back = back.add(money(o, "realPayMoney"));
            }
            if (in(str(o, "prepayTime"), p)) {
                back = back.add(money(o, "prepayMoney"));
            }
        }
        for (JsonObject v : rows(data, "visits", staff)) {
            if (visited(v) && in(visitTime(v), p)) {
                visitFirms.add(str(v, "firmId"));
            }
        }
        Map<String, String> m = new LinkedHashMap<>();
        m.put("orderNum", String.valueOf(orders));
        m.put("salesMoney", fmt(sales));
        m.put("backMoney", fmt(back));
        m.put("orderFirms", String.valueOf(orderFirms.size()));
        m.put("visitFirms", String.valueOf(visitFirms.size()));
        return m;
    }

    /** StaffRankDatasEntity list of the staff sharing `field` with me, by figure `key` (ties: by id). */
    private static List<Map<String, Object>> rank(Data data, String field, JsonObject me, String key,
                                                  LocalDate[] p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject s : data.where("staff", field, str(me, field))) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("orderFirmMoney", figures(data, Collections.singletonList(str(s, "id")), p).get(key));
            e.put("isThisStaff", str(s, "id").equals(str(me, "id")) ? 1 : 0);
            e.put("staffName", str(s, "businessStaffName"));
            e.put("staffId", str(s, "id"));
            out.add(e);
        }
        out.sort(Comparator.comparing((Map<String, Object> e) -> new BigDecimal((String) e.get("orderFirmMoney")))
                .reversed().thenComparing(e -> (String) e.get("staffId")));
        return out;
    }

    /** level (from 1) of me in a ranking and levelChange against the previous one. */
    private static Map<String, Object> place(List<Map<String, Object>> now, JsonObject me,
                                             List<Map<String, Object>> before) {
        int level = position(now, me);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("level", level);
        m.put("levelChange", position(before, me) - level);
        return m;
    }

    private static int position(List<Map<String, Object>> ranking, JsonObject me) {
        for (int i = 0; i < ranking.size(); i++) {
            if (ranking.get(i).get("staffId").equals(str(me, "id"))) {
                return i + 1;
            }
        }
        return ranking.size() + 1;
    }

    /** [from, to) dates: type 1 a day, 2 a week from Monday, 3 a calendar month; `back` periods ago. */
    private static LocalDate[] period(int type, int back) {
        LocalDate today = LocalDate.now();
        if (type == 1) {
            return new LocalDate[]{today.minusDays(back), today.minusDays(back - 1)};
        }
        if (type == 2) {
            LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1).minusWeeks(back);
            return new LocalDate[]{monday, monday.plusWeeks(1)};
        }
        LocalDate first = today.withDayOfMonth(1).minusMonths(back);
        return new LocalDate[]{first, first.plusMonths(1)};
    }

    private static int showType(String value) {
        if (!value.equals("1") && !value.equals("2") && !value.equals("3")) {
            throw new StubServer.Refused("时间类型有误");
        }
        return Integer.parseInt(value);
    }

    /** Whether a "yyyy-MM-dd ..." time lies in [from, to). */
    private static boolean in(String time, LocalDate[] p) {
        if (time.length() < 10) {
            return false;
        }
        String day = time.substring(0, 10);
        return day.compareTo(p[0].toString()) >= 0 && day.compareTo(p[1].toString()) < 0;
    }

    /** staffId (default the caller) and everyone under them; refused unless staffId is in the caller's team. */
    private static List<String> team(StubServer.Req r) {
        String me = str(r.staff, "id");
        String staffId = r.get("staffId").isEmpty() ? me : r.get("staffId");
        if (!VisitMethods.team(r.data, me).contains(staffId)) {
            throw new StubServer.Refused("无权查看该业务员的数据");
        }
        return VisitMethods.team(r.data, staffId);
    }

    /** The rows of a table whose staffId is one of the staff. */
    private static List<JsonObject> rows(Data data, String table, Collection<String> staff) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : data.list(table)) {
            if (staff.contains(str(row, "staffId"))) {
                out.add(row);
            }
        }
        return out;
    }

    /** The staff's stores in their private sea (status 1). */
    private static List<JsonObject> held(Data data, Collection<String> staff) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : rows(data, "firms", staff)) {
            if (num(f, "status") == 1) {
                out.add(f);
            }
        }
        return out;
    }

    /** An integer field given as number or string; 0 when missing. */
    private static int num(JsonObject row, String key) {
        return str(row, key).isEmpty() ? 0 : Integer.parseInt(str(row, key));
    }

    private static boolean visited(JsonObject v) {
        return "1".equals(str(v, "status"));
    }

    /** When a visit was made: visitTime, for rows without one the planned time. */
    private static String visitTime(JsonObject v) {
        return str(v, "visitTime").isEmpty() ? str(v, "visitPlanTime") : str(v, "visitTime");
    }

    private static boolean isVoid(JsonObject o) {
        return "-1".equals(str(o, "orderStatus"));
    }

    private static BigDecimal money(JsonObject o, String key) {
        return str(o, key).isEmpty() ? BigDecimal.ZERO : new BigDecimal(str(o, key));
    }

    private static String fmt(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Compares dotted version numbers part by part. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** A placeholder picture: a 21 x 21 black-and-white pattern seeded by the text, as PNG. */
    static byte[] png(String text) {
        Random bits = new Random(text.hashCode());
        BufferedImage img = new BufferedImage(21, 21, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < 21; y++) {
            for (int x = 0; x < 21; x++) {
                img.setRGB(x, y, bits.nextBoolean() ? 0 : 0xffffff);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
