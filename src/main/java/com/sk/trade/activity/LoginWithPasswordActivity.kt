package com.sk.trade.activity

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.google.firebase.iid.FirebaseInstanceId
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.databinding.ActivitySignWithOptBinding
import com.sk.trade.model.LoginModel
import com.sk.trade.model.response.CustomerResponse
import com.sk.trade.model.response.PasswordModel
import com.sk.trade.utils.AppSignatureHelper
import com.sk.trade.utils.LocaleHelper
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

import io.reactivex.observers.DisposableObserver

class LoginWithPasswordActivity : AppCompatActivity() {

     var fcmToken: String? = null
     var deviceID: String? = null

    private var passwordString: String = ""
    private var currentOTP: String = ""
    private lateinit var mBinding: ActivitySignWithOptBinding
    private lateinit var commonClassForAPI: CommonClassForAPI
    private lateinit var utils: Utils
    private var mobileNumberString: String = ""

    private val loginWithObserver: DisposableObserver<PasswordModel> =
        object : DisposableObserver<PasswordModel>() {

            override fun onNext(t: PasswordModel) {

                if (t.correctPassword == null) {
                    Utils.showToast(this@LoginWithPasswordActivity,"Customer not registered on Acme Market");
                } else {
                    if (t.correctPassword == true) {
                        if (t.customerResponse != null) {
                            val data: CustomerResponse = t.customerResponse!!

                            if (data.allowtrade) {

                                Utils.hideProgressDialog(this@LoginWithPasswordActivity);
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putInt(SharePrefs.CUSTOMER_ID, data.customerid)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putInt(SharePrefs.LOGIN_ID, data.id)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.SK_CODE, data.skCode)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.CUSTOMER_NAME, data.customerName)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.MOBILE_NUMBER, data.mobile)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.SHOP_NAME, data.customerName)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putInt(SharePrefs.COMPANY_ID, 0)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.CUSTOMER_TYPE, "")
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.SHIPPING_ADDRESS, data.address)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putInt(SharePrefs.WAREHOUSE_ID, 1)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.CUSTOMER_EMAIL, data.email)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putInt(SharePrefs.CITY_ID, 1)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.CITY_NAME, data.city)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.USER_PROFILE_IMAGE, "")
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.CUST_LAT, """${data.lat}""")
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.CUST_LONG, """${data.lng}""")
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.GST, data.gstNo)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putBoolean(SharePrefs.IS_SELLER, data.isSeller)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putBoolean(SharePrefs.IS_LOGIN, true)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putBoolean(SharePrefs.TERMS_AGREED, data.termsAgreed)

                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.BANK_NAME, data.bankName)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.IFSC_CODE, data.iFscCode)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.ACCOUNT_NUMBER, data.accountNO)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.ADDRESH_LINE_ONE, data.addressLine1)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.ADDRESH_LINE_TWO, data.addressLine2)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putString(SharePrefs.PASSWORD, data.password)
                                SharePrefs.getInstance(this@LoginWithPasswordActivity).putBoolean(SharePrefs.ISTESTUSER, data.isTestUser);
                                LocaleHelper.setLocale(this@LoginWithPasswordActivity, "hi")
                                startActivity(Intent().setClass(this@LoginWithPasswordActivity, SearchProductActivity::class.java));
                                finish();


                            } else {
                                Utils.showToast(
                                        this@LoginWithPasswordActivity,
                                        "You are not allowed to trade on Acme Market"
                                );

                            }
                        }
                    } else if (t.correctPassword == false) {
                        Utils.showToast(
                                this@LoginWithPasswordActivity,
                                "Incorrect Password"
                        );

                    }
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                dispose()
                Utils.hideProgressDialog(this@LoginWithPasswordActivity)

                Utils.showToast(this@LoginWithPasswordActivity,"Customer not registered on Acme Market");

            }

            override fun onComplete() {
                Utils.hideProgressDialog(this@LoginWithPasswordActivity)


            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_sign_with_opt)
        mobileNumberString = intent.getStringExtra("mobileNumber")!!
        initView()
    }

    private fun initView() {

        fcmToken = try { FirebaseInstanceId.getInstance().token } catch (e: IllegalStateException) { null }
        deviceID = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
        )


        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        commonClassForAPI.getInstance(this)


        mBinding.loginWithPassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                checkValue()


            }
        })



    }

    private fun checkValue() {
        passwordString = mBinding.etPassword.text.toString().trim()

        if (utils.isNetworkAvailable()) {

            if (passwordString.length > 0) {

                commonClassForAPI.loginWithPassword(loginWithObserver, LoginModel(mobileNumberString, AppSignatureHelper(this).appSignatures[0], fcmToken, deviceID, passwordString))

            } else {
                mBinding.etPassword.error = "Please Enter password."
                mBinding.etPassword.requestFocus()
            }
        }
    }


}
