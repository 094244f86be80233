/*
 * Registers HTTP handlers that serve sales orders, their payments, delivery notes, receipts,
 * abnormal declarations and print jobs from the in-memory collections reached through Req, each
 * answered with a Reply envelope. Delivery notes drive order state: delivered() sums the planQty
 * of every note line for an order item, so GetDlvItem, DlvSave and DlvPackSave offer or accept
 * only quantities not yet sent. note() then inserts the note and its timeline step and calls
 * deliverState(), which DeleteDlv and GetDlvFinish also rerun after they change a note. A payment
 * posted for a known order stores a trade and registers a query route for that trade number.
 * payResult() books the trade as a gathering and lowers the order's unreceived amount only once
 * payStatus 2 has been set in the data, not on any real payment confirmation, and it books each
 * trade once. CRM 4.0 print previews are built by pdf() as a minimal one-page PDF from bill()'s
 * figures.
 */
package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * CRM3 sales orders and money.
 * Collections: salesOrders (ReceivablesEntity fields: ordID, ordNo, customerId, customerName, phone, state
 * "1".."6" as the list types 全部/待收款/待送货/已完成/已取消/待售后, orderStatus (7 待审核, 8 已审核),
 * allAmt, receivableAmt, receivedAmt, unReceiveAmt, ordRdate, orditem [...], ordDeliverState from its delivery notes,
 * receivestate 1 paid / 7, 8 the audit state CRM 3.0 reads), orderTimelines (ordID, ...; a payment and a delivery note add their step, the note's completion ends its step, its deletion removes it),
 * claims (ordID, claimID, AfterSaleDetailEntity fields), gatherings (ordID, fGthID, fGthDt, fGthAmt, fGthNo),
 * dlvNotes (ordID, dlvID, dlvNo and the FastDlvNoteListBean/FastDlvDetailBean fields; revStatus 1 已送货完工 (rdDate, dlvRemark),
 * revStatusSign 1 客户已签收 (revStatusDate, revStatusRemark, signPth)), printJobs (what SavePrintOrd received);
 * receipts (到货单 fdlvno/invoiceNo, fremark, recitem [{saleOrderNo, ordAllPack, dlvPackQty}]), recPacks (fdlvno + DeliverPackageBean),
 * recStocks (DeliveryEntrepotBean), recPlaces (DeliveryPlaceBean), abnormalTypes / responsibleParties (fcode, fdesc),
 * abnormalItems (fordno, fspcode + Abnormalitem), abnormals (saved declarations, fpackabnormalno), recSaves (saved receipts);
 * payTrades (扫码收款: tradeNo, qrCode, ordNo, amount, payMode, payStatus 0 待支付 / 1 支付中 / 2 已支付 / 3 失败; set payStatus 2
 * as the payment platform would once the customer has paid; the next query books it as a gathering of the order);
 * customOrders (订制销售单 of the default backend: orderId, orderNo, auditStatus 0 待审核 / 1 已审核, customerName, ...; its detail is
 * served by DealerRoutes' GetSaleOrder); printBindings (CRM 4.0 print services a user bound, see RegisterRoutes'
 * bindingPrints: userId, serviceId, serviceName, online "0" when the service is off); printJobs also holds the CRM 4.0 prints (businessId, businessType, serviceId, collectedAmt).
 */
class OrderRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        r.post("/sfapi/Orders/GetMyOrderList", OrderRoutes::myOrders);
        r.get("/sfapi/Orders/GetOrdDetail", req -> {
            JsonObject o = req.find("salesOrders", "ordID", req.str("OrdID"));
            if (o == null) return Reply.fail(1, "订单不存在");
            JsonObject d = o.deepCopy();
            // CRM 3.0 reads the detail's orderStatus as the list state (2 待收款 .. 6 待售后), CRM 4.0 as its audit state (7/8)
            if (!Store.str(req.find("sysCodes", "code", "App_CRMVersion"), "value").equalsIgnoreCase("V4.0")) {
                d.addProperty("orderStatus", Store.str(o, "state"));
            }
            JsonArray a = new JsonArray();
            a.add(d);
            return Reply.ok(a);
        });
        r.get("/sfapi/Orders/CancelOrd", req -> {
            JsonObject o = req.find("salesOrders", "ordID", req.str("fordid"));
            if (o == null) return Reply.fail(1, "订单不存在");
            if (Store.str(o, "state").equals("4") || Store.str(o, "state").equals("5")) {
                return Reply.fail(1, "订单已完成或已取消，不能取消");
            }
            o.addProperty("state", "5");
            o.addProperty("orderStatus", "5");
            return Reply.ok("取消成功");
        });
        r.post("/salesorder/Sale/SalesOrdApprove", req -> {
            JsonObject o = req.find("salesOrders", "ordID", req.str("id"));
            if (o == null) return Reply.fail(1, "订单不存在");
            o.addProperty("orderStatus", Store.str(o, "orderStatus").equals("8") ? "7" : "8");
            // CRM 3.0 reads the audit state from receivestate (7 待审核, 8 已审核)
            if (Store.str(o, "receivestate").equals("7") || Store.str(o, "receivestate").equals("8")) o.addProperty("receivestate", Store.str(o, "orderStatus"));
            return Reply.ok("");
        });
        // id: the order number (both callers send ordno)
        r.post("/sfapi/Customers/GetOrderTimelines", req -> {
            JsonObject o = req.find("salesOrders", "ordNo", req.str("id"));
            String ordID = o == null ? req.str("id") : Store.str(o, "ordID");
            return Reply.ok(Store.obj("list", Store.array(req.list("orderTimelines", "ordID", ordID))));
        });
        r.post("/sfapi/Orders/GetOrdClaimList", req -> {
            String ordid = req.str("ordid");
            return Reply.ok(Reply.page(req, ordid.isEmpty() ? req.list("claims") : req.list("claims", "ordID", ordid)));
        });
        r.get("/sfapi/Orders/GetClaimDetail", req -> {
            JsonObject c = req.find("claims", "claimID", req.str("claimid"));
            return c == null ? Reply.fail(1, "售后单不存在") : Reply.ok(c);
        });
        r.get("/sfapi/Orders/GetOrdGathering", req -> {
            JsonObject o = req.find("salesOrders", "ordID", req.str("ordid"));
            if (o == null) return DealerRoutes.gathering(req, req.str("ordid")); // a dealer order's
            // 货款 + 运费 - 整单折扣 + 税金 - 违约金 + 加急费 = 应收
            JsonObject g = Store.obj("ordID", Store.str(o, "ordID"), "ordNo", Store.str(o, "ordNo"),
                    "receivableAmt", Store.str(o, "receivableAmt"), "receivedAmt", Store.str(o, "receivedAmt"),
                    "unReceiveAmt", Store.str(o, "unReceiveAmt"), "goodsAmt", Store.str(o, "allAmt"),
                    "fare", money(amt(o, "fare")), "totalRebate", money(o.has("afterAllAmt") ? amt(o, "allAmt") - amt(o, "afterAllAmt") : 0),
                    "taxAmt", money(amt(o, "taxAmt")), "breakAmt", money(amt(o, "breakAmt")), "urgentAmt", money(amt(o, "urgentAmt")),
                    "cstID", Store.str(o, "customerId"), "cName", Store.str(o, "customerName"),
                    "sex", Store.str(o, "sex"), "mobile", Store.str(o, "phone"),
                    "receivedAmtItem", Store.array(req.list("gatherings", "ordID", Store.str(o, "ordID"))));
            if (!Store.str(o, "buildName").isEmpty()) g.addProperty("buildName", Store.str(o, "buildName"));
            return Reply.ok(g);
        });
        r.post("/storejps/Orders/getOrderList", req -> {
            int status = req.num("auditStatus", -1);
            String key = req.str("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : req.list("customOrders")) {
                if ((status < 0 || Store.str(o, "auditStatus").equals(String.valueOf(status)))
                        && (key.isEmpty() || Store.str(o, "orderNo").contains(key) || Store.str(o, "customerName").contains(key))) {
                    rows.add(o);
                }
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.post("/storejps/Orders/approve", req -> {
            JsonObject o = req.find("customOrders", "orderId", req.str("orderId"));
            if (o == null) return Reply.fail(1, "订单不存在");
            o.addProperty("auditStatus", req.num("auditStatus", 0));
            JsonObject ok = Reply.ok("");
            ok.addProperty("msg", req.num("auditStatus", 0) == 1 ? "审核成功" : "反审核成功"); // OrderDetailActivity shows msg
            return ok;
        });
        r.post("/sfapi/Dlv/GetDlvByOrd", req -> Reply.ok(Store.array(req.list("dlvNotes", "ordID", req.str("ordID")))));
        // 快捷送货：送货单列表、详情、删除、客户签收、完工登记
        r.post("/sfapi/Dlv/GetDlvLst", req -> {
            String status = req.str("revStatus");
            String key = req.str("selectValue");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : req.list("dlvNotes")) {
                if ((status.isEmpty() || status.equals("2") || Store.str(d, "revStatus").equals(status))
                        && (key.isEmpty() || Store.str(d, "dlvNo").contains(key) || Store.str(d, "cName").contains(key)
                        || Store.str(d, "mobile").contains(key))) {
                    rows.add(d);
                }
            }
            return Reply.ok(Reply.page(req, rows));
        });
        // 快捷送货：产生送货单（订单未送的明细、保存为一张待签收的送货单）
        r.post("/sfapi/Dlv/GetDlvItem", req -> {
            JsonObject o = req.find("salesOrders", "ordID", req.str("ordID"));
            if (o == null) return Reply.fail(1, "订单不存在");
            JsonObject stk = req.list("recStocks").isEmpty() ? new JsonObject() : req.list("recStocks").get(0);
            JsonArray items = new JsonArray();
            for (JsonElement e : o.getAsJsonArray("orditem")) {
                JsonObject it = e.getAsJsonObject();
                int ordQty = (int) amt(it, "qty");
                int left = ordQty - delivered(req, Store.str(it, "orditemid"));
                if (left <= 0) continue; // wholly sent on earlier notes: nothing left to send
                items.add(Store.obj("ifChecked", 1, "edit_qty", left, "up", Store.str(it, "up"), "goodsCode", Store.str(it, "goodsCode"),
                        "goodsID", Store.str(it, "goodsID"), "goodsName", Store.str(it, "goodsName"), "sizeDesc", Store.str(it, "sizeDesc"),
                        "lotno", "", "candlvqty", String.valueOf(left), "devQty", String.valueOf(ordQty - left), "ordItemID", Store.str(it, "orditemid"),
                        "ordQty", String.valueOf(ordQty), "stkqty", left, "simplePicFile", Store.str(it, "simplePicFile")));
            }
            return Reply.ok(Store.obj("ifAutoRecDlv", "0", "buildName", Store.str(o, "buildName"), "cName", Store.str(o, "customerName"),
                    "cstID", Store.str(o, "customerId"), "deliverAdd", Store.str(o, "address"), "tel", Store.str(o, "phone"),
                    "stkID", Store.str(stk, "fstkid"), "stkName", Store.str(stk, "fstkname"), "dlvitem", items));
        });
        r.post("/sfapi/Dlv/DlvSave", req -> {
            JsonArray posted = req.obj().getAsJsonArray("item");
            if (posted == null || posted.size() == 0) return Reply.fail(1, "送货明细为空");
            JsonObject o = null;
            JsonArray items = new JsonArray();
            int qty = 0;
            double sum = 0;
            for (JsonElement e : posted) {
                JsonObject p = e.getAsJsonObject();
                JsonObject it = null;
                for (JsonObject so : req.list("salesOrders")) {
                    if (!so.has("orditem")) continue; // an order without items (erp's) has nothing to deliver
                    for (JsonElement x : so.getAsJsonArray("orditem")) {
                        if (Store.str(x.getAsJsonObject(), "orditemid").equals(Store.str(p, "ordItemID"))) {
                            o = so;
                            it = x.getAsJsonObject();
                        }
                    }
                }
                if (it == null) return Reply.fail(1, "订单明细不存在");
                int n = (int) amt(p, "devQty");
                if (n <= 0 || n > amt(it, "qty") - delivered(req, Store.str(it, "orditemid"))) return Reply.fail(1, Store.str(it, "goodsName") + "送货数量超出可送数量");
                qty += n;
                sum += n * amt(it, "up");
                items.add(line(it, n, Store.str(p, "lotNo")));
            }
            JsonObject d = note(req, o, req.str("dlvDate"), qty, sum, items);
            return Reply.ok(Store.obj("dlvId", Store.str(d, "dlvID"), "dlvNo", Store.str(d, "dlvNo")));
        });
        r.post("/sfapi/Dlv/GetDlvDetail", req -> {
            JsonObject d = req.find("dlvNotes", "dlvNo", req.str("dlvNo"));
            if (d == null) return Reply.fail(1, "送货单不存在");
            JsonObject a = ints(d.deepCopy(), "cstID", "dlvID", "dlvMan", "installMan", "rdMain", "riMain", "stkID"); // DelvDetailBean's ints
            for (JsonElement e : a.has("dlvitem") ? a.getAsJsonArray("dlvitem") : new JsonArray()) ints(e.getAsJsonObject(), "goodsID", "dlvItemID");
            return Reply.ok(a);
        });
        r.post("/sfapi/Dlv/DeleteDlv", req -> {
            JsonObject d = req.find("dlvNotes", "dlvID", req.str("dlvID"));
            if (d == null) return Reply.fail(1, "送货单不存在");
            if (Store.str(d, "revStatus").equals("1") || Store.str(d, "revStatusSign").equals("1")) return Reply.fail(1, "已完工或已签收的送货单不能删除");
            req.remove("dlvNotes", "dlvID", req.str("dlvID"));
            req.remove("orderTimelines", "orderNo", Store.str(d, "dlvNo"), "orderType", "送货单"); // and its 送货 step
            JsonObject o = req.find("salesOrders", "ordID", Store.str(d, "ordID"));
            deliverState(req, o);
            for (JsonObject c : req.list("customers", "orderNo", o == null ? Store.str(d, "ordID") : Store.str(o, "ordNo"))) { // every note left dispatched: back where the last dispatch left him
                if (Store.str(c.getAsJsonObject("customerStage"), "subProcess").equals("A1101") && req.find("orderTimelines", "orderNo", TaskRoutes.noteNo(req, c), "taskType", "delivery") != null) c.add("customerStage", Store.obj("mainProcess", "A11", "subProcess", "A1102", "status", 0));
            }
            return Reply.ok("删除成功");
        });
        r.post("/sfapi/Dlv/GetDlvSign", req -> {
            JsonObject d = req.find("dlvNotes", "dlvNo", req.str("dlvNo"));
            if (d == null) return Reply.fail(1, "送货单不存在");
            d.addProperty("revStatusSign", "1");
            d.addProperty("revStatusDate", req.str("revStatusDate"));
            d.addProperty("revStatusRemark", req.str("revStatusRemark"));
            d.addProperty("signPth", req.str("signPath"));
            d.add("signimg", paths(req));
            TaskRoutes.stepDone(req, Store.str(d, "ordID"), "A11");
            return Reply.ok("签收成功");
        });
        r.post("/sfapi/Dlv/GetDlvFinish", req -> {
            JsonObject d = req.find("dlvNotes", "dlvNo", req.str("dlvNo"));
            if (d == null) return Reply.fail(1, "送货单不存在");
            d.addProperty("revStatus", "1");
            d.addProperty("finishRemark", req.str("finishRemark"));
            d.addProperty("finishDate", req.str("finishDate"));
            d.addProperty("dlvRemark", req.str("finishRemark"));
            d.addProperty("rdDate", req.str("finishDate"));
            d.add("finishimg", paths(req));
            for (JsonObject t : req.list("orderTimelines", "orderNo", Store.str(d, "dlvNo"), "orderType", "送货单")) {
                t.addProperty("taskCompleteDate", req.str("finishDate")); // the note's 送货 step, done
                t.getAsJsonObject("customerStage").addProperty("status", "1");
            }
            TaskRoutes.stepDone(req, Store.str(d, "ordID"), "A12");
            deliverState(req, req.find("salesOrders", "ordID", Store.str(d, "ordID")));
            return Reply.ok("登记成功");
        });
        // 收货清点与配送异常申报
        // GetRecDetails (到货单详情) is served by TaskRoutes from the same "receipts" collection
        // 收货 on a customer row: the order's deliveries not received yet (receipts whose recitem names the order)
        r.post("/sfapi/Receipt/GetRecList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject rec : req.list("receipts")) {
                if (Store.str(rec, "received").equals("1") || !rec.has("recitem")) continue;
                for (JsonElement i : rec.getAsJsonArray("recitem")) {
                    if (Store.str(i.getAsJsonObject(), "saleOrderNo").equals(req.str("ordno"))) rows.add(Store.obj("fdlvno", Store.str(rec, "fdlvno")));
                }
            }
            return Reply.ok(Store.obj("list", Store.array(rows)));
        });
        r.post("/sfapi/Receipt/GetRecPack", req -> Reply.ok(Store.obj("list",
                Store.array(req.list("recPacks", "fdlvno", req.str("fdlvno"), "fordno", req.str("fordno"))))));
        // 产生送货单：仓库（recStocks）、订单在该仓库可送的包件（dlvPackItems，ordItemID 为其所装货品的订单明细）、保存（dlvPacks，及其送货单 dlvNotes、deliveries）
        r.post("/sfapi/DlvPack/GetStkList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : req.list("recStocks")) {
                rows.add(Store.obj("stkID", k.get("fstkid"), "stkCode", Store.str(k, "fstkcode"), "stkName", Store.str(k, "fstkname")));
            }
            return Reply.ok(Store.obj("list", Store.array(rows)));
        });
        r.post("/sfapi/DlvPack/GetSelOrdItem", req -> {
            List<JsonObject> rows = new ArrayList<>(); // the packages whose goods no note sends yet
            for (JsonObject p : req.list("dlvPackItems", "ordNo", req.str("ordNo"), "stkID", req.str("stkID"))) {
                if (unsent(req, p) > 0) rows.add(p);
            }
            return Reply.ok(Store.obj("list", Store.array(rows)));
        });
        r.post("/sfapi/DlvPack/DlvPackSave", req -> {
            if (req.obj().getAsJsonArray("dlvPackSaveItem") == null || req.obj().getAsJsonArray("dlvPackSaveItem").size() == 0) {
                return Reply.fail(1, "送货明细为空");
            }
            // the packages make the order's delivery note, of a number of its own (the row's 送货派工 sends it), and its delivery (packages, volume)
            JsonArray packs = new JsonArray();
            double volume = 0;
            List<String> held = new ArrayList<>(); // the order items whose goods the packages hold
            for (JsonElement e : req.obj().getAsJsonArray("dlvPackSaveItem")) {
                JsonObject p = req.find("dlvPackItems", "barCode", Store.str(e.getAsJsonObject(), "barCode"));
                volume += amt(p, "packCuft");
                held.add(Store.str(p, "ordItemID"));
                packs.add(Store.obj("packNo", Store.str(p, "spCode"), "packDesc", Store.str(p, "spSortName"), "orderNo", Store.str(p, "ordNo")));
            }
            JsonObject o = req.find("salesOrders", "ordID", Store.str(req.obj().getAsJsonArray("dlvPackSaveItem").get(0).getAsJsonObject(), "ordID"));
            JsonArray items = new JsonArray(); // the packages send the goods they hold not sent yet
            int qty = 0;
            double sum = 0;
            for (JsonElement e : o != null && o.has("orditem") ? o.getAsJsonArray("orditem") : new JsonArray()) {
                int n = (int) amt(e.getAsJsonObject(), "qty") - delivered(req, Store.str(e.getAsJsonObject(), "orditemid"));
                if (n <= 0 || !held.contains(Store.str(e.getAsJsonObject(), "orditemid"))) continue;
                qty += n;
                sum += n * amt(e.getAsJsonObject(), "up");
                items.add(line(e.getAsJsonObject(), n, ""));
            }
            if (items.size() == 0) return Reply.fail(1, "送货明细为空"); // their goods are all sent on earlier notes
            req.insert("dlvPacks", "dlvID", req.obj());
            String no = Store.str(note(req, o, req.str("pdDate"), qty, sum, items), "dlvNo");
            req.insert("deliveries", null, Store.obj("orderNo", no, "data", Store.obj("deliveryNo", no, "deliveryPackages", packs.size(),
                    "deliveryVolume", money(volume), "packageInfoList", packs)));
            return Reply.ok("");
        });
        r.post("/sfapi/Receipt/GetStkList", req -> Reply.ok(Store.obj("list", Store.array(req.list("recStocks")))));
        r.post("/sfapi/Receipt/GetPlaceList", req -> Reply.ok(Store.obj("list",
                Store.array(req.list("recPlaces", "fstkid", req.str("fStkID"))))));
        r.post("/sfapi/Receipt/GetSaveRec", req -> {
            JsonObject rec = req.find("receipts", "fdlvno", req.str("fdlvno"));
            if (rec == null) return Reply.fail(1, "到货单不存在");
            if (req.num("fstkid", 0) == 0) return Reply.fail(1, "请选择收货仓库");
            JsonObject saved = req.insert("recSaves", "id", req.obj().deepCopy());
            rec.addProperty("received", "1");
            JsonArray nos = new JsonArray();
            nos.add("RC" + Store.str(saved, "id"));
            return Reply.ok(Store.obj("list", nos));
        });
        r.get("/sfapi/Receipt/GetAbnormalType", req -> Reply.ok(Store.obj("list", Store.array(req.list("abnormalTypes")))));
        r.get("/sfapi/Receipt/GetResponsibleParty", req -> Reply.ok(Store.obj("list", Store.array(req.list("responsibleParties")))));
        r.post("/sfapi/Receipt/GetAbnormalList", req -> Reply.ok(Store.obj("list",
                Store.array(req.list("abnormalItems", "fordno", req.str("fordno"), "fspcode", req.str("fspcode"))))));
        r.post("/sfapi/Receipt/GetSaveAbnormal", req -> {
            JsonObject body = req.obj().deepCopy();
            String no = req.str("fpackabnormalno");
            if (no.isEmpty()) {
                no = "YC" + (1000 + req.list("abnormals").size() + 1);
                body.addProperty("fpackabnormalno", no);
            } else {
                req.remove("abnormals", "fpackabnormalno", no);
            }
            req.insert("abnormals", "id", body);
            JsonArray list = new JsonArray();
            list.add(Store.obj("fpackabnormalno", no));
            return Reply.ok(Store.obj("list", list));
        });
        r.post("/sfapi/Receipt/GetAbnormalDetail", req -> {
            JsonObject a = req.find("abnormals", "fpackabnormalno", req.str("fpackabnormalno"));
            return a == null ? Reply.fail(1, "异常申报不存在") : Reply.ok(a);
        });
        // 收款：支付方式、下单取收款码、查询支付结果（路径带交易号，下单时登记）
        r.get("/payapi/pay/modes", req -> {
            JsonArray modes = new JsonArray();
            modes.add(Store.obj("value", "1", "code", "1", "name", "微信支付", "type", "1"));
            modes.add(Store.obj("value", "2", "code", "2", "name", "支付宝", "type", "2"));
            return Reply.ok(Store.obj("List", modes, "others", ""));
        });
        r.post("/payapi/pay/post", req -> {
            JsonObject o = req.find("salesOrders", "ordNo", req.str("orderId"));
            if (o == null) return Crm4TaskRoutes.onlinePay(req); // 4.0 收款的原始单据
            double amount;
            try {
                amount = Double.parseDouble(req.str("amount"));
            } catch (NumberFormatException e) {
                return Reply.fail(1, "金额不正确");
            }
            if (amount <= 0 || amount > Double.parseDouble(Store.str(o, "unReceiveAmt"))) return Reply.fail(1, "收款金额超出未收金额");
            String tradeNo = "T" + System.nanoTime();
            req.insert("payTrades", "id", Store.obj("tradeNo", tradeNo, "qrCode", "weixin://wxpay/" + tradeNo, "ordNo",
                    Store.str(o, "ordNo"), "amount", String.format("%.2f", amount), "payMode", req.str("payMode"), "payStatus", "0"));
            r.get("/payapi/pay/query/" + tradeNo, q -> payResult(q, tradeNo));
            return Reply.ok(Store.obj("qrCode", "weixin://wxpay/" + tradeNo, "tradeNo", tradeNo));
        });
        // 打印：云打印服务取走打印任务，这里只保存
        r.post("/sfapi/Print/SavePrintOrd", req -> {
            if (req.json == null || !req.json.isJsonArray() || req.json.getAsJsonArray().size() == 0) {
                return Reply.fail(1, "没有要打印的单据");
            }
            for (JsonElement e : req.json.getAsJsonArray()) {
                JsonObject job = e.getAsJsonObject().deepCopy();
                if (Store.str(job, "fqpserviceno").isEmpty()) return Reply.fail(1, "未绑定打印机");
                job.addProperty("userId", req.userId());
                job.addProperty("time", now());
                req.insert("printJobs", "id", job);
            }
            return Reply.ok("打印成功");
        });
        // CRM 4.0 云打印：预览（由单据生成的 PDF，下载时带登录令牌）、重复打印检查、用户绑定的打印服务、发送打印（printJobs）
        r.post("/ecommon/Print/GetPrintUrlV2", req -> {
            String id = req.str("businessId");
            if (bill(req, id) == null) return Reply.fail(1, "单据不存在");
            return Reply.ok(Store.obj("fileUrl", "print/preview/" + id + ".pdf", "fileName", id + ".pdf"));
        });
        r.open("GET", "/print/preview/*", req -> {
            String id = req.path.substring(req.path.lastIndexOf('/') + 1).replace(".pdf", "");
            JsonObject b = bill(req, id);
            if (b == null) return new Reply.Raw(404, "text/html; charset=utf-8", "单据不存在".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            List<String> lines = new ArrayList<>();
            lines.add(Store.str(b, "no"));
            lines.add("客户：" + Store.str(b, "customer"));
            lines.add("应收：" + Store.str(b, "receivableAmt") + " 已收：" + Store.str(b, "receivedAmt") + " 未收：" + Store.str(b, "unReceiveAmt"));
            for (JsonObject c : req.list("collections", "oribillid", id)) {
                lines.add("收款 " + Store.str(c, "collectno") + "：" + Store.str(c, "collectamt"));
            }
            return new Reply.Raw(200, "application/pdf", pdf(lines));
        });
        r.post("/sfapi/Print/ChkRePrint", req -> {
            boolean printed = req.find("printJobs", "businessId", req.str("id"), "businessType", req.str("businessType")) != null;
            return Reply.ok(Store.obj("chkState", printed ? "0" : "1", "chkMsg", printed ? "该单据已打印过，确定再次打印吗？" : ""));
        });
        // runningState: 0 没有绑定, 1 有在线的服务, 2 绑定的都不在线; services 为在线的服务
        r.post("/sfapi/Print/GetBindPrintServicesV2", req -> {
            List<JsonObject> bound = req.list("printBindings", "userId", req.userId());
            List<JsonObject> online = new ArrayList<>();
            for (JsonObject p : bound) {
                String name = Store.str(p, "serviceName").isEmpty() ? Store.str(p, "serviceId") : Store.str(p, "serviceName");
                if (!Store.str(p, "online").equals("0")) online.add(Store.obj("serviceId", Store.str(p, "serviceId"), "serviceName", name));
            }
            return Reply.ok(Store.obj("runningState", bound.isEmpty() ? 0 : online.isEmpty() ? 2 : 1, "services", Store.array(online)));
        });
        r.post("/ecommon/Print/CommonPrint", req -> {
            JsonObject p = req.find("printBindings", "userId", req.userId(), "serviceId", req.str("serviceId"));
            if (p == null) return Reply.fail(1, "未绑定该打印服务");
            if (bill(req, req.str("businessId")) == null) return Reply.fail(1, "单据不存在");
            JsonObject job = req.obj().deepCopy();
            job.addProperty("userId", req.userId());
            job.addProperty("time", now());
            req.insert("printJobs", "id", job);
            return Reply.ok("已发送到" + (Store.str(p, "serviceName").isEmpty() ? Store.str(p, "serviceId") : Store.str(p, "serviceName")) + "，请到打印机取单");
        });
    }

    /** A customised sales order (customOrders) in the shape of the order detail (OrderDetailBean data), or null. */
    static JsonObject customOrderDetail(Req req, String orderNo) {
        JsonObject o = req.find("customOrders", "orderNo", orderNo);
        if (o == null) return null;
        double receivable = amt(o, "receivableAmt");
        return Store.obj("orderNo", orderNo, "statusName", Store.str(o, "auditStatus").equals("1") ? "已审核" : "待审核",
                "customerName", Store.str(o, "customerName"), "customerPhone", Store.str(o, "mobile"), "address", Store.str(o, "buildName"),
                "guideName", Store.str(o, "navManName"), "orderAmount", receivable, "receivedAmount", receivable - amt(o, "unReceiveAmt"));
    }

    /** The bill a CRM 4.0 print is for: a collection's original bill (oriBills) or a sales order, with no, customer and amounts. */
    static JsonObject bill(Req req, String id) {
        JsonObject b = req.find("oriBills", "oriBillId", id);
        if (b != null) {
            return Store.obj("no", Store.str(b, "oriBillNo"), "customer", Store.str(b, "cName"), "receivableAmt", Store.str(b, "receivableAmt"),
                    "receivedAmt", Store.str(b, "receivedAmt"), "unReceiveAmt", Store.str(b, "unReceiveAmt"));
        }
        JsonObject o = req.find("salesOrders", "ordID", id);
        return o == null ? null : Store.obj("no", Store.str(o, "ordNo"), "customer", Store.str(o, "customerName"),
                "receivableAmt", Store.str(o, "receivableAmt"), "receivedAmt", Store.str(o, "receivedAmt"), "unReceiveAmt", Store.str(o, "unReceiveAmt"));
    }

    /**
     * A one-page A4 PDF of the lines, one under another, in the reader's built-in Chinese font (STSong-Light, the text
     * as UCS-2 hex strings, so the file is ASCII and its offsets are character counts).
     */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 20 TL 50 800 Td");
        for (String l : lines) {
            text.append(" <");
            for (char c : l.toCharArray()) text.append(String.format("%04X", (int) c));
            text.append("> '");
        }
        text.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /W [1 95 500] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objs.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    /** Body: queryInfo, custType (0 or 1 all; the search screen sends 0), ordDeliverState, pageNo, pageSize, sort (OrdRdate/AllAmt), order (asc/desc), ShopID. */
    static JsonObject myOrders(Req req) {
        String type = req.str("custType");
        String query = req.str("queryInfo");
        String dlv = req.str("ordDeliverState");
        List<JsonObject> rows = new ArrayList<>();
        // the orders her home's 我的订单 counts (ShopID "0": none chosen)
        for (JsonObject o : HomeRoutes.ordersOf(req, req.str("ShopID").equals("0") ? "" : req.str("ShopID"))) {
            boolean typeOk = type.isEmpty() || type.equals("0") || type.equals("1")
                    || (type.compareTo("7") < 0 ? Store.str(o, "state").equals(type) : Store.str(o, "orderStatus").equals(type));
            boolean queryOk = query.isEmpty() || Store.str(o, "ordNo").contains(query)
                    || Store.str(o, "customerName").contains(query) || Store.str(o, "phone").contains(query);
            boolean dlvOk = dlv.isEmpty() || Store.str(o, "ordDeliverState").equals(dlv);
            if (typeOk && queryOk && dlvOk) rows.add(o);
        }
        final boolean byAmt = req.str("sort").equalsIgnoreCase("AllAmt");
        Comparator<JsonObject> c = byAmt
                ? Comparator.comparingDouble(o -> Double.parseDouble(Store.str(o, "allAmt")))
                : Comparator.comparing(o -> Store.str(o, "ordRdate"));
        rows.sort(req.str("order").equalsIgnoreCase("asc") ? c : c.reversed());
        return Reply.ok(Reply.page(req, rows));
    }

    /** The trade as PayResultBean; a paid trade is booked once on its order (gathering, received and unreceived amounts) and its customer's 待收款. */
    static JsonObject payResult(Req req, String tradeNo) {
        JsonObject t = req.find("payTrades", "tradeNo", tradeNo);
        if (Store.str(t, "payStatus").equals("2") && Store.str(t, "receiptNo").isEmpty()) {
            JsonObject o = req.find("salesOrders", "ordNo", Store.str(t, "ordNo"));
            double amount = Double.parseDouble(Store.str(t, "amount"));
            t.addProperty("receiptNo", "SK" + tradeNo.substring(1));
            t.addProperty("tradeTime", now());
            req.insert("gatherings", "fGthID", Store.obj("ordID", Store.str(o, "ordID"), "fGthDt", now(),
                    "fGthAmt", Store.str(t, "amount"), "fGthNo", Store.str(t, "receiptNo")));
            req.insert("orderTimelines", null, Store.obj("ordID", Store.str(o, "ordID"), "orderNo", Store.str(t, "receiptNo"), "orderType", "收款单",
                    "customerStage", Store.obj("mainProcess", "A04", "subProcess", "A0401", "status", "0"), "taskCompleteDate", now(), "depositPrice", Store.str(t, "amount")));
            o.addProperty("receivedAmt", String.format("%.2f", Double.parseDouble(Store.str(o, "receivedAmt")) + amount));
            o.addProperty("unReceiveAmt", String.format("%.2f", Double.parseDouble(Store.str(o, "unReceiveAmt")) - amount));
            if (amt(o, "unReceiveAmt") <= 0) { o.addProperty("receivestate", "1"); o.addProperty("state", "3"); } // paid: 待送货, as the seeded paid orders
            req.update("customers", Store.obj("depositPrice", Store.str(o, "unReceiveAmt")), "orderNo", Store.str(o, "ordNo")); // her row's 待收款
        }
        return Reply.ok(Store.obj("payStatus", Store.str(t, "payStatus"), "amount", Store.str(t, "amount"),
                "merchantName", Store.str(req.find("groups", "grpId", Store.str(req.user, "grpId")), "grpName"), "receiptNo", Store.str(t, "receiptNo"),
                "payModeName", Store.str(t, "payMode").equals("2") ? "支付宝" : "微信支付",
                "tradeNo", tradeNo, "tradeTime", Store.str(t, "tradeTime")));
    }

    /** o without those of keys whose values are no whole numbers (a customer id C5001): a bean reading them as ints fails on them. */
    private static JsonObject ints(JsonObject o, String... keys) {
        for (String k : keys) if (!Store.str(o, k).matches("-?\\d+")) o.remove(k);
        return o;
    }

    /** n of order item it as a line of a delivery note. */
    private static JsonObject line(JsonObject it, int n, String lotno) {
        return Store.obj("goodsID", Store.str(it, "goodsID"), "goodsCode", Store.str(it, "goodsCode"), "goodsName", Store.str(it, "goodsName"),
                "sizeDesc", Store.str(it, "sizeDesc"), "up", Store.str(it, "up"), "ordItemID", Store.str(it, "orditemid"),
                "ordQty", Store.str(it, "qty"), "planQty", String.valueOf(n), "actQty", String.valueOf(n), "actSendQty", String.valueOf(n), "candlvqty", String.valueOf(n),
                "lotno", lotno, "stkqty", n, "edit_qty", n, "ifChecked", 1, "simplePicFile", "",
                "oCryAmtAfDis", money(n * amt(it, "up")), "oCrySendAmt", money(n * amt(it, "up")));
    }

    /**
     * A new delivery note of order o (the form's cstID, stkID, remark and, sent at once, its deliverer, installer and install
     * date), numbered by its id: no other note has had it; it sets the order's delivery state and files the order's 送货 step
     * (the order's customer, every earlier note dispatched, is back at the node whose row sends this one: 送货派工).
     */
    private static JsonObject note(Req req, JsonObject o, String date, int qty, double sum, JsonArray items) {
        String id = req.store().newId();
        JsonObject d = req.insert("dlvNotes", "dlvID", Store.obj("dlvID", id, "ordID", Store.str(o, "ordID"), "dlvNo", "SH-DLV-" + id, "buildName", Store.str(o, "buildName"),
                "cFlag", "0", "cName", Store.str(o, "customerName"), "cstID", req.str("cstID"), "mobile", Store.str(o, "phone"),
                "sendAddr1", Store.str(o, "address"), "sendAddr", Store.str(o, "address"), "dlvQty", String.valueOf(qty), "dlvAmt", money(sum),
                "revStatus", "0", "revStatusSign", "", "pdDate", date, "ifPost", "0", "stkID", req.str("stkID"),
                "stkName", Store.str(req.find("recStocks", "fstkid", req.str("stkID")), "fstkname"), "remark", req.str("remark"), "revStatusDate", "",
                "revStatusRemark", "", "signPth", "", "rdDate", "", "dlvRemark", "", "signimg", new JsonArray(), "finishimg", new JsonArray(), "dlvitem", items,
                "rdMainName", Store.str(req.find("staffs", "id", req.str("dlvMan")), "name"),
                "riMainName", Store.str(req.find("staffs", "id", req.str("installMan")), "name"), "piDate", req.str("piDate")));
        deliverState(req, o);
        req.insert("orderTimelines", null, Store.obj("ordID", Store.str(o, "ordID"), "orderNo", Store.str(d, "dlvNo"), "orderType", "送货单",
                "customerStage", Store.obj("mainProcess", "A11", "subProcess", "A1101", "status", "0"), "taskCompleteDate", "", "depositPrice", "0"));
        for (JsonObject c : req.list("customers", "orderNo", Store.str(o, "ordNo"))) {
            if (c.has("customerStage") && Store.str(c.getAsJsonObject("customerStage"), "subProcess").equals("A1102")) c.add("customerStage", Store.obj("mainProcess", "A11", "subProcess", "A1101", "status", 0));
        }
        return d;
    }

    /**
     * The order's delivery state from its notes (ordDeliverState 0 none, 2 partly sent, 3 wholly sent and not yet completed,
     * 4 completed; ifdeliverable 0 once nothing is left to send).
     */
    static void deliverState(Req req, JsonObject o) {
        if (o == null) return;
        int left = 0;
        for (JsonElement e : o.has("orditem") ? o.getAsJsonArray("orditem") : new JsonArray()) {
            left += (int) amt(e.getAsJsonObject(), "qty") - delivered(req, Store.str(e.getAsJsonObject(), "orditemid"));
        }
        List<JsonObject> notes = req.list("dlvNotes", "ordID", Store.str(o, "ordID"));
        boolean open = false;
        for (JsonObject d : notes) open |= !Store.str(d, "revStatus").equals("1");
        o.addProperty("ordDeliverState", notes.isEmpty() ? "0" : left > 0 ? "2" : open ? "3" : "4");
        o.addProperty("ifdeliverable", left > 0 ? "1" : "0");
    }

    /** How many of an order item the delivery notes already send. */
    static int delivered(Req req, String ordItemID) {
        int n = 0;
        for (JsonObject d : req.list("dlvNotes")) {
            if (!d.has("dlvitem")) continue;
            for (JsonElement e : d.getAsJsonArray("dlvitem")) {
                if (Store.str(e.getAsJsonObject(), "ordItemID").equals(ordItemID)) n += (int) amt(e.getAsJsonObject(), "planQty");
            }
        }
        return n;
    }

    /** How many of the goods package p holds (its order item ordItemID) the delivery notes do not send yet. */
    private static int unsent(Req req, JsonObject p) {
        JsonObject o = req.find("salesOrders", "ordID", Store.str(p, "ordID"));
        for (JsonElement e : o != null && o.has("orditem") ? o.getAsJsonArray("orditem") : new JsonArray()) {
            if (Store.str(e.getAsJsonObject(), "orditemid").equals(Store.str(p, "ordItemID"))) return (int) amt(e.getAsJsonObject(), "qty") - delivered(req, Store.str(p, "ordItemID"));
        }
        return 0;
    }

    /** An amount field of a record (0 when absent). */
    static double amt(JsonObject o, String key) {
        String v = Store.str(o, key);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    /** imgitem [{path}] of a sign/finish post as PathBean list. */
    static JsonArray paths(Req req) {
        JsonArray a = new JsonArray();
        if (req.obj().has("imgitem") && req.obj().get("imgitem").isJsonArray()) {
            for (JsonElement e : req.obj().getAsJsonArray("imgitem")) a.add(e.deepCopy());
        }
        return a;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
