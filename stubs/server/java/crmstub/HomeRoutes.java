package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Main screens and menus: the home menu grid (GetUsrRight, with each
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
                out.add(Store.obj("userID", id, "userName", Store.str(u, "name"), "salesID", id,
                        "roleName", Store.str(u, "roleName"), "usrType", Store.str(u, "usrType"),
                        "ifManager", Store.str(u, "ifManager"), "headPic", Store.str(u, "avatar"), "roleId", roleId));
            }
            return Reply.ok(out);
        });
        r.post("/sfapi/Users/GetMyZoneList", req -> Reply.ok(req.list("zones", "userId", req.userId())));
        r.get("/sfapi/Users/GetMyShop", req -> {
            JsonArray out = new JsonArray();
            String name = req.str("sname").equals("0") ? "" : req.str("sname"); // "0": the customer tab's 总计 (all shops)
            for (JsonObject g : LoginRoutes.groupsOf(req)) {
                if (!Store.str(g, "grpName").contains(name)) continue;
                out.add(Store.obj("fshopid", Store.str(g, "grpId"), "fsname", Store.str(g, "grpName"),
                        "fcstnum", String.valueOf(customersOf(req, Store.str(g, "grpId")).size())));
            }
            return Reply.ok(out);
        });
        r.post("/sfapi/PromotionActivity/GetActCarousel", req -> Reply.ok(req.list("banners")));
        // Customer statistics: the sfapi home's menu badges (by name) and the guide home's funnel (by type); shopID "0" is
        // the home's 全部门店 (no shop), as the app's own statistics request (Request.getCustomerStatitic) takes it.
        r.post("/sfapi/Customers/GetCustomerStatistic", req -> Reply.ok(Store.obj("list", customerStatistic(req, req.str("shopID").equals("0") ? "" : req.str("shopID")))));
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

    /** The process steps (a customer's processState) by the funnel section they belong to. */
    private static final String[][] STEPS = {
            {"意向客户", "待量尺", "待设计", "待复尺", "待确图", "待合同"},
            {"成交客户", "待放样", "待转销货单", "待审核", "待转工厂", "待工厂评审", "待确认报价", "待付工厂款"},
            {"待交付客户", "待收货", "待送货", "待安装"},
            {"售后客户", "待售后"}};
    /** Sales order states (salesOrders.state) as the order list's status codes. */
    private static final String[][] ORDER_STATES = {{"2", "待收款"}, {"3", "待送货"}, {"4", "已完成"}, {"5", "已取消"}, {"6", "待售后"}};

    /** A customer's shop: its shopID, else the shop its form stored (fshopid, "0" for none), else the organisation of the sales person in charge. */
    static String shopOf(Req req, JsonObject c) {
        if (!Store.str(c, "shopID").isEmpty()) return Store.str(c, "shopID");
        if (!Store.str(c, "fshopid").isEmpty() && !Store.str(c, "fshopid").equals("0")) return Store.str(c, "fshopid");
        JsonObject u = Store.str(c, "chargeManId").isEmpty() ? null : req.find("users", "userId", Store.str(c, "chargeManId"));
        return Store.str(u, "grpId");
    }

    /** The shop's customers; with no shop, a manager's those of the shops he belongs to, a sales person's own and those shared with him (CustomerRoutes.customersOfUser); no visitor who left (离店) nor lost customer. */
    static List<JsonObject> customersOf(Req req, String shopID) {
        if (shopID.isEmpty() && !Store.str(req.user, "ifManager").equals("1")) return CustomerRoutes.customersOfUser(req, req.userId());
        List<String> shops = shopID.isEmpty() ? LoginRoutes.groupIdsOf(req) : java.util.Collections.singletonList(shopID);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : req.list("customers")) if (shops.contains(shopOf(req, c)) && !Store.str(c, "inType").equals("1") && !Store.str(c, "lost").equals("1")) out.add(c);
        return out;
    }

    /**
     * 我的客户 (potential = all, then by sale stage), 我的订单 (by order state) and one entry per funnel section with
     * every step of it, a step no customer is at counting 0. Order entries come before the steps: the home badges
     * read the items by name, the last one counting, and 待送货 / 待售后 are both an order state and a step.
     * With no shop chosen they are the user's own customers, as the lists they open (GetCustomerList) hold them; a
     * dealer's (usrType 3) those of all his shops, the 总计 of his shop tabs.
     */
    private static JsonArray customerStatistic(Req req, String shopID) {
        List<JsonObject> mine = shopID.isEmpty() && !Store.str(req.user, "usrType").equals("3") ? CustomerRoutes.customersOfUser(req, req.userId()) : customersOf(req, shopID);
        JsonArray list = new JsonArray();
        JsonArray stages = new JsonArray();
        stages.add(item("0", 0, "潜在客户", mine.size()));
        List<JsonObject> stageOptions = req.list("options", "optionType", "SaleStageType");
        for (JsonObject o : stageOptions) {
            int n = 0;
            for (JsonObject c : mine) if (Store.str(c, "customerType").equals(Store.str(o, "code"))) n++;
            stages.add(item(Store.str(o, "code"), stages.size(), Store.str(o, "name"), n));
        }
        list.add(Store.obj("type", "我的客户", "totalNum", mine.size(), "items", stages));
        List<JsonObject> orders = ordersOf(req, shopID);
        JsonArray states = new JsonArray();
        for (String[] s : ORDER_STATES) {
            int n = 0;
            for (JsonObject o : orders) if (Store.str(o, "state").equals(s[0])) n++;
            states.add(item(s[0], states.size() + 1, s[1], n));
        }
        list.add(Store.obj("type", "我的订单", "totalNum", orders.size(), "items", states));
        for (String[] section : STEPS) {
            JsonArray items = new JsonArray();
            int total = 0;
            for (int i = 1; i < section.length; i++) {
                int n = 0;
                String code = Store.str(req.find("options", "optionType", "CustType", "name", section[i]), "code"); // at the step: by processState or by the step's CustType code as customerType, as its tile's list (GetCustomerList) takes it
                for (JsonObject c : mine) if (Store.str(c, "processState").equals(section[i]) || !code.isEmpty() && Store.str(c, "customerType").equals(code)) n++;
                total += n;
                items.add(item(String.valueOf(i), i - 1, section[i], n));
            }
            list.add(Store.obj("type", section[0], "totalNum", total, "items", items));
        }
        return list;
    }

    /** A sales person's own sales orders (the order's 导购, fnavusrid); a manager's those of the shop (fshopid), with no shop of the shops he belongs to. */
    static List<JsonObject> ordersOf(Req req, String shopID) {
        if (!Store.str(req.user, "ifManager").equals("1")) return req.list("salesOrders", "fnavusrid", req.userId());
        List<String> shops = shopID.isEmpty() ? LoginRoutes.groupIdsOf(req) : java.util.Collections.singletonList(shopID);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : req.list("salesOrders")) if (shops.contains(Store.str(o, "fshopid"))) out.add(o);
        return out;
    }

    /** The funnel section of a process step ("" for none). */
    static String sectionOf(String step) {
        for (String[] section : STEPS) {
            for (int i = 1; i < section.length; i++) if (section[i].equals(step)) return section[0];
        }
        return "";
    }

    private static JsonObject item(String code, int index, String name, int value) {
        return Store.obj("code", code, "index", index, "name", name, "value", value);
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
