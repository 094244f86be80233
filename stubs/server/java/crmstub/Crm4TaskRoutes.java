package crmstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * CRM 4.0 follow-up records, field visits and tasks (/task/Task/*).
 * Collections: followTypes (code, name, type: 4 = field visit, 5 = customer visit), followRecords
 * (communicateId, customerId, cname, followDate, communicateType, communicateTypeDesc,
 * communicateRemark, address, moFileList, personId, commentCount), crm4Tasks (id + what SaveTask
 * posted, its customer's cstName and mobile, taskQueryStatus 1 = open, 2 = done, the finish forms' result: finishDate,
 * resultDesc, moResultFileList, followType, followTypeDesc), followComments (taskFollowId, content, realName,
 * createTime), dictionaries (typecode, code, codeName, type, value: the 4.0 base data).
 * Collection (group J): appButtons (businessCode, code, status, functionId), payModes (value, code,
 * name, type, payQrcode: the link of the shop's uploaded receive code, an upload of ImRoutes), payOthers (code, desc, itemInputType, ifReSurcharge, itemDesc), oriBills
 * (oriBillId, oriBillNo, ordType, cstId, cName, receivableAmt, receivedAmt, unReceiveAmt),
 * collections (CollectionDetailBean fields, lower case), payTrades (online pay: tradeNo, qrCode, amount,
 * oriBillId, pmid, payModeName, merchantName, payStatus, receiptNo, tradeTime, creator).
 */
class Crm4TaskRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        // 终端基础数据：按请求的 codes 分组返回（remind_time、remind_way、follow_task_type ...）
        r.post("/ecommon/BaseData/GetDictionaries", req -> {
            JsonObject out = new JsonObject();
            if (req.obj().has("codes")) {
                for (com.google.gson.JsonElement code : req.obj().getAsJsonArray("codes")) {
                    out.add(code.getAsString(), Store.array(req.list("dictionaries", "typecode", code.getAsString())));
                }
            }
            return Reply.ok(out);
        });
        r.post("/task/Task/GetFollowType", req -> Reply.ok(Store.array(req.list("followTypes"))));
        r.post("/task/Task/SaveFollowRecord", req -> {
            JsonObject b = req.obj();
            if (Store.str(b, "cstId").isEmpty() || Store.str(b, "followDate").isEmpty()) {
                return Reply.fail(1, "请选择客户和跟进时间");
            }
            saveRecord(req, b, Store.str(req.find("followTypes", "code", Store.str(b, "followType")), "name"));
            return Reply.ok("保存成功");
        });
        r.post("/task/Task/GetCurUserTaskFollowList", req -> {
            String type = req.str("searchType");
            String start = req.str("startDate");
            String end = req.str("endDate");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : req.list("followRecords")) {
                String day = Store.str(o, "followDate");
                if (!type.isEmpty() && !type.equals("0") && !type.equals(Store.str(o, "communicateType"))) continue;
                if (!start.isEmpty() && day.compareTo(start) < 0) continue;
                if (!end.isEmpty() && day.substring(0, Math.min(10, day.length())).compareTo(end) > 0) continue;
                if (!req.str("userId").isEmpty() && !req.str("userId").equals(Store.str(o, "personId"))) continue; // 选择人员
                rows.add(o);
            }
            return Reply.ok(Reply.page(req, rows));
        });
        // 客户详情的 跟进记录 (CustomFollowRecordBean rows), newest first
        r.post("/task/Task/GetCommunicates", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : req.list("followRecords", "customerId", req.str("customerId"))) {
                JsonObject person = req.find("users", "userId", Store.str(o, "personId"));
                JsonObject row = Store.obj("customerId", Store.str(o, "customerId"), "customerName", Store.str(o, "cname"),
                        "userID", Store.str(o, "personId"), "personName", person == null ? Store.str(o, "personName") : Store.str(person, "name"),
                        "communicateType", Store.str(o, "communicateType"), "communicateRemark", Store.str(o, "communicateRemark"),
                        "taskCompleteDate", Store.str(o, "followDate"));
                if (o.has("moFileList")) row.add("moFileList", o.get("moFileList"));
                rows.add(row);
            }
            rows.sort((a, b) -> Store.str(b, "taskCompleteDate").compareTo(Store.str(a, "taskCompleteDate")));
            return Reply.ok(Reply.page(req, rows));
        });
        // 我可见的跟进/拜访记录按天汇总（FollowDateBean: count = 提交人数），新的在前
        r.post("/task/Task/GetICanSeeTaskFollowList", req -> {
            java.util.TreeMap<String, java.util.Set<String>> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            String type = req.str("searchType");
            for (JsonObject o : req.list("followRecords")) {
                if (!type.isEmpty() && !type.equals(Store.str(o, "communicateType"))) continue;
                days.computeIfAbsent(Store.str(o, "followDate").substring(0, 10), k -> new java.util.HashSet<>()).add(Store.str(o, "personId"));
            }
            List<JsonObject> rows = new ArrayList<>();
            for (java.util.Map.Entry<String, java.util.Set<String>> d : days.entrySet()) {
                String week = "日一二三四五六".charAt(java.time.LocalDate.parse(d.getKey()).getDayOfWeek().getValue() % 7) + "";
                rows.add(Store.obj("dateTime", d.getKey(), "dateTimeDesc", d.getKey(), "dayOfWeek", "星期" + week, "count", d.getValue().size()));
            }
            return Reply.ok(Store.array(rows));
        });
        // 请求体是任务数组（Crm4SaveTaskBean 列表），每条存为一个任务；带已有任务 id 的是修改
        r.post("/task/Task/SaveTask", req -> {
            com.google.gson.JsonArray tasks = req.json != null && req.json.isJsonArray() ? req.json.getAsJsonArray() : new com.google.gson.JsonArray();
            if (tasks.size() == 0) tasks.add(req.obj());
            for (com.google.gson.JsonElement e : tasks) {
                if (Store.str(e.getAsJsonObject(), "title").isEmpty()) return Reply.fail(1, "请填写任务标题");
            }
            for (com.google.gson.JsonElement e : tasks) {
                JsonObject b = e.getAsJsonObject();
                JsonObject c = req.find("customers", "customerId", Store.str(b, "cstId"));
                if (c != null) b.addProperty("cstName", Store.str(c, "customerName"));
                if (c != null) b.addProperty("mobile", Store.str(c, "phone"));
                if (!Store.str(b, "id").isEmpty() && req.find("crm4Tasks", "id", Store.str(b, "id")) != null) {
                    if (Store.str(b, "operator").isEmpty()) b.remove("operator");
                    req.update("crm4Tasks", b, "id", Store.str(b, "id")); // 修改任务
                    continue;
                }
                b.addProperty("taskQueryStatus", 1);
                b.addProperty("taskQueryStatusDesc", "待处理");
                b.addProperty("creator", req.userId());
                if (Store.str(b, "operator").isEmpty()) b.addProperty("operator", req.userId());
                req.insert("crm4Tasks", "id", b);
            }
            return Reply.ok("保存成功");
        });
        // 任务中心: taskSimpleQueryType 1 我待办 (mine, open), 2 已完成 (mine, done), 3 我指派 (I created for others);
        // typeStatus, taskType (0 = all), executors (userId), the period [startDate, endDate] meeting the task's, keyWord
        r.post("/task/Task/SearchAllTask", req -> {
            String key = req.str("keyWord"), me = req.userId(), kind = req.str("taskSimpleQueryType");
            com.google.gson.JsonArray executors = req.obj().has("userId") && req.obj().get("userId").isJsonArray()
                    ? req.obj().getAsJsonArray("userId") : new com.google.gson.JsonArray();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : req.list("crm4Tasks")) {
                String operator = Store.str(o, "operator"), status = Store.str(o, "taskQueryStatus");
                if (kind.equals("1") && !(operator.equals(me) && status.equals("1"))) continue;
                if (kind.equals("2") && !(operator.equals(me) && status.equals("2"))) continue;
                if (kind.equals("3") && !(Store.str(o, "creator").equals(me) && !operator.equals(me))) continue;
                if (req.num("typeStatus", 0) > 0 && !status.equals(req.str("typeStatus"))) continue;
                if (req.num("taskType", 0) > 0 && !Store.str(o, "taskType").equals(req.str("taskType"))) continue;
                if (executors.size() > 0 && !executors.contains(o.get("operator"))) continue;
                if (!req.str("endDate").isEmpty() && day(Store.str(o, "startDate")).compareTo(req.str("endDate")) > 0) continue;
                if (!req.str("startDate").isEmpty() && day(Store.str(o, "endDate")).compareTo(req.str("startDate")) < 0) continue;
                if (key.isEmpty() || Store.str(o, "title").contains(key) || Store.str(o, "cstName").contains(key)
                        || Store.str(o, "mobile").contains(key)) rows.add(view(req, o));
            }
            return Reply.ok(Reply.page(req, rows));
        });
        // 客户详情的 我的任务: the customer's tasks (isNotGetPending: done ones too)
        r.post("/task/Task/GetCustomerAllTask", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : req.list("crm4Tasks", "cstId", req.str("cstId"))) {
                if (req.str("isNotGetPending").equals("true") || Store.str(o, "taskQueryStatus").equals("1")) rows.add(view(req, o));
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.post("/task/Task/GetTaskDetailInfo", req -> {
            JsonObject t = req.find("crm4Tasks", "id", req.str("id"));
            return t == null ? Reply.fail(1, "任务不存在") : Reply.ok(view(req, t));
        });
        r.post("/task/Task/FinishFollowTask", req -> {
            JsonObject b = req.obj();
            String way = Store.str(req.find("followTypes", "code", Store.str(b, "followType")), "name");
            JsonObject result = result(b, Store.str(b, "followDate"), Store.str(b, "remarks"));
            result.addProperty("followType", Store.str(b, "followType"));
            result.addProperty("followTypeDesc", way);
            if (finish(req, Store.str(b, "taskId"), result) == 0) return Reply.fail(1, "任务不存在");
            saveRecord(req, b, way);
            return Reply.ok("完成跟进任务");
        });
        r.post("/task/Task/FinishTask", req -> {
            JsonObject b = req.obj();
            String id = Store.str(b, "taskId").isEmpty() ? Store.str(b, "id") : Store.str(b, "taskId");
            JsonObject result = result(b, Store.str(b, "finishDate"), Store.str(b, "finishRemarks"));
            return finish(req, id, result) == 0 ? Reply.fail(1, "任务不存在") : Reply.ok("完成任务");
        });
        r.post("/task/Task/GetTaskFollowCommentList", req ->
                Reply.ok(Store.array(req.list("followComments", "taskFollowId", req.str("id")))));
        r.post("/task/Task/SaveTaskFollowComment", req -> {
            String id = req.str("taskFollowId");
            JsonObject rec = req.find("followRecords", "communicateId", id);
            if (rec == null || req.str("content").trim().isEmpty()) return Reply.fail(1, "评论发送失败");
            req.insert("followComments", "id", Store.obj("taskFollowId", id, "content", req.str("content"),
                    "realName", req.userId(), "createTime", Store.str(rec, "followDate")));
            rec.addProperty("commentCount", req.list("followComments", "taskFollowId", id).size());
            return Reply.ok("评论成功");
        });
        collection(r);
    }

    private static void collection(Routes r) {
        r.post("/manage/init/app/buttonList", req -> Reply.ok(Store.array(req.list("appButtons", "businessCode", req.str("id")))));
        r.post("/manage/payMethod/modes", req -> Reply.ok(Store.obj("List", Store.array(req.list("payModes")),
                "others", Store.array(req.list("payOthers")))));
        // 可收款的原始单据（销货单 1 / 预订单 2），按来源、客户、单号或客户名筛选
        r.post("/salesorder/Collection/GetOriBillList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            String key = req.str("searchValue");
            for (JsonObject o : req.list("oriBills")) {
                if (!req.str("ordType").isEmpty() && !req.str("ordType").equals(Store.str(o, "ordType"))) continue;
                if (!req.str("cstId").isEmpty() && !req.str("cstId").equals(Store.str(o, "cstId"))) continue;
                if (Store.str(o, "oriBillNo").contains(key) || Store.str(o, "cName").contains(key)) rows.add(o);
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.post("/salesorder/Collection/SubmitCollection", req -> {
            JsonObject b = req.obj();
            JsonObject bill = req.find("oriBills", "oriBillId", Store.str(b, "oribillid"));
            if (bill == null) return Reply.fail(1, "原始单据不存在");
            double amt;
            try {
                amt = Double.parseDouble(Store.str(b, "collectamt"));
            } catch (NumberFormatException e) {
                amt = 0;
            }
            double open = Double.parseDouble(Store.str(bill, "unReceiveAmt"));
            if (amt <= 0 || (!"2".equals(Store.str(b, "collectSource")) && amt > open)) return Reply.fail(1, "收款金额不正确");
            JsonObject mode = req.find("payOthers", "code", Store.str(b, "pmid"));
            if (mode == null) mode = req.find("payModes", "value", Store.str(b, "pmid"));
            if (mode == null) return Reply.fail(1, "请选择收款方式");
            JsonObject source = req.find("options", "optionType", "CollectSource", "code", Store.str(b, "collectSource"));
            JsonObject type = req.find("dictionaries", "typecode", "collectType", "type", Store.str(b, "collecttype"));
            JsonObject man = req.find("users", "userId", Store.str(b, "collectman"));
            String money = String.format("%.2f", amt);
            JsonObject c = Store.obj("collectsource", Store.str(b, "collectSource"), "collectsourcename", Store.str(source, "name"),
                    "oribillid", Store.str(bill, "oriBillId"), "oribillno", Store.str(bill, "oriBillNo"),
                    "cstid", Store.str(bill, "cstId"), "cname", Store.str(bill, "cName"), "collectamt", money,
                    "actualamt", money, "collectdate", Store.str(b, "collectdate"), "createtime", Store.str(b, "collectdate"),
                    "pmid", Store.str(b, "pmid"), "paymethodname", Store.str(mode, mode.has("desc") ? "desc" : "name"),
                    "bankname", Store.str(b, "bankname"), "bankaccount", Store.str(b, "bankaccount"),
                    "ifcardfee", Store.str(b, "ifcardfee"), "cardfee", Store.str(b, "cardfee"),
                    "collecttype", Store.str(b, "collecttype"), "collecttypename", Store.str(type, "value"),
                    "collectman", man == null ? Store.str(b, "collectman") : Store.str(man, "name"),
                    "remark", Store.str(b, "remark"), "cflag", "0", "creator", req.userId());
            if (b.has("fileList")) c.add("filelist", b.get("fileList"));
            return Reply.ok(book(req, bill, c, amt));
        });
        // 在线支付的查询 (下单见 onlinePay): 顾客付款后网关置 payStatus 2 (1 支付中, 3+ 失败), 查询时为已付交易记一张收款单
        r.get("/payapi/pay/query/*", req -> {
            JsonObject t = req.find("payTrades", "tradeNo", req.path.substring(req.path.lastIndexOf('/') + 1));
            if (t == null) return Reply.fail(1, "交易不存在");
            if ("2".equals(Store.str(t, "payStatus")) && Store.str(t, "receiptNo").isEmpty()) {
                JsonObject bill = req.find("oriBills", "oriBillId", Store.str(t, "oriBillId"));
                String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
                JsonObject c = book(req, bill, Store.obj("collectsource", Store.str(bill, "ordType"), "oribillid", Store.str(bill, "oriBillId"),
                        "oribillno", Store.str(bill, "oriBillNo"), "cstid", Store.str(bill, "cstId"), "cname", Store.str(bill, "cName"),
                        "collectamt", Store.str(t, "amount"), "actualamt", Store.str(t, "amount"), "collectdate", now, "createtime", now,
                        "pmid", Store.str(t, "pmid"), "paymethodname", Store.str(t, "payModeName"), "cflag", "0",
                        "creator", Store.str(t, "creator")), Double.parseDouble(Store.str(t, "amount")));
                t.addProperty("receiptNo", Store.str(c, "collectno"));
                t.addProperty("tradeTime", now);
            }
            return Reply.ok(Store.array(java.util.Collections.singletonList(t)).get(0));
        });
        r.post("/salesorder/Collection/GetCollectList", req -> {
            JsonObject c = req.find("collections", "id", req.str("id"));
            return c == null ? Reply.fail(1, "收款单不存在") : Reply.ok(Store.array(java.util.Collections.singletonList(c)).get(0));
        });
    }

    /** 在线支付下单 (/payapi/pay/post, OrderRoutes 的销货单之外): 4.0 收款的原始单据, 得到付款码和交易号. */
    static JsonObject onlinePay(Req req) {
        JsonObject bill = req.find("oriBills", "oriBillNo", req.str("orderId"));
        JsonObject mode = req.find("payModes", "value", req.str("payMode"), "type", "0");
        double amt = bill == null ? 0 : Double.parseDouble(req.str("amount"));
        if (mode == null || amt <= 0 || amt > Double.parseDouble(Store.str(bill, "unReceiveAmt"))) return Reply.fail(1, "订单、金额或支付方式不正确");
        String no = "PT" + req.store().newId();
        String code = "6".equals(req.str("payMode")) ? "https://qr.alipay.com/" + no : "weixin://wxpay/bizpayurl?pr=" + no;
        req.insert("payTrades", null, Store.obj("tradeNo", no, "qrCode", code,
                "amount", String.format("%.2f", amt), "oriBillId", Store.str(bill, "oriBillId"), "pmid", req.str("payMode"),
                "payModeName", Store.str(mode, "name"), "merchantName",
                Store.str(req.find("groups", "grpId", Store.str(req.user, "grpId")), "grpName"), "payStatus", "0",
                "receiptNo", "", "tradeTime", "", "creator", req.userId()));
        return Reply.ok(Store.obj("qrCode", code, "tradeNo", no));
    }

    /** Stores the collection c (a new number SK<id>) and books its amount on the original bill. */
    private static JsonObject book(Req req, JsonObject bill, JsonObject c, double amt) {
        c.addProperty("id", req.store().newId());
        c.addProperty("collectno", "SK" + Store.str(c, "id"));
        req.insert("collections", "id", c);
        bill.addProperty("receivedAmt", String.format("%.2f", Double.parseDouble(Store.str(bill, "receivedAmt")) + amt));
        bill.addProperty("unReceiveAmt", String.format("%.2f", Math.max(0, Double.parseDouble(Store.str(bill, "unReceiveAmt")) - amt)));
        return Store.array(java.util.Collections.singletonList(c)).get(0).getAsJsonObject();
    }

    /** A task as the asking user sees it: whether it is theirs to do / theirs as creator, and the people's names. */
    private static JsonObject view(Req req, JsonObject t) {
        JsonObject v = t.deepCopy();
        JsonObject operator = req.find("users", "userId", Store.str(t, "operator"));
        JsonObject creator = req.find("users", "userId", Store.str(t, "creator"));
        v.addProperty("isMyOperator", Store.str(t, "operator").equals(req.userId()));
        v.addProperty("isMyCreator", Store.str(t, "creator").equals(req.userId()));
        v.addProperty("operatorName", operator == null ? Store.str(t, "operatorName") : Store.str(operator, "name"));
        v.addProperty("creatorName", creator == null ? Store.str(t, "creatorName") : Store.str(creator, "name"));
        // the task type's and priority's names from their options, the follow-up kind's from the base data (by type)
        JsonObject kind = req.find("options", "optionType", "TaskType", "code", Store.str(t, "taskType"));
        v.addProperty("taskTypeDesc", kind == null ? "" : Store.str(kind, "name"));
        JsonObject priority = req.find("options", "optionType", "PriorityType", "code", Store.str(t, "priority"));
        v.addProperty("priorityDesc", priority == null ? "" : Store.str(priority, "name"));
        JsonObject follow = req.find("dictionaries", "typecode", "follow_task_type", "type", Store.str(t, "followTaskType"));
        v.addProperty("followTaskTypeDesc", follow == null ? "" : Store.str(follow, "value"));
        // the reminder's names from the terminal's base data (remind_time / remind_way by type); the ways as "1,3" with
        // names "a,b" in the same order, as the edit screen pairs them (the app posts them as "[1, 3]")
        JsonObject time = req.find("dictionaries", "typecode", "remind_time", "type", Store.str(t, "remindTime"));
        v.addProperty("remindTimeDesc", time == null ? "" : Store.str(time, "value"));
        List<String> codes = new ArrayList<>(), names = new ArrayList<>();
        for (String w : Store.str(t, "remindWay").replaceAll("[\\[\\] ]", "").split(",")) {
            JsonObject way = req.find("dictionaries", "typecode", "remind_way", "type", w);
            if (way != null) { codes.add(w); names.add(Store.str(way, "value")); }
        }
        v.addProperty("remindWay", String.join(",", codes));
        v.addProperty("remindWayDesc", String.join(",", names));
        return v;
    }

    /** The date part of a "yyyy-MM-dd HH:mm" time. */
    private static String day(String time) {
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /** A finish form's result as the detail's 任务结果 reads it: time, text and files (moFileList, the form's). */
    private static JsonObject result(JsonObject b, String date, String text) {
        JsonObject r = Store.obj("finishDate", date, "resultDesc", text);
        if (b.has("moFileList")) r.add("moResultFileList", b.get("moFileList"));
        return r;
    }

    private static int finish(Req req, String taskId, JsonObject result) {
        result.addProperty("taskQueryStatus", 2);
        result.addProperty("taskQueryStatusDesc", "已完成");
        return req.update("crm4Tasks", result, "id", taskId);
    }

    /** 跟进记录按列表（UserFollowBean.ListBean）的字段存; way: the name of the followType, as its form offered it */
    private static void saveRecord(Req req, JsonObject b, String way) {
        JsonObject c = req.find("customers", "customerId", Store.str(b, "cstId"));
        JsonObject rec = Store.obj("customerId", Store.str(b, "cstId"),
                "cname", c == null ? Store.str(b, "cstId") : Store.str(c, "customerName"),
                "followDate", Store.str(b, "followDate"), "communicateType", Store.str(b, "followType"),
                "communicateTypeDesc", way,
                "communicateRemark", Store.str(b, "remarks"), "address", Store.str(b, "address"),
                "personId", req.userId(), "personName", Store.str(req.user, "name"), "commentCount", 0, "taskId", Store.str(b, "taskId"));
        if (b.has("moFileList")) rec.add("moFileList", b.get("moFileList"));
        req.insert("followRecords", "communicateId", rec);
    }
}
