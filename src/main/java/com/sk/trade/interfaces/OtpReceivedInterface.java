package com.sk.trade.interfaces;

/**
 * Callback of SmsBroadcastReceiver: the code read from the retrieved SMS, or the retriever's
 * timeout.
 */
public interface OtpReceivedInterface {
    void onOtpReceived(String otp);

    void onOtpTimeout();
}
