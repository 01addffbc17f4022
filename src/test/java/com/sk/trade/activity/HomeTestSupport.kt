package com.sk.trade.activity

import android.graphics.Bitmap
import com.google.gson.JsonObject
import com.sk.trade.ServerTestBase
import com.sk.trade.utils.SharePrefs
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import org.robolectric.RuntimeEnvironment

/** Logs a seed customer in by storing what VerifayOtpActivity stores after the OTP check. */
internal fun logIn(mobile: String): JsonObject {
    val c = ServerTestBase.server.data.find("customers", "Mobile", mobile)
    val prefs = SharePrefs.getInstance(RuntimeEnvironment.getApplication())
    prefs.putString(SharePrefs.MOBILE_NUMBER, mobile)
    prefs.putInt(SharePrefs.CUSTOMER_ID, c["CustomerId"].asInt)
    prefs.putInt(SharePrefs.LOGIN_ID, c["Id"].asInt)
    prefs.putString(SharePrefs.SK_CODE, c["SkCode"].asString)
    prefs.putString(SharePrefs.CUSTOMER_NAME, c["CustomerName"].asString)
    prefs.putString(SharePrefs.SHOP_NAME, c["CustomerName"].asString)
    prefs.putString(SharePrefs.SHIPPING_ADDRESS, c["Address"].asString)
    prefs.putString(SharePrefs.CUSTOMER_EMAIL, c["Email"].asString)
    prefs.putString(SharePrefs.CITY_NAME, c["City"].asString)
    prefs.putString(SharePrefs.CUST_LAT, "" + c["Lat"].asDouble)
    prefs.putString(SharePrefs.CUST_LONG, "" + c["Lng"].asDouble)
    prefs.putBoolean(SharePrefs.IS_SELLER, c["IsSeller"].asBoolean)
    prefs.putBoolean(SharePrefs.IS_LOGIN, true)
    // The offer popup counts as seen, so it does not cover other dialogs (the popup test clears it,
    // as SplashActivity does on each start).
    prefs.putBoolean("is_dialog_shown", true)
    return c
}

/**
 * The manifest has no PicassoProvider, so Picasso.get() has no context under Robolectric: put in a
 * Picasso of this test's application whose http images are a small bitmap.
 */
internal fun stubPicasso() {
    val picasso = Picasso.Builder(RuntimeEnvironment.getApplication()).addRequestHandler(object : RequestHandler() {
        override fun canHandleRequest(data: Request) = data.uri?.scheme == "http"
        override fun load(request: Request, networkPolicy: Int) =
            Result(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK)
    }).build()
    Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, picasso)
}
