package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The hub endpoint the app's com.sk.trade.signalr client talks to, under /signalr:
 * GET negotiate -> {"ConnectionId": id}; GET connect?connectionId=id -> a text/event-stream whose
 * events are `data: {"H":hub,"M":event,"A":[arg]}`; POST send?connectionId=id with
 * {"H":hub,"M":method,"A":[args]} -> {"R": result}. Routes push to the app with pushToCustomer
 * and pushToItemSubscribers.
 */
public class Hub {
    // These names must equal those of the app's utils.Constant.
    public static final String PRICE_TICKER_HUB = "PriceTickerHub";
    public static final String NOTIFICATION_HUB = "NotificationHub";
    public static final String CHAT_HUB = "ChatHub";
    public static final String PRICE_TICKER_SUBSCRIBE = "Subscribe";
    public static final String PRICE_TICKER_FEED = "PriceUpdate";
    public static final String NOTIFICATION_SUBSCRIBE = "Subscribe";
    public static final String NOTIFICATION_FEED = "OrderNotification";
    public static final String CHAT_CONNECT = "Connect";
    public static final String CHAT_SUBSCRIBE = "ReceiveMessage";
    public static final String READ_MESSAGE_REQUEST = "ReadMessage";
    public static final String READ_COUNT_SUBSCRIBE = "ReadCount";

    /** One client connection: who it is, what it follows, and what waits to be pushed to it. */
    private static class Connection {
        final String id = UUID.randomUUID().toString();
        final BlockingQueue<String> outbox = new LinkedBlockingQueue<>();
        final Set<Integer> itemIds = ConcurrentHashMap.newKeySet();
        volatile Integer customerId;
    }

    /** Put in an outbox to end its stream. */
    private static final String DROP = new String("drop");

    private final StubServer s;
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();

    public Hub(StubServer s) {
        this.s = s;
        s.raw("/signalr", this::serve);
    }

    /** Pushes the event to every connection of the customer; returns how many there were. */
    public int pushToCustomer(int customerId, String hub, String event, JsonElement arg) {
        int n = 0;
        for (Connection c : connections.values()) {
            if (c.customerId != null && c.customerId == customerId) {
                push(c, hub, event, arg);
                n++;
            }
        }
        return n;
    }

    /** Pushes the event to every connection that follows the item; returns how many there were. */
    public int pushToItemSubscribers(int itemId, String hub, String event, JsonElement arg) {
        int n = 0;
        for (Connection c : connections.values()) {
            if (c.itemIds.contains(itemId)) {
                push(c, hub, event, arg);
                n++;
            }
        }
        return n;
    }

    /**
     * Pushes an item's prices, as PriceTickerModel reads them, to the connections that follow it;
     * the server calls it once a change of bids or orders has moved them. Returns the push count.
     */
    public int priceChanged(int itemId) {
        JsonObject tick = new JsonObject();
        tick.addProperty("ItemId", itemId);
        tick.addProperty("LastTradePrice", s.market.lastTradePrice(itemId));
        tick.addProperty("BestStockPrice", s.market.bestPrice(itemId, "sell"));
        tick.addProperty("BestDemandPrice", s.market.bestPrice(itemId, "buy"));
        tick.addProperty("TradeUpOrDown", s.market.upOrDown(itemId));
        return pushToItemSubscribers(itemId, PRICE_TICKER_HUB, PRICE_TICKER_FEED, tick);
    }

    /** Ends every connection's stream, as a restarted server or a lost network does. */
    public void dropAll() {
        for (Connection c : connections.values()) {
            connections.remove(c.id);
            c.outbox.add(DROP);
        }
    }

    private static void push(Connection c, String hub, String event, JsonElement arg) {
        JsonObject message = new JsonObject();
        message.addProperty("H", hub);
        message.addProperty("M", event);
        JsonArray args = new JsonArray();
        args.add(arg == null ? JsonNull.INSTANCE : arg);
        message.add("A", args);
        c.outbox.add(message.toString());
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String id = null;
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals("connectionId") && kv.length > 1) {
                    id = URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
        }
        Connection c = id == null ? null : connections.get(id);
        try {
            if (path.endsWith("/negotiate")) {
                Connection created = new Connection();
                connections.put(created.id, created);
                JsonObject reply = new JsonObject();
                reply.addProperty("ConnectionId", created.id);
                reply(exchange, 200, reply);
            } else if (path.endsWith("/connect") && c != null) {
                stream(exchange, c);
            } else if (path.endsWith("/send") && c != null && exchange.getRequestMethod().equals("POST")) {
                JsonObject message = JsonParser.parseString(StubServer.read(exchange.getRequestBody())).getAsJsonObject();
                JsonElement result;
                synchronized (s.data) {
                    result = invoke(c, message.get("H").getAsString(), message.get("M").getAsString(), message.getAsJsonArray("A"));
                }
                JsonObject reply = new JsonObject();
                reply.add("R", result == null ? JsonNull.INSTANCE : result);
                reply(exchange, 200, reply);
            } else {
                JsonObject reply = new JsonObject();
                reply.addProperty("Message", "No hub call " + exchange.getRequestMethod() + " " + path + " for connection " + id);
                reply(exchange, 404, reply);
            }
        } catch (StubServer.HttpError e) {
            JsonObject reply = new JsonObject();
            reply.addProperty("Message", e.getMessage());
            reply(exchange, e.status, reply);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject reply = new JsonObject();
            reply.addProperty("Message", String.valueOf(e));
            reply(exchange, 500, reply);
        }
    }

    /** Writes the connection's pushes as they come, with a comment line now and then to notice a gone client. */
    private void stream(HttpExchange exchange, Connection c) {
        exchange.getResponseHeaders().add("Content-Type", "text/event-stream; charset=utf-8");
        exchange.getResponseHeaders().add("Cache-Control", "no-cache");
        try {
            exchange.sendResponseHeaders(200, 0);
            OutputStream out = exchange.getResponseBody();
            out.write(": open\n\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            while (true) {
                String message = c.outbox.poll(10, TimeUnit.SECONDS);
                if (message == DROP) {
                    break;
                }
                out.write((message == null ? ":\n\n" : "data: " + message + "\n\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        } catch (IOException | InterruptedException e) {
            // the client is gone
        }
        connections.remove(c.id);
        exchange.close();
    }

    /** A method the app invokes on a hub. */
    private JsonElement invoke(Connection c, String hub, String method, JsonArray args) throws Exception {
        if (hub.equals(PRICE_TICKER_HUB) && method.equals(PRICE_TICKER_SUBSCRIBE)) {
            // One string holding {"itemIds":[..],"connectionId":".."}.
            JsonObject subscribe = JsonParser.parseString(args.get(0).getAsString()).getAsJsonObject();
            Connection target = connection(subscribe, "connectionId", c);
            for (JsonElement itemId : subscribe.getAsJsonArray("itemIds")) {
                target.itemIds.add(itemId.getAsInt());
            }
            return JsonNull.INSTANCE;
        }
        if (hub.equals(NOTIFICATION_HUB) && method.equals(NOTIFICATION_SUBSCRIBE)) {
            // The app's ChatContactModel: {"ConnectionId":..,"CustomerId":..,..}.
            JsonObject subscribe = args.get(0).getAsJsonObject();
            connection(subscribe, "ConnectionId", c).customerId = subscribe.get("CustomerId").getAsInt();
            return JsonNull.INSTANCE;
        }
        if (hub.equals(CHAT_HUB) && method.equals(CHAT_CONNECT)) {
            c.customerId = args.get(0).getAsInt();
            return JsonNull.INSTANCE;
        }
        if (hub.equals(CHAT_HUB) && method.equals(READ_MESSAGE_REQUEST)) {
            // One message id, or several in one string ("a,b" or a JSON list).
            String ids = args.get(0).isJsonPrimitive() ? args.get(0).getAsString() : args.get(0).toString();
            if (s.data.root.has("chats")) {
                for (String id : ids.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                    JsonObject chat = s.data.find("chats", "Id", id);
                    if (chat != null) {
                        chat.addProperty("IsReaded", true);
                    }
                }
            }
            return JsonNull.INSTANCE;
        }
        throw new StubServer.HttpError(404, "No hub method " + hub + "." + method);
    }

    /** The connection named by the field of the object, or the caller's when it names none known. */
    private Connection connection(JsonObject o, String field, Connection caller) {
        Connection named = o.has(field) && !o.get(field).isJsonNull() ? connections.get(o.get(field).getAsString()) : null;
        return named != null ? named : caller;
    }

    private static void reply(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
