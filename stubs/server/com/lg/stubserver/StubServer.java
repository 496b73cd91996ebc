/*
 * Stand-in for the app's REST server, the YouTube Data API path and the payment gateway: one small HTTP server on
 * 127.0.0.1 that answers every path of the app's LGRestService under /rest/, the playlist-items path of the video
 * API under /youtube/v3/, and the gateway page /transaction/transaction.do, doing the work on the data file
 * stubs/data.json (state in memory, see StubStore). The gateway page always finds an order unpaid unless a test has
 * called markPaid for it. The app reaches it through the system properties
 * lg.rest.url = http://127.0.0.1:PORT/rest/, lg.youtube.url = http://127.0.0.1:PORT/ and
 * lg.gateway.url = http://127.0.0.1:PORT/ (see setSystemProperties).
 */
package com.lg.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.lg.stubserver.StubStore.data;
import static com.lg.stubserver.StubStore.map;

public final class StubServer {

    /** Answers one request: p = the path's variable segments (decoded), q = the query, body = the JSON body. */
    private interface Handler {
        Object handle(String[] p, Map<String, String> q, JsonObject body) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.handler = handler;
        }
    }

    /** A reply other than 200 JSON: a redirect or a PNG. */
    private static final class Reply {
        final int status;
        final String location;
        final byte[] png;

        Reply(int status, String location, byte[] png) {
            this.status = status;
            this.location = location;
            this.png = png;
        }
    }

    private final File dataFile;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    private ExecutorService pool;
    private StubStore store;
    private boolean verbose;

    /** Uses the data file named by the system property stub.data, default stubs/data.json (from the working directory). */
    public StubServer() {
        this(new File(System.getProperty("stub.data", "stubs/data.json")));
    }

    public StubServer(File dataFile) {
        this.dataFile = dataFile;
        rest("POST", "user/checkuser", (p, q, b) -> data(store.checkUser(b)));
        rest("GET", "server/get/all", (p, q, b) -> data(store.languages()));
        rest("GET", "currentaffairsquiz/get/recommended/{serverId}", (p, q, b) -> data(store.recommended("currentaffairsquiz", num(p[0]))));
        rest("GET", "news/get/recommended/{serverId}", (p, q, b) -> data(store.recommended("news", num(p[0]))));
        rest("GET", "jobs/get/recommended/{serverId}", (p, q, b) -> data(store.recommended("jobs", num(p[0]))));
        rest("GET", "currentaffairsquiz/get/forserverdate/{serverId}/{date}", (p, q, b) -> data(store.byDate("currentaffairsquiz", num(p[0]), Long.parseLong(p[1]))));
        rest("GET", "currentaffairsquizquestion/get/caquestions/{serverId}/{caId}", (p, q, b) -> data(store.caQuestions(num(p[0]), num(p[1]))));
        rest("GET", "news/get/forserverdate/{serverId}/{date}", (p, q, b) -> data(store.byDate("news", num(p[0]), Long.parseLong(p[1]))));
        rest("GET", "jobs/get/forserverdate/{serverId}/{date}", (p, q, b) -> data(store.byDate("jobs", num(p[0]), Long.parseLong(p[1]))));
        rest("GET", "exam/getExamsByServer/{serverId}", (p, q, b) -> data(store.grades(num(p[0]))));
        rest("GET", "exam/get/all/{serverId}/{gradeId}", (p, q, b) -> data(store.exams(num(p[0]), num(p[1]))));
        rest("GET", "testpack/get/ofpack/{serverId}/{gradeId}/{examId}/{testPackId}/{userId}",
                (p, q, b) -> data(store.userTests(num(p[0]), num(p[1]), num(p[2]), num(p[3]), num(p[4]))));
        rest("GET", "exam/details/{serverId}/{gradeId}/{examId}", (p, q, b) -> store.examDetails(num(p[0]), num(p[1]), num(p[2])));
        rest("GET", "home/grade/livetests/{serverId}/{gradeId}", (p, q, b) -> data(store.packs(num(p[0]), num(p[1]), 0)));
        rest("GET", "home/exam/livetests/{serverId}/{gradeId}/{examId}", (p, q, b) -> data(store.packs(num(p[0]), num(p[1]), num(p[2]))));
        rest("GET", "testquestions/get/fortest/{serverId}/{gradeId}/{examId}/{testpackId}/{testId}/{userId}",
                (p, q, b) -> data(store.testSections(num(p[0]), num(p[1]), num(p[2]), num(p[3]), num(p[4]), num(p[5]), false)));
        rest("GET", "testquestions/get/finalresult/{serverId}/{gradeId}/{examId}/{testpackId}/{testId}/{userId}",
                (p, q, b) -> data(store.testSections(num(p[0]), num(p[1]), num(p[2]), num(p[3]), num(p[4]), num(p[5]), true)));
        rest("POST", "answer/add", (p, q, b) -> store.addAnswer(b));
        rest("PUT", "test/entroll", (p, q, b) -> store.enroll(b));
        rest("PUT", "test/submit", (p, q, b) -> store.submit(b));
        rest("GET", "sectionalsummarys/rank/{serverid}/{userid}/{gradeid}/{examid}/{testpackid}/{testid}",
                (p, q, b) -> data(store.sectionSummaries(num(p[0]), num(p[1]), num(p[2]), num(p[3]), num(p[4]), num(p[5]))));
        rest("GET", "testsummarys/rank/{serverid}/{userid}/{gradeid}/{examid}/{testpackid}/{testid}",
                (p, q, b) -> data(store.testSummary(num(p[0]), num(p[1]), num(p[2]), num(p[3]), num(p[4]), num(p[5]))));
        rest("GET", "user/get/foruser/{userId}", (p, q, b) -> data(store.user(num(p[0]))));
        rest("GET", "promocode/verify/{promocode}", (p, q, b) -> data(store.promo(p[0])));
        rest("POST", "user/updatebilling", (p, q, b) -> data(store.updateBilling(b)));
        rest("POST", "purchaseorder/add", (p, q, b) -> data(store.addOrder(b)));
        rest("GET", "subscription/get/{statusId}", (p, q, b) -> data(store.plans(num(p[0]))));
        rest("GET", "purchaseorder/get/forbill/{userid}/{transid}", (p, q, b) -> data(store.bill(num(p[0]), p[1])));
        routes.add(new Route("GET", "youtube/v3/playlistItems", (p, q, b) -> playlistItems(q)));
        // No payment page is shown: the browser goes straight to the order's cancel or redirect
        // address, where the real gateway first lets the user pay.
        routes.add(new Route("GET", "transaction/transaction.do",
                (p, q, b) -> new Reply(302, store.gatewayRedirect(q.get("command"), q.get("encRequest"), q.get("access_code")), null)));
        routes.add(new Route("GET", "images/{name}", (p, q, b) -> new Reply(200, null, image(p[0]))));
    }

    private void rest(String method, String path, Handler handler) {
        routes.add(new Route(method, "rest/" + path, handler));
    }

    private static int num(String s) {
        return Integer.parseInt(s);
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one), with the data file loaded afresh. */
    public synchronized void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        store = new StubStore(dataFile, getBaseUrl());
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
        pool = null;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The value for lg.rest.url. */
    public String getRestUrl() {
        return getBaseUrl() + "rest/";
    }

    /** The value for lg.youtube.url. */
    public String getYoutubeUrl() {
        return getBaseUrl();
    }

    /** The value for lg.gateway.url. */
    public String getGatewayUrl() {
        return getBaseUrl();
    }

    /** Points the app's settings lg.rest.url, lg.youtube.url and lg.gateway.url at this server. */
    public void setSystemProperties() {
        System.setProperty("lg.rest.url", getRestUrl());
        System.setProperty("lg.youtube.url", getYoutubeUrl());
        System.setProperty("lg.gateway.url", getGatewayUrl());
    }

    /**
     * Marks the order with this transaction id paid, as the gateway would after a payment, and makes its buyer's
     * subscription valid for the order's dates. Only tests call this; no HTTP path leads here.
     * Returns false when there is no such order.
     */
    public boolean markPaid(String transactionId) {
        return store.markPaid(transactionId);
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] bytes;
        try {
            String[] segments = ex.getRequestURI().getRawPath().replaceFirst("^/+", "").split("/");
            Object result = null;
            for (Route r : routes) {
                String[] p = match(r.pattern, segments);
                if (p == null || !r.method.equals(ex.getRequestMethod())) continue;
                result = r.handler.handle(p, query(ex.getRequestURI().getRawQuery()), body(ex.getRequestBody()));
                break;
            }
            if (result == null) {
                status = 404;
                type = "text/plain";
                bytes = "Not found".getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof Reply && ((Reply) result).location != null) {
                status = ((Reply) result).status;
                type = "text/html";
                ex.getResponseHeaders().set("Location", ((Reply) result).location);
                bytes = ("<html><body><a href=\"" + ((Reply) result).location + "\">continue</a></body></html>").getBytes(StandardCharsets.UTF_8);
            } else if (result instanceof Reply) {
                type = "image/png";
                bytes = ((Reply) result).png;
            } else {
                bytes = StubStore.GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
            }
        } catch (StubStore.Refusal refusal) {
            status = refusal.status;
            type = "text/plain";
            bytes = refusal.text.getBytes(StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | IllegalStateException | JsonParseException e) {
            status = 400;
            type = "text/plain";
            bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            type = "text/plain";
            bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            ex.close();
        }
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
    }

    /** The decoded values of the pattern's {variable} segments, or null when the path does not match. */
    private static String[] match(String[] pattern, String[] segments) throws UnsupportedEncodingException {
        if (pattern.length != segments.length) return null;
        List<String> values = new ArrayList<>();
        for (int i = 0; i < pattern.length; i++) {
            String segment = URLDecoder.decode(segments[i].replace("+", "%2B"), "UTF-8");
            if (pattern[i].startsWith("{")) values.add(segment);
            else if (!pattern[i].equals(segment)) return null;
        }
        return values.toArray(new String[0]);
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) q.put(URLDecoder.decode(pair, "UTF-8"), "");
            else q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static JsonObject body(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(text);
        if (!e.isJsonObject()) throw new IllegalArgumentException("body is not a JSON object");
        return e.getAsJsonObject();
    }

    /** The video API's playlistItems: at most maxResults (default 5, at most 50) items of the asked playlist. */
    private Object playlistItems(Map<String, String> q) {
        // Unlike the real video API, this reads no key, part or pageToken parameter, and the
        // answer holds only items, without kind, etag, pageInfo or nextPageToken.
        int max = q.containsKey("maxResults") ? Math.max(0, Math.min(50, num(q.get("maxResults")))) : 5;
        List<Object> items = store.playlist(q.get("playlistId"), max);
        if (items == null) throw StubStore.refuse(404);
        return map("items", items);
    }

    /** The pictures the data file names (logos, cards, thumbnails): a plain tile, its colour taken from the name. */
    private static byte[] image(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f)));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Starts on the given port (default 8080) and prints the settings that point the app here. */
    public static void main(String[] args) throws Exception {
        StubServer server = new StubServer();
        server.verbose = true;
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("lg.rest.url=" + server.getRestUrl());
        System.out.println("lg.youtube.url=" + server.getYoutubeUrl());
        System.out.println("lg.gateway.url=" + server.getGatewayUrl());
        new CountDownLatch(1).await();
    }
}
