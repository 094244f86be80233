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
 * CRM3 sales orders and money (part E; API.md 3 G2, I, J, N).
 * Collections: salesOrders (ReceivablesEntity fields: ordID, ordNo, customerId, customerName, phone, state
 * "1".."6" as the list types 全部/待收款/待送货/已完成/已取消/待售后, orderStatus (7 待审核, 8 已审核),
 * allAmt, receivableAmt, receivedAmt, unReceiveAmt, ordRdate, orditem [...]), orderTimelines (ordID, ...),
 * claims (ordID, claimID, AfterSaleDetailEntity fields), gatherings (ordID, fGthID, fGthDt, fGthAmt, fGthNo),
 * dlvNotes (ordID, dlvID, dlvNo and the FastDlvNoteListBean/FastDlvDetailBean fields; revStatus 0 待签收, 1 已签收), printJobs (what SavePrintOrd received);
 * receipts (到货单 fdlvno/invoiceNo, fremark, recitem [{saleOrderNo, ordAllPack, dlvPackQty}]), recPacks (fdlvno + DeliverPackageBean),
 * recStocks (DeliveryEntrepotBean), recPlaces (DeliveryPlaceBean), abnormalTypes / responsibleParties (fcode, fdesc),
 * abnormalItems (fordno, fspcode + Abnormalitem), abnormals (saved declarations, fpackabnormalno), recSaves (saved receipts);
 * payTrades (扫码收款: tradeNo, qrCode, ordNo, amount, payMode, payStatus 1 支付中 / 2 已支付 / 3 失败; set payStatus 2
 * as the payment platform would once the customer has paid; the next query books it as a gathering of the order);
 * customOrders (订制销售单 of the default backend: orderId, orderNo, auditStatus 0 待审核 / 1 已审核, customerName, ...).
 */
class OrderRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        r.post("/sfapi/Orders/GetMyOrderList", OrderRoutes::myOrders);
        r.get("/sfapi/Orders/GetOrdDetail", req -> {
            JsonObject o = req.find("salesOrders", "ordID", req.str("OrdID"));
            if (o == null) return Reply.fail(1, "订单不存在");
            JsonArray a = new JsonArray();
            a.add(o);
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
            if (o == null) return Reply.fail(1, "订单不存在");
            return Reply.ok(Store.obj("ordID", Store.str(o, "ordID"), "ordNo", Store.str(o, "ordNo"),
                    "receivableAmt", Store.str(o, "receivableAmt"), "receivedAmt", Store.str(o, "receivedAmt"),
                    "unReceiveAmt", Store.str(o, "unReceiveAmt"), "goodsAmt", Store.str(o, "allAmt"),
                    "fare", Store.str(o, "fare"), "cstID", Store.str(o, "customerId"), "cName", Store.str(o, "customerName"),
                    "sex", Store.str(o, "sex"), "mobile", Store.str(o, "phone"), "buildName", Store.str(o, "buildName"),
                    "receivedAmtItem", Store.array(req.list("gatherings", "ordID", Store.str(o, "ordID")))));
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
            return Reply.ok("");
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
        r.post("/sfapi/Dlv/GetDlvDetail", req -> {
            JsonObject d = req.find("dlvNotes", "dlvNo", req.str("dlvNo"));
            return d == null ? Reply.fail(1, "送货单不存在") : Reply.ok(d);
        });
        r.post("/sfapi/Dlv/DeleteDlv", req -> {
            JsonObject d = req.find("dlvNotes", "dlvID", req.str("dlvID"));
            if (d == null) return Reply.fail(1, "送货单不存在");
            if (Store.str(d, "revStatus").equals("1")) return Reply.fail(1, "已签收的送货单不能删除");
            req.remove("dlvNotes", "dlvID", req.str("dlvID"));
            return Reply.ok("删除成功");
        });
        r.post("/sfapi/Dlv/GetDlvSign", req -> {
            JsonObject d = req.find("dlvNotes", "dlvNo", req.str("dlvNo"));
            if (d == null) return Reply.fail(1, "送货单不存在");
            d.addProperty("revStatus", "1");
            d.addProperty("revStatusSign", Store.str(req.user, "name"));
            d.addProperty("revStatusDate", req.str("revStatusDate"));
            d.addProperty("revStatusRemark", req.str("revStatusRemark"));
            d.addProperty("signPth", req.str("signPath"));
            d.add("signimg", paths(req));
            return Reply.ok("签收成功");
        });
        r.post("/sfapi/Dlv/GetDlvFinish", req -> {
            JsonObject d = req.find("dlvNotes", "dlvNo", req.str("dlvNo"));
            if (d == null) return Reply.fail(1, "送货单不存在");
            d.addProperty("finishRemark", req.str("finishRemark"));
            d.addProperty("finishDate", req.str("finishDate"));
            d.add("finishimg", paths(req));
            return Reply.ok("登记成功");
        });
        // 收货清点与配送异常申报
        // GetRecDetails (到货单详情) is served by TaskRoutes from the same "receipts" collection
        r.post("/sfapi/Receipt/GetRecPack", req -> Reply.ok(Store.obj("list",
                Store.array(req.list("recPacks", "fdlvno", req.str("fdlvno"), "fordno", req.str("fordno"))))));
        // 产生送货单：仓库（recStocks）、订单在该仓库可送的包件（dlvPackItems）、保存（dlvPacks）
        r.post("/sfapi/DlvPack/GetStkList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : req.list("recStocks")) {
                rows.add(Store.obj("stkID", k.get("fstkid"), "stkCode", Store.str(k, "fstkcode"), "stkName", Store.str(k, "fstkname")));
            }
            return Reply.ok(Store.obj("list", Store.array(rows)));
        });
        r.post("/sfapi/DlvPack/GetSelOrdItem", req -> Reply.ok(Store.obj("list",
                Store.array(req.list("dlvPackItems", "ordNo", req.str("ordNo"), "stkID", req.str("stkID"))))));
        r.post("/sfapi/DlvPack/DlvPackSave", req -> {
            if (req.obj().getAsJsonArray("dlvPackSaveItem") == null || req.obj().getAsJsonArray("dlvPackSaveItem").size() == 0) {
                return Reply.fail(1, "送货明细为空");
            }
            req.insert("dlvPacks", "dlvID", req.obj());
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
            modes.add(Store.obj("value", "2", "code", "2", "name", "支付宝", "type", "1"));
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
                    Store.str(o, "ordNo"), "amount", String.format("%.2f", amount), "payMode", req.str("payMode"), "payStatus", "1"));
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
    }

    /** Body: queryInfo, custType, ordDeliverState, pageNo, pageSize, sort (OrdRdate/AllAmt), order (asc/desc), ShopID. */
    static JsonObject myOrders(Req req) {
        String type = req.str("custType");
        String query = req.str("queryInfo");
        String dlv = req.str("ordDeliverState");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : req.list("salesOrders")) {
            boolean typeOk = type.isEmpty() || type.equals("1")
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

    /** The trade as PayResultBean; a paid trade is booked once on its order (gathering, received and unreceived amounts). */
    static JsonObject payResult(Req req, String tradeNo) {
        JsonObject t = req.find("payTrades", "tradeNo", tradeNo);
        if (Store.str(t, "payStatus").equals("2") && Store.str(t, "receiptNo").isEmpty()) {
            JsonObject o = req.find("salesOrders", "ordNo", Store.str(t, "ordNo"));
            double amount = Double.parseDouble(Store.str(t, "amount"));
            t.addProperty("receiptNo", "SK" + tradeNo.substring(1));
            t.addProperty("tradeTime", now());
            req.insert("gatherings", "fGthID", Store.obj("ordID", Store.str(o, "ordID"), "fGthDt", now(),
                    "fGthAmt", Store.str(t, "amount"), "fGthNo", Store.str(t, "receiptNo")));
            o.addProperty("receivedAmt", String.format("%.2f", Double.parseDouble(Store.str(o, "receivedAmt")) + amount));
            o.addProperty("unReceiveAmt", String.format("%.2f", Double.parseDouble(Store.str(o, "unReceiveAmt")) - amount));
        }
        return Reply.ok(Store.obj("payStatus", Store.str(t, "payStatus"), "amount", Store.str(t, "amount"),
                "merchantName", "演示门店", "receiptNo", Store.str(t, "receiptNo"),
                "payModeName", Store.str(t, "payMode").equals("2") ? "支付宝" : "微信支付",
                "tradeNo", tradeNo, "tradeTime", Store.str(t, "tradeTime")));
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
