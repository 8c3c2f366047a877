// Stand-in for the app's backend server (the maker's API behind app/api/ReadingApi.kt, paths
// /api/v1/duku/... and /api/v2/duku/..., success resultCode "A00000") and for the OSS image store.
// Serves the books, authors, audio and config of data.json beside this file; keeps users, SMS codes,
// tokens, notes, comments, likes, favourites, history, messages, feedback, orders and shop-account
// bindings in memory.
// Orders stay unpaid unless a test calls markPaid; activation codes are always refused.
// With requireCaptcha() the config names its captcha page and SMS codes need that page's answer.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class BackendServer {

    static final String OK = "A00000", FAIL = "A00001";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Thrown by a handler: answered as resultCode A00001 with this message. */
    static final class Fail extends RuntimeException {
        Fail(String message) { super(message); }
    }

    static final class User {
        String id, phone, name, avatar = "", birthDate, signature, registerTime, vipExpiredTime;
        Integer sex;
        int hideNote, isMember;
        final Map<String, String> favourites = new LinkedHashMap<>();    // bookId -> time
        final Map<String, JsonObject> history = new LinkedHashMap<>();  // bookId -> progress
        final Set<String> operations = new HashSet<>();                 // bookId:operationType
        final Map<String, Integer> hiddenNotes = new HashMap<>();       // bookId -> hideStatus
        final Map<Integer, String> readTimes = new HashMap<>();         // messageType -> time
    }

    static final class Order {
        String code, userId, productId, time;
        int productType, payType;
        double price;
        boolean paid;
    }

    /** One request: query, JSON body, raw body and the logged-in user (null when none). */
    static final class Req {
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        byte[] raw = new byte[0];
        String contentType = "";
        User user;

        String q(String key) { return query.getOrDefault(key, ""); }
        int qi(String key, int def) {
            try { return Integer.parseInt(q(key)); } catch (NumberFormatException e) { return def; }
        }
        String b(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        User me() {
            if (user == null) throw new Fail("请先登录");
            return user;
        }
    }

    final JsonObject data;
    final HttpServer http;
    final String base;
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    final Map<String, JsonObject> books = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();              // id -> user
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();               // phone -> code
    final Map<String, JsonObject> notes = new LinkedHashMap<>();
    final Map<String, JsonObject> comments = new LinkedHashMap<>();
    final Set<String> likes = new HashSet<>();                          // type:id:userId
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Set<String> activityUsers = new HashSet<>();
    final Map<String, String> youzanBindings = new HashMap<>();          // userId -> shop open id
    final Map<String, byte[]> files = new HashMap<>();                 // uploaded path -> bytes
    final AtomicLong ids = new AtomicLong(100000);
    final List<JsonElement> events = new ArrayList<>();
    final Random random = new Random();
    final Map<String, Integer> captchas = new HashMap<>();              // challenge id -> answer
    boolean captcha;

    public BackendServer(int port) throws IOException { this(port, findData()); }

    public BackendServer(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement b : data.getAsJsonArray("books")) books.put(b.getAsJsonObject().get("id").getAsString(), b.getAsJsonObject());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
        routes();
    }

    /** data.json: the "backend.data" system property, else stubs/stubs/backend/data.json above the working directory. */
    static Path findData() {
        String given = System.getProperty("backend.data");
        if (given != null) return Paths.get(given);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/stubs/backend/data.json");
            if (Files.exists(p)) return p;
        }
        throw new IllegalStateException("stubs/stubs/backend/data.json not found; set -Dbackend.data");
    }

    public BackendServer start() { http.start(); return this; }
    public void stop() { http.stop(0); }
    /** The base URL the app should be pointed at, e.g. http://127.0.0.1:41234/ . */
    public String baseUrl() { return base + "/"; }
    /** The last SMS code issued to this phone (what the user would read on their phone). */
    public synchronized String smsCode(String phone) { return smsCodes.get(phone); }

    /** A test's own call: marks an order paid, as a real payment callback would. */
    public synchronized boolean markPaid(String orderCode) {
        Order o = orders.get(orderCode);
        if (o == null) return false;
        o.paid = true;
        User u = users.get(o.userId);
        if (u != null && o.productType != 2) {
            u.isMember = 1;
            u.vipExpiredTime = time(System.currentTimeMillis() + (o.productId.contains("year") ? 365L : 31L) * 86400000L);
        }
        return true;
    }

    /**
     * Turns the captcha on: the config's captchaVerifyUrl names the page /pages/captcha (a sum to
     * work out, handed to the app's "captchaVerifyResult" bridge handler as a captchaVerifyParam),
     * and sendVerifyCode sends a code only with a param that answers one of its challenges.
     */
    public BackendServer requireCaptcha() { captcha = true; return this; }

    /** A new challenge: the page's JS hands "id:answer" with sceneId to the app's bridge. */
    synchronized byte[] captchaPage() {
        String id = newId();
        int a = 1 + random.nextInt(9), b = 1 + random.nextInt(9);
        captchas.put(id, a + b);
        return html("安全验证", "<p>请计算：" + a + " + " + b + " = ?</p><input id=\"answer\" type=\"number\">"
                + "<button type=\"button\" onclick=\"verify()\">验证</button><script>function verify(){"
                + "var v=document.getElementById('answer').value;WebViewJavascriptBridge.callHandler('captchaVerifyResult',"
                + "JSON.stringify({captchaVerifyParam:'" + id + ":'+v,sceneId:'login'}));}</script>");
    }

    /** Whether the body's captchaVerifyParam answers its challenge (each challenge answers once). */
    synchronized boolean captchaPassed(JsonObject body) {
        JsonElement p = body == null ? null : body.get("captchaVerifyParam");
        String v = p != null && p.isJsonObject() ? str(p.getAsJsonObject(), "captchaVerifyParam") : null;
        if (v == null || !v.contains(":")) return false;
        Integer answer = captchas.remove(v.substring(0, v.indexOf(':')));
        return answer != null && answer.toString().equals(v.substring(v.indexOf(':') + 1).trim());
    }

    public synchronized List<String> orderCodes() { return new ArrayList<>(orders.keySet()); }
    /** The shop account (open id) bound to this user, null when none. */
    public synchronized String youzanBinding(String userId) { return youzanBindings.get(userId); }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("backend stand-in listening on " + server.baseUrl());
    }

    // ---- HTTP plumbing ----

    void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath();
            Req r = new Req();
            r.raw = ex.getRequestBody().readAllBytes();
            r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) for (String kv : rawQuery.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) r.query.put(dec(kv.substring(0, eq)), dec(kv.substring(eq + 1)));
                else if (!kv.isEmpty()) r.query.put(dec(kv), "");
            }
            if (!path.startsWith("/api/")) { files(ex, method, path, r.raw); return; }
            if (r.contentType.contains("json") && r.raw.length > 0) {
                JsonElement e = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8));
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            }
            synchronized (this) {
                // The token header's name is the app's choice: any header value that is a live token counts.
                for (List<String> values : ex.getRequestHeaders().values())
                    for (String v : values) if (r.user == null) r.user = tokens.get(v.replaceFirst("^Bearer ", "").trim());
            }
            String key = method + " " + path.replaceFirst("^/api/(v\\d)/duku/", "$1 ");
            if (key.matches("GET v1 reading/feedback/\\d+")) { r.query.put("id", path.substring(path.lastIndexOf('/') + 1)); key = "GET v1 reading/feedback/id"; }
            Function<Req, Object> route = routes.get(key);
            if (route == null) { send(ex, 404, "application/json", envelope(null, "A00404", "no such endpoint: " + key)); return; }
            JsonObject answer;
            try {
                Object result;
                synchronized (this) { result = route.apply(r); }
                answer = envelope(result, OK, "success");
            } catch (Fail f) {
                answer = envelope(null, FAIL, f.getMessage());
            }
            send(ex, 200, "application/json", answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json", envelope(null, "A00500", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    JsonObject envelope(Object result, String code, String msg) {
        return obj("data", result, "requestId", UUID.randomUUID().toString(), "resultCode", code, "resultMsg", msg);
    }

    static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    static void send(HttpExchange ex, int status, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type.startsWith("text/") || type.contains("json") ? type + "; charset=utf-8" : type);
        // Every response gets this ETag, JSON answers included: the hex of Arrays.hashCode over
        // the bytes sent. This differs from OSS, where the ETag of a simply uploaded object is the
        // MD5 of its content.
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(bytes)) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** Files: books as text, articles as HTML, audio as WAV, covers as PNG, pages from data.json, uploads. */
    void files(HttpExchange ex, String method, String path, byte[] raw) throws IOException {
        // Any PUT or POST body is stored under its path without checking an Authorization
        // signature or STS token, whereas OSS refuses unsigned or wrongly signed writes. A POST
        // body is also kept exactly as sent, multipart framing included, whereas an OSS form
        // upload takes the file out of a multipart form.
        if (method.equals("PUT") || method.equals("POST")) {  // OSS putObject (path style: /bucket/key)
            synchronized (this) { files.put(path, raw); files.put(path.replaceFirst("^/[^/]+", ""), raw); }  // also under the bare object key
            send(ex, 200, "application/xml", new byte[0]);
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1), id = name.replaceFirst("\\..*$", "");
        JsonObject book = books.get(id);
        byte[] uploaded;
        synchronized (this) { uploaded = files.get(path); }
        if (uploaded != null) send(ex, 200, guessType(name), uploaded);
        else if (path.startsWith("/files/books/") && book != null) send(ex, 200, "text/plain", bookText(book).getBytes(StandardCharsets.UTF_8));
        else if (path.startsWith("/files/articles/") && book != null) send(ex, 200, "text/html", html(str(book, "title"), bookText(book).replace("\n", "<br>")));
        else if (path.startsWith("/files/audio/") && book != null) send(ex, 200, "audio/wav", wav(Math.max(1, num(book, "seconds"))));
        else if (path.startsWith("/files/covers/")) send(ex, 200, "image/png", cover(id));
        else if (path.equals("/pages/captcha")) send(ex, 200, "text/html", captchaPage());
        else if (path.startsWith("/pages/") && data.getAsJsonObject("pages").has(name)) send(ex, 200, "text/html", html(name, str(data.getAsJsonObject("pages"), name)));
        else if (path.startsWith("/share/") && books.containsKey(String.valueOf(ex.getRequestURI().getQuery()).replaceFirst("^id=", "")))
            send(ex, 200, "text/html", html("分享", str(books.get(ex.getRequestURI().getQuery().replaceFirst("^id=", "")), "summary")));
        else send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    static String guessType(String name) {
        return name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg" : name.endsWith(".webp") ? "image/webp" : "application/octet-stream";
    }

    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A plain-text book: one "title" line then the text per chapter, which the reader splits into chapters. */
    static String bookText(JsonObject book) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement c : book.getAsJsonArray("chapters")) sb.append(str(c.getAsJsonObject(), "title")).append('\n').append(str(c.getAsJsonObject(), "text")).append("\n\n");
        return sb.toString();
    }

    /** seconds of a quiet 440 Hz tone, 8 kHz mono 8-bit PCM WAV. */
    static byte[] wav(int seconds) {
        int rate = 8000, n = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) b.put((byte) (128 + 20 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return b.array();
    }

    /** A solid cover, its colour taken from the id so covers tell apart. */
    static byte[] cover(String id) throws IOException {
        BufferedImage img = new BufferedImage(90, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((id.hashCode() & 0xff) / 255f, 0.45f, 0.8f);
        for (int y = 0; y < 120; y++) for (int x = 0; x < 90; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- JSON helpers ----

    static JsonObject obj(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], tree(kv[i + 1]));
        return j;
    }

    static JsonElement tree(Object v) { return v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v); }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    static String time(long millis) { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis)); }
    static String now() { return time(System.currentTimeMillis()); }
    String newId() { return String.valueOf(ids.incrementAndGet()); }
    String withBase(String s) { return s == null ? null : s.replace("{base}", base); }

    /** A page in the shape of ListData and the Search*Page / AuthorBooksResponse classes. */
    static JsonObject page(List<?> all, int page, int size) {
        page = Math.max(1, page);
        size = size <= 0 ? 10 : size;
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        return obj("list", tree(new ArrayList<>(all.subList(from, to))), "currentPage", page, "pageSize", size,
                "total", all.size(), "totalPage", (all.size() + size - 1) / size, "loadMore", to < all.size());
    }

    JsonObject page(Req r, List<?> all) { return page(all, r.qi("currentPage", 1), r.qi("pageSize", 10)); }

    // ---- views of the data ----

    JsonObject category(int id) {
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "id") == id) return obj("secondCategoryId", id, "secondCategoryName", str(c, "name"),
                    "coverImage", base + "/files/covers/c" + id + ".png", "description", str(c, "description"), "cardSize", num(c, "cardSize"));
        }
        return null;
    }

    JsonObject author(String id) {
        for (JsonElement e : data.getAsJsonArray("authors")) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    JsonArray authorInfo(JsonObject book) {
        JsonArray a = new JsonArray();
        for (String id : strings(book, "authorIds")) a.add(obj("userId", Long.parseLong(id), "userIdStr", id, "userName", str(author(id), "name")));
        return a;
    }

    String fileLink(JsonObject b) {
        String id = str(b, "id");
        switch (num(b, "contentType")) {
            case 4: return base + "/files/audio/" + id + ".wav";
            case 3: return base + "/files/articles/" + id + ".html";
            default: return base + "/files/books/" + id + ".txt";
        }
    }

    boolean purchased(User u, String bookId) {
        if (u == null) return false;
        for (Order o : orders.values()) if (o.paid && o.userId.equals(u.id) && o.productType == 2 && o.productId.equals(bookId)) return true;
        return false;
    }

    List<JsonObject> others(JsonObject b) {
        List<String> authors = strings(b, "authorIds");
        return books.values().stream().filter(o -> o != b && strings(o, "authorIds").stream().anyMatch(authors::contains)).collect(Collectors.toList());
    }

    /**
     * One book in the shape of Book, BookListItem, SearchBookItem, AuthorBookItem, BookCollect and the
     * other book classes (their shared names); flat gives the String-typed preview and tags that
     * QuoteInfo and NoteBook declare.
     */
    JsonObject book(JsonObject b, User u, boolean flat) {
        String id = str(b, "id"), published = str(b, "published");
        List<String> tags = strings(b, "tags");
        JsonObject first = b.getAsJsonArray("chapters").get(0).getAsJsonObject();
        boolean free = b.get("isFree").getAsBoolean(), bought = purchased(u, id), allowed = free || bought || (u != null && u.isMember == 1);
        JsonObject category = category(num(b, "categoryId"));
        JsonObject j = obj("bookId", Long.parseLong(id), "bookIdStr", id, "title", str(b, "title"), "subTitle", str(b, "subTitle"),
                "bookType", num(b, "contentType"), "bookTag", tags.isEmpty() ? null : tags.get(0), "tags", flat ? String.join(",", tags) : tags,
                "publicationYear", num(b, "year"), "bookPublishTime", published, "firstPublishTime", published, "createdTime", published, "updatedTime", published,
                "fileLink", fileLink(b), "coverImage", base + "/files/covers/" + id + ".png", "illustration", base + "/files/covers/" + id + ".png",
                "shareImage", base + "/files/covers/" + id + ".png", "shareScope", 1, "authorInfo", authorInfo(b), "summary", str(b, "summary"),
                "editorRecommendation", str(b, "summary"), "firstCategoryId", 1, "secondCategoryId", num(b, "categoryId"),
                "categoryInfo", category == null ? List.of() : List.of(category),
                "status", 1, "favoriteStatus", u != null && u.favourites.containsKey(id) ? 1 : 0, "opUser", "editor",
                "hasAuthorAdditionalBook", !others(b).isEmpty(), "contentType", num(b, "contentType"),
                "articleDetail", num(b, "contentType") == 3 ? fileLink(b) : null, "contentDuration", num(b, "seconds"), "previewType", free ? 0 : 1,
                "broadcastStatus", num(b, "broadcastStatus"), "broadcastTime", str(b, "broadcastTime"), "showDetailPage", 1,
                "isFree", free, "price", b.get("price").getAsDouble(), "isPurchased", bought ? 1 : 0, "readPermission", allowed ? 1 : 0, "notePermission", allowed ? 1 : 0,
                "bookPreviewContent", flat ? str(first, "text") : List.of(obj("text", str(first, "text"), "tocIndex", 0, "startPosition", 0, "type", 1)));
        if (b.has("audioBookId")) { j.addProperty("audioBookId", b.get("audioBookId").getAsLong()); j.addProperty("audioBookIdStr", b.get("audioBookId").getAsString()); }
        if (u != null && u.history.containsKey(id)) j.add("readingHistory", u.history.get(id));
        return j;
    }

    /** PurchasedBookDetail's shape: tags as a list, the preview as the String of the flat view. */
    JsonObject purchasedBook(JsonObject b, User u) {
        JsonObject j = book(b, u, false);
        j.add("bookPreviewContent", book(b, u, true).get("bookPreviewContent"));
        return j;
    }

    List<JsonObject> bookList(List<JsonObject> raw, User u) { return raw.stream().map(b -> book(b, u, false)).collect(Collectors.toList()); }

    JsonObject needBook(String id) {
        JsonObject b = books.get(id == null ? "" : id);
        if (b == null) throw new Fail("书籍不存在");
        return b;
    }

    JsonObject userInfo(User u) {
        return obj("avatar", u.avatar, "birthDate", u.birthDate, "isAuthor", 0, "isMember", u.isMember, "haveRight", u.isMember,
                "phoneNumber", u.phone, "registerTime", u.registerTime, "sex", u.sex, "signature", u.signature, "userIdStr", u.id,
                "userName", u.name, "vipExpiredTime", u.vipExpiredTime, "status", 1, "userConfig", obj("hideNote", u.hideNote));
    }

    static boolean has(String text, String query) { return text != null && !query.isEmpty() && text.toLowerCase().contains(query.toLowerCase()); }
    static String mark(String text, String query) { return text.replaceAll("(?i)" + java.util.regex.Pattern.quote(query), "<em>$0</em>"); }

    /** Search results in the SearchBookItem shape, matched on title/subtitle or on chapter text (with snippets). */
    List<JsonObject> searchBooks(String query, boolean byContent, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : books.values()) {
            JsonObject j = book(b, u, false);
            if (!byContent) {
                if (!has(str(b, "title"), query) && !has(str(b, "subTitle"), query)) continue;
                j.add("highlightFields", obj("title", List.of(mark(str(b, "title"), query))));
            } else {
                JsonArray snippets = new JsonArray();
                JsonArray chapters = b.getAsJsonArray("chapters");
                for (int i = 0; i < chapters.size(); i++) {
                    String text = str(chapters.get(i).getAsJsonObject(), "text");
                    int at = text.toLowerCase().indexOf(query.toLowerCase());
                    if (query.isEmpty() || at < 0) continue;
                    String snippet = text.substring(Math.max(0, at - 10), Math.min(text.length(), at + query.length() + 20));
                    snippets.add(obj("text", snippet, "tocIndex", i, "startPosition", at, "type", 1));
                }
                if (snippets.isEmpty()) continue;
                j.add("bookPreviewContent", snippets);
                j.addProperty("spineIndex", snippets.get(0).getAsJsonObject().get("tocIndex").getAsInt());
                j.add("highlightFields", obj("content", List.of(mark(str(snippets.get(0).getAsJsonObject(), "text"), query))));
            }
            out.add(j);
        }
        return out;
    }

    List<JsonObject> searchAuthors(String query) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("authors")) {
            JsonObject a = e.getAsJsonObject();
            if (!has(str(a, "name"), query)) continue;
            String id = str(a, "id");
            String works = books.values().stream().filter(b -> strings(b, "authorIds").contains(id)).map(b -> "《" + str(b, "title") + "》").collect(Collectors.joining(""));
            out.add(obj("avatar", base + "/files/covers/a" + id + ".png", "photo", base + "/files/covers/a" + id + ".png", "description", str(a, "description"),
                    "introduction", str(a, "introduction"), "registerTime", str(a, "registerTime"), "status", 1, "userId", Long.parseLong(id), "userIdStr", id,
                    "userName", str(a, "name"), "worksSummary", works, "highlightFields", obj("userName", List.of(mark(str(a, "name"), query)))));
        }
        return out;
    }

    List<JsonObject> searchCategories(String query) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!has(str(c, "name"), query) && !has(str(c, "description"), query)) continue;
            JsonObject j = category(num(c, "id"));
            j.add("highlightFields", obj("secondCategoryName", List.of(mark(str(c, "name"), query))));
            out.add(j);
        }
        return out;
    }

    JsonObject quote(JsonObject q, User u) {
        JsonObject j = book(needBook(str(q, "bookId")), u, true);
        j.addProperty("quoteContent", str(q, "content"));
        j.addProperty("quoteId", num(q, "id"));
        return j;
    }

    JsonArray categoryTabs(User u) {
        JsonArray tabs = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            int id = num(e.getAsJsonObject(), "id");
            JsonObject tab = category(id);
            tab.addProperty("secondCategoryId", String.valueOf(id));
            tab.add("bookList", tree(bookList(books.values().stream().filter(b -> num(b, "categoryId") == id).collect(Collectors.toList()), u)));
            tabs.add(tab);
        }
        return tabs;
    }

    /** BookNotes / NoteData shape of a stored note, with counts computed from comments and likes. */
    JsonObject note(JsonObject n, User viewer) {
        User owner = users.get(str(n, "userId"));
        String id = str(n, "noteId");
        JsonObject b = books.get(str(n, "bookId"));
        long commentCount = comments.values().stream().filter(c -> id.equals(str(c, "noteId"))).count();
        long likeCount = likes.stream().filter(l -> l.startsWith("note:" + id + ":")).count();
        JsonObject j = n.deepCopy();
        j.add("noteIdStr", n.get("noteId"));
        j.add("bookIdStr", n.get("bookId"));
        j.add("userIdStr", n.get("userId"));
        j.addProperty("avatar", owner == null ? "" : owner.avatar);
        j.addProperty("userName", owner == null ? "已注销" : owner.name);
        j.addProperty("bookTitle", str(b, "title"));
        j.addProperty("commentCount", commentCount);
        j.addProperty("likeCount", likeCount);
        j.addProperty("likeStatus", viewer != null && likes.contains("note:" + id + ":" + viewer.id) ? 1 : 0);
        if (b != null) j.add("bookInfo", book(b, viewer, true));
        return j;
    }

    JsonObject comment(JsonObject c, User viewer) {
        User owner = users.get(str(c, "userId"));
        String id = str(c, "commentIdStr");
        JsonObject n = notes.get(str(c, "noteId"));
        JsonObject j = c.deepCopy();
        j.addProperty("noteIdStr", str(c, "noteId"));
        j.addProperty("commentCount", comments.values().stream().filter(o -> id.equals(str(o, "rootCommentId")) || id.equals(str(o, "parentCommentId"))).count());
        j.addProperty("likeCount", likes.stream().filter(l -> l.startsWith("comment:" + id + ":")).count());
        j.addProperty("likeStatus", viewer != null && likes.contains("comment:" + id + ":" + viewer.id) ? 1 : 0);
        j.addProperty("userAvatar", owner == null ? "" : owner.avatar);
        j.addProperty("userNickname", owner == null ? "已注销" : owner.name);
        j.addProperty("userIdStr", str(c, "userId"));
        j.add("sourceContent", n == null ? new JsonObject() : n.get("sourceContent"));
        return j;
    }

    JsonObject progress(User u, JsonObject h, boolean withAuthor) {
        JsonObject j = h.deepCopy();
        JsonObject b = books.get(str(h, "bookId"));
        if (b != null) {
            JsonObject view = book(b, u, false);
            for (String k : new String[]{"bookIdStr", "coverImage", "contentType", "contentDuration", "isFree", "price", "isPurchased", "readPermission", "notePermission", "showDetailPage", "summary"}) j.add(k, view.get(k));
            j.addProperty("bookName", str(b, "title"));
            j.addProperty("title", str(b, "title"));
            if (withAuthor) j.add("authorInfo", view.get("authorInfo"));
        }
        return j;
    }

    JsonObject message(int type, String title, long unread, String time) {
        return obj("messageType", type, "messageTitle", title, "unreadCount", unread, "messageTime", time);
    }

    List<JsonObject> broadcastBooks() {
        return books.values().stream().filter(b -> num(b, "broadcastStatus") == 1)
                .sorted(Comparator.comparing((JsonObject b) -> str(b, "broadcastTime")).reversed()).collect(Collectors.toList());
    }

    long unread(User u, int type, List<String> times) {
        String seen = u.readTimes.getOrDefault(type, "");
        return times.stream().filter(t -> t != null && t.compareTo(seen) > 0).count();
    }

    Order newOrder(User u, int payType, int productType, String productId, double price) {
        Order o = new Order();
        o.code = "ORD" + newId();
        o.userId = u.id;
        o.payType = payType;
        o.productType = productType;
        o.productId = productId;
        o.price = price;
        o.time = now();
        orders.put(o.code, o);
        return o;
    }

    /** What the WeChat SDK would be handed: no real merchant, so nothing pays it. */
    JsonObject payInfo(Order o) {
        // Here appid and partnerId are empty and the sign is only the hex hashCode of the order
        // code. In WeChat Pay, the sign is a signature over the request fields made with the
        // merchant's key.
        return obj("appid", "", "nonceStr", UUID.randomUUID().toString().replace("-", ""), "packageVal", "Sign=WXPay", "partnerId", "",
                "prepayId", "prepay_" + o.code, "sign", Integer.toHexString(o.code.hashCode()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
    }

    double productPrice(int productType, String productId) {
        if (productType == 2) return needBook(productId).get("price").getAsDouble();
        for (JsonElement e : data.getAsJsonObject("rightInfo").getAsJsonArray("productList"))
            if (str(e.getAsJsonObject(), "id").equals(productId)) return Double.parseDouble(str(e.getAsJsonObject(), "price"));
        throw new Fail("商品不存在");
    }

    /** The file part of a multipart body: its bytes and its file name. */
    static Object[] multipartFile(Req r) {
        String boundary = "--" + r.contentType.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(r.raw, StandardCharsets.ISO_8859_1);
        int head = text.indexOf(boundary), start = text.indexOf("\r\n\r\n", head) + 4, end = text.indexOf("\r\n" + boundary, start);
        if (head < 0 || start < 4 || end < 0) throw new Fail("没有上传文件");
        String headers = text.substring(head, start);
        String name = headers.matches("(?s).*filename=\"([^\"]*)\".*") ? headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1") : "upload.bin";
        return new Object[]{text.substring(start, end).getBytes(StandardCharsets.ISO_8859_1), name.replaceAll("[^A-Za-z0-9._-]", "_")};
    }

    // ---- the endpoints of ReadingApi ----

    void on(String key, Function<Req, Object> handler) { routes.put(key, handler); }

    void routes() {
        // user
        on("POST v1 user/activation/activate", r -> { throw new Fail("激活码无效"); });
        on("GET v1 user/countryCodeList", r -> data.get("countryCodes"));
        on("POST v1 user/sendVerifyCode", r -> {
            String phone = r.b("phone");
            if (phone == null || !phone.matches("\\d{5,15}")) throw new Fail("手机号格式不正确");
            if (captcha && !captchaPassed(r.body)) throw new Fail("请先完成安全验证");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("backend stand-in: SMS code for " + phone + " is " + code);
            return "验证码已发送";
        });
        on("POST v1 user/login", r -> {
            String phone = r.b("phone"), code = r.b("verifyCode");
            if (phone == null || code == null || !code.equals(smsCodes.get(phone))) throw new Fail("验证码错误");
            smsCodes.remove(phone);
            User u = users.values().stream().filter(o -> phone.equals(o.phone)).findFirst().orElse(null);
            if (u == null) {
                u = new User();
                u.id = newId();
                u.phone = phone;
                u.name = "读者" + phone.substring(phone.length() - 4);
                u.registerTime = now();
                users.put(u.id, u);
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, u);
            return obj("token", token, "carrier", userInfo(u));
        });
        on("GET v1 user/getUserInfo", r -> userInfo(r.me()));
        on("POST v1 user/logout", r -> { tokens.values().removeIf(u -> u == r.me()); return "已退出"; });
        on("POST v1 user/deregister", r -> {
            User u = r.me();
            tokens.values().removeIf(o -> o == u);
            users.remove(u.id);
            return "已注销";
        });
        on("POST v1 user/updateUserInfo", r -> {
            User u = r.me();
            if (r.b("userName") != null) u.name = r.b("userName");
            if (r.b("avatar") != null) u.avatar = r.b("avatar");
            if (r.b("birthDate") != null) u.birthDate = r.b("birthDate");
            if (r.b("signature") != null) u.signature = r.b("signature");
            if (r.b("sex") != null) u.sex = r.body.get("sex").getAsInt();
            if (r.body.has("userConfig") && r.body.get("userConfig").isJsonObject()) u.hideNote = num(r.body.getAsJsonObject("userConfig"), "hideNote");
            return "已保存";
        });
        on("GET v1 user/purchasedBooks", r -> {
            User u = r.me();
            List<JsonObject> list = orders.values().stream().filter(o -> o.paid && o.userId.equals(u.id) && o.productType == 2)
                    .map(o -> obj("id", Long.parseLong(o.code.substring(3)), "userId", Long.parseLong(u.id), "bookId", Long.parseLong(o.productId),
                            "orderCode", o.code, "purchasedTime", o.time, "price", o.price, "status", 1, "book", purchasedBook(needBook(o.productId), u)))
                    .collect(Collectors.toList());
            return page(r, list);
        });

        // activity
        on("GET v1 reading/activity/recommend_one", r -> {
            JsonObject a = data.getAsJsonArray("activities").get(0).getAsJsonObject().deepCopy();
            a.addProperty("url", withBase(str(a, "url")));
            a.addProperty("userInvolveNum", activityUsers.stream().filter(s -> s.startsWith(str(a, "id") + ":")).count());
            return a;
        });
        on("POST v1 reading/activity/record", r -> { activityUsers.add(r.q("activityId") + ":" + r.me().id); return "已参加"; });

        // home, quotes, filters and lists
        on("GET v1 reading/page/get", r -> {
            JsonArray banners = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("banners")) {
                JsonObject b = e.getAsJsonObject(), book = b.has("bookId") ? book(needBook(str(b, "bookId")), r.user, false) : null;
                banners.add(obj("imageUrl", base + "/files/covers/banner" + banners.size() + ".png", "h5Url", withBase(str(b, "h5Url")),
                        "bookId", str(b, "bookId"), "contentType", book == null ? 0 : book.get("contentType").getAsInt(), "showDetailPage", 1,
                        "isFree", book == null || book.get("isFree").getAsBoolean(), "price", book == null ? 0.0 : book.get("price").getAsDouble(),
                        "isPurchased", book == null ? 0 : book.get("isPurchased").getAsInt(), "readPermission", book == null ? 1 : book.get("readPermission").getAsInt(),
                        "notePermission", book == null ? 1 : book.get("notePermission").getAsInt()));
            }
            JsonArray filterTabs = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("filterTabs")) {
                JsonArray cats = new JsonArray();
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("categoryIds")) cats.add(category(id.getAsInt()));
                filterTabs.add(obj("subTabName", str(e.getAsJsonObject(), "name"), "categorySecondTabList", cats));
            }
            JsonArray quotes = data.getAsJsonArray("quotes");
            Set<String> tags = new java.util.TreeSet<>();
            books.values().forEach(b -> tags.addAll(strings(b, "tags")));
            return obj("pageCode", r.q("pageCode"), "bannerList", banners, "categorySecondTabList", categoryTabs(r.user), "showBookCategorySecondList", categoryTabs(r.user),
                    "pageSecondCategoryFilterTabList", filterTabs, "quoteInfo", quote(quotes.get(random.nextInt(quotes.size())).getAsJsonObject(), r.user), "tagList", tags);
        });
        on("GET v1 reading/page/randomQuote", r -> {
            List<JsonObject> rest = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("quotes")) if (num(e.getAsJsonObject(), "id") != r.qi("curId", -1)) rest.add(e.getAsJsonObject());
            return quote(rest.get(random.nextInt(rest.size())), r.user);
        });
        on("GET v1 reading/getFilterCondition", r -> obj("bookTypeList", data.get("bookTypes"), "publicationYearList",
                books.values().stream().map(b -> String.valueOf(num(b, "year"))).distinct().sorted(Comparator.reverseOrder()).collect(Collectors.toList())));
        on("GET v1 reading/filterBookPage", r -> {
            List<JsonObject> list = books.values().stream().filter(b -> r.q("typeId").isEmpty() || r.q("typeId").equals(String.valueOf(num(b, "contentType"))))
                    .filter(b -> r.q("publicationYear").isEmpty() || r.q("publicationYear").equals(String.valueOf(num(b, "year")))).collect(Collectors.toList());
            List<JsonObject> views = bookList(list, r.user);
            if (!"true".equals(r.q("requireContent"))) views.forEach(v -> v.remove("bookPreviewContent"));
            return page(r, views);
        });
        on("GET v1 reading/bookPageByTag", r -> page(r, bookList(books.values().stream().filter(b -> strings(b, "tags").contains(r.q("tagName"))).collect(Collectors.toList()), r.user)));
        on("GET v1 reading/bookPageBySecondCategoryInfo", r -> {
            Set<String> wanted = new HashSet<>(List.of((r.q("secondCategoryId") + "," + r.q("secondCategoryIds")).split(",")));
            List<JsonObject> list = books.values().stream().filter(b -> wanted.contains(String.valueOf(num(b, "categoryId")))).collect(Collectors.toList());
            if (!r.q("categoryOrder").isEmpty() && !r.q("categoryOrder").equals("0")) list.sort(Comparator.comparing((JsonObject b) -> str(b, "published")).reversed());
            return page(r, bookList(list, r.user));
        });
        on("GET v1 reading/bookPage", r -> page(r, bookList(new ArrayList<>(books.values()), r.user)));
        on("GET v1 reading/page/discovery/books", r -> {
            List<JsonObject> all = new ArrayList<>(books.values());
            int from = 0;
            for (int i = 0; i < all.size(); i++) if (str(all.get(i), "id").equals(r.q("prevBookId"))) from = i + 1;
            return bookList(all.subList(from, Math.min(all.size(), from + r.qi("pageSize", 10))), r.user);
        });
        on("GET v1 reading/getAuthorAdditionalBooks", r -> bookList(others(needBook(r.q("bookId"))), r.user));

        // search (v2 pages with page/size; author books with currentPage/pageSize)
        on("GET v2 reading/search/books/title", r -> page(searchBooks(r.q("query"), false, r.user), r.qi("page", 1), r.qi("size", 10)));
        on("GET v2 reading/search/books/content", r -> page(searchBooks(r.q("query"), true, r.user), r.qi("page", 1), r.qi("size", 10)));
        on("GET v2 reading/search/authors", r -> page(searchAuthors(r.q("query")), r.qi("page", 1), r.qi("size", 10)));
        on("GET v2 reading/search/categories", r -> page(searchCategories(r.q("query")), r.qi("page", 1), r.qi("size", 10)));
        on("GET v2 reading/search", r -> obj("authors", page(searchAuthors(r.q("query")), 1, 10), "booksByContent", page(searchBooks(r.q("query"), true, r.user), 1, 10),
                "booksByTitle", page(searchBooks(r.q("query"), false, r.user), 1, 10), "categories", page(searchCategories(r.q("query")), 1, 10)));
        on("GET v2 reading/search/author/books", r -> page(r, bookList(books.values().stream().filter(b -> strings(b, "authorIds").contains(r.q("authorId")))
                .filter(b -> r.q("query").isEmpty() || has(str(b, "title"), r.q("query"))).collect(Collectors.toList()), r.user)));
        on("GET v1 reading/config/getSearchSuggest", r -> obj("suggests", data.get("searchSuggest")));

        // book detail and per-user book state
        on("GET v1 reading/bookInfo", r -> {
            JsonObject b = needBook(r.q("bookId"));
            User u = r.user;
            JsonObject j = book(b, u, false);
            j.addProperty("description", str(b, "summary"));
            j.addProperty("previewTitle", str(b.getAsJsonArray("chapters").get(0).getAsJsonObject(), "title"));
            j.addProperty("hideNoteStatus", u == null ? 0 : u.hiddenNotes.getOrDefault(str(b, "id"), 0));
            j.addProperty("readStatus", u != null && u.operations.contains(str(b, "id") + ":1") ? 1 : 0);
            j.addProperty("subscribeStatus", u != null && u.operations.contains(str(b, "id") + ":2") ? 1 : 0);
            j.addProperty("youzanDetailUrl", base + "/pages/shop");
            if (b.has("audioBookId")) j.add("audioBookInfo", book(needBook(str(b, "audioBookId")), u, false));
            if ("true".equals(r.q("needAdditionalBookInfo"))) {
                j.add("authorAdditionalBookList", tree(bookList(others(b), u)));
                j.add("additionalBookList", tree(bookList(books.values().stream().filter(o -> o != b && num(o, "categoryId") == num(b, "categoryId")).collect(Collectors.toList()), u)));
            }
            return j;
        });
        on("POST v1 reading/bookOperation/add", r -> { needBook(r.b("bookId")); r.me().operations.add(r.b("bookId") + ":" + r.b("operationType")); return "已添加"; });
        on("POST v1 reading/bookOperation/cancel", r -> { r.me().operations.remove(r.b("bookId") + ":" + r.b("operationType")); return "已取消"; });
        Function<Req, Object> favourite = r -> {
            User u = r.me();
            String id = str(needBook(r.b("bookId")), "id");
            if ("1".equals(r.b("status"))) u.favourites.put(id, now()); else u.favourites.remove(id);
            return u.favourites.containsKey(id) ? "已收藏" : "已取消收藏";
        };
        on("POST v1 reading/favorite/addOrUpdate", favourite);
        on("POST v1 reading/favorite/batchRemoveFavorites", r -> {
            User u = r.me();
            if (r.body.has("bookIdList")) for (JsonElement e : r.body.getAsJsonArray("bookIdList")) u.favourites.remove(e.getAsString());
            return "已移除";
        });
        on("GET v1 reading/favorite/favoritePage", r -> {
            User u = r.me();
            List<String> ids = new ArrayList<>(u.favourites.keySet());
            Collections.reverse(ids);
            List<JsonObject> list = new ArrayList<>();
            for (String id : ids) {
                JsonObject b = books.get(id);
                if (b == null || ("1".equals(r.q("limitRealBook")) && num(b, "contentType") != 1)) continue;
                JsonObject j = book(b, u, false);
                j.addProperty("bookTitle", str(b, "title"));
                j.addProperty("noteCount", notes.values().stream().filter(n -> id.equals(str(n, "bookId")) && u.id.equals(str(n, "userId"))).count());
                list.add(j);
            }
            return page(r, list);
        });

        // reading history and progress
        Function<Req, Object> saveProgress = r -> {
            User u = r.me();
            String id = r.b("bookId") != null ? r.b("bookId") : r.b("bookIdStr");
            needBook(id);
            JsonObject h = r.body.deepCopy();
            h.addProperty("bookId", id);
            h.addProperty("updatedTime", now());
            u.history.remove(id);
            u.history.put(id, h);
            return "已保存";
        };
        on("POST v1 reading/history/addOrUpdate", saveProgress);
        on("GET v1 reading/history/historyDetail", r -> {
            JsonObject h = r.me().history.get(r.q("bookId"));
            return h == null ? null : progress(r.user, h, true);
        });
        on("GET v1 reading/history/bookHistoryPage", r -> {
            User u = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : u.history.values()) {
                JsonObject b = books.get(str(h, "bookId"));
                double p = h.has("progress") ? h.get("progress").getAsDouble() : 0;
                if (b == null || ("1".equals(r.q("limitRealBook")) && num(b, "contentType") != 1)) continue;
                if (("1".equals(r.q("processType")) && p >= 100) || ("2".equals(r.q("processType")) && p < 100)) continue;
                list.add(0, progress(u, h, "true".equals(r.q("needBookAuthor"))));
            }
            return page(r, list);
        });
        on("POST v1 reading/history/removeAllHistory", r -> { r.me().history.clear(); return "已清空"; });
        on("POST v1 reading/history/batchRemove", r -> {
            User u = r.me();
            if (r.body.has("bookIdList")) for (JsonElement e : r.body.getAsJsonArray("bookIdList")) u.history.remove(e.getAsString());
            return "已删除";
        });

        // notes
        on("GET v1 reading/note/notePage", r -> {
            User u = r.user;
            List<JsonObject> list = notes.values().stream().filter(n -> r.q("bookId").equals(str(n, "bookId")))
                    .filter(n -> num(n, "allowDisplayed") == 1 || (u != null && u.id.equals(str(n, "userId"))))
                    .filter(n -> !"true".equals(r.q("selectBookNoteType")) || num(n, "noteType") != 0)
                    .map(n -> note(n, u)).collect(Collectors.toList());
            Collections.reverse(list);
            return page(r, list);
        });
        on("GET v1 reading/note/personalNotePage", r -> {
            User u = r.me();
            List<JsonObject> list = notes.values().stream().filter(n -> u.id.equals(str(n, "userId")))
                    .filter(n -> r.q("bookId").isEmpty() || r.q("bookId").equals(str(n, "bookId"))).map(n -> note(n, u)).collect(Collectors.toList());
            Collections.reverse(list);
            return page(r, list);
        });
        on("GET v1 reading/note/personalNoteStaticPage", r -> {
            User u = r.me();
            Map<String, List<JsonObject>> byBook = new LinkedHashMap<>();
            notes.values().stream().filter(n -> u.id.equals(str(n, "userId"))).forEach(n -> byBook.computeIfAbsent(str(n, "bookId"), k -> new ArrayList<>()).add(n));
            List<JsonObject> list = new ArrayList<>();
            byBook.forEach((id, ns) -> {
                JsonObject b = books.get(id), last = ns.get(ns.size() - 1), c = b == null ? null : category(num(b, "categoryId"));
                list.add(obj("bookIdStr", id, "bookTitle", str(b, "title"), "noteCount", ns.size(), "contentType", b == null ? 0 : num(b, "contentType"),
                        "secondCategoryName", str(c, "secondCategoryName"), "latestNoteSourceContent", last.get("sourceContent"),
                        "latestNoteContent", last.get("noteContent"), "latestNoteType", num(last, "noteType"), "latestNoteIdStr", str(last, "noteId")));
            });
            return page(r, list);
        });
        on("GET v1 reading/note/noteDetail", r -> {
            JsonObject n = notes.get(r.q("noteId"));
            if (n == null) throw new Fail("笔记不存在");
            return note(n, r.user);
        });
        on("POST v1 reading/note/addOrEdit", r -> {
            User u = r.me();
            needBook(r.b("bookId"));
            String id = r.b("noteId");
            JsonObject old = id == null ? null : notes.get(id);
            if (old != null && !u.id.equals(str(old, "userId"))) throw new Fail("不能编辑别人的笔记");
            JsonObject n = r.body.deepCopy();
            n.addProperty("noteId", old == null ? newId() : id);
            n.addProperty("userId", u.id);
            n.addProperty("noteTime", old == null ? now() : str(old, "noteTime"));
            n.addProperty("reviewStatus", 1);
            n.addProperty("reviewTime", now());
            notes.put(str(n, "noteId"), n);
            return note(n, u);
        });
        on("POST v1 reading/note/deleteNote", r -> {
            JsonObject n = notes.get(r.b("id"));
            if (n == null || !r.me().id.equals(str(n, "userId"))) throw new Fail("笔记不存在");
            notes.remove(r.b("id"));
            return "已删除";
        });
        on("POST v1 reading/note/batchDeleteNote", r -> {
            User u = r.me();
            Set<String> noteIds = new HashSet<>(), bookIds = new HashSet<>();
            if (r.body.has("noteIdList")) r.body.getAsJsonArray("noteIdList").forEach(e -> noteIds.add(e.getAsString()));
            if (r.body.has("bookIdList")) r.body.getAsJsonArray("bookIdList").forEach(e -> bookIds.add(e.getAsString()));
            notes.values().removeIf(n -> u.id.equals(str(n, "userId")) && (noteIds.contains(str(n, "noteId")) || bookIds.contains(str(n, "bookId"))));
            return "已删除";
        });
        on("POST v1 reading/dynamic/noteShow", r -> { r.me().hiddenNotes.put(r.b("bookId"), r.body.get("hideStatus").getAsInt()); return "已设置"; });
        on("POST v1 reading/dynamic/like", r -> {
            String key = r.b("type") + ":" + r.b("likeContentId") + ":" + r.me().id;
            if ("1".equals(r.b("action"))) likes.add(key); else likes.remove(key);
            return likes.contains(key) ? "已点赞" : "已取消点赞";
        });

        // comments
        on("GET v1 reading/comment/commentPage", r -> {
            String parent = r.q("parentCommentId");
            List<JsonObject> list = comments.values().stream().filter(c -> r.q("noteId").equals(str(c, "noteId")))
                    .filter(c -> parent.isEmpty() ? str(c, "rootCommentId") == null : parent.equals(str(c, "rootCommentId")))
                    .map(c -> comment(c, r.user)).collect(Collectors.toList());
            return page(r, list);
        });
        on("POST v1 reading/comment/addComment", r -> {
            User u = r.me();
            if (!notes.containsKey(r.b("noteId"))) throw new Fail("笔记不存在");
            String text = r.b("content");
            if (text == null || text.isBlank()) throw new Fail("评论不能为空");
            String parent = r.b("parentCommentId"), root = r.b("rootCommentId");
            if (parent != null && parent.isEmpty()) parent = null;
            if (root == null || root.isEmpty()) root = parent == null ? null : orDefault(comments.get(parent), "rootCommentId", parent);
            JsonObject c = obj("commentIdStr", newId(), "noteId", r.b("noteId"), "userId", u.id, "content", text, "type", r.b("type"),
                    "parentCommentId", parent, "rootCommentId", root, "createdAt", now(), "updatedAt", now());
            comments.put(str(c, "commentIdStr"), c);
            return comment(c, u);
        });
        on("POST v1 reading/comment/deleteById", r -> {
            JsonObject c = comments.get(r.b("id"));
            if (c == null || !r.me().id.equals(str(c, "userId"))) throw new Fail("评论不存在");
            comments.values().removeIf(o -> o == c || r.b("id").equals(str(o, "rootCommentId")));
            return "已删除";
        });

        // orders: created unpaid; only markPaid (a test's own call) pays one
        on("POST v1 reading/order/createOrder", r -> {
            User u = r.me();
            int productType = r.body.has("productType") ? r.body.get("productType").getAsInt() : 2;
            String productId = r.b("productId");
            Order o = newOrder(u, r.body.has("payType") ? r.body.get("payType").getAsInt() : 1, productType, productId, productPrice(productType, productId));
            return obj("appleProductId", null, "orderCode", o.code, "wechatPayInfo", payInfo(o));
        });
        on("POST v1 reading/order/createWechatOrder", r -> {
            JsonObject product = data.getAsJsonObject("rightInfo").getAsJsonArray("productList").get(0).getAsJsonObject();
            return payInfo(newOrder(r.me(), 1, 1, str(product, "id"), Double.parseDouble(str(product, "price"))));
        });
        on("POST v1 reading/order/verifyWechatPayment", r -> {
            Order o = orders.get(r.b("orderCode"));
            if (o == null || !o.userId.equals(r.me().id)) throw new Fail("订单不存在");
            return obj("data", o.paid ? 1 : 0, "requestId", UUID.randomUUID().toString(), "resultCode", o.paid ? OK : FAIL,
                    "resultMsg", o.paid ? "支付成功" : "订单未支付", "spendTime", 1);
        });

        // feedback
        on("POST v1 reading/feedback", r -> {
            User u = r.me();
            String text = r.b("content");
            if (text == null || text.isBlank()) throw new Fail("反馈内容不能为空");
            JsonObject f = obj("id", feedback.size() + 1, "content", text, "createdAt", now(), "imageUrls", r.body.has("imageUrls") ? r.body.get("imageUrls") : new JsonArray(),
                    "replyAt", null, "replyContent", null, "status", 0, "updatedAt", now(), "userId", Long.parseLong(u.id));
            feedback.add(f);
            return f;
        });
        on("GET v1 reading/feedback", r -> {
            String me = r.me().id;
            List<JsonObject> list = feedback.stream().filter(f -> str(f, "userId").equals(me)).collect(Collectors.toList());
            Collections.reverse(list);
            return page(r, list);
        });
        on("GET v1 reading/feedback/id", r -> feedback.stream().filter(f -> str(f, "id").equals(r.q("id")) && str(f, "userId").equals(r.me().id))
                .findFirst().orElseThrow(() -> new Fail("反馈不存在")));

        // messages
        on("GET v1 reading/message/summaryList", r -> {
            User u = r.me();
            JsonArray sys = data.getAsJsonArray("systemMessages");
            JsonObject lastSys = sys.get(sys.size() - 1).getAsJsonObject();
            List<String> sysTimes = new ArrayList<>();
            sys.forEach(e -> sysTimes.add(str(e.getAsJsonObject(), "time")));
            List<JsonObject> bc = broadcastBooks();
            List<String> bcTimes = bc.stream().map(b -> str(b, "broadcastTime")).collect(Collectors.toList());
            List<JsonObject> fb = feedback.stream().filter(f -> str(f, "userId").equals(u.id)).collect(Collectors.toList());
            return obj("systemMessageSummary", message(1, str(lastSys, "title"), unread(u, 1, sysTimes), str(lastSys, "time")),
                    "broadcastBookMessageSummary", bc.isEmpty() ? null : message(2, str(bc.get(0), "title"), unread(u, 2, bcTimes), str(bc.get(0), "broadcastTime")),
                    "feedbackMessageSummary", fb.isEmpty() ? null : message(3, str(fb.get(fb.size() - 1), "content"),
                            unread(u, 3, fb.stream().map(f -> str(f, "replyAt")).collect(Collectors.toList())), str(fb.get(fb.size() - 1), "updatedAt")));
        });
        on("GET v1 reading/message/systemMessagePage", r -> {
            User u = r.me();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("systemMessages")) {
                String t = str(e.getAsJsonObject(), "time");
                list.add(0, message(1, str(e.getAsJsonObject(), "title"), unread(u, 1, List.of(t)), t));
            }
            return page(r, list);
        });
        on("GET v1 reading/message/broadcastBookPage", r -> page(r, bookList(broadcastBooks(), r.user)));
        on("POST v1 reading/message/recordReadTime", r -> { r.me().readTimes.put(r.body.get("messageType").getAsInt(), now()); return "已读"; });
        on("POST v1 reading/message/recordReadTimeAll", r -> {
            User u = r.me();
            if (r.body.has("allReadParams")) for (JsonElement e : r.body.getAsJsonArray("allReadParams")) u.readTimes.put(num(e.getAsJsonObject(), "messageType"), now());
            return "已读";
        });

        // config
        on("GET v1 reading/config/getAllConfigInfo", r -> {
            JsonObject c = data.getAsJsonObject("config").deepCopy();
            for (String k : c.keySet()) if (c.get(k).isJsonPrimitive()) c.addProperty(k, withBase(c.get(k).getAsString()));
            JsonObject right = data.getAsJsonObject("rightInfo").deepCopy(), preview = book(needBook(str(right, "previewBookId")), r.user, false);
            right.add("previewBook", obj("bookIdStr", preview.get("bookIdStr"), "title", preview.get("title"),
                    "authorUserName", preview.getAsJsonArray("authorInfo").get(0).getAsJsonObject().get("userName"), "contentType", preview.get("contentType")));
            c.add("right_info", right);
            c.addProperty("appVersion", r.q("appVersion"));
            if (captcha) c.addProperty("captchaVerifyUrl", base + "/pages/captcha");
            return c;
        });

        // uploads: the worker endpoint and the OSS credentials that point the OSS client here
        on("POST v1 worker/upload", r -> {
            Object[] file = multipartFile(r);
            String path = "/uploads/" + newId() + "_" + file[1];
            files.put(path, (byte[]) file[0]);
            return base + path;
        });
        on("GET v1 reading/upload/sts_token", r -> {
            r.me();
            // The key id, key secret and security token are random strings that files() never
            // checks, whereas OSS checks STS credentials on every signed request. The endpoint is
            // this server's base URL, so the OSS client's writes arrive at files().
            return obj("accessKeyId", "local-" + newId(), "accessKeySecret", UUID.randomUUID().toString(), "securityToken", UUID.randomUUID().toString(),
                    "expiration", time(System.currentTimeMillis() + 3600000L).replace(' ', 'T') + "Z", "bucketName", "oss", "endpoint", base,
                    "objectPath", "img/" + r.q("type") + "/");
        });
        on("POST v1 reading/track/report", r -> {
            if (r.body.has("eventList")) r.body.getAsJsonArray("eventList").forEach(events::add);
            return String.valueOf(events.size());
        });
        on("POST v1 youzan/bind", r -> {
            User u = r.me();
            if (!u.id.equals(r.b("userId")) || r.b("token") == null) throw new Fail("绑定失败");
            youzanBindings.put(u.id, r.b("token"));
            return "已绑定";
        });
    }

    /** o[key] as a string, or def when o or the value is missing. */
    static String orDefault(JsonObject o, String key, String def) {
        String v = str(o, key);
        return v == null || v.isEmpty() ? def : v;
    }
}
