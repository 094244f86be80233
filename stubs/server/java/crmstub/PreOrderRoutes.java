package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * CRM 3.0 pre-orders: adding one for a customer, the shop keeper's list
 * to receive/reject and audit, the detail and the work points of an order.
 * Collection preOrders: orderId (number), orderNo, customerId, customerName, mobile, address, buildName,
 * budget, tel, needs, distributeDate (epoch millis, as the list reads it; the detail sends it as yyyy-MM-dd HH:mm:ss), status (0 待接收, 1 已接收, 2 已拒绝), auditStatus (0 待审核, 1 已审核),
 * navManId, navManName, points (the eight work-point fields). Payments: gatherings with the orderNo (fGthNo, fGthDt, fGthAmt,
 * fGthManName, fPmName).
 */
class PreOrderRoutes implements Routes.Feature {

    private static final String[] POINTS = {"fsetmeasurescore", "fmeasurescore", "fremeasurescore", "fdesignscore",
            "fdealscore", "fdlvscore", "finstscore", "fclosescore"};

    @Override
    public void register(Routes r) {
        r.post("/sfapi/Customers/AddPreOrder", req -> {
            JsonObject c = req.find("customers", "customerId", req.str("customerId"));
            if (c == null) return Reply.fail(1, "请选择客户");
            int id = req.list("preOrders").size() + 1;
            req.insert("preOrders", null, Store.obj("orderId", id, "orderNo", "YD" + (1000 + id),
                    "customerId", Store.str(c, "customerId"), "customerName", Store.str(c, "customerName"),
                    "mobile", Store.str(c, "phone"), "buildName", Store.str(c, "buildName"), "address", req.str("address"),
                    "budget", req.str("budget"), "tel", req.str("tel"), "needs", req.str("needs"),
                    "distributeDate", String.valueOf(System.currentTimeMillis()),
                    "status", "0", "auditStatus", "0"));
            return Reply.ok("提交成功");
        });
        r.post("/storejps/Orders/getPreorderList", req -> {
            String q = req.str("keyword");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : req.list("preOrders")) {
                if (!req.str("status").isEmpty() && !req.str("status").equals(Store.str(o, "status"))) continue;
                // the audit list (no status sent) leaves out the refused ones
                if (req.str("status").isEmpty() && Store.str(o, "status").equals("2")) continue;
                if (!req.str("auditStatus").isEmpty() && !req.str("auditStatus").equals(Store.str(o, "auditStatus"))) continue;
                if (!q.isEmpty() && !Store.str(o, "customerName").contains(q) && !Store.str(o, "orderNo").contains(q)) continue;
                rows.add(o);
            }
            JsonObject ok = Reply.ok(Reply.page(req, rows));
            ok.addProperty("msg", "成功"); // the list screen reads only a reply whose msg is 成功
            return ok;
        });
        r.get("/storejps/Orders/GetPreorderInfo", req -> {
            JsonObject o = req.find("preOrders", "orderNo", req.str("orderNo"));
            if (o == null) return Reply.fail(1, "预订单不存在");
            return Reply.ok(Store.obj("fordid", o.get("orderId"), "orderNo", Store.str(o, "orderNo"),
                    "customerName", Store.str(o, "customerName"), "customerPhone", Store.str(o, "mobile"),
                    "customerAddress", Store.str(o, "address"), "tel", Store.str(o, "tel"),
                    "budget", Store.str(o, "budget").isEmpty() ? "0" : Store.str(o, "budget"),
                    "communicateNeeds", Store.str(o, "needs"), "sourceMethod", "门店", "sourceTime", time(Store.str(o, "distributeDate"))));
        });
        r.post("/storejps/Orders/receiveRejectPreorder", req -> {
            if (update(req, Store.obj("status", req.str("status"), "navManId", req.str("navManId"), "navManName", req.str("navManName"))) == 0) {
                return Reply.fail(1, "预订单不存在");
            }
            return Reply.ok(req.str("status").equals("1") ? "接收成功" : "已拒绝");
        });
        // 收款记录 of an order: its gatherings (by orderNo, or by ordID of the sales order of that number; a dealer
        // order's as GetOrdGathering answers them; a 订制销售单 (customOrders) by its orderNo)
        r.get("/storejps/Orders/GetCollectMoney", req -> {
            String no = req.str("orderNo");
            JsonObject pre = req.find("preOrders", "orderNo", no), sale = req.find("salesOrders", "ordNo", no);
            JsonObject dealer = pre == null && sale == null ? req.find("saleOrders", "orderNo", no) : null;
            JsonObject custom = pre == null && sale == null && dealer == null ? req.find("customOrders", "orderNo", no) : null;
            if (pre == null && sale == null && dealer == null && custom == null) return Reply.fail(1, "订单不存在");
            List<JsonObject> gs = new ArrayList<>();
            if (dealer != null) {
                for (JsonElement e : DealerRoutes.gathering(req, Store.str(dealer, "ordId")).getAsJsonObject("data")
                        .getAsJsonArray("receivedAmtItem")) gs.add(e.getAsJsonObject());
            }
            JsonArray details = new JsonArray();
            double total = 0;
            for (JsonObject g : dealer != null ? gs : req.list("gatherings")) {
                if (dealer == null && !Store.str(g, "orderNo").equals(no) && (sale == null || !Store.str(g, "ordID").equals(Store.str(sale, "ordID")))) continue;
                details.add(Store.obj("occurTime", Store.str(g, "fGthDt"), "barcode", Store.str(g, "fGthNo"),
                        "method", Store.str(g, "fPmName"), "payee", Store.str(g, "fGthManName"), "amount", Store.str(g, "fGthAmt")));
                total += Double.parseDouble(Store.str(g, "fGthAmt"));
            }
            return Reply.ok(Store.obj("payer", Store.str(pre != null ? pre : sale != null ? sale : dealer != null ? dealer : custom, "customerName"), "totalAmount", total, "details", details));
        });
        r.post("/storejps/Orders/approvePreOrder", req ->
                update(req, Store.obj("auditStatus", "1")) == 0 ? Reply.fail(1, "预订单不存在") : Reply.ok("审核成功"));
        r.post("/storejps/Orders/getOrderWorkPoints", req -> {
            JsonObject o = req.find("preOrders", "orderId", req.str("fordid"));
            JsonObject points = o != null && o.has("points") ? o.getAsJsonObject("points").deepCopy() : new JsonObject();
            points.addProperty("fordid", req.num("fordid", 0));
            return Reply.ok(points);
        });
        r.post("/storejps/Orders/setOrderWorkPoints", req -> {
            JsonObject points = new JsonObject();
            for (String k : POINTS) points.addProperty(k, req.num(k, 0));
            if (req.update("preOrders", Store.obj("points", points), "orderId", req.str("fordid")) == 0) return Reply.fail(1, "订单不存在");
            JsonObject ok = Reply.ok("设置成功");
            ok.addProperty("msg", "成功");
            return ok;
        });
    }

    private static String time(String millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis.isEmpty() ? 0 : Long.parseLong(millis)));
    }

    private static int update(Req req, JsonObject patch) {
        return req.update("preOrders", patch, "orderId", req.str("orderId"));
    }
}
