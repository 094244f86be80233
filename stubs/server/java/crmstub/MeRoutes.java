package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * "Me" and the shortcut panel, message counts.
 * Collections: performances (userId, perfDate "yyyy-MM-dd HH:mm:ss", customerName, orderAmount, amount, species),
 * growthItems (userId, ...), growthMonths (userId, month, value), prizes (id, area "lottery"/"exchange", name,
 * description: its limit, thumbnail, workPoints, rule), workPointDetails (userId, createTime, description, workPoints, prizeId of a draw),
 * saleTargets (userId, periodType 1..3, baseTarget, goodTarget, excellentTarget, storeBaseTarget, ... in 万元),
 * shortcuts (userId, code, command, name, visible, index), refunds (refundId and RefundDetailBean's fields).
 * A user's work points are the sum of his workPointDetails.
 */
class MeRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        r.get("/sfapi/Systems/RemoveCache", req -> Reply.ok(""));
        r.post("/sfapi/Users/ChangeNick", req -> setUser(req, "nickName", req.str("nickName")));
        r.post("/users/changeNick", req -> setUser(req, "nickName", req.str("nickname")));
        // infoType as PersonPresenter/NickNamePresenter send it: 1 sex, 2 birthday, 3 phone, 4 avatar
        r.post("/sfapi/Users/UpdateInfo", req -> setUser(req, INFO_FIELDS[Math.max(0, Math.min(4, req.num("infoType", 0)))], req.str("newValue")));
        r.post("/sfapi/Users/UploadQRCard", req -> setUser(req, "qrCard", req.str("attachUrl")));
        r.get("/sfapi/Users/GetPerson", req -> Reply.ok(Store.obj("avatar", Store.str(req.user, "avatar"),
                "post", Store.str(req.user, "post"), "nickName", Store.str(req.user, "nickName"),
                "phone", Store.str(req.user, "phone"), "birthday", Store.str(req.user, "birthday"),
                "sex", req.user.has("sex") ? req.user.get("sex").getAsInt() : 0, "qrCard", Store.str(req.user, "qrCard"),
                "employeeNamey", Store.str(req.user, "name"))));
        r.post("/sfapi/Targets/GetSaleTarget", req -> {
            JsonObject t = req.find("saleTargets", "userId", req.userId(), "periodType", req.str("periodType"));
            List<JsonObject> shop = new ArrayList<>();
            for (JsonObject u : req.list("users", "grpId", Store.str(req.user, "grpId"))) shop.addAll(req.list("performances", "userId", Store.str(u, "userId")));
            return Reply.ok(Store.obj("personalTarget", target(t, "", req.list("performances", "userId", req.userId()), req.num("periodType", 1)),
                    "storeTarget", target(t, "store", shop, req.num("periodType", 1))));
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
        r.post("/sfapi/Users/GetMyRanking", req -> Reply.ok(Store.obj("list", aroundMe(req))));
        r.get("/sfapi/Users/GetDealerRanking", req -> Reply.ok(Store.obj("list", aroundMe(req))));
        r.post("/sfapi/Users/GetRanking", req -> Reply.ok(Reply.page(req, ranking(req))));
        r.get("/sfapi/Users/GetUserRules", req -> Reply.ok(req.list("prizes")));
        r.get("/sfapi/Users/GetWorkPoints", req -> Reply.ok(Store.obj("workPoints", points(req),
                "lotteryArea", Store.array(req.list("prizes", "area", "lottery")),
                "exchangeArea", Store.array(req.list("prizes", "area", "exchange")))));
        r.post("/sfapi/Users/GetWorkPointDetails", req -> { // newest first: 工分明细 asks for the first page only
            List<JsonObject> rows = req.list("workPointDetails", "userId", req.userId());
            rows.sort((a, b) -> Store.str(b, "createTime").compareTo(Store.str(a, "createTime")));
            return Reply.ok(Reply.page(req, rows));
        });
        r.get("/sfapi/Users/GetPrizeRule", req -> {
            JsonObject p = req.find("prizes", "id", req.str("prizeId"));
            return p == null ? Reply.fail(1, "奖品不存在") : Reply.ok(p);
        });
        r.get("/sfapi/Users/ExecuteLottery", req -> {
            JsonObject p = req.find("prizes", "id", req.str("prizeId"));
            if (p == null) return Reply.fail(1, "奖品不存在");
            int cost = num(p, "workPoints");
            if (points(req) < cost) return Reply.fail(1, "工分不足");
            if (drawsLeft(req, p) == 0) return Reply.fail(1, Store.str(p, "description") + "，已用完");
            req.insert("workPointDetails", null, Store.obj("userId", req.userId(), "workPoints", -cost, "prizeId", Store.str(p, "id"),
                    "description", "抽奖: " + Store.str(p, "name"),
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            JsonObject ok = Reply.ok("抽奖成功: " + Store.str(p, "name"));
            ok.addProperty("msg", "抽奖成功: " + Store.str(p, "name")); // PrizeRulePresenter shows msg
            return ok;
        });
        r.get("/sfapi/Shortcuts/GetShortcutList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            // the panel asks for visible=1 (the shown ones); the settings ask with 0 for all and split them itself
            String visible = req.str("visible");
            for (JsonObject s : req.list("shortcuts", "userId", req.userId())) {
                if (!visible.equals("1") || Store.str(s, "visible").equals(visible)) rows.add(s);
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
        // a refund notice's detail (notifyMessages msgtype 4 carry the refund id in val)
        r.get("/sfapi/Refund/GetRefundDetail", req -> {
            JsonObject f = req.find("refunds", "refundId", req.str("refundid"));
            return f == null ? Reply.fail(1, "退款单不存在") : Reply.ok(f);
        });
        r.post("/im/message/getMessageInfo", req -> Reply.ok(counts(req)));
    }

    private static JsonObject setUser(Req req, String field, String value) {
        if (field.isEmpty() || value.isEmpty()) return Reply.fail(1, "内容不能为空");
        req.update("users", Store.obj(field, value), "userId", req.userId());
        return Reply.ok("修改成功");
    }

    private static final String[] INFO_FIELDS = {"", "sex", "birthday", "phone", "avatar"};

    /**
     * The draws of prize p the caller has left by its stated limit (每天/每周/每月 可抽/可兑换 N 次): N less his draws of
     * it (workPointDetails of its prizeId) since the day, the week's Monday or the month's first; -1 when it states none.
     */
    private static int drawsLeft(Req req, JsonObject p) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("每(天|周|月)可\\D*(\\d+)次").matcher(Store.str(p, "description"));
        if (!m.find()) return -1;
        java.util.Calendar c = java.util.Calendar.getInstance();
        if (m.group(1).equals("周")) c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7));
        if (m.group(1).equals("月")) c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        String from = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        int left = Integer.parseInt(m.group(2));
        for (JsonObject d : req.list("workPointDetails", "userId", req.userId(), "prizeId", Store.str(p, "id"))) {
            if (Store.str(d, "createTime").compareTo(from) >= 0) left--;
        }
        return Math.max(left, 0);
    }

    /** Users of the tenant by total performance, highest first (MyRankingBean's list fields). */
    private static List<JsonObject> ranking(Req req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : req.list("users")) {
            double total = 0;
            for (JsonObject p : req.list("performances", "userId", Store.str(u, "userId"))) total += p.get("amount").getAsDouble();
            JsonObject g = LoginRoutes.group(req, Store.str(u, "grpId"));
            boolean me = Store.str(u, "userId").equals(req.userId());
            rows.add(Store.obj("userName", Store.str(u, "name"), "dealerName", Store.str(g, "grpName"), "avatarUrl", Store.str(u, "avatar"),
                    "isMe", me ? 1 : 0, "ifCurrent", me ? "1" : "0", "indicatorValue", String.valueOf(total), "saleAmt", total));
        }
        rows.sort((a, b) -> Double.compare(b.get("saleAmt").getAsDouble(), a.get("saleAmt").getAsDouble()));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("ranking", i + 1);
            rows.get(i).addProperty("orderIndex", i);
        }
        return rows;
    }

    /** The user's place in the ranking with "numbers" places (default 1) before and after it. */
    private static JsonArray aroundMe(Req req) {
        List<JsonObject> rows = ranking(req);
        int me = 0;
        while (me < rows.size() && rows.get(me).get("isMe").getAsInt() != 1) me++;
        int n = Math.max(1, req.num("numbers", 1));
        return Store.array(rows.subList(Math.max(0, Math.min(me, rows.size()) - n), Math.min(rows.size(), me + n + 1)));
    }

    /**
     * One block of GetSaleTarget (万元): the period's targets (saleTargets fields baseTarget / goodTarget /
     * excellentTarget, with prefix "store" for the shop's), 0 without a target, and the order amounts of the
     * period (periodType 1 month, 2 quarter, 3 year) with each target's rate in percent.
     */
    static JsonObject target(JsonObject t, String prefix, List<JsonObject> perfs, int periodType) {
        Date now = new Date();
        String year = new SimpleDateFormat("yyyy").format(now);
        int month = Integer.parseInt(new SimpleDateFormat("MM").format(now));
        double actual = 0;
        for (JsonObject p : perfs) {
            String d = Store.str(p, "perfDate");
            if (!d.startsWith(year) || d.length() < 7) continue;
            int m = Integer.parseInt(d.substring(5, 7));
            boolean in = periodType == 3 || (periodType == 2 ? (m - 1) / 3 == (month - 1) / 3 : m == month);
            if (in) actual += num(p, "orderAmount");
        }
        actual = Math.round(actual / 100.0) / 100.0;
        JsonObject o = Store.obj("actualValue", actual);
        for (String k : new String[]{"base", "good", "excellent"}) {
            String key = prefix.isEmpty() ? k + "Target" : prefix + Character.toUpperCase(k.charAt(0)) + k.substring(1) + "Target";
            double v = t != null && t.has(key) ? t.get(key).getAsDouble() : 0;
            o.addProperty(k + "Target", v);
            o.addProperty(k + "Rate", v > 0 ? Math.round(actual / v * 10000) / 100.0 : 0);
        }
        return o;
    }

    private static JsonObject counts(Req req) {
        return Store.obj("noticeCount", req.list("notifyMessages", "userId", req.userId(), "iffinish", "0").size(),
                "announcementCount", req.list("announcements").size());
    }

    static int points(Req req) {
        int sum = 0;
        for (JsonObject d : req.list("workPointDetails", "userId", req.userId())) sum += num(d, "workPoints");
        return sum;
    }

    private static int num(JsonObject o, String key) {
        return o != null && o.has(key) && !Store.str(o, key).isEmpty() ? o.get(key).getAsInt() : 0;
    }
}
