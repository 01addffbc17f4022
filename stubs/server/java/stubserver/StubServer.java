/*
 * A small working replacement of the app's backend, which can't be had: it serves the routes of
 * api/APIServices.kt that the app calls, from its seed data (seed.json) and what the app posts.
 * Every 200 reply is the envelope RestClient reads: {"Data": <reply encrypted as utils.Aes256
 * decrypts it, with the key yyyyMMdd + "1201">}.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    /** Answers one call; a null reply is sent as JSON null. */
    public interface Handler {
        JsonElement handle(Request request) throws Exception;
    }

    /** One call as the server sees it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final JsonElement body;

        Request(String method, String path, JsonElement body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name) {
            return Integer.parseInt(params.get(name));
        }

        public JsonObject bodyObject() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** The customer who calls: RestClient sends the logged-in mobile number as "CustomerId". */
        public String mobile() {
            return headers.getOrDefault("customerid", "");
        }
    }

    /** Thrown by a handler to answer with another status than 200 (sent unencrypted). */
    public static class HttpError extends Exception {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]*)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
        }
    }

    public final Data data;
    final Market market;
    public final Hub hub;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, com.sun.net.httpserver.HttpHandler> raw = new HashMap<>();
    private HttpServer server;

    public StubServer() {
        this(Data.seed());
    }

    public StubServer(Data data) {
        this.data = data;
        market = new Market(data);
        CompanyRoutes.register(this);
        CustomerRoutes.register(this);
        LoginRoutes.register(this);
        HomeRoutes.register(this);
        SellRoutes.register(this);
        OrderRoutes.register(this);
        WishListRoutes.register(this);
        ChatRoutes.register(this);
        hub = new Hub(this);
    }

    public void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    /** A path prefix served by its own handler, outside the envelope (the hub's endpoints). */
    public void raw(String prefix, com.sun.net.httpserver.HttpHandler handler) {
        raw.put(prefix, handler);
    }

    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        for (Map.Entry<String, com.sun.net.httpserver.HttpHandler> e : raw.entrySet()) {
            server.createContext(e.getKey(), e.getValue());
        }
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        int status = 200;
        String reply;
        try {
            String text = read(exchange.getRequestBody());
            Request request = new Request(method, path, text.isEmpty() ? null : JsonParser.parseString(text));
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(Locale.ROOT), v.get(0)));
            String q = exchange.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    String[] kv = pair.split("=", 2);
                    request.query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            Route route = find(method, path, request);
            if (route == null) {
                throw new HttpError(404, "No route for " + method + " " + path);
            }
            JsonElement result;
            synchronized (data) {
                result = route.handler.handle(request);
            }
            JsonObject envelope = new JsonObject();
            envelope.addProperty("Data", Aes.encrypt(new Gson().toJson(result == null ? JsonNull.INSTANCE : result), key()));
            reply = envelope.toString();
        } catch (HttpError e) {
            status = e.status;
            reply = "{\"Message\":" + new Gson().toJson(e.getMessage()) + "}";
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = "{\"Message\":" + new Gson().toJson(String.valueOf(e)) + "}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The matching route with the fewest path parameters, so literal paths win over templates. */
    private Route find(String method, String path, Request request) {
        Route best = null;
        Matcher bestMatch = null;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (route.method.equalsIgnoreCase(method) && m.matches()
                    && (best == null || route.names.size() < best.names.size())) {
                best = route;
                bestMatch = m;
            }
        }
        for (int i = 0; best != null && i < best.names.size(); i++) {
            request.params.put(best.names.get(i), decode(bestMatch.group(i + 1)));
        }
        return best;
    }

    /** The key of today's replies, as RestClient derives it. */
    static String key() {
        return new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date()) + "1201";
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String read(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            char[] buf = new char[4096];
            int n;
            while ((n = reader.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
        }
        return sb.toString();
    }

    /** Starts the server on the given port (default 8080) until the process ends. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server on " + s.url());
    }
}
