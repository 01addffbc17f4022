/*
 * Shows the stored customer's wish lists as tabs, with one pager page per list. On create it
 * inflates its layout into the base activity's frame. If the network is available, it requests the
 * lists for the stored customer id; without a network nothing is requested and the pager stays
 * empty. The observer converts the returned JSON array into models and hands them to the pager
 * adapter, using their names as tab titles.
 */
package com.sk.trade.activity

import android.os.Bundle
import android.view.MenuItem

import androidx.databinding.DataBindingUtil

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.adapter.WishListViewPagerAdapter
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.FragmentShowWishListBinding
import com.sk.trade.model.response.WishListResponceModel
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

import io.reactivex.observers.DisposableObserver

import java.util.ArrayList

class WishListActivity : BaseActivity() {
    private lateinit var mBinding: FragmentShowWishListBinding
    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with attachToRoot set to true into frame_layout, which must already exist once
        // BaseActivity's onCreate has run.
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_show_wish_list,
            findViewById(R.id.frame_layout),
            true
        )
        intView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Title is the stored customer name, a space, then the WishList string, refreshed each
        // time the screen resumes.
        setToolbarTitle(
            SharePrefs.getInstance(this).getString(
                SharePrefs.CUSTOMER_NAME
            ) + " " + resources.getString(R.string.WishList),
            true,
            true
        )
    }

    private fun intView() {
        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this)
        if (utils!!.isNetworkAvailable()) {
            commonClassForAPI?.getWhiskList(
                wishObserver,
                SharePrefs.getInstance(this).getInt(SharePrefs.CUSTOMER_ID)
            )
        }
    }

    private val wishObserver = object : DisposableObserver<JsonArray>() {
        override fun onNext(jsonArray: JsonArray) {
            Utils.hideProgressDialog(this@WishListActivity)
            // An empty array leaves the pager without an adapter, so no tabs appear.
            if (jsonArray.size() > 0) {
                val listType = object : TypeToken<ArrayList<WishListResponceModel>>() {}.type
                // The array is serialized back to a string and parsed with a TypeToken so Gson
                // keeps the generic element type.
                val bean = Gson().fromJson<ArrayList<WishListResponceModel>>(
                    Gson().toJson(jsonArray),
                    listType
                )
                val nameWishList = ArrayList<String>()
                for (i in bean.indices) {
                    // Titles are collected in the same order as bean, so tab i names list i; a
                    // null wishlistname throws here.
                    nameWishList.add(bean[i].wishlistname!!)
                }
                mBinding.viewPagerWish.adapter =
                    WishListViewPagerAdapter(supportFragmentManager, bean, nameWishList)
                // setupWithViewPager builds the tabs from the adapter's page titles.
                mBinding.tabWish.setupWithViewPager(mBinding.viewPagerWish)
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            this.dispose()
            Utils.hideProgressDialog(this@WishListActivity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(this@WishListActivity)
        }
    }
}
