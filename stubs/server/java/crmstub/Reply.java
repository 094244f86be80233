package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;

/**
 * The reply envelope the app reads: always all four keys, msgcode 0 and success true
 * for success; an error is HTTP 200 with msgcode != 0, success false and the text in msg and data.
 */
public final class Reply {
    /** Session ended: the app drops its token and opens the login screen. */
    public static final int SESSION_ENDED = 710001;
    /** Login refused (wrong password, unknown service code ...). */
    public static final int LOGIN_FAILED = 700100;

    private Reply() {
    }

    /** data: a JsonElement, a String, a Number/Boolean, a List of JsonObject (copied), or null (""). */
    public static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("msgcode", 0);
        o.addProperty("msg", "");
        o.add("data", toJson(data));
        o.addProperty("success", true);
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("msgcode", code);
        o.addProperty("msg", msg);
        o.addProperty("data", msg);
        o.addProperty("success", false);
        return o;
    }

    @SuppressWarnings("unchecked")
    static JsonElement toJson(Object data) {
        if (data == null) return new JsonPrimitive("");
        if (data instanceof JsonElement) return (JsonElement) data;
        if (data instanceof List) return Store.array((List<JsonObject>) data);
        if (data instanceof Number) return new JsonPrimitive((Number) data);
        if (data instanceof Boolean) return new JsonPrimitive((Boolean) data);
        return new JsonPrimitive(data.toString());
    }

    /**
     * One page of rows in the shape the app reads: {"list":[..],"pageTurn":{rowCount,pageNo,pageSize,...}}.
     * Paging comes from the request (pageNo/pageSize, pageindex/pagesize, PageNo/PageSize);
     * isPage/ispage/ifPage "0" or no page size means all rows.
     */
    public static JsonObject page(Req req, List<JsonObject> rows) {
        int pageNo = Math.max(1, req.num("pageNo", req.num("pageindex", 1)));
        int pageSize = req.num("pageSize", req.num("pagesize", req.num("pageSzie", 0)));
        String isPage = req.str("isPage") + req.str("ispage") + req.str("ifPage");
        if (pageSize <= 0 || isPage.equals("0")) {
            pageNo = 1;
            pageSize = Math.max(rows.size(), 1);
        }
        int from = Math.min(rows.size(), (pageNo - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        JsonArray list = Store.array(rows.subList(from, to));
        int pageCount = (rows.size() + pageSize - 1) / pageSize;
        JsonObject turn = Store.obj("rowCount", rows.size(), "pageNo", pageNo, "pageSize", pageSize,
                "firstPage", 1, "prevPage", Math.max(1, pageNo - 1),
                "nextPage", Math.min(Math.max(pageCount, 1), pageNo + 1), "pageCount", pageCount);
        return Store.obj("list", list, "pageTurn", turn);
    }

    /** A non-JSON reply (image, file, page). */
    public static final class Raw {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }
}
