package com.sk.trade.signalr.transport;

import com.sk.trade.signalr.Action;
import com.sk.trade.signalr.ErrorCallback;
import com.sk.trade.signalr.SignalRFuture;

/** The HTTP side of a hub connection; the messages it carries are JSON text. */
public interface ClientTransport {
    /** GET {url}/negotiate; the future gets the reply body. */
    SignalRFuture<String> negotiate(String url);

    /**
     * Opens the stream of what the server pushes, GET {url}/connect?connectionId=..; the future
     * completes once it is open. Each message goes to onMessage, and onClosed is told when the
     * stream ends or fails.
     */
    SignalRFuture<Void> start(String url, String connectionId, Action<String> onMessage, ErrorCallback onClosed);

    /** POST {url}/send?connectionId=.. with the message; the future gets the reply body. */
    SignalRFuture<String> send(String url, String connectionId, String message);

    /** Closes the stream. */
    void abort();
}
