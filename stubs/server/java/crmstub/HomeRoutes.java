package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Main screens and menus (API.md 3 group B, 4.5): the home menu grid (GetUsrRight, with each
 * user's "often used"/"hidden" choices), the CRM 4.0 bottom tabs, the personal-centre menu, quick
 * access, role/zone/shop switching, banners, PC login by scan.
 * Collections: menus (MenuData: menuID, parentID 0 = group, desc, code, url, value, icon, sNo),
 * pcLogins (qrcode, status, userId, token: see LoginRoutes), btns and detailMenus (same shape, parentID = menuID of their menu), menuPrefs (userId, menuID,
 * ifComUsed, ifHide), rootMenus, meMenus, quickAccess (per userId), zones, banners.
 */
class HomeRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        r.post("/sfapi/Users/GetUsrRight", req -> {
            JsonArray menu = new JsonArray();
            for (JsonObject m : req.list("menus")) {
                JsonObject o = menuItem(m);
                JsonObject pref = req.find("menuPrefs", "userId", req.userId(), "menuID", Store.str(m, "menuID"));
                if (pref != null) {
                    o.addProperty("ifComUsed", Store.str(pref, "ifComUsed").isEmpty() ? Store.str(o, "ifComUsed") : Store.str(pref, "ifComUsed"));
                    o.addProperty("ifHide", Store.str(pref, "ifHide").isEmpty() ? Store.str(o, "ifHide") : Store.str(pref, "ifHide"));
                }
                menu.add(o);
            }
            JsonArray btn = new JsonArray();
            for (JsonObject b : req.list("btns")) btn.add(menuItem(b));
            JsonArray detail = new JsonArray();
            for (JsonObject d : req.list("detailMenus")) detail.add(menuItem(d));
            return Reply.ok(Store.obj("menu", menu, "btn", btn, "detailMenu", detail));
        });
        r.post("/sfapi/Users/SetMenuIfComUsed", req -> setPrefs(req, "ifComUsed"));
        r.post("/sfapi/Users/SetMenuIfHide", req -> setPrefs(req, "ifHide"));
        r.post("/sfapi/users/GetAppRootMenu", req -> Reply.ok(sorted(req.list("rootMenus"), "sort")));
        r.post("/knowledge/myMenu/pageList", req -> Reply.ok(sorted(req.list("meMenus"), "sort")));
        r.post("/manage/module/appQuickAddList", req -> Reply.ok(sorted(req.list("quickAccess", "userId", req.userId()), "sort")));
        r.post("/manage/module/appQuickAdd", req -> {
            req.remove("quickAccess", "userId", req.userId());
            JsonElement adds = req.obj().get("appQuickAdds");
            if (adds != null && adds.isJsonArray()) {
                for (JsonElement e : adds.getAsJsonArray()) {
                    JsonObject a = e.getAsJsonObject();
                    String code = Store.str(a, "code");
                    JsonObject m = code.isEmpty() ? null : req.find("menus", "code", code);
                    if (m == null) m = req.find("menus", "desc", Store.str(a, "desc"));
                    JsonObject q = menuItem(m == null ? new JsonObject() : m);
                    for (String k : new String[]{"code", "desc", "name", "sort", "enable"}) {
                        if (a.has(k)) q.add(k, a.get(k));
                    }
                    q.addProperty("userId", req.userId());
                    req.insert("quickAccess", null, q);
                }
            }
            return Reply.ok("");
        });
        r.post("/sfapi/Users/GetShiftUsrList", req -> {
            JsonArray out = new JsonArray();
            for (String id : LoginRoutes.shiftUserIds(req.user)) {
                JsonObject u = req.find("users", "userId", id);
                if (u == null) continue;
                JsonElement roles = u.get("roleIdList");
                String roleId = roles != null && roles.isJsonArray() && roles.getAsJsonArray().size() > 0
                        ? Store.str(roles.getAsJsonArray().get(0).getAsJsonObject(), "roleId") : "";
                out.add(Store.obj("userID", id, "userName", Store.str(u, "userName"), "salesID", id,
                        "roleName", Store.str(u, "roleName"), "usrType", Store.str(u, "usrType"),
                        "ifManager", Store.str(u, "ifManager"), "headPic", Store.str(u, "avatar"), "roleId", roleId));
            }
            return Reply.ok(out);
        });
        r.post("/sfapi/Users/GetMyZoneList", req -> Reply.ok(req.list("zones", "userId", req.userId())));
        r.get("/sfapi/Users/GetMyShop", req -> {
            JsonArray out = new JsonArray();
            String name = req.str("sname");
            for (JsonObject g : LoginRoutes.groupsOf(req)) {
                if (!Store.str(g, "grpName").contains(name)) continue;
                out.add(Store.obj("fshopid", Store.str(g, "grpId"), "fsname", Store.str(g, "grpName"),
                        "fcstnum", String.valueOf(req.list("customers", "shopID", Store.str(g, "grpId")).size())));
            }
            return Reply.ok(out);
        });
        r.post("/sfapi/PromotionActivity/GetActCarousel", req -> Reply.ok(req.list("banners")));
        // Home menu badges: the tenant's customers counted by their pending step (processState, e.g. "待量尺").
        r.post("/sfapi/Customers/GetCustomerStatistic", req -> {
            java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
            for (JsonObject c : req.list("customers")) {
                if (!Store.str(c, "processState").isEmpty()) counts.merge(Store.str(c, "processState"), 1, Integer::sum);
            }
            JsonArray items = new JsonArray();
            for (java.util.Map.Entry<String, Integer> e : counts.entrySet()) items.add(Store.obj("name", e.getKey(), "value", e.getValue()));
            JsonArray list = new JsonArray();
            list.add(Store.obj("items", items));
            return Reply.ok(Store.obj("list", list));
        });
        // PC login by scanning the PC's QR code (API X2): the code the PC got from /auth/sso/pcQrcode (LoginRoutes)
        // is confirmed for this user, once; the PC's session gets a token of its own.
        r.post("/sfapi/Users/ScanLoginPc", req -> {
            JsonObject session = req.find("pcLogins", "qrcode", req.str("qrcode"));
            if (session == null) return Reply.fail(1, "二维码已失效，请刷新电脑上的二维码");
            if (Store.str(session, "status").equals("1")) return Reply.fail(1, "该二维码已登录");
            session.addProperty("status", "1");
            session.addProperty("userId", req.userId());
            session.addProperty("userName", Store.str(req.user, "userName"));
            session.addProperty("token", req.server.auth.newToken(req.tenant, req.userId()));
            return Reply.ok("");
        });
    }

    /** A menu record with every field the app reads (it calls equals on them, so none may be null). */
    private static JsonObject menuItem(JsonObject m) {
        JsonObject o = Store.obj("code", "", "desc", "", "name", "", "ifComUsed", "0", "ifHide", "0",
                "menuID", 0, "parentID", 0, "runEnabled", "1", "sNo", 0, "icon", "", "url", "", "value", "");
        for (java.util.Map.Entry<String, JsonElement> e : m.entrySet()) {
            if (!e.getKey().equals(Store.TENANT)) o.add(e.getKey(), e.getValue());
        }
        if (Store.str(m, "name").isEmpty()) o.addProperty("name", Store.str(o, "desc"));
        if (!m.has("sNo")) o.add("sNo", o.get("menuID"));
        return o;
    }

    /** Body {"menu":[{"menuID":..,"ifComUsed"|"ifHide":..}]}: kept per user. */
    private static JsonObject setPrefs(Req req, String field) {
        JsonElement list = req.obj().get("menu");
        if (list == null || !list.isJsonArray()) return Reply.fail(1, "参数错误");
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String menuID = Store.str(item, "menuID");
            JsonObject patch = Store.obj(field, Store.str(item, field));
            if (req.update("menuPrefs", patch, "userId", req.userId(), "menuID", menuID) == 0) {
                patch.addProperty("userId", req.userId());
                patch.addProperty("menuID", menuID);
                req.insert("menuPrefs", null, patch);
            }
        }
        return Reply.ok("");
    }

    private static JsonArray sorted(List<JsonObject> rows, String key) {
        List<JsonObject> l = new ArrayList<>(rows);
        l.sort(Comparator.comparingDouble(o -> o.has(key) ? o.get(key).getAsDouble() : 0));
        return Store.array(l);
    }
}
