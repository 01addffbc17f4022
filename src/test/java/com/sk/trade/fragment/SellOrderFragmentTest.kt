/*
 * Tests the sell and purchase order tabs of MyTradeActivity, using orders seeded through
 * OrderTestBase. Before each test, customer 1 logs in and every stored order is removed. Two
 * orders are then added, the second with seller 4 and buyer 1, and the tests expect one row on
 * each tab. The tab, list and info helpers find a fragment by type and read its views. The first
 * test covers a row's call and open actions, reloads by broadcast and by pull, and the menu links.
 * The second drives the filter dialog's date check, its status spinner and a reset by refresh.
 */
package com.sk.trade.fragment

import android.Manifest
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.sk.trade.OrderTestBase
import com.sk.trade.R
import com.sk.trade.activity.MyTradeActivity
import com.sk.trade.activity.OrderDetailActivity
import com.sk.trade.activity.OrderSummaryActivity
import com.sk.trade.activity.WishListActivity
import com.sk.trade.activity.pull
import com.sk.trade.model.TradeOrderModel
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SellOrderFragmentTest : OrderTestBase() {
    private val myTrade by lazy { Robolectric.buildActivity(MyTradeActivity::class.java).setup().get() }

    @Before
    fun logInWithOrders() {
        logIn(1)
        // The predicate matches every order, so the store is emptied.
        server.data.remove("orders") { true } // only this test's orders are this month's
        newOrder("Booked")
        newOrder("Confirmed", sellerId = 4, buyerId = 1)
    }

    /**
     * first() throws if no fragment of that type exists, and requireView() throws if its view is
     * not created yet.
     */
    private inline fun <reified T : Fragment> tab(): View = myTrade.supportFragmentManager.fragments.filterIsInstance<T>().first().requireView()

    /**
     * Both tabs use the same list id, so the fragment type alone decides which list is read.
     */
    private inline fun <reified T : Fragment> list(): RecyclerView = tab<T>().findViewById(R.id.recycler_sell_order)

    private fun infoText() = tab<SellOrderFragment>().findViewById<TextView>(R.id.tv_info_text).text.toString()

    private fun sellCount() = list<SellOrderFragment>().adapter?.itemCount

    @Test
    fun thisMonthsOrdersListReloadAndOpen() {
        // The two tabs load separately, so the test waits until both have their single row.
        waitUntil { sellCount() == 1 && list<PurchaseOrderFragment>().adapter?.itemCount == 1 }
        val sell = list<SellOrderFragment>()
        assertEquals(myTrade.getString(R.string.this_month), infoText())
        val row = sell.findViewHolderForAdapterPosition(0)!!.itemView
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        row.findViewById<View>(R.id.tv_mobile_no).performClick()
        // The tap starts a call intent whose data is "tel: " followed by the number, with a space.
        assertEquals("tel: 9123456780", shadowOf(myTrade).nextStartedActivity.data.toString())
        row.findViewById<View>(R.id.ll_main_item_view).performClick()
        // The detail screen is started for a result, so it is taken from the result queue.
        val detail = shadowOf(myTrade).nextStartedActivityForResult
        assertEquals(OrderDetailActivity::class.java.name, detail.intent.component!!.className)
        assertEquals("Booked", (detail.intent.getSerializableExtra("list") as TradeOrderModel).currentstatus)

        newOrder("Booked")
        // A local "statusChanged" broadcast reloads the sell tab, which picks up the order just
        // added.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("statusChanged"))
        waitUntil { sellCount() == 2 }
        newOrder("Booked")
        // A pull on the refresh layout reloads it as well, so the count reaches 3.
        tab<SellOrderFragment>().findViewById<SwipeRefreshLayout>(R.id.swiperefresh).pull()
        waitUntil { sellCount() == 3 }

        shadowOf(myTrade).clickMenuItem(R.id.action_wis_list)
        assertEquals(WishListActivity::class.java.name, shadowOf(myTrade).nextStartedActivity.component!!.className)
        shadowOf(myTrade).clickMenuItem(R.id.action_order_summary)
        assertEquals(OrderSummaryActivity::class.java.name, shadowOf(myTrade).nextStartedActivity.component!!.className)
    }

    /** Picks a date in the filter's date picker, as many days back from today. */
    private fun pick(field: View, daysBack: Int) {
        field.performClick()
        // 0 days back is today. Both the picker and this Calendar count months from zero, so the
        // values pass through unchanged.
        val day = Calendar.getInstance().apply { add(Calendar.DATE, -daysBack) }
        (latestDialog() as DatePickerDialog).apply {
            updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Idling the main looper applies the picked date to the field before the caller goes on.
        idle()
    }

    /** Chooses the filter's status as a tap does. */
    private fun status(filter: Dialog, position: Int) {
        System.setProperty("robolectric.useRealSpinnerSelection", "true") // the listener gets the row's view
        try {
            filter.view<Spinner>(R.id.sp_status).setSelection(position)
            idle()
        } finally {
            // The property is cleared even if the selection throws, so later tests get the default
            // spinner behaviour.
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
    }

    /** Refreshes the tab, then filters it by today's range alone, and waits for the reply. */
    private inline fun <reified T : Fragment> refreshThenFilterToday() {
        // The lambda looks up the view on each call, and a GONE progress view is taken as the end
        // of a load.
        val progress = { tab<T>().findViewById<View>(R.id.progress_sell_order).visibility }
        tab<T>().findViewById<SwipeRefreshLayout>(R.id.swiperefresh).pull()
        // The test waits for the pull's reload to end before it opens the filter.
        waitUntil { progress() == View.GONE }
        shadowOf(myTrade).clickMenuItem(R.id.action_filter)
        val filter = latestDialog()!!
        pick(filter.view(R.id.et_startDate), 0)
        pick(filter.view(R.id.et_endDate), 0)
        filter.view<View>(R.id.btn_submit).performClick()
        waitUntil { progress() == View.GONE }
    }

    @Test
    fun filterRefusesAnEndBeforeTheStartAndAppliesRangeAndStatus() {
        // This third order is on the sell tab, which now holds the Booked and the Confirmed order.
        newOrder("Confirmed")
        waitUntil { sellCount() == 2 }
        shadowOf(myTrade).clickMenuItem(R.id.action_filter)
        val filter = latestDialog()!!
        val start = filter.view<AppCompatEditText>(R.id.et_startDate)
        val end = filter.view<AppCompatEditText>(R.id.et_endDate)
        pick(start, 0)
        pick(end, 1)
        // An end one day before the start is refused with a toast, and the end field is emptied.
        assertEquals(myTrade.getString(R.string.date_after_start_date), ShadowToast.getTextOfLatestToast())
        assertEquals("", end.text.toString())
        pick(end, 0)
        status(filter, 2) // Confirmed
        filter.view<View>(R.id.btn_submit).performClick()

        // Only the Confirmed order is dated today and has that status.
        waitUntil { sellCount() == 1 }
        // The info line switches from "this month" to the filter text.
        assertEquals(myTrade.getString(R.string.filter_applied), infoText())
        assertEquals("Confirmed", list<SellOrderFragment>().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_order_status).text.toString())

        // A refresh sets the status back to "Select status": a range alone then brings both orders,
        refreshThenFilterToday<SellOrderFragment>()
        // Both sell orders fall on today, so with no status chosen both come back.
        assertEquals(2, sellCount())
        // and on the purchase tab, after a status none of its orders has (Shipped), its one order.
        myTrade.findViewById<ViewPager>(R.id.view_pager).currentItem = 1
        shadowOf(myTrade).clickMenuItem(R.id.action_filter)
        // This submit sets a status and no dates.
        latestDialog()!!.apply { status(this, 3) }.view<View>(R.id.btn_submit).performClick()
        waitUntil { tab<PurchaseOrderFragment>().findViewById<View>(R.id.tv_no_data_found).visibility == View.VISIBLE }
        refreshThenFilterToday<PurchaseOrderFragment>()
        // After the reset, the purchase tab's one order shows again.
        assertEquals(View.GONE, tab<PurchaseOrderFragment>().findViewById<View>(R.id.tv_no_data_found).visibility)
    }
}
