package crmstub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Knowledge base and training. Collections: knowledgeCategories (id, name, parentId),
 * knowledges (id, categoryId, title, summary, content, likeCount, collectCount, commentCount, creator),
 * knowledgeLikes / knowledgeCollects (userId, knowledgeId), caseComments / knowledgeComments (targetId, userName, content).
 */
class TrainingRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        // [{id,name,children:[{id,name}]}] under parentId
        r.post("/knowledge/category/list", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : req.list("knowledgeCategories", "parentId", req.str("parentId"))) {
                out.add(Store.obj("id", Store.str(f, "id"), "name", Store.str(f, "name"),
                        "children", Store.array(req.list("knowledgeCategories", "parentId", Store.str(f, "id")))));
            }
            return Reply.ok(out);
        });
        r.post("/knowledge/searchPage", req -> {
            JsonObject body = req.obj();
            List<JsonObject> rows = new ArrayList<>();
            if (body.has("categoryIds")) {
                for (com.google.gson.JsonElement id : body.getAsJsonArray("categoryIds")) {
                    for (JsonObject k : req.list("knowledges")) {
                        String cat = Store.str(k, "categoryId");
                        JsonObject c = req.find("knowledgeCategories", "id", cat);
                        if (cat.equals(id.getAsString()) || (c != null && Store.str(c, "parentId").equals(id.getAsString())))
                            rows.add(withUser(req, k));
                    }
                }
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.post("/knowledge/searchKnowledge", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : req.list("knowledges")) {
                if (Store.str(k, "title").contains(req.str("keyword"))) rows.add(withUser(req, k));
            }
            return Reply.ok(Reply.page(req, rows));
        });
        r.post("/knowledge/getKnowledge", req -> {
            JsonObject k = req.find("knowledges", "id", req.str("id"));
            return k == null ? Reply.fail(1, "知识不存在") : Reply.ok(withUser(req, k));
        });
        r.post("/knowledge/like", req -> toggle(req, "knowledgeLikes", "ifLike", "isLike", "likeCount"));
        r.post("/knowledge/collect", req -> toggle(req, "knowledgeCollects", "ifCollect", "isCollect", "collectCount"));
        r.post("/knowledge/appSave", req -> {
            if (req.str("title").isEmpty()) return Reply.fail(1, "标题不能为空");
            req.insert("knowledges", "id", Store.obj("categoryId", req.str("categoryId"), "title", req.str("title"),
                    "summary", req.str("content"), "content", req.str("content"), "likeCount", "0", "collectCount", "0",
                    "creator", req.userId()));
            return Reply.ok("");
        });
        comments(r, "/case/comment/", "caseComments", "comments", "cases", "materials");
        comments(r, "/knowledge/comment/", "knowledgeComments", "commentCount", "knowledges");
    }

    /**
     * pageCommentList and saveComment under prefix, kept in coll (targetId, userName, content); the commented record
     * (of the first of targets that has it) counts them in countField, which the lists show.
     */
    private static void comments(Routes r, String prefix, String coll, String countField, String... targets) {
        r.post(prefix + "pageCommentList", req -> Reply.ok(Reply.page(req, req.list(coll, "targetId", req.str("id")))));
        r.post(prefix + "saveComment", req -> {
            req.insert(coll, "id", Store.obj("targetId", req.str("id"), "userName", Store.str(req.user, "name"),
                    "content", req.str("content")));
            JsonObject o = null;
            for (int i = 0; o == null && i < targets.length; i++) o = req.find(targets[i], "id", req.str("id"));
            if (o != null) o.addProperty(countField, req.list(coll, "targetId", req.str("id")).size() + "");
            return Reply.ok("");
        });
    }

    /** The record with the caller's isLike/isCollect flags. */
    private static JsonObject withUser(Req req, JsonObject k) {
        JsonObject o = k.deepCopy();
        o.remove(Store.TENANT);
        String id = Store.str(k, "id");
        o.addProperty("isLike", req.find("knowledgeLikes", "userId", req.userId(), "knowledgeId", id) == null ? 0 : 1);
        o.addProperty("isCollect", req.find("knowledgeCollects", "userId", req.userId(), "knowledgeId", id) == null ? 0 : 1);
        return o;
    }

    /** ifField 1 adds the caller's mark, 0 removes it; replies the new flag and count. */
    private static JsonObject toggle(Req req, String coll, String ifField, String flag, String countField) {
        JsonObject k = req.find("knowledges", "id", req.str("id"));
        if (k == null) return Reply.fail(1, "知识不存在");
        req.remove(coll, "userId", req.userId(), "knowledgeId", req.str("id"));
        boolean on = req.num(ifField, 0) == 1;
        if (on) req.insert(coll, null, Store.obj("userId", req.userId(), "knowledgeId", req.str("id")));
        int count = req.list(coll, "knowledgeId", req.str("id")).size();
        k.addProperty(countField, count + "");
        return Reply.ok(Store.obj(flag, on ? 1 : 0, countField, count + ""));
    }
}
