package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Start-up, login and session: RSA public key, login, logout, role
 * switch, password change, organisations, current user, "mine", system codes.
 * Collections: users (password in clear), groups (a shop's region: provinceID, cityID, districtID), sysCodes (code/value per tenant), pcLogins (PC logins by QR
 * code: qrcode, status 0 waiting / 1 logged in, userId, userName, token), captcha (failed logins and
 * the code of the last captcha image).
 */
class LoginRoutes implements Routes.Feature {
    /** Failed logins after which the login asks for the captcha. */
    static final int CAPTCHA_AFTER = 3;
    private static final java.util.Random RANDOM = new java.util.Random();

    @Override
    public void register(Routes r) {
        r.open("POST", "/auth/sso/publicKey", req -> {
            String code = req.str("merchantCode");
            if (code.isEmpty()) return Reply.fail(Reply.LOGIN_FAILED, "请输入服务代号");
            if (req.store().find("tenants", Store.TENANT, code) == null) {
                return Reply.fail(Reply.LOGIN_FAILED, "服务代号" + code + "不存在");
            }
            return Reply.ok(req.server.auth.publicKeyText());
        });
        r.open("POST", "/auth/sso/login", req -> {
            String code = req.str("merchantCode");
            if (code.isEmpty() || req.store().find("tenants", Store.TENANT, code) == null) {
                return Reply.fail(Reply.LOGIN_FAILED, "服务代号" + code + "不存在");
            }
            // after failed logins the captcha of the last image is asked (once: each check uses it up)
            JsonObject captcha = captcha(req);
            if (captcha.get("failures").getAsInt() >= CAPTCHA_AFTER) {
                String sent = Store.str(captcha, "code");
                captcha.addProperty("code", "");
                if (sent.isEmpty()) return Reply.fail(Reply.LOGIN_FAILED, "验证码已过期");
                if (!sent.equalsIgnoreCase(req.str("captcha").trim())) return Reply.fail(Reply.LOGIN_FAILED, "验证码错误");
            }
            JsonObject user = req.store().find("users", Store.TENANT, code, "userName", req.str("userName"));
            String password = req.server.auth.decrypt(req.str("password"));
            if (user == null || password == null || !password.equals(Store.str(user, "password"))) {
                captcha.addProperty("failures", captcha.get("failures").getAsInt() + 1);
                return Reply.fail(Reply.LOGIN_FAILED, "用户名或密码错误");
            }
            captcha.addProperty("failures", 0);
            return Reply.ok(req.server.auth.newToken(code, Store.str(user, "userId")));
        });
        r.open("GET", "/auth/sso/logout", req -> {
            req.server.auth.drop(req.token);
            return Reply.ok("退出成功");
        });
        r.open("GET", "/needCaptcha", req -> Reply.ok(String.valueOf(captcha(req).get("failures").getAsInt() >= CAPTCHA_AFTER)));
        // a new code each time the image is asked for; the login checks the last one
        r.open("GET", "/captcha", req -> {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            captcha(req).addProperty("code", code);
            return new Reply.Raw(200, "image/png", captchaImage(code));
        });
        // log in on a PC by scanning: the PC's login page asks for a QR code here (its content is the ScanResultBean
        // the app reads, pointing at /sfapi/Users/ScanLoginPc, HomeRoutes), the app's user confirms it there
        // (LoginPcActivity), and the PC's page then finds its session logged in (pcQrcodeStatus)
        r.open("GET", "/auth/sso/pcQrcode", req -> {
            JsonObject session = req.insert("pcLogins", "qrcode", Store.obj("status", "0"));
            String code = Store.str(session, "qrcode");
            return Reply.ok(Store.obj("type", "1", "optType", "post", "url", "/sfapi/Users/ScanLoginPc", "qrcode", code,
                    "data", Store.obj("qrcode", code)).toString());
        });
        r.open("GET", "/auth/sso/pcQrcodeStatus", req -> {
            JsonObject session = req.find("pcLogins", "qrcode", req.str("qrcode"));
            return session == null ? Reply.fail(1, "二维码已失效") : Reply.ok(Store.obj("status", Store.str(session, "status"),
                    "token", Store.str(session, "token"), "userName", Store.str(session, "userName")));
        });
        r.post("/auth/sso/switchRole", req -> {
            // userId arrives as "<mCode>_<userID>"
            String target = req.str("userId");
            if (target.startsWith(req.tenant + "_")) target = target.substring(req.tenant.length() + 1);
            if (!target.equals(req.userId()) && !shiftUserIds(req.user).contains(target)) {
                return Reply.fail(1, "不能切换到该用户");
            }
            req.server.auth.setUser(req.token, req.tenant, target);
            return Reply.ok("");
        });
        // CRM 4.0 changes the password here and then clears the first-login flag with updateFirst
        r.post("/auth/sso/updatePassword", req -> changePassword(req, false));
        // CRM 3.0 (also sends crmUrl and regid): one call does both
        r.post("/auth/sso/app/updatePassword", req -> changePassword(req, true));
        r.post("/manage/user/updateFirst", req -> {
            req.user.addProperty("ifModifiedPwd", "1");
            return Reply.ok("");
        });
        r.post("/manage/common/getUserGrpList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject g : groupsOf(req)) {
                JsonObject o = g.deepCopy();
                o.addProperty("userId", req.userId());
                out.add(o);
            }
            return Reply.ok(out);
        });
        r.post("/manage/common/updateUserDefaultGrp", req -> {
            String grpId = req.str("grpId");
            for (JsonObject g : groupsOf(req)) {
                if (Store.str(g, "grpId").equals(grpId)) {
                    req.user.addProperty("grpId", grpId);
                    return Reply.ok("");
                }
            }
            return Reply.fail(1, "用户不属于该组织");
        });
        r.get("/sfapi/Users/GetCurrentUser", req -> Reply.ok(currentUser(req, req.user)));
        r.get("/sfapi/Users/GetMine", req -> {
            JsonObject u = req.user;
            JsonObject g = group(req, Store.str(u, "grpId"));
            JsonObject person = Store.obj("avatar", Store.str(u, "avatar"), "post", Store.str(u, "post"),
                    "sex", u.has("sex") ? u.get("sex").getAsInt() : 0, "phone", Store.str(u, "phone"),
                    "nickName", Store.str(u, "nickName"), "birthday", Store.str(u, "birthday"),
                    "qrCard", Store.str(u, "qrCard"), "employeeNamey", Store.str(u, "name"));
            return Reply.ok(Store.obj("userId", req.userId(), "userName", Store.str(u, "name"),
                    "name", Store.str(u, "name"), "roleName", Store.str(u, "roleName"),
                    "grpId", Store.str(g, "grpId"), "grpName", Store.str(g, "grpName"),
                    "grpType", Store.str(g, "grpType"), "storeName", Store.str(g, "grpName"),
                    "avatar", Store.str(u, "avatar"), "post", Store.str(u, "post"),
                    "level", num(u, "level"), "points", MeRoutes.points(req), "growthValue", num(u, "growthValue"),
                    "performance", num(u, "performance"), "ifEnableRecord", "1",
                    "roleIdList", roles(u), "personBean", person));
        });
        // exempt from the session check: auto-login asks with its old token before anything else
        r.open("GET", "/sfapi/Options/GetSysCode", req -> {
            JsonArray out = new JsonArray();
            for (String code : req.str("code").split(",")) {
                code = code.trim();
                if (code.isEmpty()) continue;
                JsonObject c = req.find("sysCodes", "code", code);
                String value = Store.str(c, "value").replace("{origin}", req.origin)
                        .replace("{ws}", req.origin.replaceFirst("^http", "ws"));
                out.add(Store.obj("code", code, "value", value, "success", true, "msg", ""));
            }
            return Reply.ok(out);
        });
    }

    /**
     * The captcha state of the app's client: failed logins since the last success and the code of the last image.
     * The captcha image and /needCaptcha come without a token or cookie, so the state is the server's one client's
     * (every request reaches this server from the loopback address).
     */
    private static JsonObject captcha(Req req) {
        synchronized (req.store()) {
            JsonObject c = req.store().find("captcha");
            return c != null ? c : req.store().insert("captcha", null, Store.obj("failures", 0, "code", ""));
        }
    }

    private static byte[] captchaImage(String code) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(100, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 100, 40);
        g.setColor(java.awt.Color.DARK_GRAY);
        g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.BOLD, 26));
        g.drawString(code, 12, 30);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static JsonObject changePassword(Req req, boolean crm3) {
        String oldPassword = req.server.auth.decrypt(req.str("oldPassword"));
        String newPassword = req.server.auth.decrypt(req.str("newPassword"));
        if (oldPassword == null || !oldPassword.equals(Store.str(req.user, "password"))) {
            return Reply.fail(1, "原密码错误");
        }
        if (newPassword == null || newPassword.isEmpty()) return Reply.fail(1, "新密码不能为空");
        req.user.addProperty("password", newPassword);
        if (crm3) req.user.addProperty("ifModifiedPwd", "1");
        return Reply.ok("修改成功");
    }

    /** The user as GetCurrentUser answers it (UserBean fields), also used for the role-switch list. */
    static JsonObject currentUser(Req req, JsonObject u) {
        JsonObject g = group(req, Store.str(u, "grpId"));
        // the region of the user's shop (a shop seeded with none answers none)
        String province = Store.str(g, "provinceID"), city = Store.str(g, "cityID"), district = Store.str(g, "districtID");
        JsonObject o = Store.obj("userId", Store.str(u, "userId"), "userName", Store.str(u, "name"),
                "salesId", Store.str(u, "userId"), "salesCode", Store.str(u, "userName"),
                "roleName", Store.str(u, "roleName"), "usrType", Store.str(u, "usrType"),
                "ifManager", Store.str(u, "ifManager"), "ifModifiedPwd", Store.str(u, "ifModifiedPwd"),
                "lastMdfPwdTime", "", "provinceID", province,
                "provinceName", Store.str(req.find("provinces", "fProvinceID", province), "fProvinceName"),
                "cityID", city.isEmpty() ? "0" : city, "cityName", Store.str(req.find("cities", "fCityID", city), "fCityName"),
                "districtID", district.isEmpty() ? "0" : district,
                "districtName", Store.str(req.find("districts", "fDistrictID", district), "fDistrictName"),
                "grpId", Store.str(g, "grpId"), "grpType", Store.str(g, "grpType"),
                "groupCflag", g != null && g.has("cflag") ? g.get("cflag").getAsInt() : 1,
                "roleIdList", roles(u));
        return o;
    }

    static JsonObject group(Req req, String grpId) {
        return req.find("groups", "grpId", grpId);
    }

    /** The organisations of the request's user (its grpIds, else its grpId). */
    static List<JsonObject> groupsOf(Req req) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement ids = req.user.get("grpIds");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject g = group(req, id.getAsString());
                if (g != null) out.add(g);
            }
        } else {
            JsonObject g = group(req, Store.str(req.user, "grpId"));
            if (g != null) out.add(g);
        }
        return out;
    }

    /** The ids of the user's organisations (groupsOf). */
    static List<String> groupIdsOf(Req req) {
        List<String> out = new ArrayList<>();
        for (JsonObject g : groupsOf(req)) out.add(Store.str(g, "grpId"));
        return out;
    }

    static List<String> shiftUserIds(JsonObject user) {
        List<String> out = new ArrayList<>();
        JsonElement ids = user.get("shiftUsers");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) out.add(id.getAsString());
        }
        return out;
    }

    private static JsonArray roles(JsonObject u) {
        JsonElement r = u.get("roleIdList");
        return r != null && r.isJsonArray() ? r.getAsJsonArray().deepCopy() : new JsonArray();
    }

    private static int num(JsonObject u, String key) {
        JsonElement e = u.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
