package com.sk.trade.signalr.hubs;

/** Run with the first argument of a hub event. */
public interface SubscriptionHandler1<E> {
    void run(E arg);
}
