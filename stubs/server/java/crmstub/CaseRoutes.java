package crmstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Training depots and favourites: banners (menuId "home" = training home), cases,
 * materials (kind material/board/part), their likes and favourites, the favourites menu.
 * Collections: banners, cases, caseConditions, materialTypes, materials, boardTypes, partBrands,
 * collectMenus, likes / collects (userId, targetId), knowledgeCollects (of TrainingRoutes).
 */
class CaseRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        r.post("/case/banners/getMainBannerList", req -> Reply.ok(banners(req, "home")));
        r.post("/case/banners/getByMenuId", req -> Reply.ok(banners(req, req.str("menuId"))));
        r.post("/case/data/list", req -> Reply.ok(req.list("caseConditions")));
        r.post("/case/detail/pageCase", req -> Reply.ok(Reply.page(req, matching(req, req.list("cases"), "title"))));
        r.post("/case/detail/getById", req -> one(req, "cases"));
        r.post("/case/detail/saveLikes", req -> mark(req, "likes", req.str("id"), req.num("likeType", 0)));
        r.post("/case/part/saveLikes", req -> mark(req, "likes", req.str("id"), req.num("likeType", 0)));
        r.post("/case/detail/saveCollects", req -> {
            JsonObject reply = null;
            for (JsonElement id : req.obj().getAsJsonArray("ids")) reply = mark(req, "collects", id.getAsString(), req.num("collectType", 0));
            return reply == null ? Reply.fail(1, "请选择") : reply;
        });
        r.post("/case/detail/collectList", req -> Reply.ok(Reply.page(req, collected(req, "cases"))));
        r.post("/case/material/collectList", req -> Reply.ok(Reply.page(req, collected(req, "materials"))));
        r.post("/case/material/materialTypeListByPid", req -> Reply.ok(req.list("materialTypes", "pid", req.str("pid"))));
        // an empty type (the depots' search) lists every kind: materials, boards and parts
        r.post("/case/material/materialDetailList", req -> Reply.ok(Reply.page(req, matching(req, req.str("typeCode").isEmpty()
                ? req.list("materials") : of(req, "material", "typeCode", req.str("typeCode")), "title"))));
        r.post("/case/material/getInfoMaterialDetail", req -> one(req, "materials"));
        r.post("/case/board/getInfoBoardDetail", req -> one(req, "materials"));
        r.post("/case/part/getInfoPartDetail", req -> one(req, "materials"));
        r.post("/case/board/boardTypeList", req -> Reply.ok(Reply.page(req, req.list("boardTypes"))));
        // an empty type (the drawer's 全部) lists every board; an empty brand / part type every part
        r.post("/case/board/boardDetailList", req -> Reply.ok(Reply.page(req,
                matching(req, of(req, "board", "pid", req.str("typeId")), "title"))));
        r.post("/case/part/brandList", req -> Reply.ok(req.list("partBrands")));
        r.post("/case/part/partDetailList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : of(req, "part", "pid", req.str("pid"))) {
                if (req.str("brandName").isEmpty() || Store.str(m, "brandName").equals(req.str("brandName"))) rows.add(m);
            }
            return Reply.ok(Reply.page(req, matching(req, rows, "title")));
        });
        r.post("/knowledge/myMenu/myCollectMenu", req -> Reply.ok(req.list("collectMenus")));
        r.post("/knowledge/user/collectionPage", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : req.list("knowledgeCollects", "userId", req.userId())) {
                JsonObject k = req.find("knowledges", "id", Store.str(c, "knowledgeId"));
                if (k != null) rows.add(withFlags(req, k));
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.post("/knowledge/user/myKnowledgePage", req -> Reply.ok(Reply.page(req, req.list("knowledges", "creator", req.userId()))));
        r.post("/knowledge/user/deleteCollections", req -> {
            for (JsonElement id : req.obj().getAsJsonArray("ids"))
                req.remove("knowledgeCollects", "userId", req.userId(), "knowledgeId", id.getAsString());
            return Reply.ok("");
        });
    }

    /** The menu's banners; a link seeded as {origin}/... is this server's page. */
    private static List<JsonObject> banners(Req req, String menuId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : req.list("banners", "menuId", menuId)) {
            JsonObject c = b.deepCopy();
            c.addProperty("url", Store.str(b, "url").replace("{origin}", req.origin));
            out.add(c);
        }
        return out;
    }

    /** Materials of a kind, of the given value of field (all of the kind when the value is empty). */
    private static List<JsonObject> of(Req req, String kind, String field, String value) {
        return value.isEmpty() ? req.list("materials", "kind", kind) : req.list("materials", "kind", kind, field, value);
    }

    private static List<JsonObject> matching(Req req, List<JsonObject> rows, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) if (Store.str(o, field).contains(req.str("keyword"))) out.add(withFlags(req, o));
        return out;
    }

    private static JsonObject one(Req req, String coll) {
        JsonObject o = req.find(coll, "id", req.str("id"));
        return o == null ? Reply.fail(1, "数据不存在") : Reply.ok(withFlags(req, o));
    }

    /** The caller's favourites among coll. */
    private static List<JsonObject> collected(Req req, String coll) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : req.list("collects", "userId", req.userId())) {
            JsonObject o = req.find(coll, "id", Store.str(c, "targetId"));
            if (o != null) out.add(withFlags(req, o));
        }
        return out;
    }

    /** The record with the caller's like/favourite flags (cases: flagLike/flagCollect, materials: ifLike/ifCollect). */
    private static JsonObject withFlags(Req req, JsonObject o) {
        JsonObject c = o.deepCopy();
        c.remove(Store.TENANT);
        String id = Store.str(o, "id");
        int like = req.find("likes", "userId", req.userId(), "targetId", id) == null ? 0 : 1;
        int collect = req.find("collects", "userId", req.userId(), "targetId", id) == null ? 0 : 1;
        c.addProperty("flagLike", like);
        c.addProperty("ifLike", like);
        c.addProperty("flagCollect", collect);
        c.addProperty("ifCollect", collect);
        return c;
    }

    /** on 1 sets the caller's mark on the record, 0 takes it off; counts it in likes/collects. */
    private static JsonObject mark(Req req, String coll, String id, int on) {
        JsonObject o = req.find("cases", "id", id);
        if (o == null) o = req.find("materials", "id", id);
        if (o == null) return Reply.fail(1, "数据不存在");
        req.remove(coll, "userId", req.userId(), "targetId", id);
        if (on == 1) req.insert(coll, null, Store.obj("userId", req.userId(), "targetId", id));
        o.addProperty(coll, req.list(coll, "targetId", id).size() + "");
        return Reply.ok("");
    }
}
