package crmstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server's front door and the IM websocket. It listens on the public
 * port: a {@code GET /ws?token=..} upgrade is answered here (RFC 6455 handshake and text frames,
 * JDK only); every other connection is piped to the JDK HTTP server on its inner port, so one
 * origin serves both. Frames in carry {@code "cmd"}, replies carry {@code "command"} = cmd + 1;
 * chat (cmd 11) is stored and relayed to the other user or the group's members as command 11,
 * with an echo (command 12) to the sender. The IM user id is the account's userId.
 */
final class ImSocket {

    private final StubServer server;
    private final ServerSocket socket;
    private final int innerPort;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    /** open sockets by tenant + "/" + userId */
    private final Map<String, List<Conn>> online = new ConcurrentHashMap<>();

    ImSocket(StubServer server, int port, int innerPort) throws IOException {
        this.server = server;
        this.innerPort = innerPort;
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    pool.execute(() -> serve(s));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    int getPort() {
        return socket.getLocalPort();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    private void serve(Socket s) {
        try {
            InputStream in = s.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) >= 0) {
                head.write(c);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n') break;
                if (n > 65536) break;
            }
            String text = new String(head.toByteArray(), StandardCharsets.ISO_8859_1);
            if (text.startsWith("GET /ws") && text.toLowerCase().contains("upgrade: websocket")) {
                websocket(s, text);
            } else {
                pipe(s, head.toByteArray());
            }
        } catch (IOException e) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Forwards the connection to the HTTP server (the head already read goes first). */
    private void pipe(Socket s, byte[] head) throws IOException {
        Socket inner = new Socket(InetAddress.getLoopbackAddress(), innerPort);
        inner.getOutputStream().write(head);
        pool.execute(() -> copy(s, inner));
        copy(inner, s);
    }

    private static void copy(Socket from, Socket to) {
        byte[] buf = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
        } finally {
            try {
                from.close();
                to.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void websocket(Socket s, String head) throws IOException {
        String key = header(head, "sec-websocket-key");
        String first = head.substring(0, head.indexOf('\r'));
        String query = first.contains("?") ? first.substring(first.indexOf('?') + 1, first.lastIndexOf(' ')) : "";
        String[] who = server.auth.lookup(Req.parseForm(query).get("token"));
        if (who == null || key == null) {
            s.getOutputStream().write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            s.close();
            return;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        s.getOutputStream().write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        s.getOutputStream().flush();
        Conn conn = new Conn(s, who[0], who[1]);
        online.computeIfAbsent(conn.key(), k -> new ArrayList<>()).add(conn);
        try {
            InputStream in = s.getInputStream();
            while (true) {
                int b0 = in.read(), b1 = in.read();
                if (b0 < 0 || b1 < 0) break;
                // Only close (8), ping (9) and text (1) frames are acted on: the FIN bit is never
                // read, and a continuation frame (opcode 0) is read and dropped. So a text message
                // the client splits into fragments reaches frame() as its first piece alone, while
                // RFC 6455 has the receiver join the fragments into one message. The handshake
                // also never checks Sec-WebSocket-Version, which RFC 6455 has a server check.
                int op = b0 & 0x0f;
                long len = b1 & 0x7f;
                if (len == 126) len = (in.read() << 8) | in.read();
                else if (len == 127) {
                    len = 0;
                    for (int i = 0; i < 8; i++) len = (len << 8) | in.read();
                }
                byte[] mask = new byte[4];
                if ((b1 & 0x80) != 0) readFully(in, mask);
                byte[] data = new byte[(int) len];
                readFully(in, data);
                if ((b1 & 0x80) != 0) for (int i = 0; i < data.length; i++) data[i] ^= mask[i % 4];
                if (op == 8) {
                    conn.send(8, new byte[0]);
                    break;
                } else if (op == 9) {
                    conn.send(10, data);
                } else if (op == 1) {
                    try {
                        synchronized (server.store) { // Store's lock: the commands change and read a stored group's users
                            frame(conn, new JsonParser().parse(new String(data, StandardCharsets.UTF_8)).getAsJsonObject());
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        } finally {
            List<Conn> l = online.get(conn.key());
            if (l != null) l.remove(conn);
            s.close();
        }
    }

    private static void readFully(InputStream in, byte[] b) throws IOException {
        for (int off = 0, n; off < b.length; off += n) {
            n = in.read(b, off, b.length - off);
            if (n < 0) throw new IOException("closed");
        }
    }

    private static String header(String head, String name) {
        for (String line : head.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase(name)) return line.substring(colon + 1).trim();
        }
        return null;
    }

    /** Sends to every open socket of the user. */
    void push(String tenant, String userId, JsonObject frame) {
        List<Conn> l = online.get(tenant + "/" + userId);
        if (l == null) return;
        for (Conn c : new ArrayList<>(l)) {
            try {
                c.send(1, frame.toString().getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        }
    }

    private static JsonObject reply(int command, int code, String msg, JsonElement data) {
        return Store.obj("command", command, "code", code, "msg", msg, "data", data == null ? new JsonObject() : data);
    }

    /** One client frame. */
    private void frame(Conn conn, JsonObject f) throws IOException {
        Store st = server.store;
        String t = conn.tenant, me = conn.userId;
        String cmd = Store.str(f, "cmd");
        JsonObject out;
        switch (cmd) {
            case "13":
                out = reply(13, 0, "", null);
                break;
            case "14":
                return;
            case "17": {
                String id = Store.str(f, "userid").isEmpty() ? me : Store.str(f, "userid");
                JsonObject u = ImRoutes.userBean(st, t, id);
                out = u == null ? reply(18, 10001, "用户不存在", null) : reply(18, 10017, "ok", u);
                break;
            }
            case "11":
                out = ImRoutes.chat(this, st, t, me, f);
                break;
            case "25":
                if (Store.str(f, "type").equals("0")) ImRoutes.markRead(st, t, me, f);
                out = reply(26, 10025, "ok", null);
                break;
            case "27":
                out = reply(28, 10027, "ok", ImRoutes.recent(st, t, me));
                break;
            case "29": {
                JsonObject g = ImRoutes.createGroup(st, t, me, Store.str(f, "name"), f.getAsJsonArray("userList"));
                out = reply(30, 10028, "创建群聊成功", ImRoutes.groupBean(st, t, g));
                break;
            }
            case "31": {
                JsonObject g = ImRoutes.group(st, t, Store.str(f, "groupId"));
                if (g == null) {
                    out = reply(32, 10002, "群不存在", null);
                    break;
                }
                JsonArray users = g.getAsJsonArray("users");
                for (JsonElement e : f.getAsJsonArray("userList")) if (!users.contains(e)) users.add(e);
                out = reply(32, 10029, "邀请成功", ImRoutes.groupBean(st, t, g));
                break;
            }
            case "33": {
                JsonObject g = ImRoutes.group(st, t, Store.str(f, "groupId"));
                out = g == null ? reply(34, 10002, "群不存在", null) : reply(34, 10030, "ok", ImRoutes.groupBean(st, t, g));
                break;
            }
            case "35": {
                JsonArray a = new JsonArray();
                for (JsonObject g : st.list("imGroups", Store.TENANT, t)) {
                    if (g.getAsJsonArray("users").contains(new com.google.gson.JsonPrimitive(me))) a.add(ImRoutes.groupBean(st, t, g));
                }
                out = reply(36, 10035, "ok", a);
                break;
            }
            case "37": {
                JsonArray a = new JsonArray();
                for (JsonObject u : st.list("users", Store.TENANT, t)) {
                    if (!Store.str(u, "userId").equals(me)) a.add(ImRoutes.userBean(st, t, Store.str(u, "userId")));
                }
                out = reply(38, 10037, "ok", a);
                break;
            }
            case "39": {
                JsonObject g = ImRoutes.group(st, t, Store.str(f, "groupId"));
                if (g == null) {
                    out = reply(40, 10002, "群不存在", null);
                    break;
                }
                int notify = 0;
                for (String k : new String[]{"name", "notification", "avatar", "top"}) {
                    if (f.has(k)) {
                        g.add(k, f.get(k));
                        notify = k.equals("name") ? 45 : k.equals("notification") ? 46 : k.equals("avatar") ? 47 : 48;
                    }
                }
                JsonObject bean = ImRoutes.groupBean(st, t, g);
                if (notify != 0) {
                    for (JsonElement u : g.getAsJsonArray("users")) push(t, u.getAsString(), reply(notify, 10039, "ok", bean));
                }
                out = reply(40, 10039, "ok", bean);
                break;
            }
            case "43":
                st.update("users", Store.obj("sign", Store.str(f, "sign")), Store.TENANT, t, "userId", me);
                out = reply(44, 10043, "修改签名成功", Store.obj("sign", Store.str(f, "sign")));
                break;
            case "49": {
                JsonObject g = ImRoutes.group(st, t, Store.str(f, "groupId"));
                if (g == null) {
                    out = reply(50, 10002, "群不存在", null);
                } else if (!f.has("userId") || Store.str(g, "owner").equals(me)) {
                    st.remove("imGroups", Store.TENANT, t, "groupId", Store.str(g, "groupId"));
                    for (JsonElement u : g.getAsJsonArray("users")) {
                        if (!u.getAsString().equals(me)) push(t, u.getAsString(), reply(51, 10049, "群已解散", Store.obj("groupId", Store.str(g, "groupId"))));
                    }
                    out = reply(50, 10049, "群已解散", Store.obj("groupId", Store.str(g, "groupId")));
                } else {
                    g.getAsJsonArray("users").remove(new com.google.gson.JsonPrimitive(me));
                    out = reply(50, 10049, "已退出群聊", Store.obj("groupId", Store.str(g, "groupId")));
                }
                break;
            }
            case "55": {
                JsonObject g = ImRoutes.group(st, t, Store.str(f, "groupId"));
                if (g == null) {
                    out = reply(56, 10002, "群不存在", null);
                    break;
                }
                for (JsonElement e : f.getAsJsonArray("userIds")) g.getAsJsonArray("users").remove(e);
                out = reply(56, 10055, "删除成功", ImRoutes.groupBean(st, t, g));
                break;
            }
            default:
                out = reply(Integer.parseInt(cmd) + 1, 10000, "不支持的命令", null);
        }
        conn.send(1, out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static final class Conn {
        final Socket s;
        final String tenant, userId;

        Conn(Socket s, String tenant, String userId) {
            this.s = s;
            this.tenant = tenant;
            this.userId = userId;
        }

        String key() {
            return tenant + "/" + userId;
        }

        synchronized void send(int op, byte[] data) throws IOException {
            OutputStream out = s.getOutputStream();
            out.write(0x80 | op);
            if (data.length < 126) {
                out.write(data.length);
            } else if (data.length < 65536) {
                out.write(126);
                out.write(data.length >> 8);
                out.write(data.length & 0xff);
            } else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write((int) ((long) data.length >> (8 * i)) & 0xff);
            }
            out.write(data);
            out.flush();
        }
    }
}
