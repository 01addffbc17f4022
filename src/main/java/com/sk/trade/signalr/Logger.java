package com.sk.trade.signalr;

/** Where the connection and its transport write what they do. */
public interface Logger {
    void log(String message);
}
