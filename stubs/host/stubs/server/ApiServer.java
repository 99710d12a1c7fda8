// Replacement for the app's cloud API: an HTTP/1.1 server on 127.0.0.1 that answers every endpoint
// the app calls, from the seed data stubs/seed.json and what it stores (users, SMS codes, templates, feedback).
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    /** Seconds an SMS code stays valid. */
    private static final int SMS_SECONDS = 60;
    private static final String FONT_DIR = "/usr/share/fonts/truetype/dejavu/";
    private static final int PAGE_SIZE = 10;
    private static final Pattern PART_NAME = Pattern.compile("; name=\"([^\"]*)\"");

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final JsonArray fonts = new JsonArray();
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, List<JsonObject>> mine = new HashMap<>();
    private final Map<String, List<String>> feedback = new HashMap<>();
    private final Map<String, byte[]> assets = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private String lastCode;
    private int nextId;

    /** Starts on a free port of 127.0.0.1 and points the app at it (system property api.address). */
    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            System.setProperty("api.address", "127.0.0.1:" + server.http.getAddress().getPort());
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private ApiServer() throws Exception {
        try (InputStream in = ApiServer.class.getResourceAsStream("/stubs/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement e : seed.getAsJsonArray("fonts")) {
            JsonObject f = e.getAsJsonObject();
            String file = f.get("file").getAsString();
            byte[] md5 = MessageDigest.getInstance("MD5").digest(Files.readAllBytes(Paths.get(FONT_DIR, file)));
            JsonObject font = new JsonObject();
            font.addProperty("key", "fonts/" + file);
            font.addProperty("hash", String.format("%032x", new BigInteger(1, md5)));
            font.add("name", f.get("name"));
            font.add("name_en", f.get("name_en"));
            fonts.add(font);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("api.address");
    }

    /** The code last "sent" to this phone, or null. */
    public synchronized String lastCode(String phone) {
        String[] code = codes.get(phone);
        return code == null ? null : code[0];
    }

    /** The code last "sent" to any phone, or null. */
    public synchronized String lastCode() {
        return lastCode;
    }

    /** Whether the token belongs to a signed-in user. */
    public synchronized boolean signedIn(String token) {
        return tokens.containsKey(token);
    }

    /** The feedback texts the user sent. */
    public synchronized List<String> feedback(String userId) {
        return new ArrayList<>(feedback.getOrDefault(userId, new ArrayList<>()));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/assets/")) {
            byte[] body = asset(path.substring(8));
            send(ex, body == null ? 404 : 200, body == null ? new byte[0] : body, path.endsWith(".png") ? "image/png" : "application/octet-stream");
            return;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("message", "ok");
        try {
            reply.add("data", gson.toJsonTree(route(ex.getRequestMethod() + " " + path, new Req(ex))));
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", 500);
            reply.addProperty("message", e.toString());
        }
        send(ex, 200, gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private Object route(String call, Req r) {
        switch (call) {
            case "POST /api/user/sms":
                return sms(r.param("phone"));
            case "POST /api/user/login":
                return login(r.param("phone"), r.param("code"));
            case "POST /api/user/signin":
                return signin(r);
            case "DELETE /api/user/signout":
                user(r);
                tokens.remove(r.token);
                return null;
            case "POST /api/user/feedback":
                return feedback(r);
            case "GET /api/template/cates":
                return local(seed.get("cates"), r.lang);
            case "GET /api/template/list":
                return list(r);
            case "GET /api/template/search":
                return search(r);
            case "GET /api/template":
                return full(find(r, t -> r.param("template_id").equals(id(t))), r);
            case "GET /api/template/tag":
                return full(find(r, t -> !r.param("tag").isEmpty() && r.param("tag").equalsIgnoreCase(str(t, "tag"))), r);
            case "GET /api/template/fork":
                return fork(r);
            case "DELETE /api/template/delete":
                return delete(r);
            case "GET /api/template/mine":
                List<JsonObject> infos = new ArrayList<>();
                for (JsonObject t : own(user(r))) infos.add(info(t, r));
                return infos;
            case "POST /api/template/save":
                return save(r);
            case "GET /api/material/font":
                return fonts;
            default:
                throw new ApiError(404, "Unknown request: " + call);
        }
    }

    private JsonObject sms(String phone) {
        if (phone.isEmpty()) throw new ApiError(1, "Please enter a phone number");
        String code = String.format("%06d", random.nextInt(1000000));
        lastCode = code;
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_SECONDS * 1000L)});
        // No text message goes out: the code is only printed and kept in lastCode, which
        // StartRunner reads to fill in {sms}.
        System.out.println("ApiServer: SMS to " + phone + ": your code is " + code);
        JsonObject o = new JsonObject();
        o.addProperty("last", SMS_SECONDS);
        return o;
    }

    private JsonObject login(String phone, String code) {
        String[] sent = codes.get(phone);
        if (sent == null || !sent[0].equals(code)) throw new ApiError(1, "Wrong verification code");
        codes.remove(phone);
        if (Long.parseLong(sent[1]) < System.currentTimeMillis()) throw new ApiError(1, "The verification code has expired");
        JsonObject user = userBy("phone", phone);
        if (!user.has("nickname")) user.addProperty("nickname", phone);
        return token(user);
    }

    private JsonObject signin(Req r) {
        String openid = r.param("openid");
        if (openid.isEmpty() || openid.equals("null")) throw new ApiError(1, "The sign-in profile has no openid");
        JsonObject user = userBy("openid", openid);
        for (String key : new String[]{"nickname", "avatar", "country", "province", "city"}) {
            if (!r.param(key).equals("null")) user.addProperty(key, r.param(key));
        }
        user.addProperty("gender", r.param("gender").equals("0") ? 0 : 1);
        return token(user);
    }

    /** The user whose field has this value, created when there is none. */
    private JsonObject userBy(String field, String value) {
        for (JsonObject u : users.values()) {
            if (value.equals(str(u, field))) return u;
        }
        JsonObject u = new JsonObject();
        u.addProperty("user_id", String.valueOf(1001 + users.size()));
        u.addProperty(field, value);
        u.addProperty("gender", 0);
        users.put(str(u, "user_id"), u);
        return u;
    }

    /** Signs the user in with a new token. */
    private JsonObject token(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "user_id"));
        JsonObject o = user.deepCopy();
        o.addProperty("token", token);
        return o;
    }

    private JsonObject user(Req r) {
        String id = r.token == null ? null : tokens.get(r.token);
        if (id == null) throw new ApiError(401, "Please sign in");
        return users.get(id);
    }

    private List<JsonObject> own(JsonObject user) {
        return mine.computeIfAbsent(str(user, "user_id"), k -> new ArrayList<>());
    }

    private Object feedback(Req r) {
        JsonObject user = user(r);
        if (r.param("content").isEmpty()) throw new ApiError(1, "Please enter your feedback");
        feedback.computeIfAbsent(str(user, "user_id"), k -> new ArrayList<>()).add(r.param("content"));
        return null;
    }

    private JsonObject list(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement t : seed.getAsJsonArray("templates")) {
            if (r.param("cate_id").equals(str(t.getAsJsonObject(), "cate_id"))) all.add(info(t.getAsJsonObject(), r));
        }
        int page = r.param("page").matches("\\d+") ? Math.max(1, Integer.parseInt(r.param("page"))) : 1;
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("total", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        pageInfo.addProperty("page", page);
        JsonObject o = new JsonObject();
        o.add("_pageinfo", pageInfo);
        o.add("templates", gson.toJsonTree(all.subList(Math.min(all.size(), (page - 1) * PAGE_SIZE), Math.min(all.size(), page * PAGE_SIZE))));
        return o;
    }

    private JsonObject search(Req r) {
        String key = r.param("name").toLowerCase();
        if (key.isEmpty()) throw new ApiError(1, "Please enter a name");
        JsonArray found = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("templates")) {
            JsonObject info = info(t.getAsJsonObject(), r);
            if (str(info, "name").toLowerCase().contains(key)) found.add(info);
        }
        JsonObject o = new JsonObject();
        o.add("templates", found);
        return o;
    }

    /** A template of the signed-in user, else a public one, that matches; null when none does. */
    private JsonObject find(Req r, Predicate<JsonObject> match) {
        if (r.token != null && tokens.containsKey(r.token)) {
            for (JsonObject t : own(user(r))) {
                if (match.test(t)) return t;
            }
        }
        for (JsonElement t : seed.getAsJsonArray("templates")) {
            if (match.test(t.getAsJsonObject())) return t.getAsJsonObject();
        }
        return null;
    }

    /** The whole template (WebTemplate) in the request's language. */
    private JsonObject full(JsonObject t, Req r) {
        if (t == null) throw new ApiError(404, "Template not found");
        JsonObject o = local(t, r.lang).getAsJsonObject();
        o.remove("cate_id");
        o.remove("source");
        return o;
    }

    /** The list entry (TemplateInfo) of a template. */
    private JsonObject info(JsonObject t, Req r) {
        JsonObject data = t.getAsJsonObject("data");
        JsonObject o = new JsonObject();
        o.addProperty("template_id", id(t));
        o.add("name", local(t.get("name"), r.lang));
        o.add("width", data.get("width"));
        o.add("height", data.get("height"));
        o.addProperty("preview", str(t, "preview"));
        o.addProperty("locked", data.has("locked") ? data.get("locked").getAsInt() : 0);
        o.addProperty("forked", r.token != null && tokens.containsKey(r.token) && copyOf(user(r), id(t)) != null);
        return o;
    }

    private JsonObject copyOf(JsonObject user, String templateId) {
        for (JsonObject t : own(user)) {
            if (templateId.equals(str(t, "source"))) return t;
        }
        return null;
    }

    /** Copies a public template into the user's own (once) and answers the copy's TemplateInfo. */
    private JsonObject fork(Req r) {
        JsonObject user = user(r);
        JsonObject copy = copyOf(user, r.param("template_id"));
        if (copy == null) {
            for (JsonElement t : seed.getAsJsonArray("templates")) {
                if (r.param("template_id").equals(id(t.getAsJsonObject()))) copy = full(t.getAsJsonObject(), r);
            }
            if (copy == null) throw new ApiError(404, "Template not found");
            copy.addProperty("source", id(copy));
            copy.addProperty("template_id", "u" + ++nextId);
            own(user).add(copy);
        }
        return info(copy, r);
    }

    private JsonObject delete(Req r) {
        List<JsonObject> own = own(user(r));
        for (JsonObject t : own) {
            if (r.param("template_id").equals(id(t))) {
                own.remove(t);
                return info(t, r);
            }
        }
        throw new ApiError(404, "Not one of your templates");
    }

    /** Creates or updates one of the user's templates: WebTemplate JSON in "template", PNG file part "preview". */
    private JsonObject save(Req r) {
        List<JsonObject> own = own(user(r));
        JsonObject t;
        try {
            t = JsonParser.parseString(r.param("template")).getAsJsonObject();
            t.getAsJsonObject("data").get("width").getAsInt();
        } catch (RuntimeException e) {
            throw new ApiError(1, "Invalid template");
        }
        String id = str(t, "template_id");
        JsonObject old = null;
        for (JsonObject o : own) {
            if (id.equals(id(o))) old = o;
        }
        if (old == null) {
            id = "u" + ++nextId;
            t.addProperty("template_id", id);
            own.add(t);
        } else {
            own.set(own.indexOf(old), t);
            if (old.has("source")) t.add("source", old.get("source"));
            if (!t.has("preview")) t.add("preview", old.get("preview"));
            if (!t.has("tag")) t.add("tag", old.get("tag"));
        }
        if (r.files.containsKey("preview")) {
            assets.put("previews/" + id + ".png", r.files.get("preview"));
            t.addProperty("preview", "previews/" + id + ".png");
        }
        return full(t, r);
    }

    private byte[] asset(String key) throws IOException {
        for (JsonElement f : fonts) {
            if (key.equals(str(f.getAsJsonObject(), "key"))) return Files.readAllBytes(Paths.get(FONT_DIR, key.substring(6)));
        }
        return assets.get(key);
    }

    /** A copy in which every {en, cn} pair is replaced by the text of the language. */
    private static JsonElement local(JsonElement e, String lang) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(local(x, lang));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = e.getAsJsonObject();
        if (o.size() == 2 && o.has("en") && o.has("cn")) return o.get(lang);
        JsonObject c = new JsonObject();
        for (Map.Entry<String, JsonElement> m : o.entrySet()) c.add(m.getKey(), local(m.getValue(), lang));
        return c;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String id(JsonObject t) {
        return str(t, "template_id");
    }

    private static void send(HttpExchange ex, int status, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The request's token, language ("cn" or "en") and parameters from the query and a form or multipart body. */
    private static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final String token;
        final String lang;

        Req(HttpExchange ex) throws IOException {
            token = ex.getRequestHeaders().getFirst("token");
            String language = ex.getRequestHeaders().getFirst("Accept-Language");
            lang = language != null && (language.startsWith("cn") || language.startsWith("zh")) ? "cn" : "en";
            form(ex.getRequestURI().getRawQuery());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            try (InputStream in = ex.getRequestBody()) {
                for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                form(body.toString("UTF-8"));
            } else if (type.startsWith("multipart/form-data")) {
                String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                for (String part : body.toString("ISO-8859-1").split(Pattern.quote("--" + boundary))) {
                    int head = part.indexOf("\r\n\r\n");
                    Matcher name = PART_NAME.matcher(head < 0 ? "" : part.substring(0, head));
                    if (!name.find()) continue;
                    byte[] value = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                    if (part.substring(0, head).contains("filename=")) files.put(name.group(1), value);
                    else params.put(name.group(1), new String(value, StandardCharsets.UTF_8));
                }
            }
        }

        private void form(String query) throws IOException {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        String param(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }
    }
}
