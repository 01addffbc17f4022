/*
 * Shows the profile of the other party in a trade: name, rating, address, mobile number and code,
 * fetched by customer id. The id comes from the launching intent, either directly (type 1) or from
 * a TradeOrderModel (type 2), where the side opposite the signed-in user is chosen. Two Rx
 * observers receive the customer record and a rating flag. The record is kept and reused when the
 * chat or rate buttons open other screens. onCreate must set customerId before initViews, which
 * creates the API client that onResume relies on.
 */
package com.sk.trade.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.FragmentSellerDetailBinding
import com.sk.trade.model.TradeOrderModel
import com.sk.trade.model.response.ChatContactModel
import com.sk.trade.model.response.CustomerResponse
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

import io.reactivex.observers.DisposableObserver

import java.io.Serializable

class SellerDetailActivity : BaseActivity(), View.OnClickListener {

    private var commonClassForAPI: CommonClassForAPI? = null
    private var customerId: Int? = null
    private lateinit var mBinding: FragmentSellerDetailBinding
    private var model: TradeOrderModel? = null
    /**
     * Latest customer record; it stays null until the first successful response.
     */
    private var responseModel: CustomerResponse? = null

    /**
     * Both branches set the same name and rating; only the toolbar title depends on isSeller.
     */
    private var observer: DisposableObserver<CustomerResponse> = object : DisposableObserver<CustomerResponse>() {
        override fun onNext(response: CustomerResponse) {
            responseModel = response
            Utils.hideProgressDialog(this@SellerDetailActivity)
            if (response.isSeller) {
                mBinding.tvName.text = response.customerName
                setToolbarTitle(getString(R.string.seller_details), true, true)
                mBinding.rbSeller.rating = response.sellerRating.toFloat()
            } else {
                mBinding.tvName.text = response.customerName
                setToolbarTitle(getString(R.string.Buyer_Details), true, true)
                mBinding.rbSeller.rating = response.sellerRating.toFloat()
            }

            mBinding.tvAddres.text = response.address
            mBinding.tvMobileNo.text = "${getString(R.string.Mobile_No)} ${response.mobile}"
            mBinding.tvSkCode.text = "${getString(R.string.Sk_Code)} ${response.skCode}"
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            Utils.hideProgressDialog(this@SellerDetailActivity)
            // Any failure, whether network or server, shows this same toast.
            Utils.showToast(this@SellerDetailActivity, "Customer not registered on Acme Market")
        }

        override fun onComplete() {
            Utils.hideProgressDialog(this@SellerDetailActivity)
        }

    }

    private var ratingObserver: DisposableObserver<Boolean> = object : DisposableObserver<Boolean>() {
        override fun onNext(response: Boolean) {
            // A true flag hides the chat and rating row and the mobile number; false shows both.
            if (response) {
                mBinding.chatAndRating.visibility = View.GONE
                mBinding.tvMobileNo.visibility = View.GONE
            } else {
                mBinding.chatAndRating.visibility = View.VISIBLE
                mBinding.tvMobileNo.visibility = View.VISIBLE
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            Utils.hideProgressDialog(this@SellerDetailActivity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(this@SellerDetailActivity)
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates into the base layout's frame_layout container and attaches it there.
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_seller_detail, findViewById(R.id.frame_layout), true)


        if (intent.extras != null) {
            // Type 1 passes the id directly. Type 2 passes an order, and the id becomes the buyer
            // when the signed-in user is its seller, or else the seller. For example, user 7 with
            // sellerid 7 and buyerid 12 gives customerId 12. Any other type leaves customerId
            // null, so nothing is fetched.
            if (intent.getIntExtra("type", 0) == 1) {
                customerId = intent.extras!!.getInt("customerId")
            } else if (intent.getIntExtra("type", 0) == 2) {
                model = intent.extras!!.getSerializable("customerData") as TradeOrderModel
                if (SharePrefs.getInstance(this@SellerDetailActivity).getInt(SharePrefs.CUSTOMER_ID) == model!!.sellerid) {
                    customerId = model!!.buyerid
                    setToolbarTitle(getString(R.string.Buyer_Details), true, true)
                } else {
                    customerId = model!!.sellerid
                    setToolbarTitle(getString(R.string.seller_details), true, true)
                }
            }

        }
        initViews()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()
        showBottomNav()
        // Once a record exists, the title is reset from the order's roles rather than from the
        // record's isSeller flag.
        if (responseModel != null && model != null) {
            if (SharePrefs.getInstance(this@SellerDetailActivity).getInt(SharePrefs.CUSTOMER_ID) == model!!.sellerid) {
                setToolbarTitle(getString(R.string.Buyer_Details), true, true)
            } else {
                setToolbarTitle(getString(R.string.seller_details), true, true)
            }
        }
        // This runs on every resume, so the first launch can request the customer twice: once from
        // initViews and once here.
        if (customerId != null)
            commonClassForAPI!!.getCustomerById(observer, customerId!!)
        // Only order launches ask for the rating flag; any exception from this call is caught and
        // ignored.
        try {
            if (model != null) {
                commonClassForAPI!!.getRating(ratingObserver, customerId!!, model!!.id)
            }
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both need the customer response; before it arrives, or after it failed, a tap does
            // nothing.
            R.id.bt_rate -> if (responseModel != null) {
                val bundle = Bundle()
                // For type-1 launches the order is null, and it is still put into the bundle.
                bundle.putSerializable("model", responseModel)
                bundle.putSerializable("OrderModel", model)
                startActivity(Intent(this, RateSellerActivity::class.java).putExtras(bundle))
            }

            R.id.btn_chat -> if (responseModel != null)
                // Chat receives only the other party's name and id, wrapped in a ChatContactModel.
                startActivity(Intent(this, ChatActivity::class.java).putExtra("list", ChatContactModel(responseModel!!.customerName, responseModel!!.customerid) as Serializable))
        }
    }


    /**
     * Must run after customerId is set, and it creates commonClassForAPI, which onResume uses with
     * !!.
     */
    private fun initViews() {
        mBinding.recyclerSeller.layoutManager = LinearLayoutManager(this)
        mBinding.btnChat.setOnClickListener(this)
        mBinding.btRate.setOnClickListener(this)
        val utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this)
        // The spinner is cleared right away, before any response arrives; when offline or with no
        // id, a refresh does nothing else.
        mBinding.swiperefresh.setOnRefreshListener {
            if (customerId != null) {
                if (utils.isNetworkAvailable()) {
                    commonClassForAPI!!.getCustomerById(observer, customerId!!)
                }

            }
            mBinding.swiperefresh.isRefreshing = false

        }
        if (customerId != null) {
            if (utils.isNetworkAvailable()) {
                commonClassForAPI!!.getCustomerById(observer, customerId!!)
            }
        }
    }

}
