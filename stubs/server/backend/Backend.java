/*
 * Replacement for the app's backend (net/APIService): a small HTTP server on loopback. It answers
 * every path the app calls with the envelope {code, msg, data}, computed from an in-memory state
 * that is seeded from data.json and changed by the requests. Run it alone with main, or start it in
 * the same JVM with Backend.start(port) (tests and LaunchApp).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class Backend {

    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final Path files;
    /** The whole state: one array of objects per kind, as data.json lays it out. */
    public JsonObject db;
    /** SMS codes sent, by phone number; printed too, as an SMS gateway would send them. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Signed-in users, by token. */
    final Map<String, JsonObject> sessions = new HashMap<>();
    final java.util.Random random = new java.util.Random();
    /** While set, every call answers a server error, as a backend out of service does. */
    public volatile boolean down;

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        files = Files.createTempDirectory("kama-files");
        reset();
    }

    /** Starts on the given port, or a free one for 0. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend at " + backend.url() + " (run the app with -Dkama.server=" + backend.url() + ")");
    }

    /** The base URL the app takes as kama.server. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Back to the state of data.json. */
    public synchronized void reset() throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("data.json")) {
            db = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", url())).getAsJsonObject();
        }
        for (JsonElement merchant : db.getAsJsonArray("merchants")) {
            withDefaults(merchant.getAsJsonObject());
        }
        smsCodes.clear();
        sessions.clear();
        down = false;
    }

    /** Fills in what a merchant has until it sets it: data.json's merchantDefaults. */
    JsonObject withDefaults(JsonObject merchant) {
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("merchantDefaults").entrySet()) {
            if (!merchant.has(e.getKey())) {
                merchant.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return merchant;
    }

    /** The code last sent to this phone number. */
    public synchronized String smsCode(String account) {
        return smsCodes.get(account);
    }

    /** A new session for the user, as login answers it: user, userId and token. */
    synchronized JsonObject session(JsonObject user) {
        String token = java.util.UUID.randomUUID().toString();
        sessions.put(token, user);
        JsonObject session = new JsonObject();
        session.add("user", Api.userView(user));
        session.addProperty("userId", user.get("id").getAsString());
        session.addProperty("token", token);
        return session;
    }

    /** The object of this kind (users, merchants, ...) with this id. */
    public synchronized JsonObject row(String kind, String id) {
        return Api.find(db, kind, "id", id);
    }

    /** Alipay's notice that a recharge order (the out_trade_no of its order string) was paid. */
    public synchronized void rechargePaid(String orderNo) {
        Api.rechargePaid(this, orderNo);
    }

    /** The platform approves the merchant application of this user. */
    public synchronized void approve(String account) {
        Api.approve(this, account);
    }

    /** A session for a user of the state, the way a sign-in gives it. */
    public synchronized JsonObject signIn(String account) {
        return session(Api.find(db, "users", "account", account));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("files/")) {
            Path file = files.resolve(path.substring(6));
            InputStream seed = Backend.class.getResourceAsStream(path);
            body = Files.exists(file) ? Files.readAllBytes(file) : seed != null ? seed.readAllBytes() : new byte[0];
            type = "image/png";
        } else {
            JsonObject answer = new JsonObject();
            try {
                if (down) {
                    throw new Fail(500, "服务器繁忙");
                }
                Req req = new Req(exchange, path);
                Object data;
                synchronized (this) {
                    data = Api.route(this, req);
                }
                answer.addProperty("code", 200);
                answer.addProperty("msg", "操作成功");
                answer.add("data", gson.toJsonTree(data));
            } catch (Fail fail) {
                answer.addProperty("code", fail.code);
                answer.addProperty("msg", fail.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer.addProperty("code", 500);
                answer.addProperty("msg", "服务器错误：" + e);
            }
            body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Stores an uploaded file and answers the URL it is served at. */
    String store(String name, byte[] content) throws IOException {
        String stored = System.nanoTime() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        Files.write(files.resolve(stored), content);
        return url() + "files/" + stored;
    }

    /** A refusal, answered as the envelope's code and msg. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its path, its parameters from query, form, JSON or multipart alike, and its files. */
    static class Req {
        final String path;
        /** The path, with a trailing id (as in index/merStore/3) replaced by *. */
        final String key;
        final String id;
        final String token;
        final Map<String, String> params = new HashMap<>();
        /** Uploaded files by name, in the order they came. */
        final Map<String, byte[]> files = new java.util.LinkedHashMap<>();
        JsonObject json;

        Req(HttpExchange exchange, String path) throws IOException {
            this.path = path;
            int slash = path.lastIndexOf('/');
            boolean withId = slash > 0 && path.substring(slash + 1).matches("-?\\d+|null");
            this.key = withId ? path.substring(0, slash) + "/*" : path;
            this.id = withId ? path.substring(slash + 1) : null;
            this.token = exchange.getRequestHeaders().getFirst("token");
            form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.UTF_8);
            if (text.startsWith("{")) {
                json = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else if (text.startsWith("--")) {
                multipart(body, text.substring(0, text.indexOf("\r\n")).getBytes(StandardCharsets.UTF_8));
            } else {
                form(text);
            }
        }

        private void form(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        /** Parts are split at the boundary line that opens the body. */
        private void multipart(byte[] body, byte[] boundary) {
            int at = 0;
            while (true) {
                int start = indexOf(body, boundary, at) + boundary.length + 2;
                int end = indexOf(body, boundary, start);
                if (start < boundary.length + 2 || end < 0) {
                    return;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, end - 2);
                String name = value(head, "name");
                String fileName = value(head, "filename");
                if (fileName != null) {
                    files.put(fileName, content);
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                at = end;
            }
        }

        private static String value(String head, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] part, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
                for (int j = 0; j < part.length; j++) {
                    if (data[i + j] != part[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        String get(String key) {
            return params.get(key);
        }
    }
}
