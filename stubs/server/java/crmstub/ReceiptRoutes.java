package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collect money: the orders still owing money (GetGathOrdList, SelectOrderBean rows) and today's
 * receipts grouped by customer (GetGathByToDay, MoneyReceiptBean). Reads salesOrders and gatherings.
 */
class ReceiptRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        r.post("/sfapi/Customers/GetGathOrdList", req -> {
            String q = req.str("queryInfo");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : req.list("salesOrders")) {
                if (amt(Store.str(o, "unReceiveAmt")) <= 0) continue;
                if (!q.isEmpty() && !(Store.str(o, "ordNo") + Store.str(o, "customerName") + Store.str(o, "phone")).contains(q)) continue;
                rows.add(Store.obj("ordID", Store.str(o, "ordID"), "ordNo", Store.str(o, "ordNo"), "ordType", "1",
                        "ordTypeDesc", "销售单", "customerName", Store.str(o, "customerName"),
                        "customerTypeDesc", Store.str(o, "deliverState"), "phone", Store.str(o, "phone"),
                        "receivedAmt", Store.str(o, "receivedAmt"), "unReceiveAmt", Store.str(o, "unReceiveAmt")));
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.get("/sfapi/Users/GetGathByToDay", req -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            Map<String, JsonObject> byCustomer = new LinkedHashMap<>();
            double sum = 0;
            for (JsonObject g : req.list("gatherings")) {
                if (!Store.str(g, "fGthDt").startsWith(today)) continue;
                JsonObject o = req.find("salesOrders", "ordID", Store.str(g, "ordID"));
                String cst = Store.str(o, "customerId");
                if (!byCustomer.containsKey(cst)) {
                    byCustomer.put(cst, Store.obj("fcstid", cst.replaceAll("\\D", ""), "fcname", Store.str(o, "customerName"),
                            "gathItem", new JsonArray()));
                }
                byCustomer.get(cst).getAsJsonArray("gathItem").add(Store.obj("fgthid", Store.str(g, "fGthID"),
                        "fgthno", Store.str(g, "fGthNo"), "fgthdt", Store.str(g, "fGthDt"), "fgthamt", Store.str(g, "fGthAmt"),
                        "fgthmanname", Store.str(g, "fGthManName"), "fpmname", Store.str(g, "fPmName")));
                sum += amt(Store.str(g, "fGthAmt"));
            }
            return Reply.ok(Store.obj("fsumgthamt", sum, "gathCst", Store.array(new ArrayList<>(byCustomer.values()))));
        });
    }

    private static double amt(String s) {
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }
}
