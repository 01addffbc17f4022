/*
 * Robolectric tests of the stock detail screen, opened for customer 1 with a bid model in the
 * "list" extra. One test waits for the matching-demand section, checks its first row, opens the
 * buyer from it and shares to chat. Another opens the screen while an image loads. The last runs
 * offline with no image paths and checks that sharing to WhatsApp then starts nothing.
 */
package com.sk.trade.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StockDetailActivityTest : ServerTestBase() {

    @Test
    fun ownStockShowsMatchingDemandAndOpensTheBuyer() {
        logIn(1)
        // bidModel("2") builds the screen's input from the server's bid with that id.
        val a = Robolectric.buildActivity(StockDetailActivity::class.java, Intent().putExtra("list", bidModel("2"))).setup().get()
        assertEquals("India Gate Basmati Rice 5kg", a.findViewById<TextView>(R.id.tv_item_name).text.toString())
        // The matching section becomes visible only once the demand answer arrives, so the rows
        // are read after it shows.
        waitUntil { a.findViewById<View>(R.id.li_match).visibility == View.VISIBLE }
        val list = a.findViewById<RecyclerView>(R.id.recycler_bid)
        // Joins the first row's name, price and quantity texts with spaces, so all three are
        // checked in one assertion.
        assertEquals("Suresh Kirana ₹600.0 60 Bag", listOf(R.id.tv_item_name, R.id.tv_price, R.id.tv_quantity)
            .joinToString(" ") { (list.row(0, it) as TextView).text })
        list.row(0, R.id.ll_main_view).performClick()
        val buyer = shadowOf(a).nextStartedActivity
        assertEquals(SellerDetailActivity::class.java.name, buyer.component!!.className)
        // The buyer's customer id, 2, comes from the matching row, not from the logged-in customer
        // 1.
        assertEquals(2, buyer.getIntExtra("customerId", 0))
        assertTrue(shareToChat(a).contains("Suresh Kirana"))
    }

    @Test
    fun imageShowsThoughAGarbageCollectionRunsWhileItLoads() {
        logIn(1)
        openWhileImageLoads(StockDetailActivity::class.java, Intent().putExtra("list", bidModel("2")))
    }

    @Test
    fun offlineWithNoImagesShowsTheItemAndSharesNothing() {
        logIn(1)
        // With no active network the screen loads no matching demand, which leaves nothing to
        // share.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        // Blank image paths leave the screen nothing to download.
        val bid = bidModel("2").apply { imagepath = ""; brandImagePath = "" }
        val a = Robolectric.buildActivity(StockDetailActivity::class.java, Intent().putExtra("list", bid)).setup().get()
        assertEquals("India Gate Basmati Rice 5kg", a.findViewById<TextView>(R.id.tv_item_name).text.toString())
        // No matching bid loaded: WhatsApp has no seller to share
        shadowOf(a.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(a).clickMenuItem(R.id.action_share)
        dialogShowing()!!.findViewById<TextView>(R.id.tv_share_on_whats_app).performClick()
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
