/*
 * Lets a new user enter a referral code, checks it through CommonClassForAPI and then moves on to
 * UserTypeActivity with the outcome. applyCoupon runs from the apply button or the keyboard
 * action, and checkReferral copies IsReferral and ReferralSkCode from the response. A positive
 * response locks the input and moves on at once, while a negative one keeps the user here to
 * retry. Skip forwards the current values of those two fields, which stay false and empty until a
 * check has returned.
 */
package com.sk.trade.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityRefralBinding
import com.sk.trade.model.ReferralModel
import com.sk.trade.utils.Utils
import io.reactivex.observers.DisposableObserver
import kotlin.text.trim

class ReferralActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivityRefralBinding
    private var commonClassForAPI: CommonClassForAPI? = null
    private var utils: Utils? = null
    private var IsReferral = false
    private var ReferralSkCode = ""
    private var checkReferral: DisposableObserver<ReferralModel> =
        object : DisposableObserver<ReferralModel>() {
            override fun onNext(response: ReferralModel) {
                if (response.isReferral) {
                    // On success the button and field are disabled first, so the code can't be
                    // changed or resent before this activity finishes.
                    mBinding.btApplyCoupan.isEnabled = false
                    mBinding.tvRefrralName.text =
                        getString(R.string.Ref_Applied)
                    mBinding.etApplyCoupan.isEnabled = false
                    IsReferral = response.isReferral
                    ReferralSkCode = response.referralSkCode
                    Utils.showToast(
                        this@ReferralActivity,
                        getString(R.string.Code_Applied)
                    )
                    startActivity(Intent().setClass(this@ReferralActivity, UserTypeActivity::class.java).putExtra("ReferralSkCode", ReferralSkCode).putExtra("IsReferral", IsReferral))
                    finish()
                } else {
                    // The values from a failed check are still stored, so a later skip forwards
                    // whatever the server returned rather than the defaults.
                    IsReferral = response.isReferral
                    ReferralSkCode = response.referralSkCode
                    mBinding.tvRefrralName.text =
                        getString(R.string.verify)
                    Utils.showToast(
                        this@ReferralActivity,
                        getString(R.string.Try_Again)
                    )
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@ReferralActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@ReferralActivity)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_refral)
        initView()
    }

    private fun initView() {
        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this)
        mBinding.btApplyCoupan.setOnClickListener(this)
        mBinding.llSkip.setOnClickListener(this)
        // Any editor action, not only "done", triggers the check. Returning false leaves the event
        // unconsumed, so the keyboard's default handling still runs.
        mBinding.etApplyCoupan.setOnEditorActionListener { view: TextView?, actionId: Int, event: KeyEvent? ->
            applyCoupon()
            false
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.bt_apply_coupan -> applyCoupon()
            R.id.ll_skip -> {
                startActivity(Intent().setClass(this@ReferralActivity, UserTypeActivity::class.java).putExtra("ReferralSkCode", ReferralSkCode).putExtra("IsReferral", IsReferral))
                finish()
            }
        }
    }

    private fun applyCoupon() {
        // The input is trimmed, so a code of only spaces, such as "   ", becomes empty and takes
        // the error branch.
        val ref_code = mBinding.etApplyCoupan.text.toString().trim()
        if (!TextUtils.isEmpty(ref_code)) {
            // When the network is unavailable or the API helper is null, nothing is sent and no
            // message appears.
            if (utils!!.isNetworkAvailable && commonClassForAPI != null) {
                // The request carries the typed code with the flag false; the flag in the reply
                // decides which branch checkReferral takes.
                commonClassForAPI!!.checkReferralSkCode(checkReferral, ReferralModel(ref_code, false))
            }
        } else {
            mBinding.etApplyCoupan.error = "Please enter referral code."
            mBinding.etApplyCoupan.requestFocus()
        }

    }
}
