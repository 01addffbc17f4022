/*
 * Runs the new-customer sign-up screen: it collects the form, lets the user pick a city and then a
 * shipping address through PlaceSearchActivity, optionally checks a referral code, and sends
 * everything to the sign-up service. The pick results arrive in onActivityResult and fill
 * CityName, placeId, Latitude and Longitude. The referral observer sets IsReferral and
 * ReferralSkCode. checkValuerSighup reads all of these fields when it builds the request. On an
 * accepted reply, signupSkObserver writes the customer profile into SharePrefs, marks the user as
 * logged in and moves to the product search screen.
 */
package com.sk.trade.activity

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivitySignUpPageBinding
import com.sk.trade.model.ReferralModel
import com.sk.trade.model.response.CustomerResponse
import com.sk.trade.model.response.SignupCustomerModel
import com.sk.trade.utils.LocaleHelper
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import io.reactivex.observers.DisposableObserver
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Acts as the click listener for every clickable view it registers, and routes each click by view
 * id in onClick.
 */
class SighupPageActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var mBinding: ActivitySignUpPageBinding
    private var utils: Utils? = null
    /**
     * Set by the city pick, by reverse geocoding, or by run(). It gates findPlace and is sent as
     * the city in the sign-up request when it is not null.
     */
    internal var CityName: String? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    /**
     * Stays false with an empty ReferralSkCode unless a referral check has replied. Both values go
     * into the sign-up request as they stand.
     */
    private var IsReferral: Boolean = false
    private var ReferralSkCode: String = ""


    private val client = OkHttpClient()


    internal var placeId: String? = null
    /**
     * Set only when a picked place carries coordinates. Sign-up unwraps both values with !!, so a
     * city or address with a location must have been picked first.
     */
    private var Latitude: Double? = null
    private var Longitude: Double? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign_up_page)
        initView()
    }

    /**
     * Places is initialized only once per process, so returning to this screen does not call
     * initialize again.
     */
    private fun initView() {
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, getString(R.string.google_sign_key))
        }
        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this)

        mBinding.btSignUp.setOnClickListener(this)
        mBinding.etShipingAddresh.setOnClickListener(this)
        mBinding.ivShipingLocation.setOnClickListener(this)
        mBinding.ivCityLocation.setOnClickListener(this)
        mBinding.etCity.setOnClickListener(this)
        mBinding.btApplyCoupan.setOnClickListener(this)

        // Pre-fills the mobile field with the number stored in SharePrefs under MOBILE_NUMBER.
        mBinding.etMobile.setText(SharePrefs.getInstance(this).getString(SharePrefs.MOBILE_NUMBER))

    }

    /**
     * The text fields and the location icons share a handler, so tapping either one opens the same
     * picker.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.bt_Sign_Up -> {
                checkValuerSighup()
            }
            R.id.iv_shiping_location -> {
                findPlace()
            }
            R.id.et_shiping_addresh -> {
                findPlace()
            }
            R.id.iv_city_location -> {
                findCity()
            }
            R.id.et_city -> {
                findCity()
            }
            R.id.bt_apply_coupan -> {
                applyCoupon()
            }

        }
    }

    /**
     * Does nothing without a network; an empty code only marks the field with an error. The reply
     * is handled asynchronously by checkReferral.
     */
    private fun applyCoupon() {
        val refSkKey: String = mBinding.etApplyCoupan.text.toString().trim()
        if (!TextUtils.isEmpty(refSkKey)) {
            if (utils!!.isNetworkAvailable() && commonClassForAPI != null) {
                commonClassForAPI!!.checkReferralSkCode(checkReferral, ReferralModel(refSkKey, false))
            }
        } else {
            mBinding.etApplyCoupan.error = "Please enter coupon code."
            mBinding.etApplyCoupan.requestFocus()
        }
    }


    /**
     * Checks the fields in a fixed order and stops at the first failure, which gets the error text
     * and focus. Email is optional: an empty email passes, and only a non-empty one is
     * format-checked.
     */
    private fun checkValuerSighup() {
        if (mBinding.etName.text!!.length == 0) {
            mBinding.etName.error = "Please enter name."
            mBinding.etName.requestFocus()
        } else if (mBinding.etEmail.text!!.length != 0 && !Utils.isValidEmail(mBinding.etEmail.text.toString())) {
            mBinding.etEmail.error = "Enter Valid Email Address."
            mBinding.etEmail.requestFocus()
        } else if (mBinding.etCity.text!!.length == 0) {
            mBinding.etCity.error = "Please city name"
            mBinding.etCity.requestFocus()
        } else if (mBinding.etShipingAddresh.text!!.length == 0) {
            mBinding.etShipingAddresh.error = "Please enter shipping address."
            mBinding.etShipingAddresh.requestFocus()
        } else if (mBinding.etShopName.text!!.length == 0) {
            mBinding.etShopName.error = "Please enter shop name."
            mBinding.etShopName.requestFocus()
        } else if (!Utils.isValidMobileNo(mBinding.etMobile.text.toString())) {
            mBinding.etMobile.error = "Please enter Valid  Mobile Number."
            mBinding.etMobile.requestFocus()
        } else if (mBinding.etPassword.text!!.length == 0) {
            mBinding.etPassword.error = "Please enter password."
            mBinding.etPassword.requestFocus()
        } else {
            if (utils!!.isNetworkAvailable()) {
                if (commonClassForAPI != null) {
                    // If CityName is still null, the shipping address text is sent in the city
                    // slot. The coordinates come from the last place pick, not from the typed
                    // text.
                    commonClassForAPI!!.sinupServices(signupSkObserver, SignupCustomerModel(mBinding.etName.text.toString(), mBinding.etMobile.text.toString(), if (CityName!=null) CityName!! else mBinding.etShipingAddresh.text.toString()
                            , mBinding.etEmail.text.toString(), mBinding.etGstNo.text.toString(),
                            mBinding.etShipingAddresh.text.toString(), Latitude!!, Longitude!!, mBinding.etPassword.text!!.toString(),
                            mBinding.etBankName.text.toString(), mBinding.etAccountNo.text.toString(), mBinding.etIfscCode.text.toString(), IsReferral, ReferralSkCode))
                }
            } else {
                Utils.showToast(this, "No Internet Connection Please connect.")
            }
        }
    }

    /**
     * A shipping address may only be searched after a city is chosen, because the chosen city name
     * is passed to the picker as "cityname". Request code 1 routes the result back to the address
     * branch.
     */
    fun findPlace() {
        if (CityName != null && !CityName.equals("")) {
            val extras = Bundle()
            extras.putSerializable("cityname", CityName)
            extras.putSerializable("searchCity", false)
            startActivityForResult(Intent(this, PlaceSearchActivity::class.java).putExtras(extras), 1)
        } else Utils.showToast(this, "Please Select City First!!")
    }

    /**
     * Opens the same picker in city mode with an empty city filter. Request code 2 routes the
     * result to the city branch.
     */
    fun findCity() {
        val extras = Bundle()
        extras.putSerializable("cityname", "")
        extras.putSerializable("searchCity", true)
        startActivityForResult(Intent(this, PlaceSearchActivity::class.java).putExtras(extras), 2)
    }

    // Request code 2 returns a picked city, request code 1 a picked shipping address.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Keeps the soft keyboard hidden whenever the user returns from the picker, whatever the
        // result.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // A new city clears any earlier shipping address, so an address from the old city is
            // never submitted.
            mBinding.etShipingAddresh.setText("")
            val place = data!!.extras!!.getParcelable<Place>("PlaceResult")
            val latLng = place!!.latLng
            placeId = place.id
            if (latLng != null) {
                Latitude = latLng.latitude
                Longitude = latLng.longitude

                val geoCoder = Geocoder(this)
                try {
                    // Reverse-geocodes the picked point and asks for at most one result. An empty
                    // list makes list[0] throw, which the catch below absorbs, leaving the earlier
                    // CityName and the city field unchanged.
                    val list = geoCoder.getFromLocation(place.latLng!!.latitude, place.latLng!!.longitude, 1)
                    val address: Address = list[0]
                    CityName = address.getLocality()
                    mBinding.etCity.setText(CityName)
                    // The city name is stored under SHIPPING_ADDRESS until an address is picked,
                    // which then overwrites it under the same key.
                    SharePrefs.getInstance(this).putString(SharePrefs.SHIPPING_ADDRESS, CityName)
                    Log.e("NewResult", "CityName: " + CityName + ",Longitude:" + Longitude)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The address pick updates the coordinates and placeId but leaves CityName as the city
            // pick set it.
            val place = data!!.extras!!.getParcelable<Place>("PlaceResult")
            val address = place!!.address.toString()
            mBinding.etShipingAddresh.setText(address)

            SharePrefs.getInstance(this).putString(SharePrefs.SHIPPING_ADDRESS, address)
            val latLng = place.latLng
            placeId = place.id
            if (latLng != null) {
                Latitude = latLng.latitude
                Longitude = latLng.longitude
            }
        }
    }

    /**
     * Fetches the URL on OkHttp's background thread and reads "city" from the "address" object of
     * the JSON reply into CityName. A failed call is ignored, and a parse error is only printed.
     */
    fun run(url: String) {
        val request = Request.Builder()
                .url(url)
                .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseData = response.body?.string()
                    val json: JSONObject = JSONObject(responseData)
                    val address: JSONObject = json.getJSONObject("address")

                    CityName = address.getString("city")
                    SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.SHIPPING_ADDRESS, CityName)
                    Log.e("CityResult", "CityName: " + CityName + ",Longitude:" + Longitude)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }


    /**
     * Created with the activity, before onCreate, so it exists before applyCoupon can pass it to
     * the API.
     */
    private var checkReferral: DisposableObserver<ReferralModel> = object : DisposableObserver<ReferralModel>() {
        override fun onNext(response: ReferralModel) {
            // An accepted code locks the button and the input field, so the code can't be changed
            // afterwards.
            if (response.getIsReferral()) {
                mBinding.btApplyCoupan.isEnabled = false
                mBinding.btApplyCoupan.setText(getString(R.string.Ref_Applied))
                mBinding.etApplyCoupan.isEnabled = false
                IsReferral = response.getIsReferral()
                ReferralSkCode = response.getReferralSkCode()
                Utils.showToast(this@SighupPageActivity, getString(R.string.Code_Applied))

            } else {
                // A rejected code still copies the reply's values, so an earlier accepted state is
                // overwritten by whatever the server returns here.
                IsReferral = response.getIsReferral()
                ReferralSkCode = response.getReferralSkCode()
                mBinding.btApplyCoupan.setText(getString(R.string.verify))
                Utils.showToast(this@SighupPageActivity, getString(R.string.Try_Again))
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            // Disposes this shared observer after an error and hides the progress dialog, which
            // applyCoupon never shows itself.
            dispose()
            Utils.hideProgressDialog(this@SighupPageActivity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(this@SighupPageActivity)
        }
    }

    /**
     * Handles the sign-up reply; it is created at construction like checkReferral.
     */
    private var signupSkObserver: DisposableObserver<CustomerResponse> = object : DisposableObserver<CustomerResponse>() {
        override fun onNext(response: CustomerResponse) {
            // Only an allowtrade reply logs the user in; otherwise the screen stays open with the
            // form intact.
            if (response.allowtrade) {
                Utils.hideProgressDialog(this@SighupPageActivity)
                SharePrefs.getInstance(this@SighupPageActivity).putInt(SharePrefs.CUSTOMER_ID, response.customerid)
                SharePrefs.getInstance(this@SighupPageActivity).putInt(SharePrefs.LOGIN_ID, response.id)
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.SK_CODE, response.skCode)
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.CUSTOMER_NAME, response.customerName)
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.MOBILE_NUMBER, response.mobile)
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.SHOP_NAME, response.customerName)
                // Company id 0, warehouse id 1, city id 1, an empty customer type and an empty
                // profile image are written as fixed values, not taken from the reply. The shop
                // name is filled from customerName.
                SharePrefs.getInstance(this@SighupPageActivity).putInt(SharePrefs.COMPANY_ID, 0)
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.CUSTOMER_TYPE, "")
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.SHIPPING_ADDRESS, response.address)
                SharePrefs.getInstance(this@SighupPageActivity).putInt(SharePrefs.WAREHOUSE_ID, 1)
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.CUSTOMER_EMAIL, response.email)
                SharePrefs.getInstance(this@SighupPageActivity).putInt(SharePrefs.CITY_ID, 1)
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.CITY_NAME, response.city)
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.USER_PROFILE_IMAGE, "")
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.CUST_LAT, "" + response.lat)
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.CUST_LONG, "" + response.lng)
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.GST, response.gstNo)
                SharePrefs.getInstance(this@SighupPageActivity).putBoolean(SharePrefs.IS_SELLER, response.isSeller)
                SharePrefs.getInstance(this@SighupPageActivity).putBoolean(SharePrefs.IS_LOGIN, true)
                SharePrefs.getInstance(this@SighupPageActivity).putBoolean(SharePrefs.TERMS_AGREED, response.termsAgreed)


                //Bank Details
                LocaleHelper.setLocale(this@SighupPageActivity, "hi")
                // These writes run after the locale call on the line above; they store the bank
                // details, the password and the test-user flag as the server returned them.
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.BANK_NAME, response.bankName)
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.IFSC_CODE, response.IFscCode)
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.ACCOUNT_NUMBER, response.accountNO)
                SharePrefs.getInstance(this@SighupPageActivity).putString(SharePrefs.PASSWORD, response.password)
                SharePrefs.getInstance(this@SighupPageActivity).putBoolean(SharePrefs.ISTESTUSER, response.IsTestUser)
                // Finishing this activity removes the sign-up screen from the back stack once the
                // user is logged in.
                startActivity(Intent().setClass(this@SighupPageActivity, SearchProductActivity::class.java))
                finish()
            } else {
                // The user stays on this screen, and nothing is written to SharePrefs in this
                // branch.
                Utils.showToast(this@SighupPageActivity, "You are not allowed to trade on Examplemart")
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            Utils.hideProgressDialog(this@SighupPageActivity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(this@SighupPageActivity)
        }

    }
}
