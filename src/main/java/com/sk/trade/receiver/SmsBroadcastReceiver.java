package com.sk.trade.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.sk.trade.interfaces.OtpReceivedInterface;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Receives the SMS Retriever's result: the OTP message (which ends with the 11-character app
 * hash) is passed on as its code, a timeout as onOtpTimeout.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {
    private static final int APP_HASH_LENGTH = 11;
    private static final Pattern CODE = Pattern.compile("\\d{4,}");

    private OtpReceivedInterface otpReceiveInterface = null;

    public void setOnOtpListeners(OtpReceivedInterface otpReceiveInterface) {
        this.otpReceiveInterface = otpReceiveInterface;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras == null || otpReceiveInterface == null) {
                return;
            }
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            if (status == null) {
                return;
            }
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                    otpReceiveInterface.onOtpReceived(codeOf(message));
                    break;
                case CommonStatusCodes.TIMEOUT:
                    otpReceiveInterface.onOtpTimeout();
                    break;
            }
        }
    }

    /**
     * The first run of 4 or more digits before the trailing app hash, e.g. "<#> Your OTP is 482913
     * FA+9qCX9VSu" gives "482913"; without such a run, all the digits before the hash.
     */
    private static String codeOf(String message) {
        if (message == null) {
            return "";
        }
        String text = message.trim();
        if (text.length() > APP_HASH_LENGTH) {
            text = text.substring(0, text.length() - APP_HASH_LENGTH);
        }
        Matcher matcher = CODE.matcher(text);
        return matcher.find() ? matcher.group() : text.replaceAll("[^0-9]", "");
    }
}
