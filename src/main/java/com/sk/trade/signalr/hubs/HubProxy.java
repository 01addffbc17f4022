package com.sk.trade.signalr.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sk.trade.signalr.SignalRFuture;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One hub of a connection: calls its methods and receives its events. */
public class HubProxy {
    private final HubConnection connection;
    private final String hubName;
    private final Gson gson = new Gson();
    private final Map<String, Subscription<?>> subscriptions = new ConcurrentHashMap<>();

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    /** Sends {"H":hub,"M":method,"A":[args as JSON]}; the future completes when the server answers. */
    public SignalRFuture<Void> invoke(String method, Object... args) {
        JsonObject message = new JsonObject();
        message.addProperty("H", hubName);
        message.addProperty("M", method);
        JsonArray list = new JsonArray();
        for (Object arg : args) {
            list.add(gson.toJsonTree(arg));
        }
        message.add("A", list);
        SignalRFuture<Void> future = new SignalRFuture<>();
        connection.send(message.toString())
                .done(reply -> future.setResult(null))
                .onError(future::triggerError);
        return future;
    }

    /**
     * Runs the handler, on the stream's reader thread, with the event's first argument read as cls.
     * An event has one handler: a later call for the same event replaces it.
     */
    public <E> void on(String event, SubscriptionHandler1<E> handler, Class<E> cls) {
        subscriptions.put(event, new Subscription<>(handler, cls));
    }

    void dispatch(String event, JsonArray args) {
        Subscription<?> subscription = subscriptions.get(event);
        if (subscription != null) {
            subscription.run(gson, args.size() > 0 ? args.get(0) : null);
        }
    }

    private static class Subscription<E> {
        final SubscriptionHandler1<E> handler;
        final Class<E> cls;

        Subscription(SubscriptionHandler1<E> handler, Class<E> cls) {
            this.handler = handler;
            this.cls = cls;
        }

        void run(Gson gson, JsonElement arg) {
            handler.run(gson.fromJson(arg, cls));
        }
    }
}
