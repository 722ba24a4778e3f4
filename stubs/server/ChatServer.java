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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's own server: users, friendships, friend applications and uploads, in
 * memory. POST path with a JSON body (uploads: multipart) and a "token" header answers
 * {"code": 0 or 1, "msg", "data"}; GET file/NAME serves an upload.
 */
public final class ChatServer {
    private static final Map<String, User> users = new HashMap<>();
    private static final List<Apply> applies = new ArrayList<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static HttpServer server;

    static final class User {
        String uid = String.valueOf(10001 + users.size()), account, token = UUID.randomUUID().toString(), avatar = "", sex = "3";
        final Set<String> friends = new HashSet<>();
    }

    static final class Apply {
        long id = applies.size() + 1;
        String uid, to, greet;
        int status = 2;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static synchronized void start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", ChatServer::handle);
            server.start();
        }
    }

    public static synchronized void reset() {
        users.clear();
        applies.clear();
        files.clear();
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, Object> answer = new HashMap<>(Map.of("code", 0, "msg", "ok"));
        byte[] out;
        if (ex.getRequestMethod().equals("GET")) {
            synchronized (ChatServer.class) {
                out = files.get(path.substring(5));
            }
        } else {
            try {
                answer.put("data", call(path, ex.getRequestHeaders().getFirst("token"), ex.getRequestBody().readAllBytes(),
                        "http://" + ex.getRequestHeaders().getFirst("Host") + "/file/"));
            } catch (RuntimeException e) {
                answer.putAll(Map.of("code", 1, "msg", String.valueOf(e.getMessage())));
            }
            out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
        if (out != null) ex.getResponseBody().write(out);
        ex.close();
    }

    /** Answers the user with this token; fileUrl is where uploads are served. */
    public static synchronized Object call(String path, String token, byte[] body, String fileUrl) {
        if (path.equals("user/login")) return login(json(body).get("account").getAsString());
        User me = users.values().stream().filter(u -> u.token.equals(token)).findFirst().orElseThrow(() -> new IllegalStateException("未登录"));
        if (path.equals("file/upload")) return fileUrl + store(body);
        if (path.equals("user/avatar")) {
            me.avatar = fileUrl + store(body);
            return null;
        }
        JsonObject in = json(body);
        switch (path) {
            case "user/info":
                return info(me, user(in.get("uid").getAsString()));
            case "user/search":
                return info(me, user(uidOf(in.get("account").getAsString())));
            case "user/sex":
                me.sex = in.get("sex").getAsString();
                return null;
            case "friend/apply":
                Apply apply = new Apply();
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
                        row.putAll(Map.of("id", a.id, "greet", a.greet, "status", a.status));
                        list.add(row);
                    }
                }
                return list;
            case "friend/agree":
            case "friend/ignore":
                Apply a = applies.stream().filter(x -> x.id == in.get("id").getAsLong() && x.to.equals(me.uid)).findFirst()
                        .orElseThrow(() -> new IllegalArgumentException("申请不存在"));
                a.status = path.equals("friend/agree") ? 1 : 3;
                if (a.status == 1) {
                    me.friends.add(a.uid);
                    user(a.uid).friends.add(me.uid);
                }
                return Map.of("id", a.id, "status", a.status);
            default:
                throw new IllegalArgumentException("unknown request " + path);
        }
    }

    private static JsonObject json(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Signs in by account name alone, signing up an unknown one. */
    private static Map<String, Object> login(String account) {
        if (uidOf(account) == null) {
            User user = new User();
            user.account = account;
            users.put(user.uid, user);
        }
        return Map.of("uid", uidOf(account), "token", users.get(uidOf(account)).token);
    }

    private static String uidOf(String account) {
        return users.values().stream().filter(u -> u.account.equals(account)).map(u -> u.uid).findFirst().orElse(null);
    }

    private static User user(String uid) {
        if (!users.containsKey(uid)) throw new IllegalArgumentException("用户不存在");
        return users.get(uid);
    }

    private static Map<String, Object> info(User me, User user) {
        return new HashMap<>(Map.of("uid", user.uid, "nick", user.account, "avatar", user.avatar, "sex", user.sex,
                "isFriend", user == me || me.friends.contains(user.uid)));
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
