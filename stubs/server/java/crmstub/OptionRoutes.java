package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Options and dictionaries read at start-up. (GetSysCode is in LoginRoutes.)
 * Collections: options (optionType, code, name [, items]; LostReason: the reasons a customer is lost for), provinces, cities, districts (PCDEntity fields).
 */
class OptionRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        // the type is matched regardless of case: the CRM4 forms ask for "cstlv" what CRM3 asks for as "CstLv"
        r.get("/sfapi/Options/GetListByType", req -> {
            java.util.List<JsonObject> list = new java.util.ArrayList<>();
            for (JsonObject o : req.list("options")) if (Store.str(o, "optionType").equalsIgnoreCase(req.str("optionType"))) list.add(o);
            return Reply.ok(Store.obj("list", Store.array(list)));
        });
        r.get("/sfapi/Options/GetAllOptionsList", req -> {
            Map<String, JsonArray> byType = new LinkedHashMap<>();
            for (JsonObject o : req.list("options")) {
                String type = Store.str(o, "optionType");
                if (!byType.containsKey(type)) byType.put(type, new JsonArray());
                byType.get(type).add(o.deepCopy());
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byType.entrySet()) {
                list.add(Store.obj("optionType", e.getKey(), "options", e.getValue()));
            }
            return Reply.ok(Store.obj("list", list));
        });
        // 流失原因: the options LostReason as the detail's LiuShiReson rows
        r.get("/sfapi/Options/GetLostReason", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject o : req.list("options", "optionType", "LostReason")) {
                list.add(Store.obj("flostreasonid", Store.str(o, "code"), "flostreasondesc", Store.str(o, "name")));
            }
            return Reply.ok(list);
        });
        r.get("/sfapi/Options/GetPCD", req -> Reply.ok(Store.obj(
                "province", Store.array(req.list("provinces")),
                "city", Store.array(req.list("cities")),
                "district", Store.array(req.list("districts")))));
    }
}
