package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * "Me" (API.md 3 group C) and the shortcut panel (B 6-7), message counts (L 1-2).
 * Collections: performances (userId, perfDate "yyyy-MM-dd HH:mm:ss", customerName, orderAmount, amount, species),
 * growthItems (userId, ...), growthMonths (userId, month, value), prizes (id, area "lottery"/"exchange", name,
 * description, thumbnail, workPoints, rule), workPointDetails (userId, createTime, description, workPoints),
 * saleTargets (userId, periodType, ...), shortcuts (userId, code, command, name, visible, index).
 * A user's work points are the sum of his workPointDetails.
 */
class MeRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        r.get("/sfapi/Systems/RemoveCache", req -> Reply.ok(""));
        r.post("/sfapi/Users/ChangeNick", req -> setUser(req, "nickName", req.str("nickName")));
        r.post("/users/changeNick", req -> setUser(req, "nickName", req.str("nickname")));
        r.post("/sfapi/Users/UpdateInfo", req -> setUser(req, req.str("infoType"), req.str("newValue")));
        r.post("/sfapi/Users/UploadQRCard", req -> setUser(req, "qrCard", req.str("attachUrl")));
        r.get("/sfapi/Users/GetPerson", req -> Reply.ok(Store.obj("avatar", Store.str(req.user, "avatar"),
                "post", Store.str(req.user, "post"), "nickName", Store.str(req.user, "nickName"),
                "phone", Store.str(req.user, "phone"), "birthday", Store.str(req.user, "birthday"),
                "sex", req.user.has("sex") ? req.user.get("sex").getAsInt() : 0, "qrCard", Store.str(req.user, "qrCard"),
                "employeeNamey", Store.str(req.user, "name"))));
        r.post("/sfapi/Targets/GetSaleTarget", req -> {
            JsonObject t = req.find("saleTargets", "userId", req.userId(), "periodType", req.str("periodType"));
            return Reply.ok(t == null ? new JsonObject() : t);
        });
        r.post("/sfapi/Users/GetTotalPerformance", req -> {
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            double monthAmount = 0, total = 0;
            for (JsonObject p : req.list("performances", "userId", req.userId())) {
                double a = p.get("amount").getAsDouble();
                total += a;
                if (Store.str(p, "perfDate").startsWith(month)) monthAmount += a;
            }
            return Reply.ok(Store.obj("monthAmount", monthAmount, "totalAmount", total));
        });
        r.post("/sfapi/Users/GetMonthPerformance", req -> Reply.ok(Reply.page(req, req.list("performances", "userId", req.userId()))));
        r.post("/sfapi/Users/GetHistoryPerformance", req -> {
            String month = req.str("monthType").trim();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : req.list("performances", "userId", req.userId())) {
                if (Store.str(p, "perfDate").startsWith(month)) rows.add(p);
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.get("/sfapi/Users/GetMyGrowthValue", req -> Reply.ok(Store.obj("growthValue", num(req.user, "growthValue"),
                "months", Store.array(req.list("growthMonths", "userId", req.userId())))));
        r.post("/sfapi/Users/GetGrowthItem", req -> Reply.ok(Reply.page(req, req.list("growthItems", "userId", req.userId()))));
        r.post("/sfapi/Users/GetMyRanking", req -> Reply.ok(ranking(req)));
        r.get("/sfapi/Users/GetDealerRanking", req -> Reply.ok(ranking(req)));
        r.post("/sfapi/Users/GetRanking", req -> Reply.ok(Reply.page(req, toList(ranking(req)))));
        r.get("/sfapi/Users/GetUserRules", req -> Reply.ok(req.list("prizes")));
        r.get("/sfapi/Users/GetWorkPoints", req -> Reply.ok(Store.obj("workPoints", points(req),
                "lotteryArea", Store.array(req.list("prizes", "area", "lottery")),
                "exchangeArea", Store.array(req.list("prizes", "area", "exchange")))));
        r.post("/sfapi/Users/GetWorkPointDetails", req -> Reply.ok(Reply.page(req, req.list("workPointDetails", "userId", req.userId()))));
        r.get("/sfapi/Users/GetPrizeRule", req -> {
            JsonObject p = req.find("prizes", "id", req.str("prizeId"));
            return p == null ? Reply.fail(1, "奖品不存在") : Reply.ok(p);
        });
        r.get("/sfapi/Users/ExecuteLottery", req -> {
            JsonObject p = req.find("prizes", "id", req.str("prizeId"));
            if (p == null) return Reply.fail(1, "奖品不存在");
            int cost = num(p, "workPoints");
            if (points(req) < cost) return Reply.fail(1, "工分不足");
            req.insert("workPointDetails", null, Store.obj("userId", req.userId(), "workPoints", -cost,
                    "description", "抽奖: " + Store.str(p, "name"),
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return Reply.ok("抽奖成功: " + Store.str(p, "name"));
        });
        r.get("/sfapi/Shortcuts/GetShortcutList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            String visible = req.str("visible");
            for (JsonObject s : req.list("shortcuts", "userId", req.userId())) {
                if (visible.isEmpty() || Store.str(s, "visible").equals(visible)) rows.add(s);
            }
            rows.sort((a, b) -> num(b, "visible") != num(a, "visible") ? num(b, "visible") - num(a, "visible") : num(a, "index") - num(b, "index"));
            return Reply.ok(Store.obj("list", Store.array(rows)));
        });
        // Body: a bare array of {code, command, name, index, visible}.
        r.post("/sfapi/Shortcuts/UpdateShortcut", req -> {
            if (req.json == null || !req.json.isJsonArray()) return Reply.fail(1, "参数错误");
            for (JsonElement e : req.json.getAsJsonArray()) {
                JsonObject s = e.getAsJsonObject();
                req.update("shortcuts", Store.obj("visible", num(s, "visible"), "index", num(s, "index")),
                        "userId", req.userId(), "code", Store.str(s, "code"));
            }
            return Reply.ok("");
        });
        r.get("/sfapi/Customers/GetMsgCount", req -> Reply.ok(counts(req)));
        r.post("/im/message/getMessageInfo", req -> Reply.ok(counts(req)));
    }

    private static JsonObject setUser(Req req, String field, String value) {
        if (field.isEmpty() || value.isEmpty()) return Reply.fail(1, "内容不能为空");
        req.update("users", Store.obj(field, value), "userId", req.userId());
        return Reply.ok("修改成功");
    }

    /** Users of the tenant by total performance, highest first. */
    private static JsonArray ranking(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : req.list("users")) {
            double total = 0;
            for (JsonObject p : req.list("performances", "userId", Store.str(u, "userId"))) total += p.get("amount").getAsDouble();
            rows.add(Store.obj("userId", Store.str(u, "userId"), "name", Store.str(u, "name"), "amount", total));
        }
        rows.sort((a, b) -> Double.compare(b.get("amount").getAsDouble(), a.get("amount").getAsDouble()));
        for (int i = 0; i < rows.size(); i++) rows.get(i).addProperty("ranking", i + 1);
        return Store.array(rows);
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    private static JsonObject counts(Req req) {
        return Store.obj("noticeCount", req.list("notifyMessages", "userId", req.userId(), "iffinish", "0").size(),
                "announcementCount", req.list("announcements").size());
    }

    private static int points(Req req) {
        int sum = 0;
        for (JsonObject d : req.list("workPointDetails", "userId", req.userId())) sum += num(d, "workPoints");
        return sum;
    }

    private static int num(JsonObject o, String key) {
        return o != null && o.has(key) && !Store.str(o, key).isEmpty() ? o.get(key).getAsInt() : 0;
    }
}
