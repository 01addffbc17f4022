/*
 * Hosts the search home and, when opened from an order notification, opens that order's details on
 * top of it. On first creation it puts SearchHomeFragment in search_frame_layout. If "screen" is
 * "order", it also parses the "list" JSON into a TradeOrderModel and starts OrderDetailActivity
 * with it. The settings menu item swaps in DemandItemFragment on the back stack, so back returns
 * to the home fragment.
 */
package com.sk.trade.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.sk.trade.R
import com.sk.trade.databinding.ActivitySearchProductBinding
import com.sk.trade.fragment.DemandItemFragment
import com.sk.trade.fragment.SearchHomeFragment
import com.sk.trade.model.TradeOrderModel

/**
 * The logged-in home: hosts SearchHomeFragment, and SearchFragment or DemandItemFragment on top of
 * it, in search_frame_layout.
 */
class SearchProductActivity : BaseActivity() {

    private lateinit var mBinding: ActivitySearchProductBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_search_product, findViewById<ViewGroup>(R.id.frame_layout), true)
        // This block is skipped after recreation, because the fragment manager restores its own
        // fragments then; running it again would replace them and reopen the notified order.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.search_frame_layout, SearchHomeFragment())
                .commit()

            // An order notification from PriceTickerService carries the order JSON under "list".
            if (intent.getStringExtra("screen") == "order") {
                val bundle = Bundle()
                // putSerializable requires TradeOrderModel to be Serializable; "notification" is
                // passed under "cameFrom" for OrderDetailActivity.
                bundle.putSerializable("list", Gson().fromJson(intent.getStringExtra("list"), TradeOrderModel::class.java))
                bundle.putString("cameFrom", "notification")
                startActivity(Intent(this, OrderDetailActivity::class.java).putExtras(bundle))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checks the search entry of the navigation menu whenever this screen comes back to the
        // front.
        navigationView.menu.findItem(R.id.navigation_search).isChecked = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search_product, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            // The demand list holds the app's settings in its own menu (help, language, log out).
            R.id.action_settings -> {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.search_frame_layout, DemandItemFragment())
                    .addToBackStack(DemandItemFragment::class.java.simpleName)
                    .commit()
                // Returning true consumes the click, so the base handler below does not see it.
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
