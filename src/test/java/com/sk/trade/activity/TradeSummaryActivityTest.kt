/*
 * Robolectric tests of the trade summary screen. The server's commissions are replaced with two,
 * one dated now and one a month back, so the Today, This month and Last month tabs each have a
 * known total. The first test checks the wallet, the tab titles, that a Today row opens its order,
 * and the totals of the other tabs. The second recreates the activity and checks that every
 * restored tab fragment still shows its total. Both wait for the wallet text as the sign that the
 * first answer has arrived before they read any tab.
 */
package com.sk.trade.activity

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.sk.trade.OrderTestBase
import com.sk.trade.R
import com.sk.trade.fragment.LastMonthSummaryFragment
import com.sk.trade.fragment.MonthSummaryFragment
import com.sk.trade.fragment.TodaySummaryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class TradeSummaryActivityTest : OrderTestBase() {

    /**
     * Builds one commission record for customer 1. monthsBack moves its date back by that many
     * calendar months from now, so 1 gives the same day last month. The date is formatted without
     * a zone.
     */
    private fun commission(orderId: Int, amount: Double, monthsBack: Int) = JsonObject().apply {
        val date = Calendar.getInstance().apply { add(Calendar.MONTH, -monthsBack) }.time
        addProperty("CustomerId", 1)
        addProperty("OrderId", orderId)
        addProperty("OrderNo", "ORD000$orderId")
        addProperty("ItemName", "Fortune Soyabean Oil 1L")
        addProperty("Qty", 24)
        addProperty("Price", 138.0)
        addProperty("CommissionPercent", 0.5)
        addProperty("CommissionAmount", amount)
        addProperty("BuyOrSellCommission", "Sell")
        addProperty("CommissionDate", SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(date))
    }

    /** Customer 1 with a commission of today and one of last month. */
    private fun logInWithTwoCommissions() {
        logIn(1)
        server.data.list("commissions").apply {
            // Clearing first makes these two the only commissions. The totals then equal their
            // amounts: 16.56 for today and this month, 8.22 for last month.
            removeAll { true }
            add(commission(1, 16.56, 0))
            add(commission(2, 8.22, 1))
        }
    }

    @Test
    fun walletAndCommissionTabsOpenTheirOrders() {
        logInWithTwoCommissions()
        val summary = Robolectric.buildActivity(TradeSummaryActivity::class.java).setup().get()
        // The wallet text is set from the server's answer. Idling afterwards lets the tab
        // fragments finish their own loading.
        waitUntil { summary.findViewById<TextView>(R.id.tv_Wallet).text.toString() == "₹ 500.0" }
        idle()
        val tabs = summary.findViewById<TabLayout>(R.id.tab)
        assertEquals(listOf("Today", "This month", "Last month"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Returns the view of the live fragment of the given class. first throws if the pager has
        // not created that fragment yet.
        fun tab(fragment: Class<out Fragment>): View = summary.supportFragmentManager.fragments.first { fragment.isInstance(it) }.requireView()
        val today = tab(TodaySummaryFragment::class.java)
        assertEquals("₹ 16.56", today.findViewById<TextView>(R.id.tv_total_commission).text.toString())
        val todayRows = today.findViewById<RecyclerView>(R.id.recycler_today_summary)
        assertEquals(1, todayRows.adapter!!.itemCount)
        todayRows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_main_view).performClick()
        val detail = shadowOf(summary).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("Commission", detail.getStringExtra("cameFrom"))
        // Order 1 is the commission dated today.
        assertEquals(1, detail.getIntExtra("orderId", 0))

        // Moving to the last page makes the pager create its fragment, since by default a
        // ViewPager keeps only the current page and its neighbours.
        summary.findViewById<ViewPager>(R.id.view_pager).currentItem = 2
        idle()
        // The this-month list has one row, because only today's commission falls in the current
        // month.
        assertEquals(1, tab(MonthSummaryFragment::class.java).findViewById<RecyclerView>(R.id.recycler_week_summary).adapter!!.itemCount)
        assertEquals("₹ 8.22", tab(LastMonthSummaryFragment::class.java).findViewById<TextView>(R.id.tv_month_commission).text.toString())
    }

    @Test
    fun tabsKeepTheirCommissionsWhenTheScreenIsRecreated() {
        logInWithTwoCommissions()
        val screen = Robolectric.buildActivity(TradeSummaryActivity::class.java).setup()
        fun loaded() = screen.get().findViewById<TextView>(R.id.tv_Wallet).text.toString() == "₹ 500.0"
        waitUntil { loaded() }
        // From the middle page both neighbours lie within the pager's offscreen limit, so all
        // three fragments exist before the recreation.
        screen.get().findViewById<ViewPager>(R.id.view_pager).currentItem = 1 // all three tabs are made
        idle()
        // recreate destroys the activity and builds a new one. The fragment manager restores the
        // tab fragments, so this checks that the restored fragments load their totals again.
        screen.recreate() // as a rotation does: the framework brings the tabs back itself
        waitUntil { loaded() }
        idle()
        // Reads a total from the new activity instance, which screen.get() returns after the
        // recreation.
        fun total(fragment: Class<out Fragment>, id: Int) = screen.get().supportFragmentManager.fragments
            .first { fragment.isInstance(it) }.requireView().findViewById<TextView>(id).text.toString()
        assertEquals("₹ 16.56", total(TodaySummaryFragment::class.java, R.id.tv_total_commission))
        // This month's total equals today's, since only today's commission is in the current
        // month.
        assertEquals("₹ 16.56", total(MonthSummaryFragment::class.java, R.id.tv_week_commission))
        assertEquals("₹ 8.22", total(LastMonthSummaryFragment::class.java, R.id.tv_month_commission))
    }
}
