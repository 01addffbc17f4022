/*
 * Loads the customer's wallet amount and trade commissions and shows them in three tabs. onCreate
 * inflates the binding into frame_layout, then intView builds the API helper and runs
 * callTradeSum, which also runs on every pull-to-refresh. callTradeSum empties the four lists and
 * asks getTradeSummary for the customer id saved in SharePrefs, always passing the one shared
 * observer. Its onNext fills the wallet text, sorts the parsed commissions into the today,
 * this-month and last-month lists by date, and replaces the pager adapter with new fragments.
 * onNext, onError and onComplete each stop the refresh spinner.
 */
package com.sk.trade.activity

import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.adapter.ViewPagerAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityTradeSummaryBinding
import com.sk.trade.fragment.LastMonthSummaryFragment
import com.sk.trade.fragment.MonthSummaryFragment
import com.sk.trade.fragment.TodaySummaryFragment
import com.sk.trade.model.response.TradeCommissionModel
import com.sk.trade.utils.LocaleHelper
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

import io.reactivex.observers.DisposableObserver

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Shows the trade summary wallet amount and the today, month and last-month commission tabs,
 * reloaded by pull-to-refresh.
 */
class TradeSummaryActivity : BaseActivity() {

    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    /**
     * All four lists are recreated by callTradeSum before each request and filled only in the
     * observer's onNext. The !! uses there rely on that order.
     */
    private var tradeCommissionList: ArrayList<TradeCommissionModel>? = null
    private var todayCommissionList: ArrayList<TradeCommissionModel>? = null
    private var lastMonthCommissionList: ArrayList<TradeCommissionModel>? = null
    private var monthCommissionList: ArrayList<TradeCommissionModel>? = null
    private lateinit var mBinding: ActivityTradeSummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // frame_layout must already exist in the current content view when this runs, because the
        // binding's root is added to it as a child (attachToParent is true).
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_trade_summary,
            findViewById(R.id.frame_layout),
            true
        )
        intView()
    }

    private fun intView() {
        utils = Utils(this@TradeSummaryActivity)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this@TradeSummaryActivity)
        callTradeSum()
        // Each swipe reruns the whole load, reusing the same observer.
        mBinding.swiperefresh.setOnRefreshListener {
            callTradeSum()
        }
    }

    /**
     * Returns epoch milliseconds for now shifted by the given number of days. For example, -1
     * gives this time yesterday.
     */
    private fun getDayDate(days: Int): Long {
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, days)
        println("Date = " + cal.time)
        SimpleDateFormat("dd-MM-yyyy")
        return cal.time.time
    }

    /**
     * This is called fresh for each comparison in onNext, where only its day and month are
     * compared.
     */
    private fun getTodayDate(): Date {
        val cal = Calendar.getInstance()
        println("Date = " + cal.time)
        SimpleDateFormat("dd-MM-yyyy")
        return cal.time
    }

    /**
     * One observer is kept for the activity's life and handed to every getTradeSummary call.
     */
    private val observer: DisposableObserver<JsonObject> =
        object : DisposableObserver<JsonObject>() {
            override fun onNext(response: JsonObject) {
                mBinding.swiperefresh.isRefreshing = false
                // The TypeToken carries the generic ArrayList<TradeCommissionModel> type that Gson
                // needs, since a class literal alone loses the element type.
                val listType = object : TypeToken<ArrayList<TradeCommissionModel>>() {

                }.getType()
                // The raw JSON element is put into the text as it stands, after the rupee sign.
                val currentAmount = response.get("CurrentAmount")

                mBinding.tvWallet.text = "₹ $currentAmount"
                tradeCommissionList = Gson().fromJson(response.get("TradeCommissions"), listType)
                // Each commission goes to the tabs of its CommissionDate: today's also counts in
                // this month's.
                val day = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val month = SimpleDateFormat("yyyy-MM", Locale.ENGLISH)
                // This is one month back from now, and the year moves too. In January it falls in
                // December of the prior year, and the yyyy-MM compare still matches.
                val lastMonth = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }.time
                for (commission in tradeCommissionList!!) {
                    val date = Date(Utils.convertToTimeStamp(commission.CommissionDate))
                    // Formatted strings are compared, not timestamps, so a commission at any hour
                    // of today's calendar day matches the yyyy-MM-dd check.
                    if (day.format(date) == day.format(getTodayDate())) todayCommissionList!!.add(commission)
                    if (month.format(date) == month.format(getTodayDate())) monthCommissionList!!.add(commission)
                    if (month.format(date) == month.format(lastMonth)) lastMonthCommissionList!!.add(commission)
                }
                // New fragments and a new adapter are built on every response. The fragment order
                // must match the titles below, index by index.
                val fragments: MutableList<Fragment> = arrayListOf(
                    TodaySummaryFragment(todayCommissionList!!),
                    MonthSummaryFragment(monthCommissionList!!),
                    LastMonthSummaryFragment(lastMonthCommissionList!!)
                )
                val titles = mutableListOf(getString(R.string.summary_today), getString(R.string.this_month), getString(R.string.summary_last_month))
                mBinding.viewPager.adapter = ViewPagerAdapter(supportFragmentManager, fragments, titles)
                mBinding.tab.setupWithViewPager(mBinding.viewPager)

            }

            // A failure only stops the spinner and logs the error. The wallet text and the adapter
            // already on the pager are left unchanged.
            override fun onError(e: Throwable) {
                mBinding.swiperefresh.isRefreshing = false
                e.printStackTrace()
            }

            override fun onComplete() {
                mBinding.swiperefresh.isRefreshing = false
            }
        }

    private fun callTradeSum() {
        tradeCommissionList = ArrayList()
        todayCommissionList = ArrayList()
        lastMonthCommissionList = ArrayList()
        monthCommissionList = ArrayList()
        // Offline, nothing is requested and the four lists stay empty from the reset above.
        if (utils!!.isNetworkAvailable) {
            mBinding.swiperefresh.isRefreshing = true
            if (commonClassForAPI != null)
                commonClassForAPI!!.getTradeSummary(
                    observer,
                    SharePrefs.getInstance(this@TradeSummaryActivity)
                        .getInt(SharePrefs.CUSTOMER_ID)
                )
        }
    }

    override fun onResume() {
        super.onResume()
        hideBottomNav()
        // Running this on each resume reapplies the toolbar title and the hidden bottom nav
        // whenever the screen comes back to the front.
        setToolbarTitle(getString(R.string.trade_summary), true, true);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow acts like Back, and the event still goes on to super, whose
        // result is returned.
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by LocaleHelper.onAttach before attaching, so this
        // activity's string lookups, including the tab titles, go through that context.
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
}
