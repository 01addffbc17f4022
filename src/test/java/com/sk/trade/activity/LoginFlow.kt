package com.sk.trade.activity

import android.app.Activity
import android.widget.EditText
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Goes on to the screen [from] opens, started from the intent it sent. */
fun <T : Activity> ServerTestBase.follow(from: Activity, cls: Class<T>): T =
    Robolectric.buildActivity(cls, nextStarted(from, cls)).setup().get()

fun ServerTestBase.toast(): String {
    waitUntil { ShadowToast.getLatestToast() != null }
    return ShadowToast.getTextOfLatestToast()
}

/** The login screen with [mobile] typed in; the phone-number hint picker it asks for goes unanswered. */
fun ServerTestBase.loginWith(mobile: String): LoginActivity {
    ServerTestBase.server
    val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    shadowOf(login).clearNextStartedActivities()
    login.findViewById<EditText>(R.id.et_mobile).setText(mobile)
    return login
}

/** The code the server last made for [mobile], as its SMS would carry it. */
fun ServerTestBase.serverOtp(mobile: String): String =
    ServerTestBase.server.data.find("otps", "Mobile", mobile).get("OtpNo").asString
