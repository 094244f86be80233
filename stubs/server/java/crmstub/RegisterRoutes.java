package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Member registration and approval, password reset by a code sent to the
 * phone (ForgetPasswordActivity), and the update/agreement host (Tokens.UPDATE_SERVICE: version.txt,
 * the APK, the agreement pages).
 * Collections: registerUsers (join requests, ApplyMember/RegisterUserBean fields), employees and
 * thirdUsers (approved members as posted), invites (signatures), depts (id, deptName, parentId, grpId),
 * positions, sysRoles (orgType), drivingLicenses, dics (dicKey, code, name), resetCodes (phone, code),
 * appVersions (path "standard"/"apk", apkname, vercode, isMustUpdate, company), printBindings (serviceId, userId,
 * grpId: the print server each user bound).
 */
class RegisterRoutes implements Routes.Feature {
    private final Random random = new Random();

    @Override
    public void register(Routes r) {
        r.post("/manage/corp/getCorpList", req -> {
            String keyword = req.str("keyword");
            JsonArray out = new JsonArray();
            for (JsonObject g : req.list("groups")) {
                if (!Store.str(g, "grpName").contains(keyword)) continue;
                // the type's name from the organisation-type dictionary (grp_type), as the type list shows it
                JsonObject type = req.find("dics", "dicKey", "grp_type", "code", Store.str(g, "grpType"));
                out.add(Store.obj("grpId", Store.str(g, "grpId"), "grpName", Store.str(g, "grpName"),
                        "grpType", Store.str(g, "grpType"), "grpTypeName", Store.str(type, "name")));
            }
            return Reply.ok(out);
        });
        r.post("/manage/dic/getDicMap", req -> {
            JsonObject out = new JsonObject();
            for (JsonElement k : keys(req)) {
                String key = k.getAsString();
                out.add(key, Store.array(req.list("dics", "dicKey", key)));
            }
            return Reply.ok(out);
        });
        r.post("/manage/user/getInviteSignature", req -> {
            JsonObject invite = req.insert("invites", "signature", Store.obj("grpId", req.str("grpId"),
                    "grpType", req.str("grpType"), "userType", req.str("userType"), "inviterId", req.userId()));
            return Reply.ok(Store.str(invite, "signature"));
        });
        // the join requests into the requester's organisations
        r.post("/manage/user/pageRegisterUser", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (String grpId : LoginRoutes.groupIdsOf(req)) out.addAll(req.list("registerUsers", "grpId", grpId));
            return Reply.ok(Reply.page(req, out));
        });
        r.post("/manage/user/getRegisterUser", req -> {
            JsonObject u = req.find("registerUsers", "id", req.str("id"));
            return u == null ? Reply.fail(1, "用户不存在") : Reply.ok(u);
        });
        r.post("/manage/user/reject", req -> {
            JsonObject patch = Store.obj("status", 3, "statusName", "已拒绝", "rejectReason", req.str("rejectReason"),
                    "approverName", Store.str(req.user, "name"));
            return req.update("registerUsers", patch, "id", req.str("id")) == 0
                    ? Reply.fail(1, "申请不存在") : Reply.ok("已拒绝");
        });
        // agree an internal employee: the posted profile is stored and the request marked approved
        r.post("/manage/employee/save", req -> {
            JsonObject body = req.obj().deepCopy();
            String id = Store.str(body, "userId");
            if (req.find("registerUsers", "id", id) == null) return Reply.fail(1, "申请不存在");
            req.insert("employees", "id", body);
            req.update("registerUsers", Store.obj("status", 2, "statusName", "已通过",
                    "approverName", Store.str(req.user, "name")), "id", id);
            JsonObject ok = Reply.ok("审核通过");
            ok.addProperty("msg", "审核通过"); // RegisterInfoActivity shows msg
            return ok;
        });
        r.post("/manage/user/save", req -> {
            req.insert("thirdUsers", "id", req.obj().deepCopy());
            return Reply.ok("保存成功");
        });
        r.post("/manage/sysrole/listByOrgType", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject role : req.list("sysRoles", "orgType", req.str("orgType"))) {
                if (Store.str(role, "name").contains(req.str("name")) || req.str("name").equals("orgName")) out.add(role);
            }
            return Reply.ok(out);
        });
        r.post("/data/commonapi/all/frmPositionSelect", req -> Reply.ok(req.list("positions")));
        r.post("/data/commonapi/all/frmDrivingLicenseSelect", req -> Reply.ok(req.list("drivingLicenses")));
        r.post("/manage/dept/treeList", req -> Reply.ok(deptTree(req, "")));
        r.post("/manage/common/getProvince", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : req.list("provinces")) out.add(Store.obj("id", num(p, "fProvinceID"), "name", Store.str(p, "fProvinceName")));
            return Reply.ok(out);
        });
        r.post("/manage/common/getCity", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : req.list("cities", "fProvinceID", req.str("provinceId"))) {
                out.add(Store.obj("id", num(c, "fCityID"), "name", Store.str(c, "fCityName")));
            }
            return Reply.ok(out);
        });
        r.post("/manage/common/getDistrict", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : req.list("districts", "fCityID", req.str("cityId"))) {
                out.add(Store.obj("id", num(d, "fDistrictID"), "name", Store.str(d, "fDistrictName")));
            }
            return Reply.ok(out);
        });

        // a print server bound by scanning its code (printserver:<id>) from home: one binding a user and service
        r.post("/manage/report/bindingPrints", req -> {
            String serviceId = req.str("serviceId").trim();
            // refused as an HTTP error ({status, error, message}): the V2 client hands every msgcode to success
            if (serviceId.isEmpty()) return new Reply.Raw(400, "application/json;charset=UTF-8", Store.obj("status", 400,
                    "error", "Bad Request", "message", "打印服务编号为空").toString().getBytes(StandardCharsets.UTF_8));
            req.remove("printBindings", "userId", req.userId(), "serviceId", serviceId);
            req.insert("printBindings", null, Store.obj("serviceId", serviceId, "userId", req.userId(),
                    "grpId", Store.str(req.user, "grpId")));
            return Reply.ok("绑定成功");
        });

        // password reset: the code goes to the phone (kept in resetCodes), then the new password (RSA) is set
        r.open("POST", "/auth/sso/sendResetCode", req -> {
            if (account(req) == null) return Reply.fail(1, "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            req.remove("resetCodes", "phone", req.str("phone"));
            req.insert("resetCodes", null, Store.obj("phone", req.str("phone"), "code", code));
            return Reply.ok("验证码已发送");
        });
        r.open("POST", "/auth/sso/resetPassword", req -> {
            JsonObject user = account(req);
            JsonObject sent = req.find("resetCodes", "phone", req.str("phone"));
            if (user == null || sent == null || !Store.str(sent, "code").equals(req.str("code"))) {
                return Reply.fail(1, "验证码错误");
            }
            String password = req.server.auth.decrypt(req.str("newPassword"));
            if (password == null || password.length() < 6) return Reply.fail(1, "新密码不能少于6位");
            user.addProperty("password", password);
            req.remove("resetCodes", "phone", req.str("phone"));
            return Reply.ok("重置成功");
        });

        // the update/agreement host (first tenant's appVersions: no token comes with these)
        for (String dir : new String[]{"standard", "apk"}) {
            r.open("GET", "/" + dir + "/version.txt", req -> {
                JsonArray out = new JsonArray();
                for (JsonObject v : req.list("appVersions", "path", dir)) {
                    JsonObject o = v.deepCopy();
                    o.remove(Store.TENANT);
                    o.remove("path");
                    out.add(o);
                }
                return new Reply.Raw(200, "text/plain;charset=UTF-8", out.toString().getBytes(StandardCharsets.UTF_8));
            });
        }
        for (JsonObject v : Store.seeded().list("appVersions")) {
            String apk = Store.str(v, "apkname");
            r.open("GET", "/" + Store.str(v, "path") + "/" + (apk.endsWith(".apk") ? apk : apk + ".apk"), req ->
                    new Reply.Raw(200, "application/vnd.android.package-archive",
                            ("APK " + apk + " " + Store.str(v, "vercode")).getBytes(StandardCharsets.UTF_8)));
        }
        r.open("GET", "/agreement/sf_server_agreement.htm", req -> page("服务使用协议"));
        r.open("GET", "/agreement/sf_private_policy.htm", req -> page("隐私政策"));
    }

    private static Reply.Raw page(String title) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1></body></html>";
        return new Reply.Raw(200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** The account of a reset: user name or phone, in the tenant of merchantCode. */
    private static JsonObject account(Req req) {
        String phone = req.str("phone");
        if (phone.isEmpty()) return null;
        JsonObject u = req.find("users", "userName", phone);
        return u != null ? u : req.find("users", "phone", phone);
    }

    private static JsonArray keys(Req req) {
        JsonElement k = req.obj().get("keys");
        JsonArray out = new JsonArray();
        if (k == null || !k.isJsonArray()) return out;
        // the app puts its whole key list as one element (OrgnazationCompl, GetUserInfoCompl): Android's org.json
        // writes that java.util.List as its toString, "[a, b]"
        for (JsonElement e : k.getAsJsonArray()) {
            String text = e.isJsonPrimitive() ? e.getAsString() : "";
            if (e.isJsonArray()) out.addAll(e.getAsJsonArray());
            else if (text.startsWith("[") && text.endsWith("]")) {
                for (String key : text.substring(1, text.length() - 1).split(",")) out.add(key.trim());
            } else out.add(e);
        }
        return out;
    }

    private static JsonArray deptTree(Req req, String parentId) {
        JsonArray out = new JsonArray();
        for (JsonObject d : req.list("depts", "parentId", parentId)) {
            JsonObject o = Store.obj("id", Store.str(d, "id"), "deptName", Store.str(d, "deptName"));
            o.add("children", deptTree(req, Store.str(d, "id")));
            out.add(o);
        }
        return out;
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(Store.str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
