package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * IM over HTTP (chat history, contact tree, contact search), the upload centre used by
 * chat files (/upc/upload, files read back by their path, also under /upc/download), probe notices polled by the app, and
 * the salesperson's work track. The websocket side is {@link ImSocket}; both share the helpers
 * here. Collections: imMessages, imGroups, uploads, probeNotices (seeded), workTrackSettings
 * (seeded), workTracks.
 */
class ImRoutes implements Routes.Feature {

    @Override
    public void register(Routes r) {
        r.post("/im/message/pageMessage", req -> { synchronized (req.store()) { return pageMessage(req); } }); // reads messages' unread the socket changes
        r.post("/im/user/search", req -> { synchronized (req.store()) { return search(req); } }); // reads groups' users the socket changes
        r.post("/general/publicapi/user/getSubDeptList", ImRoutes::subDepts);
        r.post("/upc/upload", ImRoutes::upload);
        r.open("GET", "/upc/files", ImRoutes::download);
        // the app also reads a file under UserInfo.DOWNLOAD_UPC followed by its path, with a "/" (videos) or without (pictures)
        r.open("GET", "/upc/download/upc/files", ImRoutes::download);
        r.open("GET", "/upc/downloadupc/files", ImRoutes::download);
        r.post("/sfapi/Probe/GetProbeNotices", req -> {
            String since = req.str("queryTime");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : req.list("probeNotices")) {
                if (Store.str(n, "createTime").compareTo(since) > 0) rows.add(n);
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            return Reply.ok(Store.obj("queryTime", now, "list", Store.array(rows)));
        });
        for (String base : new String[]{"/sfapi/News", "/storejps/News"}) {
            r.post(base + "/GetNoticeList", req -> {
                int pageNo = req.num("pageNo", 1), size = req.num("pageSize", 10);
                List<JsonObject> all = req.list("announcements");
                List<JsonObject> page = all.subList(Math.min(all.size(), (pageNo - 1) * size), Math.min(all.size(), pageNo * size));
                return Reply.ok(Store.obj("list", Store.array(page), "pageTurn", Store.obj("rowCount", all.size(), "pageNo", pageNo, "pageSize", size)));
            });
            r.post(base + "/GetNoticeDetail", req -> {
                JsonObject n = req.find("announcements", "noticeId", req.str("noticeId"));
                if (n == null) return Reply.fail(1, "公告不存在");
                n.addProperty("views", n.has("views") ? n.get("views").getAsInt() + 1 : 1);
                return Reply.ok(n);
            });
        }
        r.post("/sfapi/Customers/GetMsgList", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : req.list("notifyMessages", "userId", req.userId())) {
                if (("1".equals(req.str("getunread")) && "1".equals(Store.str(m, "iffinish")))
                        || !(Store.str(m, "msgtitle") + Store.str(m, "msgcontent")).contains(req.str("searchtxt"))) continue;
                rows.add(m);
            }
            int pageNo = req.num("pageNo", 1);
            return Reply.ok(Store.obj("list", Store.array(pageNo == 1 ? rows : new ArrayList<>())));
        });
        r.post("/sfapi/Customers/UpdateMsgState", req -> {
            req.update("notifyMessages", Store.obj("iffinish", "1"), "id", req.str("id"));
            return Reply.ok("");
        });
        r.post("/xmb/WordTrack/SettingDetail", req -> {
            JsonObject s = req.find("workTrackSettings");
            return Reply.ok(s == null ? Store.obj("interval", 0, "usrlst", new JsonArray()) : Store.array(Collections.singletonList(s)).get(0));
        });
        r.post("/xmb/WordTrack/AddWordTrack", req -> {
            req.insert("workTracks", "id", Store.obj("userId", req.userId(), "address", req.str("address"),
                    "coorlat", req.str("coorlat"), "coorlng", req.str("coorlng"), "createTime", System.currentTimeMillis()));
            return Reply.ok("上传成功");
        });
    }

    // ---------- shared with the websocket ----------

    /** A user as the IM screens read it (UserBean / PersonInfo). */
    static JsonObject userBean(Store st, String tenant, String userId) {
        JsonObject u = st.find("users", Store.TENANT, tenant, "userId", userId);
        if (u == null) return null;
        JsonObject g = st.find("groups", Store.TENANT, tenant, "grpId", Store.str(u, "grpId"));
        return Store.obj("id", userId, "realName", Store.str(u, "name"), "nick", Store.str(u, "name"),
                "userName", Store.str(u, "name"), "avatar", "", "sex", Store.str(u, "sex"),
                "phone", Store.str(u, "phone"), "deptName", Store.str(g, "grpName"), "dutyName", Store.str(u, "post"),
                "sign", Store.str(u, "sign"), "identity", 2);
    }

    static JsonObject group(Store st, String tenant, String groupId) {
        return st.find("imGroups", Store.TENANT, tenant, "groupId", groupId);
    }

    /** GroupInfo: members carry identity 0 for the owner (群主), 2 for the others. */
    static JsonObject groupBean(Store st, String tenant, JsonObject g) {
        JsonArray users = new JsonArray();
        for (JsonElement id : g.getAsJsonArray("users")) {
            JsonObject u = userBean(st, tenant, id.getAsString());
            if (u == null) continue;
            if (id.getAsString().equals(Store.str(g, "owner"))) u.addProperty("identity", 0);
            users.add(u);
        }
        return Store.obj("groupId", Store.str(g, "groupId"), "name", Store.str(g, "name"), "avatar", Store.str(g, "avatar"),
                "notification", Store.str(g, "notification"), "top", g.has("top") ? g.get("top").getAsInt() : 0, "users", users);
    }

    static JsonObject createGroup(Store st, String tenant, String owner, String name, JsonArray userList) {
        JsonArray users = new JsonArray();
        users.add(owner);
        for (JsonElement e : userList) if (!users.contains(e)) users.add(e);
        return st.insert("imGroups", "groupId", Store.obj(Store.TENANT, tenant, "name", name, "owner", owner, "users", users, "top", 0));
    }

    /** cmd 11: stores the message, echoes it to the sender (12) and relays it to the others (11). */
    static JsonObject chat(ImSocket socket, Store st, String tenant, String me, JsonObject f) {
        int chatType = f.get("chatType").getAsInt();
        JsonArray unread = new JsonArray();
        if (chatType == 1) {
            JsonObject g = group(st, tenant, Store.str(f, "groupId"));
            if (g == null) return Store.obj("command", 12, "code", 10002, "msg", "群不存在", "data", new JsonObject());
            for (JsonElement u : g.getAsJsonArray("users")) if (!u.getAsString().equals(me)) unread.add(u);
        } else {
            unread.add(Store.str(f, "to"));
        }
        JsonObject sender = userBean(st, tenant, me);
        JsonObject m = Store.obj(Store.TENANT, tenant, "id", Long.parseLong(st.newId()), "chatType", chatType,
                "from", me, "to", Store.str(f, "to"), "groupId", Store.str(f, "groupId"), "content", Store.str(f, "content"),
                "msgType", f.has("msgType") ? f.get("msgType").getAsInt() : 0, "createTime", System.currentTimeMillis(),
                "fromName", Store.str(sender, "nick"), "fromAvatar", "", "unread", unread);
        st.insert("imMessages", null, m);
        for (JsonElement u : unread) {
            JsonObject data = msg(m);
            data.addProperty("cmd", 11);
            data.add("fromUser", sender); // the receiver's chat notice names the sender
            data.addProperty("title", Store.str(sender, "nick")); // and its simple notice (a file, msgType 7) too
            socket.push(tenant, u.getAsString(), Store.obj("command", 11, "code", 10011, "msg", "", "data", data));
        }
        JsonObject data = msg(m);
        data.addProperty("cmd", 12);
        return Store.obj("command", 12, "code", 10012, "msg", "", "data", data);
    }

    private static JsonObject msg(JsonObject m) {
        JsonObject c = m.deepCopy();
        c.remove(Store.TENANT);
        c.remove("unread");
        return c;
    }

    /** cmd 25 type 0: the user opened a chat; its messages count as read. */
    static void markRead(Store st, String tenant, String me, JsonObject f) {
        for (JsonElement e : f.getAsJsonArray("userList")) {
            JsonObject last = e.isJsonPrimitive() ? new JsonParser().parse(e.getAsString()).getAsJsonObject() : e.getAsJsonObject();
            String peer = Store.str(last, "to");
            for (JsonObject m : st.list("imMessages", Store.TENANT, tenant)) {
                if (Store.str(m, "from").equals(peer) || Store.str(m, "groupId").equals(peer)) {
                    m.getAsJsonArray("unread").remove(new JsonPrimitive(me));
                }
            }
        }
    }

    /** cmd 27: one row per conversation of the user, newest first. */
    static JsonArray recent(Store st, String tenant, String me) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        List<JsonObject> all = st.list("imMessages", Store.TENANT, tenant);
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i);
            boolean isGroup = m.get("chatType").getAsInt() == 1;
            String key;
            if (isGroup) {
                JsonObject g = group(st, tenant, Store.str(m, "groupId"));
                if (g == null || !g.getAsJsonArray("users").contains(new JsonPrimitive(me))) continue;
                key = Store.str(m, "groupId");
            } else if (Store.str(m, "from").equals(me)) {
                key = Store.str(m, "to");
            } else if (Store.str(m, "to").equals(me)) {
                key = Store.str(m, "from");
            } else {
                continue;
            }
            JsonObject row = rows.get(key);
            if (row == null) {
                JsonObject who = isGroup ? null : userBean(st, tenant, key);
                JsonObject g = isGroup ? group(st, tenant, key) : null;
                row = Store.obj("type", isGroup ? 1 : 2, "userId", key, "nick", isGroup ? Store.str(g, "name") : Store.str(who, "nick"),
                        "avatar", "", "deptName", isGroup ? "" : Store.str(who, "deptName"), "dutyName", isGroup ? "" : Store.str(who, "dutyName"),
                        "msgNum", 0, "lastMessage", Store.obj("content", Store.str(m, "content"), "msgType", m.get("msgType").getAsInt(),
                                "createTime", m.get("createTime").getAsLong()));
                rows.put(key, row);
            }
            if (m.getAsJsonArray("unread").contains(new JsonPrimitive(me))) {
                row.addProperty("msgNum", row.get("msgNum").getAsInt() + 1);
            }
        }
        JsonArray a = new JsonArray();
        for (JsonObject row : rows.values()) a.add(row);
        return a;
    }

    // ---------- HTTP ----------

    /** Chat history: orderType 1 oldest first (the last page when no pageNo), 2 newest first; endId pages back; msgType filters (6 = all). */
    private static Object pageMessage(Req req) {
        String me = req.userId();
        int chatType = req.num("chatType", 2);
        int msgType = req.num("msgType", 6);
        long endId = req.str("endId").isEmpty() ? Long.MAX_VALUE : Long.parseLong(req.str("endId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : req.list("imMessages")) {
            if (m.get("chatType").getAsInt() != chatType || m.get("id").getAsLong() >= endId) continue;
            if (msgType != 6 && m.get("msgType").getAsInt() != msgType) continue;
            boolean in = chatType == 1 ? Store.str(m, "groupId").equals(req.str("groupId"))
                    : (Store.str(m, "from").equals(me) && Store.str(m, "to").equals(req.str("to")))
                    || (Store.str(m, "to").equals(me) && Store.str(m, "from").equals(req.str("to")));
            if (in) rows.add(msg(m));
        }
        int pageSize = req.num("pageSize", 20);
        if (req.num("orderType", 1) == 2) Collections.reverse(rows);
        else if (req.str("pageNo").isEmpty() && rows.size() > pageSize) rows = rows.subList(rows.size() - pageSize, rows.size());
        return Reply.ok(Reply.page(req, rows));
    }

    /** Contact / group search by name: {userList, groupList}. */
    private static Object search(Req req) {
        String key = req.str("keyword");
        JsonArray users = new JsonArray(), groups = new JsonArray();
        for (JsonObject u : req.list("users")) {
            if (!key.isEmpty() && (Store.str(u, "name").contains(key) || Store.str(u, "userName").contains(key))) {
                users.add(userBean(req.store(), req.tenant, Store.str(u, "userId")));
            }
        }
        for (JsonObject g : req.list("imGroups")) {
            if (!key.isEmpty() && Store.str(g, "name").contains(key)
                    && g.getAsJsonArray("users").contains(new JsonPrimitive(req.userId()))) {
                groups.add(Store.obj("id", Store.str(g, "groupId"), "realName", Store.str(g, "name"), "nick", Store.str(g, "name")));
            }
        }
        return Reply.ok(Store.obj("userList", users, "groupList", groups));
    }

    /** Organisation tree: the root lists the shops, a shop lists its staff. */
    private static Object subDepts(Req req) {
        String dept = req.str("deptId");
        JsonObject g = dept.isEmpty() ? null : req.find("groups", "grpId", dept);
        if (g == null) {
            JsonArray children = new JsonArray();
            for (JsonObject s : req.list("groups")) {
                children.add(Store.obj("id", Store.str(s, "grpId"), "name", Store.str(s, "grpName"), "parentId", "0",
                        "children", new JsonArray(), "userList", new JsonArray()));
            }
            return Reply.ok(Store.obj("id", "0", "name", "组织架构", "children", children, "userList", new JsonArray()));
        }
        JsonArray users = new JsonArray();
        for (JsonObject u : req.list("users", "grpId", dept)) users.add(userBean(req.store(), req.tenant, Store.str(u, "userId")));
        return Reply.ok(Store.obj("id", dept, "name", Store.str(g, "grpName"), "parentId", "0", "children", new JsonArray(), "userList", users));
    }

    /** Multipart upload (field "file"): stored, answered with its url/filepath. */
    static Object upload(Req req) {
        String ct = req.contentType;
        int b = ct.indexOf("boundary=");
        if (b < 0) return Reply.fail(1, "不是文件上传");
        byte[] boundary = ("--" + ct.substring(b + 9).replace("\"", "").split(";")[0]).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(req.body, StandardCharsets.ISO_8859_1);
        String sep = new String(boundary, StandardCharsets.ISO_8859_1);
        // Req lower-cases the content type, the boundary in the body keeps its case (loopj mixes cases)
        for (String part : body.split("(?i)" + java.util.regex.Pattern.quote(sep))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.substring(0, headEnd).contains("filename=")) continue;
            String head = part.substring(0, headEnd);
            // the part's header bytes were read as ISO-8859-1: a file name is UTF-8 (盘点表.txt)
            String name = new String(head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1").getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            String content = part.substring(headEnd + 4, part.length() - 2);
            JsonObject f = req.insert("uploads", "id", Store.obj("fileName", name,
                    "data", java.util.Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.ISO_8859_1))));
            String path = "upc/files?id=" + Store.str(f, "id");
            return Reply.ok(Store.obj("error", 0, "url", path, "filepath", path, "title", name, "fileName", name,
                    "filesize", content.length(), "fileSize", content.length()));
        }
        return Reply.fail(1, "没有文件");
    }

    private static Object download(Req req) {
        JsonObject f = req.store().find("uploads", "id", req.str("id"));
        if (f == null) return new Reply.Raw(404, "text/plain", new byte[0]);
        return new Reply.Raw(200, "application/octet-stream", java.util.Base64.getDecoder().decode(Store.str(f, "data")));
    }
}
