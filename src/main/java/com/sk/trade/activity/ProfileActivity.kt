/*
 * Edits the signed-in customer's profile and saves it to the server. On open it fills the form
 * from SharePrefs. City and shipping address are picked through PlaceSearchActivity, whose results
 * replace the shared Latitude, Longitude and CityName fields. Typing a GST number of 15 or more
 * characters looks up customer details and pre-fills empty fields. Saving runs in a fixed order:
 * validation, then a confirmation sheet, then the update call. The server's reply is written back
 * to SharePrefs, and the screen then navigates according to the "comeFrome" extra.
 */
package com.sk.trade.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivityProfileBinding
import com.sk.trade.model.GstModel
import com.sk.trade.model.response.CustomerResponse
import com.sk.trade.model.response.UpdateProfileModel
import com.sk.trade.utils.LocaleHelper
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils
import io.reactivex.observers.DisposableObserver

class ProfileActivity : BaseActivity(), View.OnClickListener {

    internal var placeId: String? = null
    lateinit var activity: BaseActivity
    private lateinit var mBinding: ActivityProfileBinding
    /**
     * Coordinates sent with the profile; they start from the stored CUST_LAT/CUST_LONG and are
     * replaced whenever a picked place carries a LatLng.
     */
    private var Latitude: Double? = null
    private var Longitude: Double? = null
    /**
     * City sent with the profile; it is taken from prefs at start and replaced by the geocoded
     * locality after a city pick, and callProfileApi falls back to the etCity text when it is null
     * or empty.
     */
    internal var CityName: String? = null
    private var utils: Utils? = null
    private var commonClassForAPI: CommonClassForAPI? = null
    internal var handler: Handler = Handler()
    private var isSeller = false
    private var gstSearch: String = ""
    /**
     * Caller tag read from the launching intent; it decides where back navigation and a successful
     * save lead, and it is null when no extra was given.
     */
    private var comeFrome: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated into the base activity's frame_layout with attach set to true, so
        // it sits inside the container BaseActivity provides rather than replacing the window
        // content.
        mBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_profile,
            findViewById(R.id.frame_layout),
            true
        )
        // This must be read before any save or back press, because both branch on it.
        comeFrome = intent.getStringExtra("comeFrome")
        initView()
    }

    private fun initView() {
        // Places may already be initialized by another screen, and initializing only once avoids
        // repeating setup on every visit.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, this.getString(R.string.google_sign_key))
        }
        utils = Utils(this@ProfileActivity)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI!!.getInstance(this)
        mBinding.Name.text =
            SharePrefs.getInstance(this).getString(SharePrefs.CUSTOMER_NAME)
        mBinding.etName.setText(
            SharePrefs.getInstance(this).getString(SharePrefs.CUSTOMER_NAME)
        )
        mBinding.etEmail.setText(
            SharePrefs.getInstance(this).getString(SharePrefs.CUSTOMER_EMAIL)
        )
        mBinding.etGstNo.setText(
            SharePrefs.getInstance(this).getString(SharePrefs.GST)
        )
        mBinding.tvSkCode.text =
            SharePrefs.getInstance(this).getString(SharePrefs.SK_CODE)
        mBinding.etPassword.setText(
            SharePrefs.getInstance(this).getString(SharePrefs.PASSWORD)
        )
        mBinding.etAddressLineOne.setText(
            SharePrefs.getInstance(this).getString(SharePrefs.ADDRESH_LINE_ONE))
        mBinding.etAddressLineTwo.setText(
            SharePrefs.getInstance(this).getString(SharePrefs.ADDRESH_LINE_TWO))
        mBinding.etShipingAddress.setText(
            SharePrefs.getInstance(this).getString(SharePrefs.SHIPPING_ADDRESS))
        mBinding.etBankName.setText(
            SharePrefs.getInstance(this).getString(SharePrefs.BANK_NAME)
        )
        mBinding.etIfscCode.setText(
            SharePrefs.getInstance(this).getString(SharePrefs.IFSC_CODE)
        )
        mBinding.etAccountNo.setText(
            SharePrefs.getInstance(this).getString(SharePrefs.ACCOUNT_NUMBER)
        )
        mBinding.etCity.setText(
            SharePrefs.getInstance(this).getString(SharePrefs.CITY_NAME)
        )
        try {
            Latitude =
                SharePrefs.getInstance(this).getString(SharePrefs.CUST_LAT).toDouble()
            Longitude =
                SharePrefs.getInstance(this).getString(SharePrefs.CUST_LONG).toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CityName = SharePrefs.getInstance(this).getString(SharePrefs.CITY_NAME)

        // This local copy only selects the radio button; the field of the same name is set later
        // from the radio state in checkProfileValue.
        val isSeller: Boolean = SharePrefs.getInstance(this).getBoolean(SharePrefs.IS_SELLER)
        if (isSeller) {
            mBinding.rbSellerYes.isChecked = true
        } else {
            mBinding.rbSellerNo.isChecked = true
        }

        mBinding.btSaveProfile.setOnClickListener(this)
        mBinding.etShipingAddress.setOnClickListener(this)
        mBinding.ivShipingLocation.setOnClickListener(this)
        mBinding.etCity.setOnClickListener(this)
        mBinding.ivCustProfile.setOnClickListener(this)

        // The lookup fires on every edit while the trimmed text is at least 15 characters, so
        // typing a 16th character or deleting back to 15 starts another request.
        mBinding.etGstNo.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                gstSearch = editable.toString().trim { it <= ' ' }
                // A complete GST number has 15 characters
                if (gstSearch.length >= 15) {
                    mBinding.progressBarGst.visibility = View.VISIBLE
                    SearchGSTInfo(gstSearch)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Reached only from the GST watcher; the reply is handled by callGstDes.
     */
    private fun SearchGSTInfo(gstSearch: String) {
        if (utils!!.isNetworkAvailable) {
            commonClassForAPI?.getGstCustInfo(callGstDes, gstSearch)
        } else {
            Utils.showToast(this@ProfileActivity, "No Internet Connection Please Connect.")
        }
    }

    /**
     * Handles a GST lookup reply. A reply that contains a customer fills in form fields; a reply
     * without one shows the server message as an error on the GST field.
     */
    private var callGstDes: DisposableObserver<JsonObject> =
        object : DisposableObserver<JsonObject>() {
            override fun onNext(response: JsonObject) {
                Utils.hideSoftKeyboard(this@ProfileActivity, mBinding.etGstNo)
                mBinding.progressBarGst.visibility = View.GONE
                val listType = object : TypeToken<GstModel>() {}.type
                gstInfoResponse = Gson().fromJson<GstModel>(response, listType)
                val customer = gstInfoResponse!!.customer
                if (customer != null) {
                    // City and shipping address are written to prefs at once, before the user
                    // saves, so they persist even if the profile is never submitted.
                    SharePrefs.getInstance(this@ProfileActivity).putString(
                        SharePrefs.CITY_NAME,
                        customer.city
                    )
                    SharePrefs.getInstance(this@ProfileActivity).putString(
                        SharePrefs.SHIPPING_ADDRESS,
                        customer.shippingaddress
                    )

                    // The name is always replaced when present, while shipping address and city
                    // below are filled only if the user has left them empty.
                    if (!Utils.isNullOrEmpty(customer.name)) {
                        mBinding.Name.text = customer.name
                    }
                    if (!Utils.isNullOrEmpty(customer.name)) {
                        mBinding.etName.setText(customer.name)
                    }
                    if (!Utils.isNullOrEmpty(customer.shippingaddress)) {
                        if (mBinding.etShipingAddress.text.toString().isEmpty()) {
                            mBinding.etShipingAddress.setText(customer.shippingaddress)
                        }
                    }
                    if (!Utils.isNullOrEmpty(customer.city)) {
                        if (mBinding.etCity.text.toString().isEmpty()) {
                            mBinding.etCity.setText(customer.city)
                        }
                    }
                    Utils.showToast(
                        this@ProfileActivity,
                        this@ProfileActivity.getString(R.string.gst_verified)
                    )

                } else {
                    mBinding.progressBarGst.visibility = View.GONE
                    mBinding.etGstNo.error = gstInfoResponse!!.message
                    mBinding.etGstNo.requestFocus()
                }
            }

            override fun onError(e: Throwable) {
                mBinding.progressBarGst.visibility = View.GONE

                e.printStackTrace()
                // The observer is disposed on error, and the same instance is passed to every
                // later lookup.
                dispose()
                Utils.hideProgressDialog(this@ProfileActivity)
            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@ProfileActivity)
            }
        }

    var gstInfoResponse: GstModel? = null
    /**
     * When opened from UserTypeActivity, back starts SearchProductActivity instead of returning;
     * this activity is not finished.
     */
    override fun onBackPressed() {
        if (comeFrome == "UserTypeActivity") {
            startActivity(Intent().setClass(this, SearchProductActivity::class.java))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only these three views are dispatched here; the other views registered in initView fall
     * through the when without action.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.bt_save_profile -> {
                checkProfileValue()
            }
            R.id.et_shiping_address -> {
                findPlace()
            }
            R.id.et_city -> {
                findCity()
            }
        }
    }

    /**
     * Starts an address search scoped by the current CityName; the result comes back to
     * onActivityResult with request code 1.
     */
    fun findPlace() {
        val bundle = Bundle()
        bundle.putSerializable("cityname", CityName)
        bundle.putSerializable("searchCity", false)
        bundle.putSerializable("tittleName", getString(R.string.search_address))
        startActivityForResult(Intent(this, PlaceSearchActivity::class.java).putExtras(bundle), 1)
    }

    /**
     * Starts a city search with an empty city; the result comes back with request code 2.
     */
    fun findCity() {
        val bundle = Bundle()
        bundle.putSerializable("cityname", "")
        bundle.putSerializable("searchCity", true)
        bundle.putSerializable("tittleName", getString(R.string.search_city))
        startActivityForResult(Intent(this, PlaceSearchActivity::class.java).putExtras(bundle), 2)
    }


    /**
     * Shows the chosen shipping address for confirmation. Only the Yes button goes on to
     * callProfileApi, so nothing is sent until the user confirms.
     */
    private fun showOrderSheet() {
        val dialog = BottomSheetDialog(this)

        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_addresh, null)
        dialog.setContentView(sheetView)

        val tvShipingAddress = sheetView.findViewById<TextView>(R.id.tv_shiping_addrash)
        val btnYes = sheetView.findViewById<Button>(R.id.btn_yes)
        val btnCancel = sheetView.findViewById<Button>(R.id.btn_cnsl)
        tvShipingAddress.text = mBinding.etShipingAddress.text.toString()
        btnYes.setOnClickListener {
            dialog.dismiss()
            callProfileApi()
        }
        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Keeps the keyboard hidden when returning from the search screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // A new city clears the shipping address, so checkProfileValue blocks saving until
                // an address is picked again.
                mBinding.etShipingAddress.setText("")
                val place = data?.extras?.getParcelable<Place>("PlaceResult")
                val latLng = place!!.latLng
                placeId = place.id
                if (latLng != null) {
                    Latitude = latLng.latitude
                    Longitude = latLng.longitude
                    val gcd = Geocoder(this)
                    try {
                        // The Geocoder asks for at most one result. An empty list makes
                        // addresses[0] throw inside this try, which leaves CityName and etCity
                        // unchanged while Latitude and Longitude keep the new values.
                        val addresses = gcd.getFromLocation(
                            place.latLng!!.latitude,
                            place.latLng!!.longitude, 1
                        )
                        CityName = addresses[0].locality
                        mBinding.etCity.setText(CityName)
                        Log.e("NewResult", "CityName: " + CityName + ",Longitude:" + Longitude)

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // An address pick updates the text and coordinates but leaves CityName as it was.
                val place = data?.extras?.getParcelable<Place>("PlaceResult")
                val address = place!!.address.toString()
                mBinding.etShipingAddress.setText(address)
                val latLng = place.latLng
                placeId = place.id
                if (latLng != null) {
                    Latitude = latLng.latitude
                    Longitude = latLng.longitude
                }
            }
        }
    }

    /**
     * Checks run in a fixed order, and only the first empty field gets an error and focus. Name
     * and address line one are trimmed, so "  " fails for them, while password, city and shipping
     * address are only checked for zero length. Email, GST and bank fields are optional.
     */
    private fun checkProfileValue() {
       if (mBinding.etName.text.toString().trim().isEmpty()) {
           mBinding.etName.error = getString(R.string.enter_name)
           mBinding.etName.requestFocus()
       }
        else if (mBinding.etPassword.text!!.isEmpty()) {
            mBinding.etPassword.error = getString(R.string.enter_password)
            mBinding.etPassword.requestFocus()
        } else if (mBinding.etCity.text!!.isEmpty()) {
            mBinding.etCity.error = getString(R.string.enter_city)
            mBinding.etCity.requestFocus()
        } else if (mBinding.etShipingAddress.text!!.isEmpty()) {
            mBinding.etShipingAddress.error = getString(R.string.enter_address)
            mBinding.etShipingAddress.requestFocus()
        } else if (mBinding.etAddressLineOne.text!!.toString().trim().isEmpty()) {
            mBinding.etAddressLineOne.error = getString(R.string.complet_add)
            mBinding.etAddressLineOne.requestFocus()
        } else {
            // When neither radio button is checked, isSeller keeps its previous value.
            if (mBinding.rbSellerYes.isChecked) {
                isSeller = true
            } else if (mBinding.rbSellerNo.isChecked) {
                isSeller = false
            }
            Log.e("CheckboxText", "" + isSeller)
            showOrderSheet()
        }
    }

    /**
     * Builds the request from current form text plus the shared coordinates and city. Both
     * coordinates must be non-null here, either parsed from prefs in initView or set by a picked
     * place, because they are asserted with !!.
     */
    private fun callProfileApi() {
        val model: UpdateProfileModel
        if (utils!!.isNetworkAvailable) {
            if (commonClassForAPI != null) {
                model = UpdateProfileModel(
                    Latitude!!,
                    Longitude!!,
                    mBinding.etName.text.toString(),
                    mBinding.etEmail.text.toString(),
                    mBinding.etGstNo.text.toString(),
                    mBinding.etShipingAddress.text.toString(),
                    if (CityName.isNullOrEmpty()) mBinding.etCity.text.toString() else CityName!!,
                    mBinding.etBankName.text.toString(),
                    mBinding.etAccountNo.text.toString(),
                    mBinding.etIfscCode.text.toString(),
                    SharePrefs.getInstance(this).getString(SharePrefs.SK_CODE),
                    mBinding.etPassword.text.toString(),
                    mBinding.etAddressLineOne.text.toString().trim(),
                    mBinding.etAddressLineTwo.text.toString().trim()
                )
                commonClassForAPI!!.updateProfile(updateProfileObserver, model)
            }
        } else {
            Utils.showToast(this@ProfileActivity, "No Internet Connection Please Connect.")
        }
    }

    /**
     * On success the server's version of every field replaces the stored values, so the next
     * initView shows what the server accepted rather than what was typed.
     */
    private val updateProfileObserver = object : DisposableObserver<JsonObject>(){
        override fun onNext(jsonObject: JsonObject) {
            Utils.hideProgressDialog(this@ProfileActivity)
            val prefs = SharePrefs.getInstance(this@ProfileActivity)
            val listType = object : TypeToken<CustomerResponse>() {}.type
            val response: CustomerResponse = Gson().fromJson<CustomerResponse>(jsonObject, listType)

            prefs.putString(SharePrefs.CUSTOMER_NAME, response.customerName)
            prefs.putString(SharePrefs.SHOP_NAME, response.customerName)
            prefs.putString(SharePrefs.CUSTOMER_EMAIL, response.email)
            prefs.putString(SharePrefs.GST, response.gstNo)
            prefs.putString(SharePrefs.SHIPPING_ADDRESS, response.address)
            prefs.putString(SharePrefs.CUST_LAT, response.lat.toString())
            prefs.putString(SharePrefs.CUST_LONG, response.lng.toString())
            prefs.putString(SharePrefs.CITY_NAME, response.city)
            prefs.putString(SharePrefs.BANK_NAME, response.bankName)
            prefs.putString(SharePrefs.ACCOUNT_NUMBER, response.accountNO)
            prefs.putString(SharePrefs.IFSC_CODE, response.iFscCode)
            prefs.putBoolean(SharePrefs.IS_SELLER, response.isSeller)
            prefs.putString(SharePrefs.PASSWORD, response.password)
            SharePrefs.getInstance(this@ProfileActivity).putString(SharePrefs.ADDRESH_LINE_ONE, response.addressLine1)
            SharePrefs.getInstance(this@ProfileActivity).putString(SharePrefs.ADDRESH_LINE_TWO, response.addressLine2)
            // Example: "SettingActivity" or "SellOnSkActivity" returns through onBackPressed, and
            // "UserTypeActivity" opens SearchProductActivity without finishing. A null or any
            // other value finishes with RESULT_OK for the caller's onActivityResult.
            if (comeFrome == "SettingActivity") {
                onBackPressed()
            } else if (comeFrome == "UserTypeActivity") {
                startActivity(Intent().setClass(this@ProfileActivity, SearchProductActivity::class.java))
            } else if (comeFrome == "SellOnSkActivity") {
                onBackPressed()
            } else {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            Utils.hideProgressDialog(this@ProfileActivity)
        }

        override fun onComplete() {
            Utils.hideProgressDialog(this@ProfileActivity)
        }
    }


    /**
     * The bottom navigation is hidden and the toolbar title is set on every resume, so returning
     * from the place search or the wallet screen restores both.
     */
    override fun onResume() {
        super.onResume()
        hideBottomNav()
        setToolbarTitle(getString(R.string.proffile), true, true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_wallet, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The super result is returned even for handled items, after the matching action has run.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->
                onBackPressed()

            R.id.action_wallet ->
                startActivity(Intent().setClass(this, TradeSummaryActivity::class.java))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Every context lookup in this activity, including the getString calls, goes through the
     * context that LocaleHelper.onAttach returns.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }
}
