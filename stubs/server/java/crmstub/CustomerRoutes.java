package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * CRM 3.0 customers: adding/editing a customer and its detail, customer lists, sea (public pool) customers and
 * grabbing them, follow-up records, stock-taking overview and its completion, customer and conversion statistics,
 * the guide's QR business card, a customer's 共享/转给/流失 and the guides they pick from.
 * Collections: customers (customerId, customerName, phone, sexType, buildName, customerType,
 * (code of option SaleStageType), processState (a step such as 待量尺), registerDate, cDate (yyyy-MM-dd HH:mm of a
 * registration), inType (1: a visitor who left), chargeManId: userId of the owner,
 * "" = sea customer, sharedList ([{usrID, personName}]: those it is shared with), lost ("1", with lostReasonID,
 * lostReasonDesc, lostReasonRemark, lostDate)), communicates (customerId, communicateType, communicateRemark, personName, avatar, taskCompleteDate),
 * portraits (customerId, portraitCode, portraitName, index; a check-in's protraits land here), inventoryChecks (guideId,
 * checkerId, checkDate), buildings (buildID, buildName, firstSpell: the initial the pickers group by, provinceID, cityID,
 * districtID).
 */
class CustomerRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        r.get("/sfapi/Customers/GetCustomerInfo", req -> {
            JsonObject c = req.find("customers", "customerId", req.str("customerId"));
            return c == null ? Reply.fail(1, "客户不存在") : Reply.ok(names(req, c, c.deepCopy()));
        });
        r.post("/sfapi/Customers/SaveCustomer", req -> {
            JsonObject body = req.obj().deepCopy();
            String id = req.str("customerId");
            String phone = req.str("phone");
            // inType 1: a visitor who leaves the store (离店) without registering: name and phone are optional
            boolean leaving = req.str("inType").equals("1");
            if (!leaving && req.str("customerName").trim().isEmpty()) return refused("请输入客户姓名");
            if (!leaving && phone.trim().isEmpty()) return refused("请输入手机号");
            for (JsonObject c : phone.trim().isEmpty() ? new ArrayList<JsonObject>() : req.list("customers", "phone", phone)) {
                if (!Store.str(c, "customerId").equals(id)) return refused("手机号已存在");
            }
            // CRM4 (its body carries a reception) answers {customerId, receptionId}; a check-in (inTime) is also a visit
            JsonObject reception = (JsonObject) body.remove("reception");
            // the check-in form's portrait tags (protraits) are the customer's portraits
            com.google.gson.JsonElement protraits = body.remove("protraits");
            if (!id.isEmpty() && !id.equals("0")) {
                if (req.update("customers", body, "customerId", id) == 0) return refused("客户不存在");
                return Reply.ok(reception == null ? (Object) id : Store.obj("customerId", id, "receptionId", ""));
            }
            body.addProperty("customerId", "");
            body.addProperty("chargeManId", Store.str(body, "fnavusrid").isEmpty() ? req.userId() : Store.str(body, "fnavusrid")); // the guide a dealer's check-in chose, else the caller
            if (Store.str(body, "customerType").isEmpty()) body.addProperty("customerType", "1");
            body.addProperty("registerDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            body.addProperty("cDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())); // the lists' registration time
            String cid = Store.str(req.insert("customers", "customerId", body), "customerId");
            if (protraits != null && protraits.isJsonArray()) {
                for (com.google.gson.JsonElement e : protraits.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    req.insert("portraits", null, Store.obj("customerId", cid, "portraitCode", Store.str(o, "portraitCode"),
                            "portraitName", Store.str(o, "portraitName"), "index", Store.str(o, "index")));
                }
            }
            if (reception == null) return Reply.ok(cid);
            String rid = "";
            if (!Store.str(body, "inTime").isEmpty()) {
                reception.addProperty("customerId", cid);
                reception.addProperty("userId", req.userId());
                reception.addProperty("receptionDate", Store.str(body, "inTime"));
                rid = Store.str(req.insert("receptions", "id", reception), "id");
            }
            return Reply.ok(Store.obj("customerId", cid, "receptionId", rid));
        });
        // the building pickers: the buildings of the region asked (an id "0" or none: any) whose name holds buildName
        r.post("/sfapi/Customers/GetBuildingList", req -> {
            List<String> kv = new ArrayList<>();
            for (String[] f : new String[][] {{"provinceID", "provinceID"}, {"cityID", "cityID"}, {"districtId", "districtID"}}) {
                if (!req.str(f[0]).isEmpty() && !req.str(f[0]).equals("0")) Collections.addAll(kv, f[1], req.str(f[0]));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : req.list("buildings", kv.toArray(new String[0]))) {
                if (Store.str(b, "buildName").contains(req.str("buildName"))) rows.add(b);
            }
            return Reply.ok(Store.obj("list", Store.array(rows)));
        });
        r.post("/sfapi/Customers/GetSeaCustomers", req -> {
            String q = req.str("queryInfo");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : req.list("customers", "chargeManId", "")) {
                if (!q.isEmpty() && !Store.str(c, "customerName").contains(q) && !Store.str(c, "phone").contains(q)) continue;
                JsonObject row = c.deepCopy(); // the sea list reads registerDate as yyyyMMdd
                row.addProperty("registerDate", Store.str(c, "registerDate").replace("-", ""));
                rows.add(row);
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.get("/sfapi/Customers/GrabCustomer", req -> {
            String id = req.str("customerId");
            if (req.find("customers", "customerId", id, "chargeManId", "") == null) return Reply.fail(1, "该客户已被抢");
            req.update("customers", Store.obj("chargeManId", req.userId()), "customerId", id);
            return Reply.ok("抢客成功");
        });
        // 共享/转给's picker: the staff of the caller's organisations but him
        r.get("/sfapi/Users/GetGuideList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : req.list("users")) {
                if (!LoginRoutes.groupIdsOf(req).contains(Store.str(u, "grpId")) || Store.str(u, "userId").equals(req.userId())) continue;
                rows.add(Store.obj("usrID", Store.str(u, "userId"), "personName", Store.str(u, "name"), "phone", Store.str(u, "phone"), "headPic", ""));
            }
            return Reply.ok(Store.obj("list", Store.array(rows)));
        });
        // {customerId, shareType, userIds}: 共享 (1) adds the chosen users to the customer's sharedList (his 我的客户 lists
        // the customer too), 转给 (2) puts him in the charge of the first of them; the reply has no text (the screens show theirs)
        r.post("/sfapi/Customers/ShareCustomer", req -> {
            String id = req.str("customerId");
            JsonObject c = req.find("customers", "customerId", id);
            if (c == null) return Reply.fail(1, "客户不存在");
            List<JsonObject> chosen = new ArrayList<>();
            for (com.google.gson.JsonElement e : req.obj().getAsJsonArray("userIds")) {
                JsonObject u = req.find("users", "userId", e.getAsString());
                if (Store.str(u, "userId").equals(Store.str(c, "chargeManId"))) return Reply.fail(1, "客户已在" + Store.str(u, "name") + "名下");
                chosen.add(u);
            }
            boolean transfer = req.str("shareType").equals("2");
            String to = Store.str(chosen.get(0), "userId");
            JsonArray shared = new JsonArray(); // a transfer's new owner needs no share of him
            for (com.google.gson.JsonElement e : c.has("sharedList") ? c.getAsJsonArray("sharedList") : new JsonArray()) {
                if (!transfer || !Store.str(e.getAsJsonObject(), "usrID").equals(to)) shared.add(e);
            }
            if (transfer) {
                req.update("customers", Store.obj("chargeManId", to, "shopID", Store.str(chosen.get(0), "grpId"), "sharedList", shared), "customerId", id);
                return Reply.ok("");
            }
            for (JsonObject u : chosen) {
                if (!sharedWith(c, Store.str(u, "userId"))) shared.add(Store.obj("usrID", Store.str(u, "userId"), "personName", Store.str(u, "name")));
            }
            req.update("customers", Store.obj("sharedList", shared), "customerId", id);
            return Reply.ok("");
        });
        // 流失: the reason (option LostReason; "0" = none given) kept on the customer, who is then lost (lost "1"): no list holds him
        r.post("/sfapi/Customers/SaveCustomerLostReason", req -> {
            JsonObject reason = req.find("options", "optionType", "LostReason", "code", req.str("lostReasonID"));
            int n = req.update("customers", Store.obj("lost", "1", "lostReasonID", req.str("lostReasonID"), "lostReasonDesc", Store.str(reason, "name"),
                    "lostReasonRemark", req.str("lostReasonRemark"), "lostDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())),
                    "customerId", req.str("customerId"));
            return n == 0 ? Reply.fail(1, "客户不存在") : Reply.ok("保存成功");
        });
        r.post("/sfapi/Customers/SaveCommunicate", req -> {
            String id = req.str("customerId");
            if (req.find("customers", "customerId", id) == null) return Reply.fail(1, "客户不存在");
            if (req.str("communicateRemark").trim().isEmpty()) return Reply.fail(1, "请输入跟进内容");
            req.insert("communicates", "id", Store.obj("customerId", id,
                    "communicateType", req.str("communicateType"),
                    "communicateRemark", req.str("communicateRemark"),
                    "personName", Store.str(req.user, "name"), "avatar", Store.str(req.user, "avatar"),
                    "taskCompleteDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return Reply.ok("保存成功");
        });
        // A customer's sales orders (the detail's deal process): the order routes' salesOrders, the dealer's saleOrders.
        r.post("/sfapi/Customers/GetOrders", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : req.list("salesOrders", "customerId", req.str("customerId"))) {
                rows.add(Store.obj("ordID", Store.str(o, "ordID"), "orderNo", Store.str(o, "ordNo"),
                        "customerId", Store.str(o, "customerId"), "customerName", Store.str(o, "customerName")));
            }
            for (JsonObject o : req.list("saleOrders", "customerId", req.str("customerId"))) {
                rows.add(Store.obj("ordID", Store.str(o, "ordId"), "orderNo", Store.str(o, "orderNo"),
                        "customerId", Store.str(o, "customerId"), "customerName", Store.str(o, "customerName")));
            }
            // and the order the customer's row names (its orderNo), whose timeline its dispatches add to, unless listed above
            JsonObject c = req.find("customers", "customerId", req.str("customerId"));
            if (c != null && !Store.str(c, "orderNo").isEmpty() && req.find("salesOrders", "ordNo", Store.str(c, "orderNo"), "customerId", req.str("customerId")) == null) {
                rows.add(Store.obj("ordID", Store.str(c, "orderNo"), "orderNo", Store.str(c, "orderNo"),
                        "customerId", Store.str(c, "customerId"), "customerName", Store.str(c, "customerName")));
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.post("/sfapi/Customers/GetCommunicates", req ->
                Reply.ok(Reply.page(req, req.list("communicates", "customerId", req.str("customerId")))));
        r.post("/sfapi/Customers/GetCustomerList", req -> {
            if (req.str("getOrdType").equals("1")) return DealerRoutes.orders(req); // the dealer's orders
            String userId = req.str("userId").isEmpty() ? req.userId() : req.str("userId");
            String q = req.str("queryInfo");
            String type = req.str("custType");
            // the apps send the code of an option CustType (its name: 全部/所有, 潜在客户 = every stage, a sale stage
            // of SaleStageType, or a process step such as 待量尺 that the customer's processState names, or whose code
            // the customer carries as its customerType, as 待送货 (19) 王先生)
            JsonObject tab = req.find("options", "optionType", "CustType", "code", type);
            if (tab != null) type = Store.str(tab, "name");
            // CRM4's filter drawer and CRM3's 门店客户: the shop's customers (getDataType 1; rows carry shop and guide
            // names) of the chosen owners, days without a follow-up (followDateType 1/2/3 = 7/14/30, 4 = last follow-up from followMinDate to followMaxDate),
            // registration order (createDateOrderType 1 ascending, 0 descending)
            JsonArray owners = req.obj().has("chargeManList") ? req.obj().getAsJsonArray("chargeManList") : new JsonArray();
            List<JsonObject> of = new ArrayList<>();
            if (req.str("getDataType").equals("1")) {
                for (JsonObject u : req.list("users", "grpId", Store.str(req.user, "grpId"))) {
                    of.addAll(req.list("customers", "chargeManId", Store.str(u, "userId")));
                }
            } else if (!req.str("shopID").isEmpty() || userId.equals(req.userId()) && Store.str(req.user, "usrType").equals("3")) {
                of = HomeRoutes.customersOf(req, req.str("shopID")); // a chosen shop's (a dealer's shop tab), with none a dealer's of all his shops, as its counts
            } else {
                of = customersOfUser(req, userId);
            }
            String followType = req.str("followDateType");
            String since = followType.matches("[123]") ? java.time.LocalDate.now().minusDays(new int[]{7, 14, 30}[followType.charAt(0) - '1']).toString() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : of) {
                if (Store.str(c, "chargeManId").isEmpty() || owners.size() > 0 && !owners.contains(c.get("chargeManId"))) continue;
                if (Store.str(c, "inType").equals("1") || Store.str(c, "lost").equals("1")) continue; // a visitor who left (离店) or a lost customer is no customer of the list
                if (!q.isEmpty() && !Store.str(c, "customerName").contains(q) && !Store.str(c, "phone").contains(q) && !Store.str(c, "buildName").contains(q)) continue;
                if (!type.isEmpty() && !type.equals("全部") && !type.equals("所有") && !type.equals("潜在客户")
                        && !stageName(req, c).equals(type) && !Store.str(c, "processState").equals(type)
                        && !Store.str(c, "customerType").equals(req.str("custType"))) continue;
                String last = "";
                for (JsonObject f : req.list("followRecords", "customerId", Store.str(c, "customerId"))) {
                    if (Store.str(f, "followDate").compareTo(last) > 0) last = Store.str(f, "followDate");
                }
                for (JsonObject f : req.list("communicates", "customerId", Store.str(c, "customerId"))) { // CRM3's (SaveCommunicate)
                    if (Store.str(f, "taskCompleteDate").compareTo(last) > 0) last = Store.str(f, "taskCompleteDate");
                }
                String day = last.length() < 10 ? last : last.substring(0, 10);
                if (!since.isEmpty() && day.compareTo(since) > 0) continue;
                if (followType.equals("4") && (day.isEmpty() || day.compareTo(req.str("followMinDate")) < 0
                        || !req.str("followMaxDate").isEmpty() && day.compareTo(req.str("followMaxDate")) > 0)) continue;
                JsonObject row = Store.obj("importantNote", "", "orderNo", "", "cDate", Store.str(c, "registerDate") + " 00:00", "lastFollowDate", last);
                for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : c.entrySet()) row.add(e.getKey(), e.getValue());
                names(req, c, row);
                row.addProperty("dlvNo", TaskRoutes.noteNo(req, c)); // 送货派工 sends it: his order's delivery note
                // sex is a number (0 = not given): the pre-order's customer picker reads it as an int
                String sex = Store.str(c, "sexType");
                if (sex.matches("\\d*")) row.addProperty("sexType", sex.isEmpty() ? 0 : Integer.parseInt(sex));
                rows.add(row); // the list row reads importantNote and orderNo as text
            }
            if (!req.str("createDateOrderType").isEmpty()) {
                rows.sort((a, b) -> Store.str(a, "registerDate").compareTo(Store.str(b, "registerDate")));
                if (req.str("createDateOrderType").equals("0")) java.util.Collections.reverse(rows);
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.post("/sfapi/Customers/GetInventoryOverviewList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : req.list("users", "grpId", Store.str(req.user, "grpId"))) { // the store's staff
                int total = 0, intent = 0, deal = 0, track = 0;
                for (JsonObject c : customersOfUser(req, Store.str(u, "userId"))) { // as his 我的客户 (GetCustomerList) lists them
                    total++;
                    track += req.list("communicates", "customerId", Store.str(c, "customerId")).size(); // the guide's customers' follow-ups
                    if (stageName(req, c).equals("意向客户")) intent++;
                    if (stageName(req, c).equals("成交客户")) deal++;
                }
                rows.add(Store.obj("userId", Store.str(u, "userId"), "personName", Store.str(u, "name"), "personPicUrl", "",
                        "trackCount", track, "potentialCstCount", total, "intentCstCount", intent,
                        "dealCstCount", deal, "stayDeliverCstCount", 0, "claimCstCount", 0, "see", true,
                        "ifCheck", req.find("inventoryChecks", "guideId", Store.str(u, "userId")) == null ? "0" : "1"));
            }
            return Reply.ok(Reply.page(req, rows));
        });
        // 门店客流 (today's registered visits) / 新客户 (those of them with a phone).
        r.get("/sfapi/Users/GetCstByToDay", req -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<JsonObject> visits = new ArrayList<>(), customers = new ArrayList<>();
            for (JsonObject c : req.list("customers", "registerDate", today)) {
                if (!LoginRoutes.groupIdsOf(req).contains(HomeRoutes.shopOf(req, c))) continue; // the requester's shops, as the home's 客流 counts
                JsonObject row = Store.obj("fcname", Store.str(c, "customerName"), "fcdate", today,
                        "fsex", Store.str(c, "sexType"), "fmobile", Store.str(c, "phone"), "fbuildname", Store.str(c, "buildName"),
                        "fifcst", Store.str(c, "phone").isEmpty() ? 0 : 1);
                visits.add(row);
                if (!Store.str(c, "phone").isEmpty()) customers.add(row);
            }
            JsonObject data = Reply.page(req, req.str("ifgetcst").equals("1") ? customers : visits);
            // fcstnum0: visitors who left without registering, fcstnum1: registered ones (the app shows their sum as 全部客流)
            return Reply.ok(Store.obj("fcstnum0", visits.size() - customers.size(), "fcstnum1", customers.size(), "cst", data.get("list")));
        });
        // 我的二维码名片: the card's QR image link is made on the first refresh and kept per user (qrCards).
        r.get("/sfapi/Users/GetMyQrCode", req -> {
            JsonObject card = req.find("qrCards", "userId", req.userId());
            return Reply.ok(Store.obj("name", Store.str(req.user, "name"), "hearImg", "",
                    "qrCode", card == null ? "" : Store.str(card, "qrCode")));
        });
        r.post("/manage/user/refreshGuideQrCode", req -> {
            String link = req.origin + "/qrcode?userId=" + req.userId();
            req.remove("qrCards", "userId", req.userId());
            req.insert("qrCards", null, Store.obj("userId", req.userId(), "qrCode", link));
            return Reply.ok(link);
        });
        r.open("GET", "/qrcode", FileRoutes::qrcode);
        // 客户画像: the options are option type CustPortraitType (groups with items); a save replaces the customer's portraits.
        r.get("/sfapi/Customers/GetCustomerPortraits", req ->
                Reply.ok(Store.obj("list", Store.array(req.list("portraits", "customerId", req.str("customerId"))))));
        r.post("/sfapi/Customers/SavePortraits", req -> {
            if (req.json == null || !req.json.isJsonArray() || req.json.getAsJsonArray().size() == 0) return Reply.fail(1, "请选择客户画像");
            String id = Store.str(req.json.getAsJsonArray().get(0).getAsJsonObject(), "customerId");
            if (req.find("customers", "customerId", id) == null) return Reply.fail(1, "客户不存在");
            req.remove("portraits", "customerId", id);
            for (com.google.gson.JsonElement e : req.json.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                req.insert("portraits", null, Store.obj("customerId", id, "portraitCode", Store.str(o, "portraitCode"),
                        "portraitName", Store.str(o, "portraitName"), "index", Store.str(o, "index")));
            }
            return Reply.ok("保存成功");
        });
        // 关注客户: the user's focus list (focusTasks, the work routes' GetFocusList)
        r.post("/sfapi/Customers/GetInventoryFocusCount", req -> Reply.ok(req.list("focusTasks", "userId", req.userId()).size()));
        // 完成盘点 of one guide's customers (inventoryChecks: guideId, checkerId, checkDate)
        r.post("/sfapi/Customers/FinishCheck", req -> {
            String guide = req.str("guideId");
            if (req.find("users", "userId", guide) == null) return Reply.fail(1, "导购不存在");
            req.remove("inventoryChecks", "guideId", guide);
            req.insert("inventoryChecks", null, Store.obj("guideId", guide, "checkerId", req.userId(),
                    "checkDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return Reply.ok("盘点完成");
        });
        r.post("/sfapi/Customers/GetSaleAnalysisList", req -> {
            List<JsonObject> mine = customersOfUser(req, req.userId()); // as in GetCustomerList
            List<String> stageOf = new ArrayList<>();
            for (JsonObject c : mine) stageOf.add(stageName(req, c));
            if (req.str("analysisType").equals("0")) return Reply.ok(customerStatistics(mine, stageOf));
            return Reply.ok(conversion(mine, stageOf));
        });
    }

    /** A refused save: the edit screens show msg and data joined ("msg,data"), the check-in forms data alone. */
    private static JsonObject refused(String why) {
        JsonObject o = Reply.fail(1, why);
        o.addProperty("msg", "保存失败");
        return o;
    }

    /** Whether the customer is shared with the user (共享: his sharedList names him). */
    private static boolean sharedWith(JsonObject c, String userId) {
        if (c.has("sharedList")) for (com.google.gson.JsonElement e : c.getAsJsonArray("sharedList")) if (Store.str(e.getAsJsonObject(), "usrID").equals(userId)) return true;
        return false;
    }

    /** The user's customers: in his charge or shared with him (共享), no visitor who left (离店) nor lost customer. */
    static List<JsonObject> customersOfUser(Req req, String userId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : req.list("customers")) {
            if ((Store.str(c, "chargeManId").equals(userId) || sharedWith(c, userId)) && !Store.str(c, "inType").equals("1") && !Store.str(c, "lost").equals("1")) out.add(c);
        }
        return out;
    }

    /** Name of the customer's sale stage (option SaleStageType of its customerType code). */
    private static String stageName(Req req, JsonObject c) {
        JsonObject stage = req.find("options", "optionType", "SaleStageType", "code", Store.str(c, "customerType"));
        return stage == null ? "" : Store.str(stage, "name");
    }

    /** 客户数统计: 潜在 (all of the user's), then one entry per stage with its customers by name. */
    private static JsonObject customerStatistics(List<JsonObject> mine, List<String> stageOf) {
        String[] stages = {"意向客户", "成交客户", "送达客户", "售后客户"};
        JsonArray list = new JsonArray();
        list.add(Store.obj("value", String.valueOf(mine.size()), "items", new JsonArray()));
        for (String stage : stages) {
            JsonArray items = new JsonArray();
            for (int i = 0; i < mine.size(); i++) {
                if (stageOf.get(i).equals(stage)) items.add(Store.obj("name", Store.str(mine.get(i), "customerName"), "value", "1"));
            }
            list.add(Store.obj("value", String.valueOf(items.size()), "items", items));
        }
        return Store.obj("list", list);
    }

    /**
     * 转化率: counts per funnel stage (意向, 量尺, 设计, 成交, 交付) and the rate of each stage to the next. A customer
     * counts in every stage it has reached: a 成交客户 (option SaleStageType) in the first four, a 意向客户 in 意向 and,
     * by its process step, in 量尺 once past 待量尺 and in 设计 once past 待设计; no option names a delivered stage.
     */
    private static JsonObject conversion(List<JsonObject> mine, List<String> stageOf) {
        List<String> steps = java.util.Arrays.asList("待量尺", "待设计", "待复尺", "待确图", "待合同");
        int[] n = new int[5];
        for (int k = 0; k < mine.size(); k++) {
            int reached = stageOf.get(k).equals("成交客户") ? 3 : !stageOf.get(k).equals("意向客户") ? -1
                    : Math.min(2, Math.max(0, steps.indexOf(Store.str(mine.get(k), "processState"))));
            for (int i = 0; i <= reached; i++) n[i]++;
        }
        return Store.obj("intentCount", n[0], "measureCount", n[1], "designCount", n[2], "dealCount", n[3], "finishCount", n[4],
                "intentToMeasureRate", rate(n[1], n[0]), "measureToDesignRate", rate(n[2], n[1]),
                "designToDealRate", rate(n[3], n[2]), "dealToFinishRate", rate(n[4], n[3]));
    }

    private static String rate(int next, int of) {
        return (of == 0 ? 0 : next * 100 / of) + "%";
    }

    /**
     * The customer's shop and guide by name (fsname, fnavusrname): those a dealer's check-in chose (fshopid, fnavusrid),
     * else the one in charge and his shop.
     */
    private static JsonObject names(Req req, JsonObject c, JsonObject row) {
        JsonObject guide = req.find("users", "userId", Store.str(c, Store.str(c, "fnavusrid").isEmpty() ? "chargeManId" : "fnavusrid"));
        row.addProperty("fsname", Store.str(req.find("groups", "grpId", HomeRoutes.shopOf(req, c)), "grpName"));
        row.addProperty("fnavusrname", Store.str(guide, "name"));
        return row;
    }
}
