/*
 * Tests the item detail screen, opened from a bid. bidModel rebuilds a seed bid as the bid lists
 * pass it, copying the item's name and image paths from the items table. shareToChat opens the
 * share menu, taps the in-app chat entry and returns the text handed to the contact screen; other
 * tests in the package use it too. The tests cover the list of matching opposite bids, the price
 * chart, buy now and product details, and sharing. They also check that the image still shows when
 * a garbage collection runs while it loads, and that offline with no images nothing is started.
 */
package com.sk.trade.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.LineChart
import com.google.gson.Gson
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.model.response.BidResponseModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A bid of the seed as the bid lists send it, with its item's name and images. */
internal fun bidModel(id: String): BidResponseModel {
    val bid = ServerTestBase.server.data.find("bids", "Id", id)
    // The item is looked up by the bid's ItemId, so the copied name and images always belong to
    // the bid's item.
    val item = ServerTestBase.server.data.find("items", "ItemId", bid["ItemId"].asInt)
    return Gson().fromJson(bid, BidResponseModel::class.java).apply {
        itemname = item["ItemName"].asString
        imagepath = item["ImagePath"].asString
        brandImagePath = item["BrandImagePath"].asString
    }
}

/** Opens the screen's share sheet and taps the trade chat entry; returns the chat screen's text. */
internal fun shareToChat(a: BaseActivity): String {
    shadowOf(a.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    shadowOf(a).clickMenuItem(R.id.action_share)
    dialogShowing()!!.findViewById<TextView>(R.id.tv_share_ontade_chat).performClick()
    val chat = shadowOf(a).nextStartedActivity
    assertEquals(ChatContactActivity::class.java.name, chat.component!!.className)
    // The contact screen receives the shared text under the "list" extra.
    return chat.getStringExtra("list")!!
}

@RunWith(RobolectricTestRunner::class)
class ItemDetailActivityTest : ServerTestBase() {

    @Test
    fun buyBidShowsMatchingSellersChartAndBuysNow() {
        logIn(2)
        addOrder(103, 6, 610.0, 1)
        val a = Robolectric.buildActivity(ItemDetailActivity::class.java, Intent().putExtra("list", bidModel("6"))).setup().get()
        assertEquals("Item Detail", a.title)
        val list = a.findViewById<RecyclerView>(R.id.recycler_bid)
        waitUntil { list.adapter?.itemCount == 1 }
        // Each row is read as seller, price, quantity with unit and distance, joined by spaces;
        // for this buy bid the list shows one matching seller.
        assertEquals("Ramesh Traders ₹610.0 200 Bag 6 KM", listOf(R.id.tv_item_name, R.id.tv_price, R.id.tv_quantity, R.id.tv_loaction)
            .joinToString(" ") { (list.row(0, it) as TextView).text })
        val chart = a.findViewById<LineChart>(R.id.chart)
        waitUntil { chart.data != null }
        assertEquals(6f, chart.data.getDataSetByIndex(0).getEntryForIndex(0).y)

        a.findViewById<android.view.View>(R.id.bt_by_now).performClick()
        val buy = shadowOf(a).nextStartedActivity
        assertEquals(BuyNowActivity::class.java.name, buy.component!!.className)
        // Buy now passes the matching seller's bid, id 2, not the buy bid the screen was opened
        // with.
        assertEquals("2", (buy.getSerializableExtra("bidList") as BidResponseModel).id)

        a.findViewById<android.view.View>(R.id.bt_product_details).performClick()
        val detail = shadowOf(a).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        // Product details opens with type 1, the bid's item 103 and the bid's type.
        assertEquals("1 103 buy", "${detail.getIntExtra("type", 0)} ${detail.getIntExtra("itemId", 0)} ${detail.getStringExtra("bidType")}")

        assertTrue(shareToChat(a).contains("Price: 610.0/Bag\nQuantity: 200\nSeller Name: Ramesh Traders"))
    }

    @Test
    fun imageShowsThoughAGarbageCollectionRunsWhileItLoads() {
        logIn(2)
        openWhileImageLoads(ItemDetailActivity::class.java, Intent().putExtra("list", bidModel("6")))
    }

    @Test
    fun offlineWithNoImagesShowsTheBidAndBuysOrSharesNothing() {
        logIn(2)
        // With no active network the screen is offline, so no matching bid loads.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val bid = bidModel("6").apply { imagepath = ""; brandImagePath = "" }
        val a = Robolectric.buildActivity(ItemDetailActivity::class.java, Intent().putExtra("list", bid)).setup().get()
        assertEquals("India Gate Basmati Rice 5kg", a.text(R.id.tv_item_name))
        // No matching bid loaded: nothing to buy or share
        a.findViewById<android.view.View>(R.id.bt_by_now).performClick()
        shadowOf(a.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Both share entries are tried. Along with the buy-now tap above, none of them may queue a
        // started activity.
        for (entry in listOf(R.id.tv_share_ontade_chat, R.id.tv_share_on_whats_app)) {
            shadowOf(a).clickMenuItem(R.id.action_share)
            dialogShowing()!!.findViewById<TextView>(entry).performClick()
        }
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
