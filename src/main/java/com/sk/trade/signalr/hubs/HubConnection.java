/*
 * Wraps one hub connection. Create the proxies first, then call start with a transport, which
 * negotiates, stores the returned ConnectionId and opens the stream; only then is the state
 * Connected and send allowed. Pushed messages arrive on the transport's reader thread and go
 * through receive to the proxy named by "H". State, id and transport are volatile because
 * transport threads write them while callers read them.
 */
package com.sk.trade.signalr.hubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sk.trade.signalr.ConnectionState;
import com.sk.trade.signalr.Logger;
import com.sk.trade.signalr.SignalRFuture;
import com.sk.trade.signalr.transport.ClientTransport;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A connection to the hub endpoint at url: negotiate gives the connection id, the transport's
 * stream brings the events ({"H":hub,"M":event,"A":[args]}) to the proxies, and invocations go out
 * through the transport's send.
 */
public class HubConnection {
    private final String url;
    private final Logger logger = message -> System.out.println("SignalR: " + message);
    /**
     * Concurrent because receive reads it on the stream thread; a second proxy for the same hub
     * name replaces the first, whose handlers then get no events.
     */
    private final Map<String, HubProxy> proxies = new ConcurrentHashMap<>();
    private volatile ConnectionState state = ConnectionState.Disconnected;
    private volatile String connectionId;
    private volatile ClientTransport transport;

    public HubConnection(String url) {
        this.url = url;
    }

    public HubProxy createHubProxy(String hubName) {
        HubProxy proxy = new HubProxy(this, hubName);
        proxies.put(hubName, proxy);
        return proxy;
    }

    /** Negotiates, then opens the transport's stream; the future completes once it is open. */
    public SignalRFuture<Void> start(ClientTransport transport) {
        // Stored before negotiating, so stop can already abort while start is running.
        this.transport = transport;
        state = ConnectionState.Connecting;
        SignalRFuture<Void> future = new SignalRFuture<>();
        transport.negotiate(url).done(body -> {
            try {
                // A body that is not an object, or that has no ConnectionId, throws here and fails
                // the start instead of opening a stream with no id.
                connectionId = JsonParser.parseString(body).getAsJsonObject().get("ConnectionId").getAsString();
            } catch (RuntimeException e) {
                fail(future, e);
                return;
            }
            // The closed callback only marks the connection Disconnected, so later sends are
            // refused. Nothing reconnects, and the start future, already completed, ignores the
            // transport's late error.
            transport.start(url, connectionId, this::receive, error -> state = ConnectionState.Disconnected)
                    .done(v -> {
                        state = ConnectionState.Connected;
                        future.setResult(null);
                    })
                    .onError(error -> fail(future, error));
        }).onError(error -> fail(future, error));
        return future;
    }

    public void stop() {
        state = ConnectionState.Disconnected;
        if (transport != null) {
            transport.abort();
        }
    }

    public ConnectionState getState() {
        return state;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public Logger getLogger() {
        return logger;
    }

    SignalRFuture<String> send(String message) {
        // Refused calls get an already failed future rather than an exception, so callers handle
        // both kinds of failure through onError.
        if (state != ConnectionState.Connected) {
            SignalRFuture<String> future = new SignalRFuture<>();
            future.triggerError(new IllegalStateException("Not connected"));
            return future;
        }
        return transport.send(url, connectionId, message);
    }

    /** One pushed message: handed to the proxy of its hub. A failing handler is only logged. */
    private void receive(String message) {
        try {
            JsonObject object = JsonParser.parseString(message).getAsJsonObject();
            // Unknown hubs are dropped; missing H, M or A keys and handler exceptions all end in
            // the catch below.
            HubProxy proxy = proxies.get(object.get("H").getAsString());
            if (proxy != null) {
                proxy.dispatch(object.get("M").getAsString(), object.getAsJsonArray("A"));
            }
        } catch (Exception e) {
            logger.log("message not handled: " + message + ": " + e);
        }
    }

    private void fail(SignalRFuture<Void> future, Throwable error) {
        state = ConnectionState.Disconnected;
        logger.log("connection failed: " + error);
        future.triggerError(error);
    }
}
