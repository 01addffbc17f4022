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
    private var IsReferral = false
    private var gpsTracker: GPSTracker? = null;
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    private val LOCATION_PERMISSION_RC = 101

    private var ReferralSkCode = ""
    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    var fcmToken: String? = null
    var deviceID: String? = null
    private var isBuyer: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView<ActivityUserTypeBinding>(this, R.layout.activity_user_type)
        try {
            ReferralSkCode = intent.getStringExtra("ReferralSkCode")!!
            IsReferral = intent.extras!!.getBoolean("IsReferral")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        intView()
        LoactionPermeation()
    }

    private fun intView() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        val refreshedToken = FirebaseInstanceId.getInstance().getToken()
        this@UserTypeActivity.fcmToken = refreshedToken
        this@UserTypeActivity.deviceID =
            Settings.Secure.getString(this@UserTypeActivity.contentResolver, Settings.Secure.ANDROID_ID)

        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this)
        mBinding.llBuy.setOnClickListener(this)
        mBinding.llSell.setOnClickListener(this)
    }
    fun LoactionPermeation() {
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
        return super.onOptionsItemSelected(item)
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_buy -> {
                isBuyer = true
                mBinding.llSell.setBackgroundResource(R.drawable.border_seller)
                mBinding.tvSellerSelect.setTextColor(this@UserTypeActivity.resources.getColor(R.color.border_color))
                mBinding.tvBuyerSelect.setTextColor(this@UserTypeActivity.resources.getColor(R.color.white))

                mBinding.llBuy.setBackgroundResource(R.drawable.border_editext)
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
            R.id.ll_sell -> {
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
        if (requestCode == LOCATION_PERMISSION_RC) {
            if (grantResults.isNotEmpty()) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    gpsTracker = GPSTracker(this)
                    if (gpsTracker!!.canGetLocation()) {
                        latitude = gpsTracker!!.latitude
                        longitude = gpsTracker!!.longitude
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

    private val signupSkObserver = object : DisposableObserver<CustomerResponse>() {
        override fun onNext(customerList: CustomerResponse) {
            if (customerList.allowtrade) {
                Utils.hideProgressDialog(this@UserTypeActivity)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putInt(SharePrefs.CUSTOMER_ID, customerList.customerid)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putInt(SharePrefs.LOGIN_ID, customerList.id)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.SK_CODE, customerList.skCode)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.CUSTOMER_NAME, customerList.customerName)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.MOBILE_NUMBER, customerList.mobile)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.SHOP_NAME, customerList.customerName)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putInt(SharePrefs.COMPANY_ID, 0)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.CUSTOMER_TYPE, "")
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.SHIPPING_ADDRESS, customerList.address)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putInt(SharePrefs.WAREHOUSE_ID, 1)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.CUSTOMER_EMAIL, customerList.email)
                SharePrefs.getInstance(this@UserTypeActivity).putInt(SharePrefs.CITY_ID, 1)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.CITY_NAME, customerList.city)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.USER_PROFILE_IMAGE, "")
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.CUST_LAT, customerList.lat.toString() + "")
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.CUST_LONG, customerList.lng.toString() + "")
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.GST, customerList.gstNo)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putBoolean(SharePrefs.IS_SELLER, customerList.isSeller)


                SharePrefs.getInstance(this@UserTypeActivity)
                    .putBoolean(SharePrefs.IS_LOGIN, true)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putBoolean(SharePrefs.TERMS_AGREED, customerList.termsAgreed)
                LocaleHelper.setLocale(this@UserTypeActivity, "hi")
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putString(SharePrefs.BANK_NAME,customerList.bankName)
                SharePrefs.getInstance(this@UserTypeActivity)
                        .putString(SharePrefs.IFSC_CODE,customerList.IFscCode)
                SharePrefs.getInstance(this@UserTypeActivity)
                        .putString(SharePrefs.ACCOUNT_NUMBER,customerList.accountNO)
                SharePrefs.getInstance(this@UserTypeActivity)
                        .putString(SharePrefs.PASSWORD,customerList.password)
                SharePrefs.getInstance(this@UserTypeActivity)
                    .putBoolean(SharePrefs.ISTESTUSER,customerList.IsTestUser)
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
