package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Goods catalogue, cart and order placing (GenOrder / order types; an order placed is one of OrderRoutes' salesOrders).
 * Collections: goods (fgoodsid, fgoodscode, fgoodsname, fsizedesc, fstdsellup, fbarcode, fgoodstype, fstyleid, ...),
 * carts (fCartID, userId, fGoodsID, fQty, ... as the cart list shows them), favorites (userId, fgoodsid),
 * ordTypes (typeCode, typeDesc), taxes (ftaxid, ftaxname, ftaxrate), activities (fdiscountid, factivityname, fdisabledate,
 * fdiscounttypedesc, fifneedsign), activitySigns (fdiscountid, usrid, fsignnum),
 * receptions (as posted by the wish list's save, with userId), goodsProps (fgoodsid + GetGoodsProp's customisation properties),
 * suites (a package's fgoodsid, gsuitemst, gsuiteprop, gsuiteitem).
 */
class GoodsRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        r.post("/sfapi/Goods/GetGoodsList", req -> {
            String text = req.str("searchTxt").trim();
            String barcode = req.str("fbarcode").trim();
            // same-style goods (找同款): the style asked for, without the goods it was asked from; a cart goods type 1/2 asks
            // for goods or packages only
            String style = req.str("fstyleids"), not = req.str("fnotgoodsids"), cartType = req.str("fCartGoodsType");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject g : req.list("goods")) {
                if (!barcode.isEmpty() && !barcode.equals(Store.str(g, "fbarcode"))) continue;
                if (!style.isEmpty() && !style.equals(Store.str(g, "fstyleid")) || !not.isEmpty() && not.equals(Store.str(g, "fgoodsid"))) continue;
                if ((cartType.equals("1") || cartType.equals("2")) && !cartType.equals(Store.str(g, "fCartGoodsType"))) continue;
                if (!text.isEmpty() && !Store.str(g, "fgoodsname").contains(text) && !Store.str(g, "fgoodscode").contains(text)) continue;
                JsonObject c = g.deepCopy();
                c.addProperty("fifFavorite", req.find("favorites", "userId", req.userId(), "fgoodsid", Store.str(g, "fgoodsid")) == null ? "0" : "1");
                JsonObject cart = req.find("carts", "userId", req.userId(), "fGoodsID", Store.str(g, "fgoodsid"));
                c.addProperty("fcarqty", cart == null ? "0" : Store.str(cart, "fQty"));
                rows.add(c);
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.get("/sfapi/Goods/GetGoodsDetail", req -> {
            JsonObject g = req.find("goods", "fgoodsid", req.str("fgoodsid"));
            if (g == null) return Reply.fail(1, "商品不存在");
            JsonObject d = g.deepCopy();
            d.add("fup", g.get("fstdsellup"));
            d.addProperty("fcarqty", cartCount(req));
            d.addProperty("fifFavorite", req.find("favorites", "userId", req.userId(), "fgoodsid", Store.str(g, "fgoodsid")) == null ? "0" : "1");
            return Reply.ok(d);
        });
        r.get("/sfapi/Goods/AddFavoriteGoods", req -> {
            if (req.find("favorites", "userId", req.userId(), "fgoodsid", req.str("fgoodsid")) == null)
                req.insert("favorites", null, Store.obj("userId", req.userId(), "fgoodsid", req.str("fgoodsid")));
            return Reply.ok("收藏成功");
        });
        r.get("/sfapi/Goods/DelFavoriteGoods", req -> {
            req.remove("favorites", "userId", req.userId(), "fgoodsid", req.str("fgoodsid"));
            return Reply.ok("已取消收藏");
        });
        r.post("/sfapi/Goods/GetActivityList", req -> Reply.ok(Reply.page(req, req.list("activities"))));
        // 活动签到: an activity's QR code is this address (?fdiscountid=); the app's scan adds &usrid= and shows the
        // signer's place among the activity's signers (activitySigns), the same place when they sign again
        r.get("/sfapi/Goods/SignActivity", req -> {
            String id = req.str("fdiscountid"), usr = req.str("usrid");
            if (req.find("activities", "fdiscountid", id) == null) return Reply.fail(1, "活动不存在");
            JsonObject sign = req.find("activitySigns", "fdiscountid", id, "usrid", usr);
            if (sign == null) sign = req.insert("activitySigns", null, Store.obj("fdiscountid", id, "usrid", usr,
                    "fsignnum", String.valueOf(req.list("activitySigns", "fdiscountid", id).size() + 1)));
            JsonArray a = new JsonArray();
            a.add(Store.obj("fsignnum", Store.str(sign, "fsignnum"), "fdiscountid", id));
            return Reply.ok(a);
        });

        r.post("/sfapi/Cart/AddCart", req -> {
            JsonObject g = req.find("goods", "fgoodsid", req.str("fgoodsid"));
            if (g == null) return Reply.fail(1, "商品不存在");
            int qty = Math.max(1, req.num("fqty", 1));
            JsonObject cart = req.find("carts", "userId", req.userId(), "fGoodsID", Store.str(g, "fgoodsid"));
            if (!req.str("fcustid").isEmpty() || req.str("fcustomtype").equals("5")) { // a customised item (or package) is a line of its own, at its customised price and size
                JsonObject row = cartRow(req, g, qty);
                JsonObject b = req.obj();
                row.add("fup", b.get("fcstafup"));
                row.add("fbup", b.get("fcstafup"));
                row.add("fcstafup", b.get("fcstafup"));
                row.addProperty("fSizeDesc", req.str("fsizedesc"));
                row.addProperty("fcustid", req.str("fcustid"));
                row.addProperty("fcartgoodstype", req.str("fcartgoodstype").isEmpty() ? "1" : req.str("fcartgoodstype"));
                if (b.has("propdata")) row.add("propdata", b.get("propdata"));
                req.insert("carts", "fCartID", row);
            } else if (cart != null) {
                cart.addProperty("fQty", String.valueOf(Integer.parseInt(Store.str(cart, "fQty")) + qty));
            } else {
                req.insert("carts", "fCartID", cartRow(req, g, qty));
            }
            JsonObject data = g.deepCopy();
            data.addProperty("fcarqty", cartCount(req));
            return Reply.ok(data);
        });
        // 定制 (CustomizationActivity): a goods item's customisation properties (goodsProps: propmst, the values propitem with
        // their fupcharge, linkmst/linkitem, fschemeid); the chosen values (propdata) are checked, priced and named from them
        r.get("/sfapi/Goods/GetGoodsProp", req -> {
            JsonObject p = req.find("goodsProps", "fgoodsid", req.str("fgoodsid"));
            if (p == null) return Reply.fail(1, "该商品没有定制属性");
            JsonObject d = p.deepCopy();
            d.remove("fgoodsid");
            d.remove(Store.TENANT);
            return Reply.ok(d);
        });
        r.post("/sfapi/Goods/CheckCstProp", req -> {
            JsonArray failed = new JsonArray();
            for (JsonObject[] v : chosen(req)) {
                if (v[1] == null) failed.add(Store.obj("fOriPropertyName", Store.str(v[0], "fpropertyname"), "fPairPropertyName", "",
                        "Reason", Store.str(v[0], "fdesc") + "不是可选的值"));
            }
            JsonArray out = new JsonArray();
            if (failed.size() > 0) out.add(Store.obj("data", failed.toString()));
            return Reply.ok(out);
        });
        r.post("/sfapi/Goods/GenCstGoodsUP", req -> {
            JsonObject g = req.find("goods", "fgoodsid", Store.str(req.obj(), "fgoodsid"));
            if (g == null) return Reply.fail(1, "商品不存在");
            double up = g.get("fstdsellup").getAsDouble();
            for (JsonObject[] v : chosen(req)) if (v[1] != null && v[1].has("fupcharge")) up += v[1].get("fupcharge").getAsDouble();
            return Reply.ok(Store.obj("fsalup", String.format("%.2f", up)));
        });
        r.post("/sfapi/Goods/CreateGoodsNameBySCH", req -> {
            JsonObject g = req.find("goods", "fgoodsid", Store.str(req.obj(), "fgoodsid"));
            if (g == null) return Reply.fail(1, "商品不存在");
            StringBuilder size = new StringBuilder();
            for (JsonObject[] v : chosen(req)) size.append(size.length() == 0 ? "" : ";").append(Store.str(v[0], "fdesc"));
            return Reply.ok(Store.obj("fname", Store.str(g, "fgoodsname"), "fsize", size.toString(), "fesize", "", "fename", ""));
        });
        // 套餐定制 (SuiteCustomActivity; PackageDetailActivity shows the same): a package (suites: gsuitemst, gsuiteprop,
        // gsuiteitem) with its items' customisation properties from goodsProps; an item is priced at its goods' price and
        // the upcharges of its chosen values; no property is linked to another (CalSuiteProp changes nothing); the items
        // carry the keys the package detail reads as sent (fGoodsName, fUp, ...; 套餐定制 lower-cases them)
        r.get("/sfapi/Goods/GetFgSuite", req -> {
            JsonObject s = req.find("suites", "fgoodsid", req.str("fgoodsid"));
            if (s == null) return Reply.fail(1, "套餐不存在");
            JsonObject d = s.deepCopy();
            d.remove(Store.TENANT);
            JsonArray props = new JsonArray();
            for (JsonElement i : d.getAsJsonArray("gsuiteitem")) {
                JsonObject p = req.find("goodsProps", "fgoodsid", Store.str(i.getAsJsonObject(), "fgoodsid"));
                for (JsonElement m : p == null ? new JsonArray() : p.getAsJsonArray("propmst")) {
                    JsonObject c = m.getAsJsonObject().deepCopy();
                    c.add("fgoodsid", p.get("fgoodsid"));
                    props.add(c);
                }
                for (String k : new String[]{"fFgSuiteId", "fFgSuiteItemId", "fGoodsId", "fGoodsCode", "fGoodsName", "fSizeDesc", "fUnitName", "fQty", "fUp", "fAmt"}) {
                    JsonElement v = i.getAsJsonObject().remove(k.toLowerCase());
                    if (v != null) i.getAsJsonObject().add(k, v);
                }
            }
            d.add("gsuitegoodsprop", props);
            return Reply.ok(d);
        });
        r.get("/sfapi/Goods/GetMoreGoodsPropItem", req -> {
            JsonArray out = new JsonArray();
            for (String id : req.str("fgoodsid").split(",")) {
                JsonObject p = req.find("goodsProps", "fgoodsid", id.trim());
                if (p != null) out.add(Store.obj("fgoodsid", id.trim(), "propitem", p.get("propitem")));
            }
            return Reply.ok(out);
        });
        r.post("/sfapi/Goods/CalSuiteProp", req -> Reply.ok(new JsonArray()));
        r.post("/sfapi/Goods/GetSuiteGoodsUp", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : req.obj().getAsJsonArray("items")) {
                JsonObject i = e.getAsJsonObject(), g = req.find("goods", "fgoodsid", Store.str(i, "fgoodsid"));
                if (g == null) return Reply.fail(1, "商品不存在");
                double up = g.get("fstdsellup").getAsDouble();
                JsonObject p = req.find("goodsProps", "fgoodsid", Store.str(i, "fgoodsid"));
                for (JsonElement v : req.obj().getAsJsonArray("propdata")) {
                    JsonObject c = v.getAsJsonObject();
                    if (p == null || !Store.str(c, "fgoodsid").equals(Store.str(i, "fgoodsid")) || !Store.str(c, "fcustid").equals(Store.str(i, "fcustid"))) continue;
                    for (JsonElement o : p.getAsJsonArray("propitem")) {
                        JsonObject item = o.getAsJsonObject();
                        if (Store.str(item, "fpropertyid").equals(Store.str(c, "fpropertyid")) && Store.str(item, "fcode").equals(Store.str(c, "fcode"))) up += item.get("fupcharge").getAsDouble();
                    }
                }
                String amt = String.format("%.2f", up);
                out.add(Store.obj("fgoodsid", Store.str(i, "fgoodsid"), "fcustid", Store.str(i, "fcustid"), "fqty", Store.str(i, "fqty"), "fup", amt, "famt", amt));
            }
            return Reply.ok(out);
        });
        r.post("/sfapi/Cart/GetCart", req -> Reply.ok(Reply.page(req, req.list("carts", "userId", req.userId()))));
        // 修改定制 of a cart line and the goods/package detail of a line: the line's goods (a package: its suite with its
        // suiteprop and suiteitem) at the line's price, quantity and customisation, and the items' properties
        // (goodscustprop) with the values the line chose (fprovaluecode, fprovaluedesc)
        r.post("/sfapi/Cart/GetCartDetail", req -> {
            JsonObject cart = req.find("carts", "userId", req.userId(), "fCartID", req.str("fcartid"));
            if (cart == null) { // a miss answers data null, which the detail's bean parses (a text data would not)
                JsonObject f = Reply.fail(1, "购物车商品不存在");
                f.add("data", com.google.gson.JsonNull.INSTANCE);
                return f;
            }
            JsonObject s = req.find("suites", "fgoodsid", Store.str(cart, "fGoodsID"));
            JsonObject d = (s == null ? req.find("goods", "fgoodsid", Store.str(cart, "fGoodsID")) : s.getAsJsonArray("gsuitemst").get(0).getAsJsonObject()).deepCopy();
            d.remove(Store.TENANT);
            JsonArray items = s == null ? new JsonArray() : s.getAsJsonArray("gsuiteitem").deepCopy();
            if (s == null) items.add(Store.obj("fgoodsid", Store.str(cart, "fGoodsID")));
            JsonArray props = new JsonArray();
            for (JsonElement i : items) {
                JsonObject p = req.find("goodsProps", "fgoodsid", Store.str(i.getAsJsonObject(), "fgoodsid"));
                for (JsonElement m : p == null ? new JsonArray() : p.getAsJsonArray("propmst")) {
                    JsonObject c = m.getAsJsonObject().deepCopy();
                    c.add("fgoodsid", p.get("fgoodsid"));
                    for (JsonElement v : cart.has("propdata") ? cart.getAsJsonArray("propdata") : new JsonArray()) {
                        JsonObject chosen = v.getAsJsonObject();
                        if (!Store.str(chosen, "fgoodsid").equals(Store.str(c, "fgoodsid")) || !Store.str(chosen, "fpropertyid").equals(Store.str(c, "fpropertyid"))) continue;
                        c.addProperty("fprovaluecode", Store.str(chosen, "fcode"));
                        c.addProperty("fprovaluedesc", Store.str(chosen, "fdesc"));
                    }
                    props.add(c);
                }
            }
            d.addProperty("fcartid", Store.str(cart, "fCartID"));
            d.addProperty("fqty", Store.str(cart, "fQty"));
            d.add("fup", cart.has("fcstafup") ? cart.get("fcstafup") : cart.get("fup"));
            d.addProperty("fcustid", Store.str(cart, "fcustid"));
            d.add("suiteprop", s == null ? new JsonArray() : s.get("gsuiteprop"));
            d.add("suiteitem", s == null ? new JsonArray() : items);
            d.add("goodscustprop", props);
            return Reply.ok(d);
        });
        r.get("/sfapi/Cart/GetCartNum", req -> Reply.ok(Store.obj("fCarNum", cartCount(req))));
        r.post("/sfapi/Cart/UpdateCart", req -> {
            int n = req.update("carts", Store.obj("fQty", String.valueOf(req.num("fqty", 1)), "fRemark", req.str("fremark")),
                    "userId", req.userId(), "fCartID", req.str("fcartid"));
            if (n == 0) return Reply.fail(1, "购物车中没有该商品");
            return Reply.ok(Store.obj("fcartnum", cartCount(req)));
        });
        r.get("/sfapi/Cart/RemoveCart", req -> {
            for (String id : req.str("fcartids").split(",")) {
                if (!id.trim().isEmpty()) req.remove("carts", "userId", req.userId(), "fCartID", id.trim());
            }
            return Reply.ok("删除成功");
        });
        r.post("/sfapi/Cart/GenOrder", req -> {
            JsonArray items = new JsonArray();
            for (String id : req.str("cartids").split(",")) {
                JsonObject cart = req.find("carts", "userId", req.userId(), "fCartID", id.trim());
                if (cart == null) return Reply.fail(1, "购物车商品不存在: " + id);
                items.add(cart.deepCopy());
            }
            if (items.size() == 0) return Reply.fail(1, "请选择要下单的商品");
            if (req.str("fcname").trim().isEmpty()) return Reply.fail(1, "请选择客户");
            for (JsonElement e : items) req.remove("carts", "userId", req.userId(), "fCartID", Store.str(e.getAsJsonObject(), "fCartID"));
            // a sales order of the customer (OrderRoutes' salesOrders), of the user and her shop, 待收款 and 待审核, its lines the cart rows;
            // its 接单 step (orderTimelines) as the seeded orders carry it
            String id = req.store().newId(), no = "XS" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
            JsonArray lines = new JsonArray();
            double sum = 0;
            for (JsonElement e : items) {
                JsonObject c = e.getAsJsonObject();
                double qty = OrderRoutes.amt(c, "fQty"), up = OrderRoutes.amt(c, "fup");
                sum += qty * up;
                lines.add(Store.obj("ordID", id, "ordNo", no, "ordSNo", String.valueOf(lines.size() + 1), "simplePicFile", Store.str(c, "fSimplePicFile"),
                        "goodsID", Store.str(c, "fGoodsID"), "goodsCode", Store.str(c, "fGoodsCode"), "goodsName", Store.str(c, "fGoodsName"),
                        "qty", Store.str(c, "fQty"), "up", OrderRoutes.money(up), "upBfDis", OrderRoutes.money(up), "amt", OrderRoutes.money(qty * up),
                        "sizeDesc", Store.str(c, "fSizeDesc"), "suiteNo", "", "saleKitID", "", "saleKitName", "", "goodsType", Store.str(c, "fgoodstype"),
                        "saleType", Store.str(c, "fSaleType"), "fgapplyid", "0", "applystatus", "0", "applystatusdesc", "", "orditemid", req.store().newId()));
            }
            String amt = OrderRoutes.money(sum);
            JsonObject o = req.insert("salesOrders", "ordID", Store.obj("ordID", id, "ordNo", no, "customerId", req.str("fcstid"), "customerName", req.str("fcname"),
                    "buildID", "", "buildName", req.str("fbuildname"), "sex", req.str("fsex"), "state", "2", "allAmt", amt, "allRate", "100", "afterAllAmt", amt,
                    "receivableAmt", amt, "receivedAmt", "0.00", "unReceiveAmt", amt, "location", "", "address", req.str("faddress"), "orditem", lines,
                    "phone", req.str("fmobile"), "fare", "0", "urgentAmt", "0", "breakAmt", "0", "ifInv", "0", "taxName", "", "taxAmt", "0",
                    "remark", req.str("fremark"), "deliverState", "待送货", "ordDeliverState", "0", "ordRdate", OrderRoutes.now(), "cOrdNo", "",
                    "engineeringName", "", "receivestate", "7", "orderStatus", "7", "ifPur", "0", "ifShowSH", 1,
                    "fsname", Store.str(req.find("groups", "grpId", Store.str(req.user, "grpId")), "grpName"), "fnavusrname", Store.str(req.user, "name"),
                    "fnavusrid", req.userId(), "fshopid", Store.str(req.user, "grpId"), "fifdlvover", "0", "ifdeliverable", "1"));
            req.insert("orderTimelines", null, Store.obj("ordID", id, "orderNo", no, "orderType", "销售单",
                    "customerStage", Store.obj("mainProcess", "A01", "subProcess", "A0102", "status", "1"), "taskCompleteDate", Store.str(o, "ordRdate"), "depositPrice", Store.str(o, "receivedAmt")));
            return Reply.ok(Store.array(java.util.Collections.singletonList(Store.obj("fordid", id,
                    "fordno", no, "fbarcode", "", "fok", "true", "fmsg", ""))));
        });
        // 商品申请 (fgApplies: id, applystatus 0 草稿 1 待审核 ..., srctype, goodsname, sizedesc, schemeinfo, applyerid ...)
        r.post("/sfapi/FgApply/GetFgApplyList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : req.list("fgApplies")) {
                if (!req.str("applystatus").isEmpty() && !req.str("applystatus").equals(Store.str(a, "applystatus"))) continue;
                if (!req.str("srctype").isEmpty() && !req.str("srctype").equals(Store.str(a, "srctype"))) continue;
                if (!Store.str(a, "goodsname").contains(req.str("querytext").trim())) continue;
                rows.add(a);
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.post("/sfapi/FgApply/GetFgApplyDetail", req -> {
            JsonObject a = req.find("fgApplies", "id", req.str("id"));
            return a == null ? Reply.fail(1, "申请不存在") : Reply.ok(a);
        });
        r.post("/sfapi/FgApply/SaveFgApply", req -> {
            if (req.str("goodsname").trim().isEmpty()) return Reply.fail(1, "请填写商品名称");
            String[] states = {"", "未申请", "申请中", "退回", "完成", "取消"};
            int state = req.num("applystatus", 1);
            JsonObject row = Store.obj("applystatus", state, "applystatusdesc", states[state >= 1 && state <= 5 ? state : 1],
                    "srctype", req.str("srctype"), "cstid", req.str("cstid"),
                    "ordid", req.str("ordid"), "orditemid", req.str("orditemid"), "goodsname", req.str("goodsname"),
                    "sizedesc", req.str("sizedesc"), "schemeinfo", req.str("schemeInfo"), "ifsyn", req.str("ifsyn"),
                    "applyerid", req.userId(), "cdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            String id = req.str("id");
            if (!id.isEmpty() && !id.equals("0") && req.update("fgApplies", row, "id", id) > 0) return Reply.ok(Store.obj("id", id));
            req.insert("fgApplies", "id", row);
            return Reply.ok(Store.obj("id", Store.str(row, "id")));
        });
        // the app's application states: 1 未申请, 2 申请中, 3 退回, 4 完成, 5 取消 (GoodsApplyMainActivity's filter)
        r.post("/sfapi/FgApply/FgApply", req -> req.update("fgApplies", Store.obj("applystatus", 2, "applystatusdesc", "申请中"), "id", req.str("id")) == 0
                ? Reply.fail(1, "申请不存在") : Reply.ok("提交成功"));
        r.post("/sfapi/FgApply/UnFgApply", req -> req.update("fgApplies", Store.obj("applystatus", 1, "applystatusdesc", "未申请"), "id", req.str("id")) == 0
                ? Reply.fail(1, "申请不存在") : Reply.ok("已撤回"));
        r.post("/sfapi/Orders/GetOrdTypeList", req -> Reply.ok(Store.array(req.list("ordTypes"))));
        r.post("/sfapi/Goods/GetTaxList", req -> Reply.ok(Reply.page(req, req.list("taxes"))));
        // CRM3 reception of a chosen customer with the wish list's goods (customerId, wishgoods: cstid, goodsid, qty ...)
        r.post("/sfapi/Customers/AddCstReceptio", req -> {
            JsonObject body = req.obj().deepCopy();
            body.addProperty("userId", req.userId());
            return Reply.ok(Store.str(req.insert("receptions", "id", body), "id"));
        });
    }

    private static JsonObject cartRow(Req req, JsonObject g, int qty) {
        return Store.obj("userId", req.userId(), "fGoodsID", Store.str(g, "fgoodsid"), "fGoodsCode", Store.str(g, "fgoodscode"),
                "fGoodsName", Store.str(g, "fgoodsname"), "fSizeDesc", Store.str(g, "fsizedesc"), "fStdUnit", Store.str(g, "fstdunit"),
                "fQty", String.valueOf(qty), "fbup", g.get("fstdsellup").getAsDouble(), "fup", g.get("fstdsellup").getAsDouble(),
                "fafamt", 0, "fDiscount", "100", "fdiscountid", 0, "fActivityDiscountItemID", 0, "fcartgoodstype", "1",
                "fgoodstype", Store.str(g, "fgoodstype"), "fIfCategory", "0", "fIfVirtual", "0", "fSaleType", "1", "IsCanDiscount", "1",
                "fSimplePicFile", Store.str(g, "fsimplepicfile"), "fRemark", "", "fCustomType", "1", "fstylename", Store.str(g, "fstylename"));
    }

    /** The posted values (propdata) of a customisation, each with its value (propitem) of the goods' properties, or null. */
    private static List<JsonObject[]> chosen(Req req) {
        JsonObject b = req.obj();
        JsonObject p = req.find("goodsProps", "fgoodsid", Store.str(b, "fgoodsid"));
        List<JsonObject[]> out = new ArrayList<>();
        if (!b.has("propdata") || !b.get("propdata").isJsonArray()) return out;
        for (JsonElement e : b.getAsJsonArray("propdata")) {
            JsonObject v = e.getAsJsonObject(), item = null;
            for (JsonElement i : p == null ? new JsonArray() : p.getAsJsonArray("propitem")) {
                JsonObject o = i.getAsJsonObject();
                if (Store.str(o, "fpropertyid").equals(Store.str(v, "fpropertyid")) && Store.str(o, "fcode").equals(Store.str(v, "fcode"))) item = o;
            }
            out.add(new JsonObject[]{v, item});
        }
        return out;
    }

    private static int cartCount(Req req) {
        int n = 0;
        for (JsonObject c : req.list("carts", "userId", req.userId())) n += Integer.parseInt(Store.str(c, "fQty"));
        return n;
    }
}
