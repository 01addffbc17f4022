/*
 * Checks a one-time code for the mobile number kept in shared preferences against the code passed
 * in by the launching screen, whether the user types it or it is filled in from an SMS. A matching
 * code either logs a registered customer in, saving the returned profile to shared preferences and
 * opening the product search screen, or sends a new customer to the referral screen. An SMS
 * broadcast receiver registered on the application context passes retrieved messages to
 * onOtpReceived, which fills in the field and clicks submit. A sixty-second countdown keeps the
 * resend button hidden. Resending restarts the SMS listener and asks the server for a new code,
 * which replaces currentOTP and restarts the countdown.
 */
package com.sk.trade.activity

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityVerifayOtpBinding
import com.sk.trade.interfaces.OtpReceivedInterface
import com.sk.trade.model.LoginModel
import com.sk.trade.model.response.CustomerResponse
import com.sk.trade.model.response.OtpResponceModel
import com.sk.trade.receiver.SmsBroadcastReceiver
import com.sk.trade.utils.AppSignatureHelper
import com.sk.trade.utils.LocaleHelper
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import io.reactivex.observers.DisposableObserver

/**
 * Implements OtpReceivedInterface so the SMS receiver can call back into this activity with the
 * message text or a timeout.
 */
class VerifayOtpActivity : AppCompatActivity(), OtpReceivedInterface {
    /**
     * Holds the latest resend countdown; startTimer replaces it on each call and cancelTimer stops
     * only the one held here.
     */
    private var cTimer: CountDownTimer? = null

    lateinit var mSmsBroadcastReceiver:SmsBroadcastReceiver
    /**
     * Read from shared preferences in initView and sent with each resend request; a successful
     * resend writes it back under the same key.
     */
    private var mobileNumberString: String = ""
    private lateinit var mBinding: ActivityVerifayOtpBinding
    private lateinit var utils: Utils
    private lateinit var commonClassForAPI: CommonClassForAPI
    /**
     * The expected code. It starts as the "Otp" intent extra and is replaced by the server's otpNo
     * after each resend, so only the newest code matches.
     */
    private var currentOTP = ""
    var fcmToken: String? = null
    var deviceID: String? = null
    /**
     * Set by the launching screen: true sends a matched code to the mobile login call, false sends
     * the user to the referral screen.
     */
    private var IsRegisteredCustomer = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_verifay_otp
        )
        currentOTP = intent.getStringExtra("Otp")
        // The launching intent must carry an extras bundle; extras!! throws if it is null.
        IsRegisteredCustomer = intent.extras!!.getBoolean("IsRegisteredCustomer")

        // The receiver gets this activity as its listener before startSMSListener registers it, so
        // the first retrieved SMS already has a callback.
        mSmsBroadcastReceiver = SmsBroadcastReceiver()

        mSmsBroadcastReceiver.setOnOtpListeners(this)
        initView()
        startSMSListener()

    }

    private fun initView() {
        // The token and device id are read once here and sent with every resend request in
        // LoginModel.
        fcmToken = FirebaseInstanceId.getInstance().token
        deviceID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        mobileNumberString = SharePrefs.getInstance(this).getString(SharePrefs.MOBILE_NUMBER)
        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI.getInstance(this)
        mBinding.submitBtn.setOnClickListener {
            // Empty input and a wrong code each get their own field error. Both sides are compared
            // after trim, so " 1234 " typed matches "1234".
            if (mBinding.etOpt.text.toString().trim().isNotEmpty()) {
                if (currentOTP == mBinding.etOpt.text.toString().trim()) {
                    if(IsRegisteredCustomer){
                        commonClassForAPI.loginMobile(
                            loginMobileObserver!!,SharePrefs.getInstance(this).getString(SharePrefs.MOBILE_NUMBER)
                        )
                    }else{
                        startActivity(Intent(this,ReferralActivity::class.java))
                        finish()
                    }
                } else {
                    mBinding.etOpt.error = "Please enter valid OTP"
                    mBinding.etOpt.requestFocus()
                }
            } else {
                mBinding.etOpt.error = "Please enter OTP"
                mBinding.etOpt.requestFocus()
            }
        }
        // Runs the same checks as the submit button. Returning false leaves the editor action's
        // default handling in place.
        mBinding.etOpt.setOnEditorActionListener { v, actionId, event ->
            if (mBinding.etOpt.text.toString().trim().isNotEmpty()) {
                if (currentOTP == mBinding.etOpt.text.toString().trim()) {
                    if(IsRegisteredCustomer){
                        commonClassForAPI.loginMobile(
                            loginMobileObserver!!,SharePrefs.getInstance(this).getString(SharePrefs.MOBILE_NUMBER)
                        )
                    }else{
                        startActivity(Intent(this,ReferralActivity::class.java))
                        finish()
                    }
                } else {
                    mBinding.etOpt.error = "Please enter valid OTP"
                    mBinding.etOpt.requestFocus()
                }
            } else {
                mBinding.etOpt.error = "Please enter OTP"
                mBinding.etOpt.requestFocus()
            }
            false
        }
        // The first countdown starts with the screen, so resend stays hidden for the first 60
        // seconds.
        startTimer(mBinding.resendOtpTimer, mBinding.resendotp)
        mBinding.resendotp.setOnClickListener {
            // The old countdown stops here, and a new one starts only when the server returns a
            // code to otpLoginObserver.
            cancelTimer()
            startSMSListener()
            if (utils.isNetworkAvailable) {
                if (commonClassForAPI != null) {
                    commonClassForAPI.otpLogin(
                        otpLoginObserver!!,
                        LoginModel(
                            mobileNumberString, AppSignatureHelper(this).appSignatures.get(0),
                            fcmToken, deviceID
                        )
                    )
                }

            } else {
                Utils.showToast(this, "No Internet Connection Please connect.")
            }
        }

    }
// Get an instance of SmsRetrieverClient, used to start listening for a matching
// SMS message.

    fun startSMSListener() {
        try {
            // Unregistering first keeps a resend from registering the same receiver twice. On the
            // first call the receiver is not registered yet, so the exception thrown is only
            // logged.
            applicationContext.unregisterReceiver(mSmsBroadcastReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var mIntFilter = IntentFilter()
        // The filter matches only SMS_RETRIEVED_ACTION broadcasts, which are delivered after
        // startSmsRetriever below begins waiting for a message.
        mIntFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        applicationContext.registerReceiver(mSmsBroadcastReceiver, mIntFilter)
        var client = SmsRetriever.getClient(this /* context */)
        // The success and failure listeners are empty, so the outcome shows only in whether
        // onOtpReceived or onOtpTimeout is later called.
        var task = client.startSmsRetriever()
        task?.addOnSuccessListener {
        }

        task?.addOnFailureListener {
        }
    }

    /**
     * Handles the resend reply. The response goes to JSON and back into a new OtpResponceModel
     * before otpNo is read, then the countdown restarts and the number is saved. Any exception in
     * that block is caught with no action, and the earlier code stays expected.
     */
    private var otpLoginObserver: DisposableObserver<OtpResponceModel>? =
        object : DisposableObserver<OtpResponceModel>() {

            override fun onNext(response: OtpResponceModel) {
                try {
                    val gson = Gson()
                    val listType = object : TypeToken<OtpResponceModel>() {
                    }.type
                    val otpResponceModel: OtpResponceModel =
                        gson.fromJson(gson.toJson(response), listType)
                    currentOTP = otpResponceModel.otpNo.toString()
                    startTimer(mBinding.resendOtpTimer, mBinding.resendotp)
                    SharePrefs.getInstance(this@VerifayOtpActivity).putString(
                        SharePrefs.MOBILE_NUMBER,
                        mobileNumberString
                    )
                } catch (e: Exception) {

                }
            }

            // On failure the observer disposes itself, hides the progress dialog and shows a
            // not-registered toast.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@VerifayOtpActivity)
                Utils.showToast(
                    this@VerifayOtpActivity, "Customer not registered on Bazaarly Exchange"
                )
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@VerifayOtpActivity)
            }
        }


    /**
     * Saves the customer profile only when allowtrade is true. Otherwise only a toast is shown and
     * the user stays on this screen.
     */
    private var loginMobileObserver: DisposableObserver<CustomerResponse>? =
        object : DisposableObserver<CustomerResponse>() {

            override fun onNext(response: CustomerResponse) {
                if(response.allowtrade){
                    Utils.hideProgressDialog(this@VerifayOtpActivity)
                    // Ids, names, contact, address, bank and flag fields copy the response.
                    // Company id 0, an empty customer type, warehouse id 1, city id 1 and an empty
                    // profile image are fixed values. Lat and lng are stored as strings by
                    // concatenating them with "".
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putInt(SharePrefs.CUSTOMER_ID, response.customerid)
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putInt(SharePrefs.LOGIN_ID, response.id)
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putString(SharePrefs.SK_CODE, response.skCode)

                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putString(SharePrefs.CUSTOMER_NAME, response.customerName)
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putString(
                            SharePrefs.MOBILE_NUMBER,
                            response.mobile
                        )
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putString(SharePrefs.SHOP_NAME, response.customerName)

                    SharePrefs.getInstance(this@VerifayOtpActivity).putInt(SharePrefs.COMPANY_ID, 0)
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putString(SharePrefs.CUSTOMER_TYPE, "")
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putString(SharePrefs.SHIPPING_ADDRESS, response.address)
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putInt(SharePrefs.WAREHOUSE_ID, 1)
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putString(SharePrefs.CUSTOMER_EMAIL, response.email)
                    SharePrefs.getInstance(this@VerifayOtpActivity).putInt(SharePrefs.CITY_ID, 1)
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putString(SharePrefs.CITY_NAME, response.city)
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putString(SharePrefs.USER_PROFILE_IMAGE, "")
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putString(SharePrefs.CUST_LAT, "" + response.lat)
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putString(SharePrefs.CUST_LONG, "" + response.lng)
                    SharePrefs.getInstance(this@VerifayOtpActivity).putBoolean(
                        SharePrefs.IS_SELLER, response.isSeller
                    )
                    // The login flag is set with the rest of the profile, before the screen
                    // changes.
                    SharePrefs.getInstance(this@VerifayOtpActivity).putBoolean(SharePrefs.IS_LOGIN, true)
                    SharePrefs.getInstance(this@VerifayOtpActivity)
                        .putString(SharePrefs.GST, response.gstNo)
                    SharePrefs.getInstance(this@VerifayOtpActivity).putBoolean(SharePrefs.TERMS_AGREED, response.termsAgreed)
                    SharePrefs.getInstance(this@VerifayOtpActivity).putString(SharePrefs.BANK_NAME, response.bankName)
                    SharePrefs.getInstance(this@VerifayOtpActivity).putString(SharePrefs.IFSC_CODE, response.iFscCode)
                    SharePrefs.getInstance(this@VerifayOtpActivity).putString(SharePrefs.ACCOUNT_NUMBER, response.accountNO)
                    SharePrefs.getInstance(this@VerifayOtpActivity).putString(SharePrefs.ADDRESH_LINE_ONE, response.addressLine1)
                    SharePrefs.getInstance(this@VerifayOtpActivity).putString(SharePrefs.ADDRESH_LINE_TWO, response.addressLine2)
                    SharePrefs.getInstance(this@VerifayOtpActivity).putString(SharePrefs.PASSWORD, response.password)
                    SharePrefs.getInstance(this@VerifayOtpActivity).putBoolean(SharePrefs.ISTESTUSER, response.isTestUser)
                    // The locale is set to "hi" through LocaleHelper before the search screen
                    // starts, and finish removes this screen from the back stack.
                    LocaleHelper.setLocale(this@VerifayOtpActivity,"hi")
                    startActivity(Intent(this@VerifayOtpActivity, SearchProductActivity::class.java))
                    finish()
                }else{
                    Utils.showToast(
                        this@VerifayOtpActivity, "You are not allowed to trade on Bazaarly"
                    )
                }

            }

            // A login failure hides the progress dialog and shows the not-registered toast,
            // leaving the user here to retry.
            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@VerifayOtpActivity)
                Utils.showToast(
                    this@VerifayOtpActivity,
                    "Customer not registered on Bazaarly Exchange"
                )
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@VerifayOtpActivity)
            }
        }

    /**
     * Counts down 60000 ms in 1000 ms ticks. For example, with 42300 ms left the label reads
     * "Resend Otp: 42", because integer division drops the fraction. Each tick keeps resend
     * hidden. onFinish enables the button, restyles it and shows it.
     */
    fun startTimer(tvResendOtpTimer: TextView, resendOtp: TextView) {

        cTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvResendOtpTimer.text = "Resend Otp: " + (millisUntilFinished / 1000).toString()
                mBinding.resendotp.visibility = View.GONE
            }

            override fun onFinish() {
                resendOtp.isEnabled = true
                resendOtp.setBackgroundResource(R.drawable.button_bg)
                resendOtp.setTextColor(resources.getColor(R.color.white))
                mBinding.resendotp.visibility = View.VISIBLE

            }
        }
        cTimer!!.start()
    }

    fun cancelTimer() {
        // Does nothing when no countdown has been created yet.
        if (cTimer != null) cTimer!!.cancel()
    }

    /**
     * A timeout is ignored. The user can still type the code, or resend once the countdown ends.
     */
    override fun onOtpTimeout() {

    }

    override fun onOtpReceived(otp: String?) {

        // Keeps only the digits of the message, so "Your OTP is 4821." becomes "4821". Every digit
        // in the text is kept, so the message must hold no other digits for the comparison to
        // match. otp!! throws if the receiver passes null.
        val currentOtpSubString = otp!!.replace(("[^0-9]").toRegex(),"");
        mBinding.etOpt.setText(currentOtpSubString);
        // Submits through the button's click handler, so an SMS-filled code goes through the same
        // checks and routing as a typed one.
        mBinding.submitBtn.performClick()
    }
}
