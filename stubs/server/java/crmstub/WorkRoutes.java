package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * CRM 3.0 shop-keeper work: store customer-experience tasks
 * (list by status, overview, tracking / return-visit detail, grab, assign, change executor, cancel,
 * notify: a notice in notifyMessages for the executor, result), the snatch pool, work logs (lists, new-log figures, save, details, comments,
 * attendance), task settings (taskConfigs; seaRules: the 公海客户 rule), customer evaluations (both ways, details, ranking, replies), the focus
 * list, the shop-keeper home reports and the H5 report pages.
 * Collections: storeTasks (StoreTaskBean fields + statusCode 1..7, grab "1" when in the snatch pool,
 * the tracking/visit detail fields, result), workLogs (logId, logType, userId, userName, logTime,
 * isComment, planSummary, customerSituation, transSituation, comments), attendance (userId,
 * userName, isToday, isAttendance "1"/"0", statusType, logId), taskConfigs (one per tenant: the rule and assign settings),
 * salesEvaluates (evaluations customers gave me: id, userId (the one evaluated), status 1 evaluated / 0 not yet, the
 * list and detail fields, items, pics), rtnVisitResults (taskId + questionnaire rows), rtnVisitTemples,
 * evalReplies (taskId/id, freply, replyTime, imgDtoList), cusEvaluates (my evaluations of
 * customers: id, userId (the one evaluating), status, the list and detail fields), evaluations (what evaluateCus saved),
 * evalViews (one per tenant: rankingDtos, who is ranked; the figures, rates and places are computed, see evalView), focusTasks (taskNo,
 * taskType, customerName, ..., userId); the shop-keeper home reports are computed from customers, salesOrders, gatherings.
 */
class WorkRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        // ---- store tasks and the snatch pool ----
        r.post("/storejps/mytask/getMyTaskOverView", req -> {
            int[] n = new int[8];
            for (JsonObject t : req.list("storeTasks")) {
                int s = t.has("statusCode") ? t.get("statusCode").getAsInt() : 0;
                if (s > 0 && s < 8) n[s]++;
            }
            return Reply.ok(Store.obj("perAssignCount", n[1], "garbCount", n[2], "acceptCount", n[3], "workCount", n[4],
                    "exceedCount", n[5], "completeCount", n[6], "cancleCount", n[7]));
        });
        r.post("/storejps/mytask/getTaskList", req -> {
            String status = req.str("status");
            String keyword = req.str("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject t : req.list("storeTasks")) {
                if (!status.isEmpty() && !status.equals(Store.str(t, "statusCode"))) continue;
                if (!keyword.isEmpty() && !(Store.str(t, "customerName") + Store.str(t, "taskNo")).contains(keyword)) continue;
                rows.add(t);
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.post("/storejps/mytask/getGrabTaskList", req -> Reply.ok(Reply.page(req, req.list("storeTasks", "statusCode", "2"))));
        r.post("/storejps/evatask/getEvaTaskOverView", req -> {
            List<JsonObject> all = req.list("storeTasks");
            int pre = 0, dual = 0;
            for (JsonObject t : all) {
                String s = Store.str(t, "statusCode");
                if (s.equals("1")) pre++;
                if (s.equals("4")) dual++;
            }
            return Reply.ok(Store.obj("preAssignTask", pre, "assignTask", all.size() - pre, "preDualTask", pre, "dualTask", dual));
        });
        r.post("/storejps/evatask/getTraceTaskDetial", req -> task(req, req.str("id")));
        r.post("/storejps/evatask/getVisitTaskDetial", req -> task(req, req.str("id")));
        r.post("/storejps/evatask/grabTask", req -> {
            JsonObject t = req.find("storeTasks", "taskNo", req.str("taskId"));
            if (t == null) return Reply.fail(1, "任务不存在");
            if (!Store.str(t, "statusCode").equals("2")) return Reply.fail(1, "任务已被抢");
            req.update("storeTasks", Store.obj("statusCode", 3, "status", "接收中", "executorId", req.userId(),
                    "ececuterName", Store.str(req.user, "name")), "taskNo", req.str("taskId"));
            return Reply.ok("success");
        });
        r.post("/storejps/evatask/assignEvaTask", req -> assign(req, "指派"));
        r.post("/storejps/evatask/changeEvaTaskExecute", req -> assign(req, "改派"));
        r.post("/storejps/evatask/cancelTask", req -> {
            int n = req.update("storeTasks", Store.obj("statusCode", 7, "status", "已取消", "cancelReason", req.str("description")),
                    "taskNo", req.str("taskId"));
            return n == 0 ? Reply.fail(1, "任务不存在") : Reply.ok("取消成功");
        });
        r.post("/storejps/evatask/notifyTaskExecute", req -> {
            // 催单: a notice to the task's executor, listed in the executor's 通知 (GetMsgList)
            JsonObject t = req.find("storeTasks", "taskNo", req.str("taskId"));
            if (t == null) return Reply.fail(1, "任务不存在");
            if (Store.str(t, "executorId").isEmpty()) return Reply.fail(1, "任务尚无执行人");
            req.insert("notifyMessages", "id", Store.obj("userId", Store.str(t, "executorId"), "msgtype", "3", "msgtypedesc", "催单提醒",
                    "msgtitle", "任务催办", "msgcontent", Store.str(req.user, "name") + "催办任务" + Store.str(t, "taskNo") + "（"
                            + Store.str(t, "customerName") + "）", "cdate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()),
                    "iffinish", "0", "thumbnail", "", "val", Store.str(t, "taskNo")));
            return Reply.ok("已通知执行人");
        });
        r.post("/storejps/evatask/getTaskResult", req -> {
            JsonObject t = req.find("storeTasks", "taskNo", req.str("taskId"));
            return t == null || !t.has("result") ? Reply.fail(1, "暂无处理结果") : Reply.ok(t.get("result"));
        });
        r.post("/storejps/evaluate/getRtnVisitTemple", req -> {
            JsonObject t = req.find("rtnVisitTemples", "id", req.str("id"));
            if (t == null) t = req.find("rtnVisitTemples");
            return Reply.ok(t == null ? new JsonArray() : t.get("rows"));
        });
        r.post("/storejps/evaluate/getRtnVisitResultDto", req -> {
            JsonObject t = req.find("rtnVisitResults", "taskId", req.str("taskId"));
            return Reply.ok(t == null ? new JsonArray() : t.get("rows"));
        });

        // ---- task settings ----
        r.post("/storejps/taskConfig/getTaskRuleCinfig", req -> {
            // saved with the names TaskRuleCinfig takes, read back in the lower-case names the settings screen reads
            JsonObject c = config(req);
            return Reply.ok(Store.obj("ruleId", Store.str(c, "ruleId"), "timeafterassign", Store.str(c, "timeAfterAsign"),
                    "timeafterassignunit", num(c, "timeAfterAsignUnit"), "timeuntake1", Store.str(c, "timeUnTask1"),
                    "timeuntake2", Store.str(c, "timeUnTask2"), "timeuntake3", Store.str(c, "timeUnTask3"),
                    "timeuntakeunit1", num(c, "timeUnTaskUnit1"), "timeuntakeunit2", num(c, "timeUnTaskUnit2"),
                    "timeuntakeunit3", num(c, "timeUnTaskUnit3")));
        });
        r.post("/storejps/taskConfig/getTaskAssignCinfig", req -> Reply.ok(config(req)));
        r.post("/storejps/taskConfig/TaskRuleCinfig", req -> {
            for (String k : new String[]{"timeAfterAsign", "timeUnTask1", "timeUnTask2", "timeUnTask3"}) {
                if (req.str(k).isEmpty()) return Reply.fail(1, "请填写完整的提醒时间");
            }
            return saveConfig(req);
        });
        r.post("/storejps/taskConfig/TaskAssignCinfig", req -> saveConfig(req));
        r.post("/storejps/taskConfig/SeasCustomerCinfig", req -> {
            // 公海客户规则: one per tenant, replaced by each 提交
            JsonObject rule = req.obj().deepCopy();
            if (rule.has("ifLimit") && rule.get("ifLimit").getAsInt() == 1 && rule.get("limitCount").getAsInt() <= 0) {
                return Reply.fail(1, "请设置领取客户数");
            }
            req.remove("seaRules");
            rule.addProperty("userId", req.userId());
            req.insert("seaRules", null, rule);
            return Reply.ok("提交成功");
        });

        // ---- work logs ----
        r.post("/storejps/Works/GetLogList", req -> {
            // sourceType 0: the logs I sent, 1: the logs sent to me (everyone else's); viewType 0: not commented yet, 2: all
            boolean mine = req.str("sourceType").equals("0");
            boolean uncommented = req.str("viewType").equals("0");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l : req.list("workLogs")) {
                if (mine != Store.str(l, "userId").equals(req.userId())) continue;
                if (uncommented && !Store.str(l, "isComment").equals("0")) continue;
                rows.add(l);
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.get("/storejps/Works/GetGuideCreateWorkDaily", req -> Reply.ok(newLogFigures()));
        r.get("/storejps/Works/GetHeadCreateWorkDaily", req -> {
            JsonObject d = newLogFigures();
            d.add("recevSituation", Store.obj("accmContract", "0", "totalContractMoney", "0", "tailMoney", "0", "totalTailMoney", "0",
                    "contractMoney", "0", "contractToday", "0", "refundAmount", "0", "accumReturn", "0"));
            d.add("attenSituation", Store.obj("today", attendance(req, "1"), "tomorrow", attendance(req, "0")));
            return Reply.ok(d);
        });
        r.post("/storejps/Works/SaveGuideCreateWorkDaily", req -> saveLog(req, "1"));
        r.post("/storejps/Works/SaveHeadCreateWorkDaily", req -> saveLog(req, "2"));
        for (String p : new String[]{"GetGuideWorkLogInfo", "GetRecGuideWorkLogInfo", "GetRecDesignWorkLogInfo", "GetHeadWorkDailyInfo"}) {
            r.get("/storejps/Works/" + p, req -> {
                JsonObject l = req.find("workLogs", "logId", req.str("id"));
                if (l == null) return Reply.fail(1, "日志不存在");
                JsonObject d = l.deepCopy();
                JsonArray comments = l.has("comments") ? l.getAsJsonArray("comments") : new JsonArray();
                if (comments.size() > 0) d.add("dailyComment", comments.get(comments.size() - 1));
                JsonObject reply = Reply.ok(d);
                reply.addProperty("msg", "成功");
                return reply;
            });
        }
        r.post("/storejps/Works/WriteLogComment", req -> {
            JsonObject l = req.find("workLogs", "logId", req.str("logId"));
            if (l == null) return Reply.fail(1, "日志不存在");
            if (req.str("content").trim().isEmpty()) return Reply.fail(1, "请填写评论内容");
            JsonArray comments = l.has("comments") ? l.getAsJsonArray("comments").deepCopy() : new JsonArray();
            comments.add(Store.obj("id", String.valueOf(comments.size() + 1), "userId", req.userId(), "userName",
                    Store.str(req.user, "name"), "content", req.str("content"), "postTime", String.valueOf(System.currentTimeMillis())));
            req.update("workLogs", Store.obj("comments", comments, "isComment", 1), "logId", req.str("logId"));
            return Reply.ok("评论成功");
        });
        r.post("/storejps/Works/GetAttendanceStaffs", req -> {
            JsonObject reply = Reply.ok(Store.array(req.list("attendance", "isToday", req.str("isToday"), "isAttendance", req.str("isAttendance"))));
            reply.addProperty("msg", "成功");
            return reply;
        });
        r.post("/storejps/Works/SetAttendanceStaffs", req -> {
            JsonObject b = req.obj();
            JsonArray staffs = b.has("staffs") ? b.getAsJsonArray("staffs") : new JsonArray();
            String isToday = Store.str(b, "isToday");
            for (JsonElement e : staffs) {
                // added to the list of isAttendance; one given a status (1 休息, 2 请假, 3 旷工) is off duty
                JsonObject s = e.getAsJsonObject();
                String userId = Store.str(s, "userId"), status = Store.str(s, "statusType");
                boolean onDuty = Store.str(b, "isAttendance").equals("1") && status.isEmpty();
                req.remove("attendance", "userId", userId, "isToday", isToday);
                req.insert("attendance", null, Store.obj("userId", userId, "userName", Store.str(s, "userName"), "isToday", isToday,
                        "isAttendance", onDuty ? "1" : "0", "statusType", status, "logId", Store.str(b, "logId")));
            }
            JsonObject reply = Reply.ok("");
            reply.addProperty("msg", "成功");
            return reply;
        });

        // ---- evaluations ----
        r.post("/storejps/evaluate/getEvaluateView", req -> Reply.ok(evalView(req)));
        r.post("/storejps/evaluate/evaluateRanking", req -> Reply.ok(evalView(req)));
        r.post("/storejps/evaluate/getSalesEvaluate", req -> Reply.ok(Reply.page(req, req.list("salesEvaluates", "userId", req.userId(), "status", req.str("status")))));
        r.post("/storejps/evaluate/getSalesEvaluateDetail", req -> {
            JsonObject e = req.find("salesEvaluates", "id", req.str("id"));
            return e == null ? Reply.fail(1, "评价不存在") : Reply.ok(e);
        });
        r.post("/storejps/evaluate/getCusEvaluate", req -> Reply.ok(Reply.page(req, req.list("cusEvaluates", "userId", req.userId(), "status", req.str("status")))));
        r.post("/storejps/evaluate/getCusEvaluateDetail", req -> {
            JsonObject e = req.find("cusEvaluates", "id", req.str("id"));
            return e == null ? Reply.fail(1, "评价不存在") : Reply.ok(e);
        });
        r.post("/storejps/evaluate/getEvaluateTemp", req -> {
            JsonObject t = req.find("evalTemplates");
            return Reply.ok(t == null ? Store.obj("levels", new JsonArray()) : t);
        });
        r.post("/storejps/evaluate/evaluateCus", req -> {
            JsonObject b = req.obj();
            if (Store.str(b, "content").trim().isEmpty()) return Reply.fail(1, "请填写评价内容");
            b.addProperty("userId", req.userId());
            req.insert("evaluations", "evalId", b);
            String level = Store.str(b, "level");
            String allEval = level.equals("1") ? "好评" : level.equals("2") ? "中评" : "差评";
            JsonObject patch = Store.obj("status", "1", "allEval", allEval, "content", Store.str(b, "content"),
                    "levels", b.has("levels") ? b.get("levels") : new JsonArray(), "evalDate", today());
            // an empty id (an evaluation from an evaluation's detail) settles the caller's 待评价 row of that task
            String id = Store.str(b, "id");
            if (id.isEmpty()) id = Store.str(req.find("cusEvaluates", "userId", req.userId(), "status", "0", "taskno", Store.str(b, "taskId")), "id");
            if (req.update("cusEvaluates", patch, "id", id) == 0) {
                patch.addProperty("customerName", Store.str(req.find("salesEvaluates", "id", Store.str(b, "fserviceprjid")), "customerName"));
                patch.addProperty("userId", req.userId());
                req.insert("cusEvaluates", "id", patch);
            }
            return Reply.ok("评价成功");
        });
        r.post("/storejps/evaluate/evaluateFeedback", req -> reply(req, Store.str(req.obj(), "id"), "content", "attachDtos", "attachUrl"));
        r.post("/storejps/evaluate/replyRtnVisitResult", req -> reply(req, Store.str(req.obj(), "fplanid"), "freply", "imgDtoList", "fpath"));
        r.post("/storejps/evaluate/getRtnVisitReplyDto", req -> {
            JsonObject e = req.find("evalReplies", "taskId", req.str("taskId"));
            return e == null ? Reply.fail(1, "暂无回复") : Reply.ok(e);
        });

        // ---- focus list ----
        r.post("/sfapi/Customers/GetFocusList", req -> Reply.ok(Reply.page(req, req.list("focusTasks", "userId", req.userId()))));
        r.post("/sfapi/Customers/FocusOrNot", req -> {
            if (req.str("status").equals("0")) {
                req.remove("focusTasks", "userId", req.userId(), "taskNo", req.str("taskNo"));
            } else {
                JsonObject t = req.find("storeTasks", "taskNo", req.str("taskNo"));
                req.insert("focusTasks", null, Store.obj("userId", req.userId(), "taskNo", req.str("taskNo"), "taskType", req.str("taskType"),
                        "customerName", t == null ? "" : Store.str(t, "customerName"), "status", t == null ? "" : Store.str(t, "status")));
            }
            return Reply.ok("");
        });

        // ---- reports: shop-keeper home figures and the H5 report pages ----
        r.get("/sfreport/Reports/GetSalesPerformanceSummary", req -> report(req, "todayReport"));
        r.get("/sfreport/Reports/GetStoreCustomerSummary", req -> report(req, "storeCustomer"));
        r.open("GET", "/h5/a02.html", req -> page("统计报表", req));
        r.open("GET", "/h5/report1.html", req -> page("经营报告", req));
    }

    /** Result of a store experience task (body of UpdateOtherTaskResultActivity; the route is TaskRoutes'). */
    static JsonObject updateEvaTaskResult(Req req) {
        JsonObject b = req.obj();
        String taskNo = Store.str(b, "taskId");
        JsonObject t = req.find("storeTasks", "taskNo", taskNo);
        if (t == null) return Reply.fail(1, "任务不存在");
        JsonObject result = Store.obj("execType", Store.str(b, "mailstatus").isEmpty() ? 1 : 2, "mailDesc", Store.str(b, "mailDesc"),
                "mailstatus", Store.str(b, "mailstatus").equals("1") ? 1 : 0,
                "statusDesc", Store.str(b, "result").equals("1") ? "已完成" : "未能完成",
                "execDate", String.valueOf(System.currentTimeMillis()), "note", Store.str(b, "description"),
                "attachDtos", b.has("attachDtos") ? b.get("attachDtos") : new JsonArray());
        req.update("storeTasks", Store.obj("statusCode", 6, "status", "已完成", "result", result), "taskNo", taskNo);
        if (b.has("rtnVisitParmList") && b.get("rtnVisitParmList").getAsJsonArray().size() > 0) {
            req.remove("rtnVisitResults", "taskId", taskNo);
            req.insert("rtnVisitResults", null, Store.obj("taskId", taskNo, "rows", b.get("rtnVisitParmList")));
        }
        return Reply.ok(Store.obj("ret", Store.str(t, "serviceprjid"), "fappcstifuse", "false"));
    }

    private static JsonObject task(Req req, String taskNo) {
        JsonObject t = req.find("storeTasks", "taskNo", taskNo);
        return t == null ? Reply.fail(1, "任务不存在") : Reply.ok(t);
    }

    private static JsonObject assign(Req req, String what) {
        String userId = req.str("assignUserId");
        if (userId.isEmpty()) return Reply.fail(1, "请选择执行人");
        int n = req.update("storeTasks", Store.obj("statusCode", 3, "status", "接收中", "executorId", userId,
                "ececuterName", req.str("assignUserName"), "assignDesc", req.str("description")), "taskNo", req.str("taskId"));
        return n == 0 ? Reply.fail(1, "任务不存在") : Reply.ok(what + "成功");
    }

    private static JsonObject config(Req req) {
        JsonObject c = req.find("taskConfigs");
        return c == null ? new JsonObject() : c;
    }

    private static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(Store.str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject saveConfig(Req req) {
        JsonObject patch = req.obj().deepCopy();
        if (req.update("taskConfigs", patch) == 0) req.insert("taskConfigs", "ruleId", patch);
        return Reply.ok("保存成功");
    }

    private static JsonObject newLogFigures() {
        return Store.obj("logId", "", "planSummary", Store.obj("todayDone", "", "tomorrowPlan", ""),
                "customerSituation", Store.obj("inStore", "0", "leavePhone", "0", "callPhone", "0", "collectPhone", "0"),
                "transSituation", Store.obj("accumDepositAmout", "0", "accumOrderForecastValue", "0", "depositAmout", "0",
                        "forecastValue", "0", "accumReservOrder", "0", "orderToday", "0"));
    }

    /** Today's (isToday "1") or tomorrow's staff on and off duty, as the attendance lists summarise them ("周量尺等1人"). */
    private static JsonObject attendance(Req req, String isToday) {
        return Store.obj("staff", names(req.list("attendance", "isToday", isToday, "isAttendance", "1")),
                "nonStaff", names(req.list("attendance", "isToday", isToday, "isAttendance", "0")));
    }

    private static String names(List<JsonObject> staff) {
        return staff.isEmpty() ? "" : Store.str(staff.get(0), "userName") + "等" + staff.size() + "人";
    }

    private static JsonObject saveLog(Req req, String logType) {
        JsonObject b = req.obj().deepCopy();
        // 新日志的 logId 送来是 "string"（AddWorkLogActivity 的占位）或空
        if (Store.str(b, "logId").equals("string")) b.addProperty("logId", "");
        JsonObject plan = b.has("planSummary") && b.get("planSummary").isJsonObject() ? b.getAsJsonObject("planSummary") : new JsonObject();
        if (Store.str(plan, "todayDone").trim().isEmpty()) return Reply.fail(1, "请填写今日完成工作");
        b.addProperty("logType", logType);
        b.addProperty("userId", req.userId());
        b.addProperty("userName", Store.str(req.user, "name"));
        b.addProperty("logTime", today());
        b.addProperty("isComment", 0);
        b.addProperty("status", 1);
        req.insert("workLogs", "logId", b);
        return Reply.ok("保存成功");
    }

    /**
     * The tenant's ranking with the caller's own figures: his place (his row; none: no place), 好评/中评/差评 of the
     * evaluations customers gave him (salesEvaluates of his userId), 好评率 their share of 好评, and 回访率 the share of
     * his return visits (storeTasks of taskType 5 he executes) done (statusCode 6). Each row reads its user's 好评率
     * (a row of no user 0%), and the rows are placed by it.
     */
    private static JsonObject evalView(Req req) {
        JsonObject v = req.find("evalViews");
        JsonObject d = v == null ? new JsonObject() : v.deepCopy();
        d.addProperty("eval", req.list("cusEvaluates", "userId", req.userId(), "status", "0").size());
        int[] n = evaluations(req, req.userId());
        List<JsonObject> visits = req.list("storeTasks", "taskType", "5", "executorId", req.userId());
        int done = req.list("storeTasks", "taskType", "5", "executorId", req.userId(), "statusCode", "6").size();
        d.addProperty("good", n[0]);
        d.addProperty("medium", n[1]);
        d.addProperty("bad", n[2]);
        d.addProperty("goodRate", n[3]);
        d.addProperty("reVisitRate", visits.isEmpty() ? 0 : done * 100 / visits.size());
        // the header's place is the caller's own: his row of the ranking (none: no place)
        d.addProperty("myRanking", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : d.has("rankingDtos") ? d.getAsJsonArray("rankingDtos") : new JsonArray()) {
            JsonObject row = e.getAsJsonObject(), u = req.find("users", "name", Store.str(row, "userName"));
            row.addProperty("goodRate", (u == null ? 0 : evaluations(req, Store.str(u, "userId"))[3]) + "%");
            rows.add(row);
        }
        rows.sort(java.util.Comparator.comparingInt(row -> -Integer.parseInt(Store.str(row, "goodRate").replace("%", ""))));
        JsonArray ranking = new JsonArray();
        for (JsonObject row : rows) {
            row.addProperty("ranking", ranking.size() + 1);
            ranking.add(row);
            if (Store.str(row, "userName").equals(Store.str(req.user, "name"))) d.addProperty("myRanking", Store.str(row, "ranking"));
        }
        if (d.has("rankingDtos")) d.add("rankingDtos", ranking);
        return d;
    }

    /** 好评, 中评, 差评 of the evaluations customers gave userId, and 好评率 their share of 好评 (0 without any). */
    private static int[] evaluations(Req req, String userId) {
        int[] n = new int[4];
        for (JsonObject e : req.list("salesEvaluates", "userId", userId, "status", "1")) {
            int k = java.util.Arrays.asList("好评", "中评", "差评").indexOf(Store.str(e, "overall"));
            if (k >= 0) n[k]++;
        }
        n[3] = n[0] + n[1] + n[2] == 0 ? 0 : n[0] * 100 / (n[0] + n[1] + n[2]);
        return n;
    }

    private static JsonObject reply(Req req, String id, String contentKey, String picsKey, String urlKey) {
        JsonObject b = req.obj();
        if (Store.str(b, contentKey).trim().isEmpty()) return Reply.fail(1, "请填写回复内容");
        JsonArray imgs = new JsonArray();
        if (b.has(picsKey) && b.get(picsKey).isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray(picsKey)) {
                imgs.add(Store.obj("fpath", Store.str(e.getAsJsonObject(), urlKey)));
            }
        }
        req.remove("evalReplies", "taskId", id);
        req.insert("evalReplies", null, Store.obj("taskId", id, "freply", Store.str(b, contentKey),
                "replyTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()), "imgDtoList", imgs, "userId", req.userId()));
        return Reply.ok("回复成功");
    }

    /**
     * The shop-keeper home figures, computed: todayReport from the customers registered today (客流, with a phone
     * 新客户, as GetCstByToDay lists them), today's sales orders and gatherings, and the shop's month target rate;
     * storeCustomer from the public pool and the customers of the user's organisations (sale stage, process step).
     */
    private static JsonObject report(Req req, String key) {
        if (key.equals("todayReport")) {
            JsonObject t = today(req);
            return Reply.ok(Store.obj("cstQty", t.get("visits"), "newCstQty", t.get("newCustomers"), "newOrdQty", t.get("orders"),
                    "ordAmt", t.get("ordAmt"), "monthTargetRate", t.get("targetRate").getAsDouble() + "%", "receivedAmt", t.get("received")));
        }
        int pool = 0, intended = 0, deal = 0, toDeliver = 0, afterSale = 0, potential = 0;
        List<JsonObject> mine = HomeRoutes.customersOf(req, "");
        for (JsonObject c : req.list("customers")) {
            if (Store.str(c, "chargeManId").isEmpty()) {
                pool++;
                continue;
            }
            if (!mine.contains(c)) continue;
            potential++;
            String stage = Store.str(req.find("options", "optionType", "SaleStageType", "code", Store.str(c, "customerType")), "name");
            if (stage.equals("意向客户")) intended++;
            if (stage.equals("成交客户")) deal++;
            String section = HomeRoutes.sectionOf(Store.str(c, "processState"));
            if (section.equals("待交付客户")) toDeliver++;
            if (section.equals("售后客户")) afterSale++;
        }
        return Reply.ok(Store.obj("highSeasCst", pool, "intendedCst", intended, "payCst", toDeliver, "potentialCst", potential,
                "dealCst", deal, "afterSaleCst", afterSale));
    }

    /**
     * Today's figures (also the dealer home's) in the requester's shops (a customer's shop as HomeRoutes.shopOf, an
     * order's fshopid, a gathering's order's): visits, newCustomers, orders, ordAmt, unReceiveAmt, received, hasTarget, targetRate.
     */
    static JsonObject today(Req req) {
        String today = today();
        List<String> shops = LoginRoutes.groupIdsOf(req);
        int visits = 0, withPhone = 0, orders = 0;
        double ordAmt = 0, unReceived = 0, received = 0;
        for (JsonObject c : req.list("customers", "registerDate", today)) {
            if (!shops.contains(HomeRoutes.shopOf(req, c))) continue;
            visits++;
            if (!Store.str(c, "phone").isEmpty()) withPhone++;
        }
        for (JsonObject o : req.list("salesOrders")) {
            if (!Store.str(o, "ordRdate").startsWith(today) || !shops.contains(Store.str(o, "fshopid"))) continue;
            orders++;
            ordAmt += amount(o, "allAmt");
            unReceived += amount(o, "unReceiveAmt");
        }
        for (JsonObject g : req.list("gatherings")) {
            if (Store.str(g, "fGthDt").startsWith(today) && shops.contains(Store.str(req.find("salesOrders", "ordID", Store.str(g, "ordID")), "fshopid"))) {
                received += amount(g, "fGthAmt");
            }
        }
        List<JsonObject> shop = new ArrayList<>();
        for (JsonObject u : req.list("users", "grpId", Store.str(req.user, "grpId"))) shop.addAll(req.list("performances", "userId", Store.str(u, "userId")));
        JsonObject saleTarget = req.find("saleTargets", "userId", req.userId(), "periodType", "1");
        JsonObject target = MeRoutes.target(saleTarget, "store", shop, 1);
        return Store.obj("visits", visits, "newCustomers", withPhone, "orders", orders, "ordAmt", ordAmt, "unReceiveAmt", unReceived,
                "received", received, "hasTarget", saleTarget != null, "targetRate", target.get("baseRate"));
    }

    private static double amount(JsonObject o, String key) {
        return Store.str(o, key).isEmpty() ? 0 : Double.parseDouble(Store.str(o, key));
    }

    private static Reply.Raw page(String title, Req req) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p id=\"uid\">" + req.str("uid").replace("<", "") + "</p></body></html>";
        return new Reply.Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }
}
