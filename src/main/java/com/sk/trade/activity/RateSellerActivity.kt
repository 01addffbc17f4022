/*
 * Shows the name and city of a customer passed in the launching intent and lets the user send a
 * star rating with a written review for them. onCreate reads the "model" and "OrderModel" extras,
 * then initViews fills the header and wires the submit button. The button validates the input,
 * builds a SubmitRatingPostModel and sends it through CommonClassForAPI. ratingObserver handles
 * the reply, and on success it clears the form and leaves the screen. initViews dereferences
 * customerResponse with !!, so it relies on the "model" extra being readable.
 */
package com.sk.trade.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonPrimitive
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityRateSellerBinding
import com.sk.trade.model.SubmitRatingPostModel
import com.sk.trade.model.TradeOrderModel
import com.sk.trade.model.response.CustomerResponse
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import io.reactivex.observers.DisposableObserver

class RateSellerActivity : BaseActivity() {
    private lateinit var mBinding: ActivityRateSellerBinding
    private var commonClassForAPI: CommonClassForAPI? = null
    private var customerResponse: CustomerResponse? = null
    private var model: TradeOrderModel? = null
    private var comments: String? = null
    private lateinit var submitRatingPostModel: SubmitRatingPostModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates into the frame_layout container with attachToRoot true, so this layout sits
        // inside the base activity's frame rather than replacing the whole content view.
        mBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.activity_rate_seller,
            findViewById(R.id.frame_layout), true
        )
        if (intent.extras != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // Both extras are read in one try block. If the first cast throws, the second read
                // is skipped and model stays null, which the submit path turns into an order id of
                // 0.
                try {
                    customerResponse =
                        bundle.getSerializable("model") as CustomerResponse
                    model =
                        intent.extras!!.getSerializable("OrderModel") as TradeOrderModel
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        initViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back key, and the superclass result is still
            // returned.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        hideBottomNav()
        setToolbarTitle(getString(R.string.Seller_rate), true, true)
    }

    private fun initViews() {
        mBinding.tvName.text =
            customerResponse!!.customerName
        mBinding.tvAddres.text =
            getString(R.string.City) + " " + customerResponse!!.city
        commonClassForAPI = CommonClassForAPI().getInstance(this)

        mBinding.btnSubmit.setOnClickListener {
            comments = mBinding.etReview.text.toString()
            // The checks run in order: an empty review is rejected first, then a zero rating. For
            // example, the text "good" with 0 stars shows the rating toast. Only input that passes
            // both checks is submitted.
            when {
                TextUtils.isEmpty(comments) -> {
                    Utils.showToast(this, "Write Comment")
                }
                mBinding.ratingBar.rating == 0.0f -> {
                    Utils.showToast(this, "Give  rating")
                }
                else -> {
                    // Compares the stored CUSTOMER_ID with the rated customer's id. A different id
                    // sends type value 1 and the same id sends 2; the rest of the payload is
                    // identical in both branches, including the order id taken from model or 0.
                    if (SharePrefs.getInstance(this).getInt(SharePrefs.CUSTOMER_ID)
                        != customerResponse!!.customerid
                    ) {
                        submitRatingPostModel = SubmitRatingPostModel(customerResponse!!.customerid,
                            mBinding.ratingBar.rating, comments!!, 1,
                            if (model==null) 0 else model!!.id)
                        commonClassForAPI!!.submitRating(
                            ratingObserver,
                            submitRatingPostModel
                        )
                    } else {
                        submitRatingPostModel = SubmitRatingPostModel(customerResponse!!.customerid,
                            mBinding.ratingBar.rating, comments!!, 2,
                            if (model == null) 0 else model!!.id)
                        commonClassForAPI!!.submitRating(
                            ratingObserver,
                            submitRatingPostModel
                        )
                    }
                }
            }
        }
    }

    /**
     * One observer instance serves every submit from this screen. onNext resets the review text
     * and the stars before going back, so the form is empty if the screen is shown again.
     */
    private var ratingObserver: DisposableObserver<JsonPrimitive> =
        object : DisposableObserver<JsonPrimitive>() {
            override fun onNext(response: JsonPrimitive) {
                Utils.showToast(this@RateSellerActivity, "Submited")
                mBinding.etReview.setText("")
                mBinding.ratingBar.rating = 0.0f
               onBackPressed()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@RateSellerActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@RateSellerActivity)
            }
        }
}
