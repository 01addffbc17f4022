/*
 * Implements the hub transport with OkHttp. negotiate and send are asynchronous requests whose
 * future gets the reply body. start runs a blocking GET on a daemon thread that completes its
 * future once the headers arrive, passes each finished event's data to onMessage, and on a failure
 * or the end of the stream fails the future and calls onClosed. abort cancels the call held in
 * stream.
 */
package com.sk.trade.signalr.transport;

import com.sk.trade.signalr.Action;
import com.sk.trade.signalr.ErrorCallback;
import com.sk.trade.signalr.Logger;
import com.sk.trade.signalr.SignalRFuture;

import java.io.EOFException;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSource;

/**
 * Receives over a Server-Sent Events stream read on its own thread ("data:" lines, an event ending
 * at a blank line) and sends with plain HTTP POSTs.
 */
public class ServerSentEventsTransport implements ClientTransport {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final Logger logger;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Volatile because start writes it and abort may read it from another thread; a later start
     * replaces it, so abort cancels only the latest stream.
     */
    private volatile Call stream;

    public ServerSentEventsTransport(Logger logger) {
        this.logger = logger;
    }

    @Override
    public SignalRFuture<String> negotiate(String url) {
        return call(new Request.Builder().url(url + "/negotiate").build());
    }

    @Override
    public SignalRFuture<Void> start(String url, String connectionId, Action<String> onMessage, ErrorCallback onClosed) {
        SignalRFuture<Void> future = new SignalRFuture<>();
        Request request = new Request.Builder().url(withId(url + "/connect", connectionId))
                .header("Accept", "text/event-stream").build();
        // A derived client that shares the pool, with a read timeout of 0, meaning none: an idle
        // event stream would otherwise fail after OkHttp's default of 10 seconds.
        Call call = client.newBuilder().readTimeout(0, TimeUnit.MILLISECONDS).build().newCall(request);
        stream = call;
        Thread reader = new Thread(() -> {
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " from " + request.url());
                }
                logger.log("stream open for " + connectionId);
                // Completes on the response headers, before any event is read.
                future.setResult(null);
                BufferedSource source = response.body().source();
                StringBuilder data = new StringBuilder();
                String line;
                while ((line = source.readUtf8Line()) != null) {
                    if (line.startsWith("data:")) {
                        if (data.length() > 0) {
                            data.append('\n');
                        }
                        // Strips "data:" and one optional space; several data lines join with
                        // newlines, so "data: a" followed by "data:b" gives "a\nb".
                        data.append(line.startsWith("data: ") ? line.substring(6) : line.substring(5));
                    } else if (line.isEmpty() && data.length() > 0) {
                        String message = data.toString();
                        data.setLength(0);
                        // Runs on this reader thread; an exception from onMessage ends the stream
                        // like a read error.
                        onMessage.run(message);
                    }
                }
                // A clean end is also reported as a failure, so onClosed is told however the
                // stream stops.
                throw new EOFException("stream ended");
            } catch (Exception e) {
                logger.log("stream closed: " + e);
                // Ignored once the stream has opened, so after that only onClosed learns of the
                // failure.
                future.triggerError(e);
                onClosed.onError(e);
            }
        }, "signalr-sse");
        reader.setDaemon(true);
        reader.start();
        return future;
    }

    @Override
    public SignalRFuture<String> send(String url, String connectionId, String message) {
        return call(new Request.Builder().url(withId(url + "/send", connectionId))
                .post(RequestBody.create(message, JSON)).build());
    }

    @Override
    public void abort() {
        Call call = stream;
        if (call != null) {
            call.cancel();
        }
    }

    private static HttpUrl withId(String url, String connectionId) {
        // HttpUrl.get throws IllegalArgumentException for a malformed url, so start and send throw
        // instead of failing their future.
        return HttpUrl.get(url).newBuilder().addQueryParameter("connectionId", connectionId).build();
    }

    /** Runs the request on OkHttp's threads; the future gets the body of a 2xx reply. */
    private SignalRFuture<String> call(Request request) {
        SignalRFuture<String> future = new SignalRFuture<>();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                future.triggerError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // The body is read even on failure, so the error message carries the server's
                    // reply.
                    String body = r.body().string();
                    if (r.isSuccessful()) {
                        future.setResult(body);
                    } else {
                        future.triggerError(new IOException("HTTP " + r.code() + " from " + request.url() + ": " + body));
                    }
                } catch (IOException e) {
                    future.triggerError(e);
                }
            }
        });
        return future;
    }
}
