package com.sk.trade.signalr;

/** Run with the result of a SignalRFuture once it succeeds. */
public interface Action<T> {
    void run(T value) throws Exception;
}
