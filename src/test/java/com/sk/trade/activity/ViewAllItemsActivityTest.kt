/*
 * A Robolectric test of the view-all lists. Each of the home screen's four view-all links must
 * open ViewAllItemsActivity with its own list type. The top-trade list must then load in pages of
 * ten as the user scrolls to the end, but only while a network is active.
 */
package com.sk.trade.activity

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewAllItemsActivityTest : ServerTestBase() {

    @Test
    fun eachViewAllOpensItsListAndScrollingLoadsTheNextPage() {
        logIn(2)
        prefs.putBoolean("is_dialog_shown", true) // the offer popup counts as seen: it covers no other dialog
        // Eight more sugars on sale make twelve top trade items: two pages of ten.
        for (i in 1..8) {
            // Each copy clones item 105 and bid 3 under a new item id from 201 to 208, so the
            // extra items differ only in id and name.
            val item = server.data.find("items", "ItemId", 105).deepCopy()
            item.addProperty("ItemId", 200 + i)
            item.addProperty("ItemName", "Sugar Pack $i")
            server.data.list("items").add(item)
            val bid = server.data.find("bids", "Id", "3").deepCopy()
            bid.addProperty("ItemId", 200 + i)
            server.data.insert("bids", "Id", bid)
        }
        val home = Robolectric.buildActivity(SearchProductActivity::class.java).setup().get()
        var topTrade: Intent? = null
        for ((link, type) in listOf(R.id.tv_viewAllRecentPurchased to "recentItems", R.id.tv_viewAllInterestedItems to "interestedItems",
                R.id.tv_viewAllNearByItems to "nearbyItems", R.id.tv_viewAllTopTrade to "topTradeItems")) {
            home.findViewById<android.view.View>(link).performClick()
            val intent = shadowOf(home).nextStartedActivity
            assertEquals(ViewAllItemsActivity::class.java.name, intent.component!!.className)
            assertEquals(type, intent.getStringExtra("type"))
            // After the loop only the last intent, the top-trade one, is kept for the next step.
            topTrade = intent
        }

        val all = Robolectric.buildActivity(ViewAllItemsActivity::class.java, topTrade).setup().get()
        val list = all.findViewById<RecyclerView>(R.id.rv_viewAllItems)
        // The first page holds ten of the twelve top-trade items.
        waitUntil { list.adapter!!.itemCount == 10 }
        assertEquals("Top Trade Items", all.title)
        // Offline the end of the list starts nothing; back online, scrolling there loads the next page
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Saved so the same network can be restored after the offline check.
        val network = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        // Scrolling far past the end reaches the end of the list. Offline, no load may start, so
        // the progress bar stays gone.
        list.scrollBy(0, 10000)
        assertEquals(View.GONE, all.findViewById<View>(R.id.LL_progressBar).visibility)
        shadowOf(cm).setActiveNetworkInfo(network)
        // Scrolling back up and then down again reaches the end once more, now with the network
        // back, which loads the last two items.
        list.scrollBy(0, -10000)
        list.scrollBy(0, 10000)
        waitUntil { list.adapter!!.itemCount == 12 }
    }
}
