/*
 * Starts login by mobile number: on creation it opens the phone-number hint picker, whose result
 * fills the mobile field, and wires buttons to sign-up, password login and an OTP request. Both
 * the OTP button and the keyboard Done action run the same checks (network, non-empty, valid
 * number) before sending an OTP login request with the number, first app signature, FCM token and
 * Android ID. The mobileNumberString field links the two halves: it is written on each attempt and
 * read when the response arrives. The response observer saves the number to preferences, then
 * opens OTP verification with the returned OTP and registration flag and closes this screen.
 */
package com.sk.trade.activity

import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sk.trade.R
import com.sk.trade.api.CommonClassForAPI
import com.sk.trade.model.LoginModel
import com.sk.trade.model.response.OtpResponceModel
import com.sk.trade.utils.AppSignatureHelper
import com.sk.trade.utils.SharePrefs
import com.sk.trade.utils.Utils

import io.reactivex.observers.DisposableObserver

class LoginActivity : AppCompatActivity(), GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Must be built before getHintPhoneNumber runs, since that method dereferences it with !!.
     */
    private var mGoogleApiClient: GoogleApiClient? = null

    lateinit var telephonyManager: TelephonyManager
    var fcmToken: String? = null
    var deviceID: String? = null

    private var commonClassForAPI: CommonClassForAPI? = null
    private var utils: Utils? = null
    /**
     * Written by each click or Done handler and later read in otpLoginObserver.onNext, so the
     * number saved to preferences is the one from the most recent attempt.
     */
    private var mobileNumberString: String = ""
    /**
     * Holds the OTP from the latest response, passed on as the "Otp" extra.
     */
    private var currentOTP: String = ""
    /**
     * Request code that ties the hint picker launch to its branch in onActivityResult.
     */
    private val RESOLVE_HINT = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val loginWithOTP = findViewById<LinearLayout>(R.id.login_btn)
        val loginWithPassWord = findViewById<TextView>(R.id.login_password)
        val signUpBtn = findViewById<Button>(R.id.bt_Sign_Up)

        // Read once here and sent unchanged in every OTP request, even if it is null.
        fcmToken = FirebaseInstanceId.getInstance().token
        deviceID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

        // enableAutoManage binds the client to this activity's lifecycle and routes connection
        // failures to onConnectionFailed.
        mGoogleApiClient = GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build()
        // Called right after the client is built, without waiting for onConnected.
        getHintPhoneNumber()

        utils = Utils(this)
        commonClassForAPI = CommonClassForAPI()
        // This single instance serves both OTP request paths below.
        commonClassForAPI!!.getInstance(this)
        signUpBtn.setOnClickListener { startActivity(Intent(this, SighupPageActivity::class.java)) }
        loginWithPassWord.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The password path checks only that the field is non-empty, with no format or
                // network check, and forwards the number as the "mobileNumber" extra.
                mobileNumberString = findViewById<EditText>(R.id.et_mobile).text.toString().trim()
                if (!findViewById<EditText>(R.id.et_mobile).text!!.isNotEmpty()) {
                    findViewById<EditText>(R.id.et_mobile).setError("Please Enter Mobile")
                    findViewById<EditText>(R.id.et_mobile).requestFocus()
                } else {
                    startActivity(Intent(this@LoginActivity, LoginWithPasswordActivity::class.java).putExtra("mobileNumber", mobileNumberString))
                }
            }

        });

        findViewById<EditText>(R.id.et_mobile).setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the Done action is handled and consumed by returning true; any other action
                // returns false so the default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    mobileNumberString = findViewById<EditText>(R.id.et_mobile).text.toString().trim()
                    if (utils!!.isNetworkAvailable()) {
                        // When commonClassForAPI is null, neither a request nor an error message
                        // results.
                        if (commonClassForAPI != null) {
                            if (mobileNumberString.isNotEmpty()) {
                                if (Utils.isValidMobileNo(mobileNumberString)) {
                                    // Passes the first entry of appSignatures.
                                    commonClassForAPI!!.otpLogin(otpLoginObserver, LoginModel(mobileNumberString, AppSignatureHelper(this@LoginActivity).appSignatures[0], fcmToken, deviceID))
                                } else {
                                    findViewById<EditText>(R.id.et_mobile).setError("Please enter Valid  Mobile Number.")
                                    findViewById<EditText>(R.id.et_mobile).requestFocus()
                                }
                            } else {
                                findViewById<EditText>(R.id.et_mobile).setError("Please Enter Mobile")
                                findViewById<EditText>(R.id.et_mobile).requestFocus()
                            }
                        }
                    } else {
                        Utils.showToast(this@LoginActivity, "No Internet Connection Please connect.")
                    }
                    return true
                }
                return false
            }
        })

        loginWithOTP.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Same checks as the Done handler, except that an empty field shows the error
                // without requesting focus.
                mobileNumberString = findViewById<EditText>(R.id.et_mobile).text.toString().trim()
                if (utils!!.isNetworkAvailable()) {
                    if (commonClassForAPI != null) {
                        if (mobileNumberString.isNotEmpty()) {
                            if (Utils.isValidMobileNo(mobileNumberString)) {
                                commonClassForAPI!!.otpLogin(otpLoginObserver, LoginModel(mobileNumberString, AppSignatureHelper(this@LoginActivity).appSignatures[0], fcmToken, deviceID))
                            } else {
                                findViewById<EditText>(R.id.et_mobile).setError("Please enter Valid  Mobile Number.")
                                findViewById<EditText>(R.id.et_mobile).requestFocus()
                            }
                        } else {
                            findViewById<EditText>(R.id.et_mobile).setError("Please Enter Mobile")
                        }
                    }
                } else {
                    Utils.showToast(this@LoginActivity, "No Internet Connection Please connect.")
                }
            }

        });

    }

    /**
     * These three connection callbacks take no action; the hint picker is launched regardless of
     * connection state.
     */
    override fun onConnectionSuspended(cause: Int) {

    }

    override fun onConnected(bundle: Bundle?) {

    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {

    }

    /**
     * Asks for phone-number identifiers and launches the picker with RESOLVE_HINT; a
     * SendIntentException is only logged, which leaves the field for manual entry.
     */
    fun getHintPhoneNumber() {
        val hintRequest = HintRequest.Builder()
                .setPhoneNumberIdentifierSupported(true)
                .build()
        val intent = Auth.CredentialsApi.getHintPickerIntent(mGoogleApiClient!!, hintRequest)
        try {
            startIntentSenderForResult(intent.intentSender, RESOLVE_HINT, null, 0, 0, 0)
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    override protected fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, cancelled picks and null data are ignored.
        if (requestCode == RESOLVE_HINT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val credential: Credential = data.getParcelableExtra(Credential.EXTRA_KEY)
                if (credential != null) {
                    // keep only the digits of the picked number and use its last 10
                    val phoneNumber: String = credential.id.trim { it <= ' ' }.replace("[^0-9]".toRegex(), "")
                    // Numbers with fewer than ten digits are dropped; for example, "+91
                    // 98765-43210" becomes "919876543210" (12 digits), and its last ten,
                    // "9876543210", fill the field.
                    if (phoneNumber.trim { it <= ' ' }.isNotEmpty() && phoneNumber.trim { it <= ' ' }.length >= 10) {
                        val mobileNumber: String = phoneNumber.substring(phoneNumber.length - 10)
                        findViewById<EditText>(R.id.et_mobile).setText(mobileNumber + "")
                    }
                }
            }
        }

    }

    /**
     * A single observer instance is held in a field and passed to every OTP request made from this
     * screen.
     */
    private var otpLoginObserver: DisposableObserver<OtpResponceModel> = object : DisposableObserver<OtpResponceModel>() {
        override fun onNext(response: OtpResponceModel) {
            try {
                val listType = object : TypeToken<OtpResponceModel>() {

                }.type

                // Serializes the response and parses it back into a new OtpResponceModel before
                // reading its fields.
                val loginObject: OtpResponceModel = Gson().fromJson(Gson().toJson(response), listType)
                // Converted to a string because it travels as an intent extra.
                currentOTP = loginObject.otpNo.toString()
                val isRegisteredCustomer = loginObject.isRegisteredCustomer

                // The number is saved before the next screen is started.
                SharePrefs.getInstance(this@LoginActivity).putString(SharePrefs.MOBILE_NUMBER, mobileNumberString);
                startActivity(Intent(this@LoginActivity, VerifayOtpActivity::class.java).putExtra("Otp", currentOTP)
                        .putExtra("IsRegisteredCustomer", isRegisteredCustomer));
                // Finishing removes the login screen from the back stack, so Back from
                // verification does not return here.
                finish()

            } catch (e: Exception) {

            }

        }

        // Every error shows the same not-registered message, whatever its cause.
        override fun onError(e: Throwable) {
            e.printStackTrace()
            dispose()
            Utils.hideProgressDialog(this@LoginActivity)
            Utils.showToast(this@LoginActivity, "Customer not registered on ShopKirana Trade")
        }

        // The progress dialog is hidden both here and in onError, so it closes however the request
        // ends.
        override fun onComplete() {
            Utils.hideProgressDialog(this@LoginActivity)
        }
    }
}
