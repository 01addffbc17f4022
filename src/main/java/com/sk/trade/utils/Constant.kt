package com.sk.trade.utils

/**
 * Shared names: the SignalR hubs, the server methods invoked on them and the client events they
 * raise (used by PriceTickerService), and the actions of the app's broadcasts.
 */
object Constant {
    // Hubs
    const val PRICE_TICKER_HUB = "PriceTickerHub"
    const val NOTIFICATION_HUB = "NotificationHub"
    const val CHAT_HUB = "ChatHub"

    // Server methods
    const val PRICE_TICKER_SUBSCRIBE = "Subscribe"
    const val NOTIFICATION_SUBSCRIBE = "Subscribe"
    const val CHAT_CONNECT = "Connect"
    const val READ_MESSAGE_REQUEST = "ReadMessage"

    // Client events
    const val PRICE_TICKER_FEED = "PriceUpdate"
    const val NOTIFICATION_FEED = "OrderNotification"
    const val CHAT_SUBSCRIBE = "ReceiveMessage"
    const val READ_COUNT_SUBSCRIBE = "ReadCount"

    // Broadcast actions
    const val KEY_REPLY = "key_reply"
    const val KEY_STATUS_CHANGED = "statusChanged"
}
