package crmstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * CRM 3.0 fulfilment tasks: dispatch of measure/design/sample/
 * delivery/install work, the progress and completion info of a dispatched task, contract upload,
 * goods receipt and its exception, my tasks (to do / assigned by me), task detail, add a task,
 * update a task's result.
 * Collections: staffs (id, name, phone; the dispatch pickers), workPoints (processNo, value),
 * dispatches (what setDispatch stored, with assignerId; each also adds a taskInfos record, a step of its order's
 * orderTimelines and moves the customer standing at that step on, to its next node until its task is done), deliveries (orderNo + DeliveryInfoBean
 * data), taskInfos (taskNo + the progress/task info data), taskCompleteInfos (taskNo, taskType +
 * completion data), contracts (orderNo, attachName, attachUrl, fileSize), receipts (fdlvno + receipt
 * data), abnormals (spId + exception data), tasks (a task in both the detail and the list shape:
 * taskNo, taskTitle, taskDesc, taskStartDate, taskCompleteDate, priorityType, taskResultType,
 * customerId, customerName, phone, executorId, assignerId ...).
 */
class TaskRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        r.get("/sfapi/Users/GetStaffs", req -> {
            JsonObject reply = Reply.ok(Store.obj("list", Store.array(req.list("staffs"))));
            reply.addProperty("msg", "请求成功"); // TotalPeoplePresenter shows the staff only with this msg
            return reply;
        });
        // 门店人员: the users of the shop asked (shopid; none: the tenant's), with the keys of ShopUserBean (the task forms'
        // 执行人: id), ShopGuideBean (a dealer's check-in: code, its fnavusrid) and ChargeBean (the date follow's 选择人员)
        r.post("/sfapi/Users/GetShopUser", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : req.list("users")) {
                if (!req.str("shopid").isEmpty() && !req.str("shopid").equals(Store.str(u, "grpId"))) continue;
                list.add(Store.obj("id", Store.str(u, "userId"), "code", Store.str(u, "userId"), "name", Store.str(u, "name"),
                        "realName", Store.str(u, "name"), "positionName", Store.str(u, "post"), "phone", Store.str(u, "phone"), "avatar", ""));
            }
            return Reply.ok(Store.obj("list", Store.array(list)));
        });
        r.post("/storejps/Orders/GetPrcessWorkPoints", req -> {
            JsonObject p = req.find("workPoints", "processNo", req.str("processNo"));
            return Reply.ok(Store.obj("value", p == null ? 0 : p.get("value")));
        });
        r.post("/storejps/tasks/setDispatch", req -> {
            JsonObject d = req.obj();
            // an install dispatch names its installer and time intallPersonId / intallDate
            boolean install = Store.str(d, "taskType").equals("install");
            String person = Store.str(d, install ? "intallPersonId" : "taskPersonId");
            String date = Store.str(d, install ? "intallDate" : "subscribeDate");
            if (person.isEmpty() || date.isEmpty()) {
                return Reply.fail(1, "请选择执行人和预约时间");
            }
            if (Store.str(d, "taskType").equals("delivery") && Store.str(d, "orderNo").isEmpty()) return Reply.fail(1, "未产生送货单号");
            d.addProperty("assignerId", req.userId());
            JsonObject inst = d.deepCopy(); // 是否安装 on a delivery dispatch: its installer and time make the install task too
            inst.addProperty("taskType", "install");
            inst.addProperty("remark", Store.str(d, "subscribeDescribe")); // an install task's 备注
            req.insert("dispatches", "dispatchId", d);
            dispatchTask(req, d, person, date);
            if (Store.str(d, "taskType").equals("delivery") && !Store.str(d, "intallPersonId").isEmpty() && !Store.str(d, "intallDate").isEmpty()) {
                req.insert("dispatches", "dispatchId", inst);
                dispatchTask(req, inst, Store.str(d, "intallPersonId"), Store.str(d, "intallDate"));
            }
            return Reply.ok("派工成功");
        });
        r.get("/storejps/Orders/GetDeliveryInfo", req -> data(deliveryInfo(req, req.str("orderNo")), "未查到送货单"));
        r.post("/storejps/tasks/getProgressTaskInfo", req -> data(req.find("taskInfos", "taskNo", req.str("taskNo")), "未查到任务"));
        r.post("/storejps/tasks/getDeliveryTaskInfo", req -> data(req.find("taskInfos", "taskNo", req.str("taskNo")), "未查到任务"));
        r.post("/storejps/tasks/getInstallTaskInfo", req -> data(req.find("taskInfos", "taskNo", req.str("taskNo")), "未查到任务"));
        r.post("/storejps/tasks/getTaskCompleteInfo", req -> data(req.find("taskCompleteInfos",
                "taskNo", req.str("taskNo"), "taskType", req.str("taskType")), "未查到完成信息"));
        r.post("/sfapi/Customers/UploadContract", req -> {
            if (req.json == null || !req.json.isJsonArray() || req.json.getAsJsonArray().size() == 0) {
                return Reply.fail(1, "没有合同附件");
            }
            for (JsonElement e : req.json.getAsJsonArray()) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("userId", req.userId());
                req.insert("contracts", null, c);
            }
            return Reply.ok("上传成功");
        });
        // CRM 3.0 附件上传 (RequestV2.postCrm3File 发往 CRM 地址 + UserInfo.UPLOAD_FILE_BASE): 以 KindEditor 的形状
        // 直接回答文件 (error, filepath, title, filesize), 不包 msgcode; 地址是完整的 http 地址 (CRM 3.0 的读者
        // 如 DeliveryAbnormalDeclarePresenter 只认 http 开头的为已上传, 其余的拼在 appfile_download.ashx?filepath= 后)
        r.post("/javascript/kindeditor/asp.net/appupload_json.ashx", req -> {
            JsonObject o = (JsonObject) ImRoutes.upload(req);
            if (!o.has("data")) return o;
            JsonObject f = o.getAsJsonObject("data");
            for (String k : new String[]{"url", "filepath"}) f.addProperty(k, req.origin + "/" + Store.str(f, k));
            return f;
        });
        r.get("/storejps/Orders/GetReceiptDetails", req -> data(req.find("receipts", "fdlvno", req.str("orderNo")), "未查到收货单"));
        r.post("/sfapi/Receipt/GetRecDetails", req -> data(req.find("receipts", "fdlvno", req.str("fdlvno")), "未查到收货单"));
        r.get("/storejps/Orders/GetAbnormalDeclareDetails", req -> data(req.find("abnormals", "spId", req.str("spId")), "未查到异常"));

        // 我的任务
        r.post("/storejps/evatask/getMyPerTasks", req -> Reply.ok(Reply.page(req, listShape(req, req.list("tasks", "executorId", req.userId())))));
        r.post("/storejps/evatask/getMyAssignTasks", req -> Reply.ok(Reply.page(req, listShape(req, req.list("tasks", "assignerId", req.userId())))));
        r.get("/sfapi/Customers/GetCustomerTaskInfo", req -> {
            JsonObject t = req.find("tasks", "taskNo", req.str("taskNo"));
            if (t == null) return Reply.fail(1, "任务不存在");
            JsonObject o = t.deepCopy();
            o.addProperty("isMyTask", req.userId().equals(Store.str(t, "executorId")) ? "1" : "0");
            return Reply.ok(o);
        });
        r.post("/sfapi/Customers/GetCustomerTasks", req -> Reply.ok(Store.obj("list",
                Store.array(listShape(req, req.list("tasks", "customerId", req.str("customerId")))))));
        r.post("/storejps/tasks/saveTask", req -> {
            JsonObject b = req.obj();
            if (Store.str(b, "taskTitle").isEmpty() || Store.str(b, "startDate").isEmpty() || Store.str(b, "endDate").isEmpty()) {
                return Reply.fail(1, "请填写任务标题和时间");
            }
            String taskNo = Store.str(b, "taskNo");
            JsonObject t = taskNo.isEmpty() ? null : req.find("tasks", "taskNo", taskNo);
            JsonObject customer = req.find("customers", "customerId", Store.str(b, "customerId"));
            String executor = Store.str(b, "executorId").isEmpty() ? req.userId() : Store.str(b, "executorId");
            JsonObject exec = req.find("users", "userId", executor);
            JsonObject patch = Store.obj("taskTitle", Store.str(b, "taskTitle"), "taskDesc", Store.str(b, "taskDescribe"),
                    "taskStartDate", Store.str(b, "startDate"), "taskCompleteDate", Store.str(b, "endDate"),
                    "priorityType", Store.str(b, "priorityType"), "remindTime", b.has("remindTime") ? b.get("remindTime") : null,
                    "executorId", executor, "executorName", exec == null ? Store.str(b, "executorName") : Store.str(exec, "name"));
            if (b.has("attachInfos")) patch.add("attaches", b.get("attachInfos"));
            if (t != null) {
                req.update("tasks", patch, "taskNo", taskNo);
                return Reply.ok(taskNo);
            }
            patch.addProperty("taskNo", "T" + req.store().newId());
            patch.addProperty("taskType", Store.str(b, "taskType").isEmpty() ? "0" : Store.str(b, "taskType"));
            patch.addProperty("taskSourceType", "2");
            patch.addProperty("taskResultType", "0");
            patch.addProperty("customerId", Store.str(b, "customerId"));
            patch.addProperty("customerName", customer == null ? "" : Store.str(customer, "customerName"));
            patch.addProperty("phone", customer == null ? "" : Store.str(customer, "phone"));
            patch.addProperty("assignerId", req.userId());
            req.insert("tasks", null, patch);
            return Reply.ok(Store.str(patch, "taskNo"));
        });
        Routes.Handler result = req -> {
            JsonObject b = req.obj();
            String taskNo = Store.str(b, "taskNo");
            if (req.find("tasks", "taskNo", taskNo) == null) return Reply.fail(1, "任务不存在");
            JsonObject patch = Store.obj("taskResultType", Store.str(b, "taskResultType"), "note", Store.str(b, "remark"),
                    "finishDate", Store.str(b, "taskCompleteDate"));
            if (b.has("attachInfos")) patch.add("resultAttaches", b.get("attachInfos"));
            req.update("tasks", patch, "taskNo", taskNo);
            return Reply.ok(taskNo);
        };
        r.post("/storejps/tasks/updateTaskResult", result);
        // 门店客户体验任务（UpdateOtherTaskResultActivity）送 taskId，由 WorkRoutes 处理
        r.post("/storejps/evatask/updateTaskResult", req -> req.obj().has("taskId") ? WorkRoutes.updateEvaTaskResult(req) : result.handle(req));
    }

    /** The process (AssignOrderProcess) a dispatched task of each type runs in; DealProcessFragment opens its screen by it. */
    private static final java.util.Map<String, String> PROCESS = new java.util.HashMap<>();

    static {
        String[] kv = {"measure", "A02", "remeasure", "A05", "design", "A03", "mark", "A08", "delivery", "A11", "install", "A12"};
        for (int i = 0; i < kv.length; i += 2) PROCESS.put(kv[i], kv[i + 1]);
    }

    /**
     * A dispatch becomes a task: its progress and task info (taskInfos, as the task detail screens read them), a step in
     * its order's timeline (orderTimelines, ordID = its sales order's ordID, else the order number) and, when it is the
     * step the customer stands at, his next node (the row no longer offers the dispatch; a delivery's, once every note of
     * his order is dispatched).
     */
    private static void dispatchTask(Req req, JsonObject d, String person, String date) throws Exception {
        String type = Store.str(d, "taskType");
        String main = PROCESS.get(type);
        if (main == null) return;
        JsonObject c = req.find("customers", "customerId", Store.str(d, "customerId"));
        if (c == null) c = req.find("customers", "orderNo", Store.str(d, "orderNo"));
        if (c == null) c = req.find("customers", "dlvNo", Store.str(d, "orderNo"));
        String order = c == null || Store.str(c, "orderNo").isEmpty() ? Store.str(d, "orderNo") : Store.str(c, "orderNo");
        JsonObject staff = req.find("staffs", "id", person);
        JsonObject points = req.find("workPoints", "processNo", main);
        String taskNo = "DT" + req.store().newId();
        long when = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime();
        JsonObject data = Store.obj("taskStatus", "已派工", "dispatchTime", System.currentTimeMillis(), "executionTime", when,
                "finishTime", "", "workPoints", points == null ? 0 : points.get("value"),
                "description", Store.str(d, type.equals("install") ? "remark" : "subscribeDescribe"), "customerNeeds", "",
                "drawings", new com.google.gson.JsonArray(),
                "customerInfo", Store.obj("name", Store.str(c, "customerName"), "phone", Store.str(c, "phone"), "address", Store.str(c, "buildName")),
                "staffInfo", Store.obj("name", Store.str(staff, "name"), "phone", Store.str(staff, "phone")),
                "taskProgress", Store.obj("mainProcess", main, "subProcess", main + "01", "processType", main + "01", "status", 0));
        if (type.equals("delivery") || type.equals("install")) {
            JsonObject info = deliveryInfo(req, Store.str(d, "orderNo")); // the delivery number the screen sends
            if (info == null) info = Store.obj("deliveryNo", Store.str(d, "orderNo"), "deliveryPackages", 0, "deliveryVolume", "0");
            info.addProperty("deliveryMan", Store.str(staff, "name"));
            data.add("deliveryInfo", info);
            req.update("dlvNotes", type.equals("delivery") ? Store.obj("rdMainName", Store.str(staff, "name")) // the note names who delivers, installs and when
                    : Store.obj("riMainName", Store.str(staff, "name"), "piDate", date), "dlvNo", Store.str(d, "orderNo"));
        }
        req.insert("taskInfos", null, Store.obj("taskNo", taskNo, "taskType", type, "data", data));
        JsonObject so = req.find("salesOrders", "ordNo", order);
        boolean note = type.equals("delivery") || type.equals("install"); // filed under the delivery number, 查看送货单 opens it
        JsonObject carried = Store.obj("taskNo", taskNo, "taskType", type, "personName", Store.str(staff, "name"), "userID", person, "taskStartDate", date);
        // the note's own 送货 step carries its delivery dispatch; else the dispatch files a step of its own
        if (!type.equals("delivery") || req.update("orderTimelines", carried, "orderNo", Store.str(d, "orderNo"), "orderType", "送货单") == 0) {
            req.insert("orderTimelines", null, Store.obj("ordID", so == null ? order : Store.str(so, "ordID"), "orderNo", note ? Store.str(d, "orderNo") : order,
                    "orderType", type.equals("delivery") ? "送货单" : "", "taskNo", taskNo, "taskType", type,
                    "customerStage", Store.obj("mainProcess", main, "subProcess", main + "01", "status", 0), // 订单跟踪 reads orderType, depositPrice
                    "personName", Store.str(staff, "name"), "userID", person, "taskStartDate", date, "depositPrice", "0"));
        }
        if (c != null && c.has("customerStage") && Store.str(c.getAsJsonObject("customerStage"), "mainProcess").equals(main)
                && (!type.equals("delivery") || req.find("orderTimelines", "orderNo", noteNo(req, c), "taskType", "delivery") != null)) { // a note left to send keeps 送货派工
            c.add("customerStage", Store.obj("mainProcess", main, "subProcess", main + "02", "status", 0));
            c.addProperty("taskNo", taskNo);
        }
    }

    /**
     * The app reports the task of an order's step done (the order's last delivery note signed for, nothing left to put on a
     * note, ends 送货, its completion registered ends 安装): the order's customer at that step moves on to the next step's first node (送货 to 安装, whose
     * dispatches the row offers again; an install already dispatched with a signed note leaves him where 安装派工 does);
     * the last step stays at its last node, done.
     */
    static void stepDone(Req req, String ordID, String main) {
        JsonObject o = req.find("salesOrders", "ordID", ordID); // not a sales order: the order's number is its id (D005)
        if (main.equals("A11") && (req.list("dlvNotes", "ordID", ordID, "revStatusSign", "1").size() < req.list("dlvNotes", "ordID", ordID).size()
                || Store.str(o, "ifdeliverable").equals("1"))) return; // a note unsigned, or goods on no note yet: 送货 goes on
        JsonObject inst = null; // the install step dispatched with a signed note of the order
        for (JsonObject d : req.list("dlvNotes", "ordID", ordID, "revStatusSign", "1")) {
            if (inst == null) inst = req.find("orderTimelines", "orderNo", Store.str(d, "dlvNo"), "taskType", "install");
        }
        for (JsonObject c : req.list("customers", "orderNo", o == null ? ordID : Store.str(o, "ordNo"))) {
            if (!c.has("customerStage") || !Store.str(c.getAsJsonObject("customerStage"), "mainProcess").equals(main)) continue;
            c.add("customerStage", main.equals("A11") ? Store.obj("mainProcess", "A12", "subProcess", inst == null ? "A1201" : "A1202", "status", 0)
                    : Store.obj("mainProcess", main, "subProcess", "A1203", "status", 1));
            if (main.equals("A11")) c.addProperty("customerType", "20"); // 待安装: the type follows the stage, as the seed's customers' do
            if (main.equals("A11") && inst != null) c.addProperty("taskNo", Store.str(inst, "taskNo"));
        }
    }

    /**
     * The delivery info (DeliveryInfoBean data) of delivery number no: its deliveries record, which holds the package count
     * and volume, else a delivery note of that number (none held: 0); null when no note has the number.
     */
    private static JsonObject deliveryInfo(Req req, String no) {
        JsonObject dlv = no.isEmpty() ? null : req.find("deliveries", "orderNo", no);
        if (dlv != null) return dlv.getAsJsonObject("data").deepCopy();
        if (no.isEmpty() || req.find("dlvNotes", "dlvNo", no) == null) return null;
        return Store.obj("deliveryNo", no, "deliveryPackages", 0, "deliveryVolume", "0", "packageInfoList", new com.google.gson.JsonArray());
    }

    /**
     * The number of the oldest delivery note of customer c's order (its ordID, or the number of an order that is no sales
     * order) not yet dispatched, every note dispatched its newest, else his own dlvNo.
     */
    static String noteNo(Req req, JsonObject c) {
        JsonObject so = req.find("salesOrders", "ordNo", Store.str(c, "orderNo"));
        String ordID = so == null ? Store.str(c, "orderNo") : Store.str(so, "ordID");
        List<JsonObject> notes = ordID.isEmpty() ? new ArrayList<>() : req.list("dlvNotes", "ordID", ordID);
        for (JsonObject d : notes) if (req.find("orderTimelines", "orderNo", Store.str(d, "dlvNo"), "taskType", "delivery") == null) return Store.str(d, "dlvNo");
        return notes.isEmpty() ? Store.str(c, "dlvNo") : Store.str(notes.get(notes.size() - 1), "dlvNo");
    }

    /** The record's data; a miss answers msgcode 1 with data null, which the screens' beans parse (a text data would not). */
    private static JsonObject data(JsonObject found, String notFound) {
        if (found == null) {
            JsonObject f = Reply.fail(1, notFound);
            f.add("data", com.google.gson.JsonNull.INSTANCE);
            return f;
        }
        JsonElement d = found.get("data");
        return Reply.ok(d == null ? found : d);
    }

    /** Tasks in the shape of the task lists (WaitTaskBean / CustomerTaskBean rows). */
    private static List<JsonObject> listShape(Req req, List<JsonObject> tasks) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : tasks) {
            JsonObject o = t.deepCopy();
            boolean done = !"0".equals(Store.str(t, "taskResultType")) && !Store.str(t, "taskResultType").isEmpty();
            o.addProperty("taskId", Store.str(t, "taskNo"));
            o.addProperty("title", Store.str(t, "taskTitle"));
            o.addProperty("taskdesc", Store.str(t, "taskDesc"));
            o.addProperty("execDate", Store.str(t, "taskStartDate"));
            o.addProperty("mobilePhone", Store.str(t, "phone"));
            o.addProperty("ececuterName", Store.str(t, "executorName"));
            o.addProperty("workPoints", "0");
            o.addProperty("statusCode", done ? "2" : "1");
            o.addProperty("status", done ? "已完成" : "进行中");
            o.addProperty("isMyTask", req.userId().equals(Store.str(t, "executorId")) ? "1" : "0");
            o.addProperty("orderNo", Store.str(t, "orderNo"));
            rows.add(o);
        }
        return rows;
    }
}
