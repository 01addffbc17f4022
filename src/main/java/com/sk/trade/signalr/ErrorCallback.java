package com.sk.trade.signalr;

/** Run with the failure of a SignalRFuture. */
public interface ErrorCallback {
    void onError(Throwable error);
}
