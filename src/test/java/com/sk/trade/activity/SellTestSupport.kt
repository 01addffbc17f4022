package com.sk.trade.activity

import android.app.Dialog
import android.os.Looper
import android.widget.Spinner
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.sk.trade.ServerTestBase
import com.sk.trade.utils.SharePrefs
import com.squareup.picasso.Picasso
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Stores what VerifayOtpActivity stores after a login, for the seed customer with this mobile. */
internal fun loginAs(mobile: String): JsonObject {
    val c = ServerTestBase.server.data.find("customers", "Mobile", mobile)
    val prefs = SharePrefs.getInstance(RuntimeEnvironment.getApplication())
    prefs.putInt(SharePrefs.CUSTOMER_ID, c["CustomerId"].asInt)
    prefs.putInt(SharePrefs.LOGIN_ID, c["Id"].asInt)
    for ((key, field) in listOf(SharePrefs.SK_CODE to "SkCode", SharePrefs.CUSTOMER_NAME to "CustomerName",
            SharePrefs.MOBILE_NUMBER to "Mobile", SharePrefs.SHOP_NAME to "CustomerName", SharePrefs.SHIPPING_ADDRESS to "Address",
            SharePrefs.CUSTOMER_EMAIL to "Email", SharePrefs.CITY_NAME to "City", SharePrefs.CUST_LAT to "Lat",
            SharePrefs.CUST_LONG to "Lng", SharePrefs.GST to "GstNo", SharePrefs.BANK_NAME to "BankName",
            SharePrefs.IFSC_CODE to "IFSC", SharePrefs.ACCOUNT_NUMBER to "AccountNumber")) {
        prefs.putString(key, c[field].asString)
    }
    prefs.putBoolean(SharePrefs.IS_SELLER, c["IsSeller"].asBoolean)
    prefs.putBoolean(SharePrefs.IS_LOGIN, true)
    // Picasso's provider is not in the test manifest; the screens load the items' brand images,
    // which a real catalogue always has (an empty path makes Picasso throw).
    try {
        Picasso.setSingletonInstance(Picasso.Builder(RuntimeEnvironment.getApplication()).build())
    } catch (e: IllegalStateException) {
    }
    ServerTestBase.server.data.list("items").forEach { it.asJsonObject.addProperty("BrandImagePath", ServerTestBase.server.url() + "/img/brand.png") }
    return c
}

/** Adds an order of the item, traded the given number of days ago. */
internal fun addOrder(itemId: Int, qty: Int, price: Double, daysAgo: Int) {
    val o = JsonObject()
    val date = java.time.LocalDateTime.now().minusDays(daysAgo.toLong())
    for ((k, v) in mapOf("ItemId" to itemId, "Qty" to qty, "Price" to price, "SellerId" to 1, "BuyerId" to 2)) o.addProperty(k, v)
    o.addProperty("CurrentStatus", "Delivered")
    o.addProperty("CreatedDate", date.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")))
    ServerTestBase.server.data.insert("orders", "Id", o)
}

internal fun dialogShowing(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** The view of the row at the position, laid out by the list. */
internal fun RecyclerView.row(position: Int, id: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, 5000)
    return findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
}

/** Picks as a user does: the spinner reports the choice, with its row, when it next lays out. */
internal fun Spinner.pick(position: Int) {
    System.setProperty("robolectric.useRealSpinnerSelection", "true")
    try {
        setSelection(position)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
    } finally {
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }
}
