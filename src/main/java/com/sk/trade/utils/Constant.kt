package com.sk.trade.utils

/**
 * Shared names: the SignalR hubs, the server methods invoked on them and the client events they
 * raise (used by PriceTickerService), and the actions of the app's broadcasts.
 */
object Constant {
    // Hubs
    val PRICE_TICKER_HUB = "PriceTickerHub"
    val NOTIFICATION_HUB = "NotificationHub"
    val CHAT_HUB = "ChatHub"

    // Server methods
    val PRICE_TICKER_SUBSCRIBE = "Subscribe"
    val NOTIFICATION_SUBSCRIBE = "Subscribe"
    val CHAT_CONNECT = "Connect"
    val READ_MESSAGE_REQUEST = "ReadMessage"

    // Client events
    val PRICE_TICKER_FEED = "PriceUpdate"
    val NOTIFICATION_FEED = "OrderNotification"
    val CHAT_SUBSCRIBE = "ReceiveMessage"
    val READ_COUNT_SUBSCRIBE = "ReadCount"

    // Broadcast actions
    const val KEY_REPLY = "key_reply"
    const val KEY_STATUS_CHANGED = "statusChanged"
}
