/*
 * Stand-in backend methods: log in (password or stored token), log out, change password, own profile.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

import static backend.Data.str;

public class LoginMethods {

    static void register(Map<String, StubServer.Method> table) {
        StubServer.OPEN.add("staff_login");
        table.put("staff_login", LoginMethods::login);
        table.put("staff_logout", LoginMethods::logout);
        table.put("staff_update_pwd", LoginMethods::updatePwd);
        table.put("staff_info_show", LoginMethods::infoShow);
    }

    /** LoginBean: mobile + MD5 password starts a session; mobile + tokenId (auto-login) checks the stored one. */
    static Object login(StubServer.Req r) {
        JsonObject staff = r.data.findBy("staff", "mobile", r.need("mobile"));
        String tokenId;
        if (!r.get("password").isEmpty()) {
            if (staff == null) {
                throw new StubServer.Refused("账号不存在");
            }
            if (!str(staff, "password").equalsIgnoreCase(r.get("password"))) {
                throw new StubServer.Refused("密码错误");
            }
            tokenId = r.data.login(staff);
        } else {
            tokenId = r.get("tokenId");
            if (r.data.checkSign(tokenId, r.get("sign")) != staff) {
                throw new StubServer.Refused(StubServer.NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
        }
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "businessStaffName", "position", "mobile", "newMobile", "password",
                "staffGrade", "websiteNode", "faceImg", "websiteName", "isNewBusiness", "isSideline"}) {
            info.addProperty(key, str(staff, key));
        }
        JsonObject bean = new JsonObject();
        bean.add("staffInfo", info);
        bean.addProperty("tokenId", tokenId);
        bean.addProperty("secretKey", r.data.sessions.get(tokenId).secretKey);
        return bean;
    }

    static Object logout(StubServer.Req r) {
        r.data.sessions.remove(r.get("tokenId"));
        return "退出成功";
    }

    /** Passwords arrive as MD5; the session stays valid (the app logs out right after). */
    static Object updatePwd(StubServer.Req r) {
        if (!str(r.staff, "password").equalsIgnoreCase(r.need("oldPassword"))) {
            throw new StubServer.Refused("原始密码输入有误");
        }
        if (!r.need("newPassword").equals(r.need("confirmPassword"))) {
            throw new StubServer.Refused("两次输入密码不一致");
        }
        r.staff.addProperty("password", r.get("newPassword").toLowerCase());
        return myInfo(r.data, r.staff);
    }

    /** MyInfomationBean of staffId (default: the caller). */
    static Object infoShow(StubServer.Req r) {
        JsonObject staff = r.get("staffId").isEmpty() ? r.staff : r.data.find("staff", r.get("staffId"));
        if (staff == null) {
            throw new StubServer.Refused("员工不存在");
        }
        return myInfo(r.data, staff);
    }

    private static JsonObject myInfo(Data data, JsonObject staff) {
        JsonObject leader = data.find("staff", str(staff, "leaderId"));
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "businessStaffName", "mobile", "no", "groupCode", "dep"}) {
            info.addProperty(key, str(staff, key));
        }
        info.addProperty("leaderName", str(leader, "businessStaffName"));
        info.addProperty("leaderMobile", str(leader, "mobile"));
        info.addProperty("firmCounts", String.valueOf(data.where("firms", "staffId", str(staff, "id")).size()));
        JsonObject bean = new JsonObject();
        bean.add("staffInfo", info);
        return bean;
    }
}
