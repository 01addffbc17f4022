package com.sk.trade.interfaces;

import com.sk.trade.model.response.CustomerNotiction;

/**
 * Notification row click callback with the row position and its notification.
 */
public interface NotifictionIDListener {
    void onNotificationClick(int position, CustomerNotiction customerNotiction);
}
