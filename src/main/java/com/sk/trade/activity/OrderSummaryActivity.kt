/*
 * Fetches the logged-in customer's order summary rows once, when the screen is created, and shows
 * them in two tabs. onCreate requests the rows for the CUSTOMER_ID kept in SharePrefs through
 * CommonClassForAPI, whose observer receives them on the main thread. onNext parses the JsonArray
 * into OrderSummaryModel rows, sorts them into a buyer list and a seller list, and only then
 * builds the pager and its tabs. Without a network nothing is requested, and the pager is left
 * without an adapter.
 */
package com.sk.trade.activity

import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.adapter.OrderSummaryPagerAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityOrderSummaryBinding
import com.sk.trade.fragment.BuyOrderSummaryFragment
import com.sk.trade.fragment.SellOrderSummaryFragment
import com.sk.trade.model.response.OrderSummaryModel
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

import io.reactivex.observers.DisposableObserver

/**
 * Shows the customer's order totals per status in two tabs, purchases and sales, split by the
 * CustomerType of each summary row.
 */
class OrderSummaryActivity : BaseActivity() {

    private lateinit var mBinding: ActivityOrderSummaryBinding
    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_order_summary,
            findViewById(R.id.frame_layout),
            true
        )
        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        // getInstance must come before getCustomerSummary, because the API object reads its
        // service through the activity set here.
        commonClassForAPI!!.getInstance(this)
        if (utils!!.isNetworkAvailable) {
            Utils.showProgressDialog(this)
            commonClassForAPI!!.getCustomerSummary(
                observer,
                SharePrefs.getInstance(this).getInt(SharePrefs.CUSTOMER_ID)
            )
        }
    }

    private val observer: DisposableObserver<JsonArray> =
        object : DisposableObserver<JsonArray>() {
            override fun onNext(response: JsonArray) {
                // The dialog is hidden here as well as in onError and onComplete, so it goes away
                // whichever event arrives first.
                Utils.hideProgressDialog(this@OrderSummaryActivity)
                val type = object : TypeToken<ArrayList<OrderSummaryModel>>() {}.type
                val summaryList: ArrayList<OrderSummaryModel> = Gson().fromJson(response, type)
                val buyerList = ArrayList<OrderSummaryModel>()
                val sellerList = ArrayList<OrderSummaryModel>()
                // A row goes into at most one list: CustomerType must equal "Buyer" or "Seller"
                // exactly, so any other value, or null, appears in neither tab.
                for (model in summaryList) {
                    if (model.CustomerType == "Buyer") buyerList.add(model)
                    if (model.CustomerType == "Seller") sellerList.add(model)
                }
                // Fragments and titles are matched by index, so purchases are tab 0 and sales are
                // tab 1; reordering one list without the other mislabels the tabs.
                val fragments = ArrayList<Fragment>()
                fragments.add(BuyOrderSummaryFragment(buyerList))
                fragments.add(SellOrderSummaryFragment(sellerList))
                val titles = listOf(getString(R.string.purchase_order), getString(R.string.sell_order))
                mBinding.viewPager.adapter =
                    OrderSummaryPagerAdapter(supportFragmentManager, fragments, titles)
                // Creates one tab for each page of the adapter just set, using that page's title.
                mBinding.tab.setupWithViewPager(mBinding.viewPager)
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@OrderSummaryActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@OrderSummaryActivity)
            }
        }

    override fun onResume() {
        super.onResume()
        hideBottomNav()
        setToolbarTitle(getString(R.string.order_summary), true, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            onBackPressed()
        return super.onOptionsItemSelected(item)
    }
}
