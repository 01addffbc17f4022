/*
 * Checks the buy and sell tabs of the order summary against orders in the test server. It does so
 * once as first built and once after a recreate, where the framework restores the tab fragments.
 * Each value is read from the view of the fragment of the given class that the fragment manager
 * holds.
 */
package com.sk.trade.activity

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sk.trade.OrderTestBase
import com.sk.trade.R
import com.sk.trade.fragment.BuyOrderSummaryFragment
import com.sk.trade.fragment.SellOrderSummaryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderSummaryActivityTest : OrderTestBase() {

    @Test
    fun buyAndSellTotalsByStatus() {
        logIn(1)
        // Customer 1 is the buyer here, and the buy tab shows a count of 1 and 3312.0.
        newOrder("Confirmed", sellerId = 4, buyerId = 1)
        // The sell tab counts this cancelled order as 1 in tv_cancle, within its order count of 2.
        newOrder("Cancelled")
        val screen = Robolectric.buildActivity(OrderSummaryActivity::class.java).setup()
        // Then as a rotation recreates the screen: the framework brings both tabs back itself.
        for (recreate in listOf(false, true)) {
            if (recreate) screen.recreate()
            val summary = screen.get()
            waitUntil { summary.findViewById<ViewPager>(R.id.view_pager).adapter != null }
            // Lets the tabs' own loads finish after the pager has its adapter.
            idle()

            // first throws if no fragment of that class is attached, so a missing tab fails the
            // test.
            fun text(fragment: Class<out Fragment>, id: Int) =
                summary.supportFragmentManager.fragments.first { fragment.isInstance(it) }.requireView().findViewById<TextView>(id).text.toString()
            assertEquals("1", text(BuyOrderSummaryFragment::class.java, R.id.tv_place_order_count))
            assertEquals("₹ 3312.0", text(BuyOrderSummaryFragment::class.java, R.id.tv_place_order_amount))
            assertEquals("2", text(SellOrderSummaryFragment::class.java, R.id.tv_order_count))
            assertEquals("₹ 4956.0", text(SellOrderSummaryFragment::class.java, R.id.tv_total_delever_amount))
            assertEquals("1", text(SellOrderSummaryFragment::class.java, R.id.tv_cancle))
        }
    }
}
