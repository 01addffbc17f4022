package com.sk.trade.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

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

internal fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

/** Lays the view out on a 1080 x 1920 screen. */
internal fun layout(v: View) {
    v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    v.layout(0, 0, 1080, 1920)
}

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

/** Pulls to refresh: runs the listener the screen gave the layout. */
internal fun SwipeRefreshLayout.pull() {
    val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
    (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
}

/**
 * Starts the screen while Picasso holds its http images back, collects garbage once the image is
 * asked for, then lets it come; returns the screen once its iv_image shows it (a target that only
 * Picasso's weak reference held is gone by then and never gets it).
 */
internal fun <T : Activity> ServerTestBase.openWhileImageLoads(cls: Class<T>, intent: Intent): T {
    val asked = CountDownLatch(1)
    val gate = CountDownLatch(1)
    val picasso = Picasso.Builder(app).addRequestHandler(object : RequestHandler() {
        override fun canHandleRequest(data: Request) = data.uri?.scheme == "http"
        override fun load(request: Request, networkPolicy: Int): Result {
            asked.countDown()
            gate.await(10, TimeUnit.SECONDS)
            return Result(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), Picasso.LoadedFrom.NETWORK)
        }
    }).build()
    Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, picasso)
    val a = Robolectric.buildActivity(cls, intent).setup().get()
    waitUntil { asked.count == 0L }
    System.gc()
    gate.countDown()
    waitUntil {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        a.findViewById<ImageView>(R.id.iv_image).drawable != null
    }
    return a
}
