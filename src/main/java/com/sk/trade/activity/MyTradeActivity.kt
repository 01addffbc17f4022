/*
 * Shows the trade area as three tabs (sell orders, purchase orders and stock) inside the content
 * frame supplied by BaseActivity. onCreate inflates the layout into that frame, reads the starting
 * tab from the "position" extra and builds the pager. Each time the screen resumes, onResume shows
 * the bottom navigation, sets the toolbar title and checks the matching menu item. The options
 * menu opens the wish list or the order summary.
 */
package com.sk.trade.activity

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.sk.trade.R
import com.sk.trade.adapter.ViewPagerAdapter
import com.sk.trade.databinding.FragmentMyTradeBinding
import com.sk.trade.fragment.MyStockFragment
import com.sk.trade.fragment.PurchaseOrderFragment
import com.sk.trade.fragment.SellOrderFragment

import java.util.ArrayList

class MyTradeActivity : BaseActivity() {
    /**
     * Index of the tab to open first: 0 for sell orders, 1 for purchase orders, 2 for stock.
     * Defaults to 0 when the extra is absent.
     */
    private var itemPosition: Int = 0

    private lateinit var mBinding: FragmentMyTradeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attached inside frame_layout, so it needs BaseActivity to have set a layout containing
        // that view during super.onCreate.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_my_trade, findViewById<ViewGroup>(R.id.frame_layout), true)
        itemPosition = intent.getIntExtra("position", 0)

        intView()
    }

    override fun onResume() {
        super.onResume()
        showBottomNav()
        setToolbarTitle(getString(R.string.my_trade), true, true)
        // Checking the item again on every resume keeps the bottom navigation in step after
        // returning from another screen.
        val item = navigationView.menu.findItem(R.id.navigation_my_trade)
        item.isChecked = true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_wish_list, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.action_wis_list -> {
                startActivity(Intent(this, WishListActivity::class.java))

            }
            R.id.action_order_summary -> startActivity(Intent(this, OrderSummaryActivity::class.java))
        }
        // The result of super is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }


    private fun intView() {

        // Fragments and titles are paired by index, so both lists must be filled in the same order
        // and have the same length.
        var fragments: MutableList<Fragment> = ArrayList()
        fragments.add(SellOrderFragment())
        fragments.add(PurchaseOrderFragment())
        fragments.add(MyStockFragment())

        var title: MutableList<String> = ArrayList()
        title.add(getString(R.string.sell_order))
        title.add(getString(R.string.purchase_order))
        title.add(getString(R.string.My_stock))
        var adapter: ViewPagerAdapter? = ViewPagerAdapter(supportFragmentManager, fragments, title)
        mBinding.viewPager.setAdapter(adapter)
        mBinding.tab.setupWithViewPager(mBinding.viewPager)
        // Called after the tabs are linked, so the tab strip shows the chosen page; ViewPager
        // clamps an index outside 0 to 2 to the nearest tab.
        mBinding.viewPager.setCurrentItem(itemPosition, true)
    }

}
