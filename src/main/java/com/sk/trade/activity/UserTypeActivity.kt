/*
 * Lets a user pick the buyer or seller role, then registers them with the backend and stores the
 * returned customer profile locally. On create it reads optional referral extras from the
 * launching intent, collects the push token and device id, and asks for location and contacts
 * permissions. A granted result fills latitude and longitude from the GPS helper. Tapping either
 * option sets isBuyer and sends the same signup request, built from the stored mobile number,
 * referral data, coordinates, token and device id. The shared observer writes the response into
 * SharePrefs and routes on isBuyer, so the flag must be set before the request is sent.
 */
package com.sk.trade.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.google.firebase.iid.FirebaseInstanceId
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityUserTypeBinding
import com.sk.trade.model.response.CustomerResponse
import com.sk.trade.model.response.SignupCustomerModel
import com.sk.trade.utils.GPSTracker
import com.sk.trade.utils.LocaleHelper
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

import io.reactivex.observers.DisposableObserver

class UserTypeActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivityUserTypeBinding
    /**
     * Referral flag and code from the intent; they stay false and empty when the extras are
     * absent, and are sent unchanged in every signup request.
     */
    private var IsReferral = false
    private var gpsTracker: GPSTracker? = null;
    /**
     * Coordinates sent at signup; they remain 0.0 unless permission is granted and the GPS helper
     * can give a location before the user taps an option.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Request code that onRequestPermissionsResult matches to recognise this activity's own
     * permission request.
     */
    private val LOCATION_PERMISSION_RC = 101

    private var ReferralSkCode = ""
    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    var fcmToken: String? = null
    var deviceID: String? = null
    /**
     * Chosen role, read by the signup observer after the response arrives to pick the next screen.
     */
    private var isBuyer: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView<ActivityUserTypeBinding>(this, R.layout.activity_user_type)
        // getStringExtra returns null when the extra is missing, so the !! throws. The catch
        // absorbs it, leaving ReferralSkCode empty and skipping the IsReferral read, so IsReferral
        // stays false.
        try {
            ReferralSkCode = intent.getStringExtra("ReferralSkCode")!!
            IsReferral = intent.extras!!.getBoolean("IsReferral")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        intView()
        // Location is only fetched in the permission callback, so the coordinates stay at 0.0
        // until the user answers this prompt.
        LoactionPermeation()
    }

    private fun intView() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        // The token may be null here; the signup request substitutes an empty string for it.
        this@UserTypeActivity.fcmToken = FirebaseInstanceId.getInstance().getToken()
        this@UserTypeActivity.deviceID =
            Settings.Secure.getString(this@UserTypeActivity.contentResolver, Settings.Secure.ANDROID_ID)

        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        // Called with this activity before any request is made; its return value is discarded.
        commonClassForAPI!!.getInstance(this)
        mBinding.llBuy.setOnClickListener(this)
        mBinding.llSell.setOnClickListener(this)
    }
    fun LoactionPermeation() {
        // Runtime permissions exist only from API 23. Below that nothing is requested, the
        // callback is not reached from here, and the coordinates stay at 0.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) requestPermissions(
            arrayOf<String>(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_CONTACTS
            ), LOCATION_PERMISSION_RC
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Still delegates to super after handling Up, so the framework also sees the event.
        return super.onOptionsItemSelected(item)
    }


    override fun onClick(v: View?) {
        // Both branches restyle the two options to mark the tapped one and then send an identical
        // signup request. Only isBuyer differs, and it decides the navigation after the response.
        when (v!!.id) {
            R.id.ll_buy -> {
                isBuyer = true
                mBinding.llSell.setBackgroundResource(R.drawable.border_seller)
                mBinding.tvSellerSelect.setTextColor(this@UserTypeActivity.resources.getColor(R.color.border_color))
                mBinding.tvBuyerSelect.setTextColor(this@UserTypeActivity.resources.getColor(R.color.white))

                mBinding.llBuy.setBackgroundResource(R.drawable.border_editext)
                if (utils!!.isNetworkAvailable()) {
                    // run on a null helper yields null, so the let below skips the request instead
                    // of throwing.
                    val signupCustomerModel = commonClassForAPI?.run {
                        SignupCustomerModel(
                            SharePrefs.getInstance(this@UserTypeActivity)
                                .getString(SharePrefs.MOBILE_NUMBER),
                            IsReferral,
                            ReferralSkCode,
                            latitude,
                            longitude,
                            fcmToken ?: "",
                            deviceID!!
                        )
                    }
                    signupCustomerModel?.let { commonClassForAPI!!.sinupServices(signupSkObserver, it) }

                } else {
                    Utils.showToast(this@UserTypeActivity, "No Internet Connection Please connect.")
                }
            }
            R.id.ll_sell -> {
                // Set before the request so the observer sees the seller choice when the response
                // arrives.
                isBuyer = false
                mBinding.llSell.setBackgroundResource(R.drawable.border_editext)
                mBinding.llBuy.setBackgroundResource(R.drawable.border_seller)
                mBinding.tvBuyerSelect.setTextColor(this@UserTypeActivity.resources.getColor(R.color.border_color))
                mBinding.tvSellerSelect.setTextColor(this@UserTypeActivity.resources.getColor(R.color.white))
                if (utils!!.isNetworkAvailable()) {
                    val signupCustomerModel = commonClassForAPI?.run {
                        SignupCustomerModel(
                            SharePrefs.getInstance(this@UserTypeActivity)
                                .getString(SharePrefs.MOBILE_NUMBER),
                            IsReferral,
                            ReferralSkCode,
                            latitude,
                            longitude,
                            fcmToken ?: "",
                            deviceID!!
                        )
                    }
                    signupCustomerModel?.let { commonClassForAPI!!.sinupServices(signupSkObserver, it) }
                } else {
                    Utils.showToast(this@UserTypeActivity, "No Internet Connection Please connect.")
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only grantResults[0] is checked, which corresponds to the first requested permission,
        // fine location. The contacts result does not affect location handling.
        if (requestCode == LOCATION_PERMISSION_RC) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The tracker is created only on grant. If it cannot provide a location, it
                    // shows its settings prompt and the coordinates keep their previous values.
                    gpsTracker = GPSTracker(this)
                    if (gpsTracker!!.canGetLocation()) {
                        latitude = gpsTracker!!.latitude
                        longitude = gpsTracker!!.longitude
                        // Stored as strings; for example, 12.5 is saved as "12.5".
                        SharePrefs.getInstance(this)
                            .putString(SharePrefs.CUST_LAT, latitude.toString() + "")
                        SharePrefs.getInstance(this)
                            .putString(SharePrefs.CUST_LONG, longitude.toString() + "")
                    } else {
                        gpsTracker!!.showSettingsAlert()
                    }
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show()
                }
            } else {
                Toast.makeText(this, "grantResults is empty", Toast.LENGTH_LONG).show()
            }
        }


    }

    /**
     * Handles the signup response. When allowtrade is true, it caches the customer profile, marks
     * the session as logged in, and opens either the product search screen for buyers or the
     * profile screen with a comeFrome extra for sellers. Otherwise it only shows a toast.
     */
    private val signupSkObserver = object : DisposableObserver<CustomerResponse>() {
        override fun onNext(customer: CustomerResponse) {
            if (customer.allowtrade) {
                // The dialog is hidden here only on the allowed path; the refused path leaves
                // hiding to onComplete.
                Utils.hideProgressDialog(this@UserTypeActivity)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putInt(SharePrefs.CUSTOMER_ID, customer.customerid)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putInt(SharePrefs.LOGIN_ID, customer.id)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.SK_CODE, customer.skCode)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.CUSTOMER_NAME, customer.customerName)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.MOBILE_NUMBER, customer.mobile)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.SHOP_NAME, customer.customerName)
                // Company id, warehouse id and city id are written as fixed values rather than
                // taken from the response.
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putInt(SharePrefs.COMPANY_ID, 0)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.CUSTOMER_TYPE, "")
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.SHIPPING_ADDRESS, customer.address)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putInt(SharePrefs.WAREHOUSE_ID, 1)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.CUSTOMER_EMAIL, customer.email)
                SharePrefs.getInstance(this@UserTypeActivity).putInt(SharePrefs.CITY_ID, 1)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.CITY_NAME, customer.city)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.USER_PROFILE_IMAGE, "")
                // Server coordinates overwrite any values saved from GPS in
                // onRequestPermissionsResult.
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.CUST_LAT, customer.lat.toString() + "")
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.CUST_LONG, customer.lng.toString() + "")
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.GST, customer.gstNo)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putBoolean(SharePrefs.IS_SELLER, customer.isSeller)


                SharePrefs.getInstance(this@UserTypeActivity)
                    .putBoolean(SharePrefs.IS_LOGIN, true)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putBoolean(SharePrefs.TERMS_AGREED, customer.termsAgreed)
                // Applies a fixed locale tag regardless of the response.
                LocaleHelper.setLocale(this@UserTypeActivity, "hi")
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.BANK_NAME,customer.bankName)
                SharePrefs.getInstance(this@UserTypeActivity)
                        .putString(SharePrefs.IFSC_CODE,customer.IFscCode)
                SharePrefs.getInstance(this@UserTypeActivity)
                        .putString(SharePrefs.ACCOUNT_NUMBER,customer.accountNO)
                SharePrefs.getInstance(this@UserTypeActivity)
                        .putString(SharePrefs.PASSWORD,customer.password)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putBoolean(SharePrefs.ISTESTUSER,customer.IsTestUser)
                // Buyers leave with finish(), so Back does not return here; the seller branch
                // keeps this activity on the stack.
                if(isBuyer){
                    startActivity(
                        Intent().setClass(
                            this@UserTypeActivity,
                            SearchProductActivity::class.java
                        )
                    )
                    finish()
                }else{
                    startActivity(
                        Intent().setClass(
                            this@UserTypeActivity,
                            ProfileActivity::class.java
                        )
                            .putExtra("comeFrome", "UserTypeActivity")
                    )

                }
            } else {
                Utils.showToast(
                    this@UserTypeActivity,
                    "You are not allowed to trade on Shopkirana"
                )
            }
        }

        // Prints the error, disposes this observer and hides the dialog; no message is shown to
        // the user.
        override fun onError(e: Throwable) {
            e.printStackTrace()
            this.dispose()
            Utils.hideProgressDialog(this@UserTypeActivity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(this@UserTypeActivity)
        }
    }
}
