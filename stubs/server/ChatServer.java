package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's own server, which can't be had here. It keeps users, friendships, friend
 * applications and uploaded files in memory and answers the app's requests on this machine: POST
 * path with a JSON body (an upload: multipart) and the "token" header, answered with
 * {"code": 0 or 1, "msg": ..., "data": ...}; GET file/NAME serves an uploaded file.
 * Run alone: java server.ChatServer [port]; also "friend/apply" {"uid","greet"} lets one user apply
 * to another.
 */
public final class ChatServer {
    private static final Gson GSON = new Gson();
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static final List<Apply> applies = new ArrayList<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static HttpServer server;

    static final class User {
        String uid, account, token, avatar = "", sex = "3";
        final Set<String> friends = new HashSet<>();
    }

    static final class Apply {
        long id;
        String uid, to, greet;
        int status = 2;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8790);
    }

    public static synchronized void start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", ChatServer::handle);
            server.start();
        }
    }

    /** Forgets everything stored. */
    public static synchronized void reset() {
        users.clear();
        applies.clear();
        files.clear();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes(), out;
        int status = 200;
        if (ex.getRequestMethod().equals("GET")) {
            synchronized (ChatServer.class) {
                out = files.get(path.replaceFirst("^file/", ""));
            }
            if (out == null) {
                status = 404;
                out = new byte[0];
            }
        } else {
            Map<String, Object> answer = new HashMap<>();
            try {
                answer.put("data", call(path, ex.getRequestHeaders().getFirst("token"), body,
                        "http://" + ex.getRequestHeaders().getFirst("Host") + "/file/"));
                answer.put("code", 0);
                answer.put("msg", "ok");
            } catch (RuntimeException e) {
                answer.put("code", 1);
                answer.put("msg", String.valueOf(e.getMessage()));
            }
            out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** Answers one request of the user with this token; fileUrl is where uploaded files are served. */
    public static synchronized Object call(String path, String token, byte[] body, String fileUrl) {
        if (path.equals("user/avatar") || path.equals("file/upload")) {
            String url = fileUrl + store(body);
            if (path.equals("file/upload")) return url;
            me(token).avatar = url;
            return null;
        }
        JsonObject in = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (path.equals("user/login")) return login(in.get("account").getAsString());
        User me = me(token);
        switch (path) {
            case "user/info":
                return info(me, user(in.get("uid").getAsString()));
            case "user/search":
                String account = in.get("account").getAsString();
                return info(me, users.values().stream().filter(u -> u.account.equals(account)).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("用户不存在")));
            case "user/sex":
                me.sex = in.get("sex").getAsString();
                return null;
            case "friend/apply":
                Apply apply = new Apply();
                apply.id = applies.size() + 1;
                apply.uid = me.uid;
                apply.to = user(in.get("uid").getAsString()).uid;
                apply.greet = in.get("greet").getAsString();
                applies.add(apply);
                return apply.id;
            case "friend/applyList":
                List<Map<String, Object>> list = new ArrayList<>();
                for (Apply a : applies) {
                    if (a.to.equals(me.uid)) {
                        Map<String, Object> row = info(me, user(a.uid));
                        row.put("id", a.id);
                        row.put("greet", a.greet);
                        row.put("status", a.status);
                        list.add(row);
                    }
                }
                return list;
            case "friend/agree":
            case "friend/ignore":
                Apply a = applies.stream().filter(x -> x.id == in.get("id").getAsLong() && x.to.equals(me.uid))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("申请不存在"));
                a.status = path.equals("friend/agree") ? 1 : 3;
                if (a.status == 1) {
                    me.friends.add(a.uid);
                    user(a.uid).friends.add(me.uid);
                }
                Map<String, Object> deal = new HashMap<>();
                deal.put("id", a.id);
                deal.put("status", a.status);
                return deal;
            default:
                throw new IllegalArgumentException("unknown request " + path);
        }
    }

    /** Signs in by account name alone; an unknown account is created. */
    private static Map<String, Object> login(String account) {
        User user = users.values().stream().filter(u -> u.account.equals(account)).findFirst().orElse(null);
        if (user == null) {
            user = new User();
            user.uid = String.valueOf(10001 + users.size());
            user.account = account;
            user.token = UUID.randomUUID().toString();
            users.put(user.uid, user);
        }
        Map<String, Object> session = new HashMap<>();
        session.put("uid", user.uid);
        session.put("token", user.token);
        return session;
    }

    private static User me(String token) {
        return users.values().stream().filter(u -> u.token.equals(token)).findFirst()
                .orElseThrow(() -> new IllegalStateException("未登录"));
    }

    private static User user(String uid) {
        User user = users.get(uid);
        if (user == null) throw new IllegalArgumentException("用户不存在");
        return user;
    }

    private static Map<String, Object> info(User me, User user) {
        Map<String, Object> info = new HashMap<>();
        info.put("uid", user.uid);
        info.put("nick", user.account);
        info.put("avatar", user.avatar);
        info.put("sex", user.sex);
        info.put("isFriend", user == me || me.friends.contains(user.uid));
        return info;
    }

    /** Keeps the file of a one-part multipart body and returns its name. */
    private static String store(byte[] body) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int nameAt = text.indexOf("filename=\"") + 10;
        String name = (files.size() + 1) + "-" + text.substring(nameAt, text.indexOf('"', nameAt)).replaceAll("[^\\w.]", "_");
        files.put(name, Arrays.copyOfRange(body, text.indexOf("\r\n\r\n") + 4, text.lastIndexOf("\r\n--")));
        return name;
    }
}
