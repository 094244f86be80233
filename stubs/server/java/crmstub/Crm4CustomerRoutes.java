package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * CRM 4.0 customers: option map, customer sources, mobile check, portrait
 * tags of customers and linked persons, linked persons, store reception records, professions, the staff pickers.
 * The customer record itself (SaveCustomer, GetCustomerList, GetCustomerInfo) is CustomerRoutes'.
 * Collections: selectOptions (selectType, type, value), customerSources (text, value, label, url),
 * tagTypes (name, secret, children [{id, name}]), tags (id, parentId, name, mark), cusTags (cid, tagId),
 * linkmanTags (cid, tagId), linkmen (cid = customer, id, name, mobile ...), receptions (as posted),
 * professions (code, name), terminalPackages (id, name, value), orderLogs (orderId + Crm4ProcessBean fields).
 */
class Crm4CustomerRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        // {selectType: [{type, value}]}
        r.post("/manage/customer/getSelectMap", req -> {
            JsonObject out = new JsonObject();
            for (JsonObject o : req.list("selectOptions")) {
                String key = Store.str(o, "selectType");
                if (!out.has(key)) out.add(key, new JsonArray());
                out.getAsJsonArray(key).add(Store.obj("type", o.get("type").getAsInt(), "value", Store.str(o, "value")));
            }
            return Reply.ok(out);
        });
        r.get("/ecommon/customer/sourceType", req -> Reply.ok(req.list("customerSources")));
        // 负责人/执行人 pickers: the shop's staff (body {shopid} when given, else the tenant's) as ChargeBean rows
        r.post("/sfapi/Customers/GetChargeManList", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject u : req.list("users")) {
                if (!req.str("shopid").isEmpty() && !req.str("shopid").equals(Store.str(u, "grpId"))) continue;
                list.add(Store.obj("id", Store.str(u, "userId"), "realName", Store.str(u, "name"), "name", Store.str(u, "userName"),
                        "code", Store.str(u, "userName"), "positionName", Store.str(u, "post"), "phone", Store.str(u, "phone"), "avatar", ""));
            }
            return Reply.ok(list);
        });
        // terminal projects (id, name, value) a customer is registered for
        r.get("/ecommon/BaseData/GetPackageType", req -> Reply.ok(req.list("terminalPackages")));
        // another customer with this mobile: msgcode 1 and the text in data
        r.post("/manage/customer/checkCusMobile", req -> {
            for (JsonObject c : req.list("customers", "phone", req.str("mobile"))) {
                if (!Store.str(c, "customerId").equals(req.str("id"))) {
                    return Reply.fail(1, "手机号已存在: " + Store.str(c, "customerName"));
                }
            }
            return Reply.ok("");
        });
        r.post("/manage/common/saveProfession", req -> {
            if (req.str("name").trim().isEmpty()) return Reply.fail(1, "请输入职业");
            JsonObject p = req.insert("professions", "code", Store.obj("code", "", "name", req.str("name")));
            return Reply.ok(Store.str(p, "code"));
        });
        r.post("/manage/tag/getTypeList", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject t : req.list("tagTypes")) {
                JsonObject type = Store.obj("name", Store.str(t, "name"));
                JsonArray children = new JsonArray();
                for (JsonElement e : t.getAsJsonArray("children")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    c.addProperty("selectCollects", 0);
                    children.add(c);
                }
                type.add("children", children);
                out.add(type);
            }
            return Reply.ok(out);
        });
        r.post("/manage/tag/getList", req -> Reply.ok(req.list("tags", "parentId", req.str("id"))));
        r.post("/manage/tag/listCusTag", req -> Reply.ok(tagsOf(req, "cusTags", req.str("cid"))));
        r.post("/manage/tag/saveCusTag", req -> saveTags(req, "cusTags"));
        r.post("/manage/tag/saveLinkManTag", req -> saveTags(req, "linkmanTags"));
        r.post("/manage/customer/getCusLinkman", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : req.list("linkmen", "cid", req.str("cid"))) {
                JsonObject o = l.deepCopy();
                o.remove("cusTagParam");
                // a linked person's tags are saved under its own id
                o.addProperty("cid", Store.str(l, "id"));
                o.add("linkManTagDto", tagsOf(req, "linkmanTags", Store.str(l, "id")));
                out.add(o);
            }
            return Reply.ok(out);
        });
        // the app reads "magcode" from this reply
        r.post("/manage/customer/saveCusLinkman", req -> {
            JsonObject body = req.obj().deepCopy();
            JsonObject reply;
            if (Store.str(body, "name").trim().isEmpty()) {
                reply = Reply.fail(1, "客户名称不能为空!");
            } else if (req.find("customers", "customerId", Store.str(body, "cid")) == null) {
                reply = Reply.fail(1, "客户不存在");
            } else {
                JsonObject l = req.insert("linkmen", "id", body);
                if (body.has("cusTagParam") && body.get("cusTagParam").isJsonArray()) {
                    for (JsonElement t : body.getAsJsonArray("cusTagParam")) {
                        req.insert("linkmanTags", "id", Store.obj("cid", Store.str(l, "id"),
                                "tagId", Store.str(t.getAsJsonObject(), "id")));
                    }
                }
                reply = Reply.ok(Store.str(l, "id"));
            }
            reply.add("magcode", reply.get("msgcode"));
            return reply;
        });
        r.post("/sfapi/Customers/SaveReception", req -> {
            JsonObject body = req.obj().deepCopy();
            body.addProperty("userId", req.userId());
            body.addProperty("receptionDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return Reply.ok(Store.str(req.insert("receptions", "id", body), "id"));
        });
        // id: a reception's uploaded recording (voiceFile, voiceFileLong); no id: a visit of the customer customerId
        r.post("/sfapi/Reception/EditReception", req -> {
            JsonObject body = req.obj().deepCopy();
            if (!req.str("id").isEmpty()) {
                return req.update("receptions", body, "id", req.str("id")) == 0 ? Reply.fail(1, "接待记录不存在") : Reply.ok(req.str("id"));
            }
            if (req.find("customers", "customerId", req.str("customerId")) == null) return Reply.fail(1, "客户不存在");
            body.addProperty("userId", req.userId());
            body.addProperty("receptionDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return Reply.ok(Store.str(req.insert("receptions", "id", body), "id"));
        });
        // the deal-progress log of an order (the CRM4 detail's deal process)
        r.post("/salesorder/log/getListById", req -> Reply.ok(req.list("orderLogs", "orderId", req.str("orderId"))));
    }

    /** The tags (id, name, mark, clientTag true) linked to cid in coll. */
    private static JsonArray tagsOf(Req req, String coll, String cid) {
        JsonArray out = new JsonArray();
        for (JsonObject link : req.list(coll, "cid", cid)) {
            JsonObject tag = req.find("tags", "id", Store.str(link, "tagId"));
            if (tag == null) continue;
            JsonObject t = tag.deepCopy();
            t.addProperty("clientTag", true);
            out.add(t);
        }
        return out;
    }

    /** Replaces the tags of {cid, cusTagList}. */
    private static JsonObject saveTags(Req req, String coll) {
        String cid = req.str("cid");
        if (cid.isEmpty()) return Reply.fail(1, "缺少客户id");
        req.remove(coll, "cid", cid);
        JsonElement list = req.obj().get("cusTagList");
        if (list != null && list.isJsonArray()) {
            for (JsonElement t : list.getAsJsonArray()) {
                req.insert(coll, "id", Store.obj("cid", cid, "tagId", Store.str(t.getAsJsonObject(), "id")));
            }
        }
        return Reply.ok("保存成功");
    }
}
