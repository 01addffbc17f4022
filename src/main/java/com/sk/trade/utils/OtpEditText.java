package com.sk.trade.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The code field of the OTP screen (layout activity_verifay_otp); the layout sets its input type
 * and length.
 */
public class OtpEditText extends AppCompatEditText {

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
