/*
 * Static holder for one shared hub connection and the last proxy taken from it. InitializeSignalR
 * must run first, since StartSignalR and GetHubProxy use mHubConnection directly; each GetHubProxy
 * call replaces the proxy that GetExistedHubProxy returns, which is null before the first.
 * getConnectionId gives an empty string unless the connection is Connected.
 */
package com.sk.trade.service;

import com.sk.trade.signalr.ConnectionState;
import com.sk.trade.signalr.SignalRFuture;
import com.sk.trade.signalr.hubs.HubConnection;
import com.sk.trade.signalr.hubs.HubProxy;
import com.sk.trade.signalr.transport.ClientTransport;

public class SKTradeSignalRConnection {

    private static HubConnection mHubConnection;
    private static HubProxy mHubProxy;

    static void InitializeSignalR() {
        mHubConnection = new HubConnection(System.getProperty("sk.signalr.url", "https://signalr-host.example/signalr"));
    }

    static SignalRFuture<Void> StartSignalR(ClientTransport transport) {
        return mHubConnection.start(transport);
    }

    static HubConnection getHubConnection() {
        return mHubConnection;
    }

    static HubProxy GetHubProxy(String hubName) {
        mHubProxy = mHubConnection.createHubProxy(hubName);
        return mHubProxy;
    }

    public static HubProxy GetExistedHubProxy() {

        return mHubProxy;
    }

    static String getConnectionId() {
        if (mHubConnection != null && mHubConnection.getState() == ConnectionState.Connected) {
            return mHubConnection.getConnectionId();
        } else {
            return "";
        }
    }
}
