package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * CRM 3.0 dealer: dealer home figures, an order's detail, confirming a
 * quote, turning an order to the factory (with an engineer when one is needed), the dealer's
 * balance and paying an order from it, recharging, and allotting public-pool customers to a shop's
 * sales person.
 * Collections (the home figures are WorkRoutes.today's): saleOrders (orderNo, ordId and
 * the OrderDetailBean data fields, the order-list row fields with customerType and customerStage on the
 * AssignOrderProcess line A13 转工厂/工厂评审/确认报价/扣货款, dealerId, quoteState, factoryEngineer, paid), engineers
 * (DealerTurnFactoryBean fields), balances (userId, balance), recharges (what pay stored), orderTimelines (ordID = the
 * order number; a payment adds its 收款 step, personName its payer); the
 * allot writes chargeManId/chargeMan on the customers collection and reads users by grpId.
 */
class DealerRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        // today's figures as the shop-keeper home computes them (WorkRoutes.today)
        r.get("/sfreport/Reports/GetDealerIndexPage", req -> {
            JsonObject t = WorkRoutes.today(req);
            JsonArray list = new JsonArray();
            list.add(Store.obj("cstRegisterNum", t.get("visits"), "cstNum", t.get("newCustomers"), "receivedAmt", t.get("received"),
                    "unReceiveAmt", t.get("unReceiveAmt"), "ordNum", t.get("orders"), "ordAmt", t.get("ordAmt"),
                    "hasMonTarg", t.get("hasTarget"), "monTargRate", t.get("targetRate")));
            return Reply.ok(Store.obj("list", list));
        });
        r.post("/sfapi/Customers/GetChildCorporationMainStatistic", req -> {
            int unpaid = 0;
            for (JsonObject o : req.list("saleOrders")) if (!Store.str(o, "paid").equals("1")) unpaid++;
            return Reply.ok(Store.obj("seaCustomersCount", req.list("customers", "chargeManId", "").size(), "stayDebitCount", unpaid));
        });
        r.get("/storejps/Orders/GetSaleOrder", req -> {
            JsonObject o = req.find("saleOrders", "orderNo", req.str("orderNo"));
            if (o == null) o = OrderRoutes.customOrderDetail(req, req.str("orderNo")); // 店长的订制销售单
            return o == null ? Reply.fail(1, "订单不存在") : Reply.ok(o);
        });
        r.post("/storejps/Orders/quoteStayConfirm", req -> {
            boolean agreed = req.str("state").equals("1");
            JsonObject patch = Store.obj("quoteState", req.str("state"), "quoteReason", req.str("reason"),
                    "statusName", agreed ? "待付工厂款" : "报价有异议");
            if (agreed) patch.add("customerStage", stage("A13", "A1304")); // on to 扣货款
            int n = req.update("saleOrders", patch, "orderNo", req.str("ordid"));
            return n == 0 ? Reply.fail(1, "订单不存在") : Reply.ok("操作成功");
        });
        r.post("/storejps/Orders/needEngineer", req -> {
            JsonObject o = order(req, req.str("ordid"));
            return o == null ? Reply.fail(1, "订单不存在") : Reply.ok(Store.str(o, "needEngineer").equals("1") ? 1 : 0);
        });
        r.post("/storejps/Orders/getEngineerInfo", req -> Reply.ok(Store.array(req.list("engineers"))));
        r.post("/storejps/Orders/transferFactory", req -> {
            // The turn-factory screen sends its engineer JSON as the ordid text; the order list sends the bare id.
            String ordid = req.str("ordid");
            JsonObject engineer = new JsonObject();
            if (ordid.trim().startsWith("{")) {
                engineer = new JsonParser().parse(ordid).getAsJsonObject();
                ordid = Store.str(engineer, "ordid");
            }
            int n = req.update("saleOrders", Store.obj("statusName", "待工厂评审", "factoryEngineer", Store.str(engineer, "engineername"),
                    "customerStage", stage("A13", "A1302")), "ordId", ordid);
            return n == 0 ? Reply.fail(1, "订单不存在") : Reply.ok("转工厂成功");
        });
        r.post("/storejps/Orders/getBalance", req -> Reply.ok(Store.obj("balance", balance(req))));
        r.post("/sfapi/Pay/PayRecharge", req -> {
            JsonObject o = order(req, req.str("ordid"));
            if (o == null) return Reply.fail(1, "订单不存在");
            if (Store.str(o, "paid").equals("1")) return Reply.fail(1, "订单已付款");
            double need = o.has("orderAmount") ? o.get("orderAmount").getAsDouble() : 0;
            double have = balance(req);
            if (have < need) {
                return Reply.ok(Store.obj("success", false, "msg", "余额不足", "ifctrord", "1", "ifneedpayrecharge", "1",
                        "needpayamt", String.valueOf(need - have)));
            }
            setBalance(req, have - need);
            req.update("saleOrders", Store.obj("paid", "1", "receivedAmount", need, "statusName", "待收货", "customerType", "11", "customerStage", stage("A10", "A1001")),
                    "ordId", Store.str(o, "ordId"));
            req.insert("orderTimelines", null, Store.obj("ordID", Store.str(o, "orderNo"), "orderNo", "SK" + Store.str(o, "orderNo"), "orderType", "收款单",
                    "customerStage", stage("A04", "A0401"), "taskCompleteDate", OrderRoutes.now(), "depositPrice", String.valueOf(need),
                    "personName", Store.str(req.user, "name"), "userID", req.userId()));
            return Reply.ok(Store.obj("success", true, "msg", "扣款成功", "ifctrord", "0", "ifneedpayrecharge", "0", "needpayamt", "0"));
        });
        r.post("/storejps/Orders/pay", req -> {
            JsonObject b = req.obj().deepCopy();
            double amt;
            try {
                amt = Double.parseDouble(Store.str(b, "amt"));
            } catch (NumberFormatException e) {
                return Reply.fail(1, "充值金额不正确");
            }
            if (amt <= 0) return Reply.fail(1, "充值金额不正确");
            b.addProperty("userId", req.userId());
            req.insert("recharges", "rechargeId", b);
            setBalance(req, balance(req) + amt);
            return Reply.ok(Store.obj("orderno", Store.str(b, "rechargeId"), "type", Store.str(b, "type"), "ifsuccess", "1",
                    "ifsuccessdesc", "充值成功", "amount", String.valueOf(amt)));
        });
        r.get("/sfapi/Users/GetShopSalesUsr", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : req.list("users", "grpId", req.str("shopid"))) {
                if (!Store.str(u, "name").contains(req.str("salesname"))) continue;
                out.add(Store.obj("id", Store.str(u, "userId"), "code", Store.str(u, "userName"), "name", Store.str(u, "name"),
                        "phone", Store.str(u, "phone")));
            }
            return Reply.ok(out);
        });
        r.post("/sfapi/Customers/AssignCustomer", req -> {
            JsonObject u = req.find("users", "userId", req.str("navusrId"));
            if (u == null) return Reply.fail(1, "导购不存在");
            int n = req.update("customers", Store.obj("chargeManId", req.str("navusrId"), "chargeMan", Store.str(u, "name"),
                    "shopID", Store.str(u, "grpId")), "customerId", req.str("customerId"));
            return n == 0 ? Reply.fail(1, "客户不存在") : Reply.ok("分配成功");
        });
    }

    /**
     * The dealer's order list (GetCustomerList with getOrdType 1): its saleOrders, by the CustType code of the picked
     * type, unpaid ones at 扣款 when ifGetStayDebit is 1, and by the search text.
     */
    static JsonObject orders(Req req) {
        String q = req.str("queryInfo"), type = req.str("custType");
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject o : req.list("saleOrders", "dealerId", req.userId())) {
            if (!type.isEmpty() && !type.equals(Store.str(o, "customerType"))) continue;
            if (req.str("ifGetStayDebit").equals("1") && (Store.str(o, "paid").equals("1") || !Store.str(o, "customerType").equals("10"))) continue;
            if (!q.isEmpty() && !(Store.str(o, "customerName") + Store.str(o, "phone")).contains(q)) continue;
            rows.add(o);
        }
        return Reply.ok(Reply.page(req, rows));
    }

    /**
     * GetOrdGathering of a dealer order (ordid its ordId): its amount, and its gatherings as its 收款 steps book them (the
     * seeded ones and each payment's), their sum received.
     */
    static JsonObject gathering(Req req, String ordId) {
        JsonObject o = req.find("saleOrders", "ordId", ordId);
        if (o == null) return Reply.fail(1, "订单不存在");
        JsonArray items = new JsonArray();
        double all = OrderRoutes.amt(o, "orderAmount"), got = 0;
        for (JsonObject t : req.list("orderTimelines", "ordID", Store.str(o, "orderNo"), "orderType", "收款单")) {
            items.add(Store.obj("fGthID", Store.str(t, "orderNo"), "fGthNo", Store.str(t, "orderNo"), "fGthDt", Store.str(t, "taskCompleteDate"),
                    "fGthAmt", OrderRoutes.money(OrderRoutes.amt(t, "depositPrice")), "fGthManName", Store.str(t, "personName")));
            got += OrderRoutes.amt(t, "depositPrice");
        }
        return Reply.ok(Store.obj("ordID", ordId, "ordNo", Store.str(o, "orderNo"), "receivableAmt", OrderRoutes.money(all),
                "receivedAmt", OrderRoutes.money(got), "unReceiveAmt", OrderRoutes.money(all - got), "goodsAmt", OrderRoutes.money(all),
                "fare", "0.00", "totalRebate", "0.00", "taxAmt", "0.00", "breakAmt", "0.00", "urgentAmt", "0.00",
                "cstID", Store.str(o, "customerId"), "cName", Store.str(o, "customerName"), "sex", Store.str(o, "sexType"),
                "mobile", Store.str(o, "phone"), "buildName", Store.str(o, "buildName"), "receivedAmtItem", items));
    }

    private static JsonObject stage(String main, String sub) {
        return Store.obj("mainProcess", main, "subProcess", sub, "status", 0);
    }

    private static JsonObject order(Req req, String ordId) {
        JsonObject o = req.find("saleOrders", "ordId", ordId);
        return o != null ? o : req.find("saleOrders", "orderNo", ordId);
    }

    private static double balance(Req req) {
        JsonObject b = req.find("balances", "userId", req.userId());
        return b == null ? 0 : b.get("balance").getAsDouble();
    }

    private static void setBalance(Req req, double value) {
        if (req.update("balances", Store.obj("balance", value), "userId", req.userId()) == 0) {
            req.insert("balances", null, Store.obj("userId", req.userId(), "balance", value));
        }
    }
}
