/*
 * HubConnection's lifecycle: Connecting while starting, Connected once its stream opens.
 */
package com.sk.trade.signalr;

public enum ConnectionState {
    Connecting,
    Connected,
    Disconnected
}
