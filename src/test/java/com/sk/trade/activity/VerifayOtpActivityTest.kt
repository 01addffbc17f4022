/*
 * Robolectric tests of the OTP step of login, reached by tapping the login button for a given
 * mobile number. Submitting the server's code for a registered customer opens search and stores
 * the id, code, name and seller flag in shared preferences. A wrong code sets a field error, a
 * customer who may not trade gets a toast and stays logged out, and a new number goes to referral.
 * The last test lets the resend countdown run out, asks for a second code, and delivers it in an
 * SMS retriever broadcast; the screen fills the field with it and submits it.
 */
package com.sk.trade.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.utils.SharePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VerifayOtpActivityTest : ServerTestBase() {

    /** The OTP screen as the login screen opens it for [mobile]. */
    private fun otpScreen(mobile: String): VerifayOtpActivity {
        // loginWith opens the login screen for the number; follow then builds the activity that
        // the click started.
        val login = loginWith(mobile)
        login.findViewById<View>(R.id.login_btn).performClick()
        return follow(login, VerifayOtpActivity::class.java)
    }

    private fun submit(verify: VerifayOtpActivity, code: String) {
        verify.findViewById<EditText>(R.id.et_opt).setText(code)
        verify.findViewById<View>(R.id.submit_btn).performClick()
    }

    /**
     * Broadcasts the SMS retriever's result with its status and message, then idles so the
     * screen's receiver handles it.
     */
    private fun sms(status: Int, message: String? = null) {
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(status)).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message))
        idle()
    }

    @Test
    fun rightCodeLogsRegisteredCustomerIn() {
        val verify = otpScreen("9876543210")
        // serverOtp reads the code the server issued for the number, so the test submits exactly
        // what was sent.
        submit(verify, serverOtp("9876543210"))
        nextStarted(verify, SearchProductActivity::class.java)
        val prefs = SharePrefs.getInstance(verify)
        assertTrue(prefs.getBoolean(SharePrefs.IS_LOGIN))
        assertEquals(1, prefs.getInt(SharePrefs.CUSTOMER_ID))
        assertEquals("SK1001", prefs.getString(SharePrefs.SK_CODE))
        assertEquals("Ramesh Traders", prefs.getString(SharePrefs.CUSTOMER_NAME))
        assertTrue(prefs.getBoolean(SharePrefs.IS_SELLER))
    }

    @Test
    fun wrongCodeIsRefused() {
        val verify = otpScreen("9876543210")
        submit(verify, "0000")
        assertEquals("Please enter valid OTP", verify.findViewById<EditText>(R.id.et_opt).error)
        // peekNextStartedActivity leaves the queue as it is. Null means the wrong code opened
        // nothing.
        assertNull(shadowOf(verify).peekNextStartedActivity())
    }

    @Test
    fun customerWhoMayNotTradeGetsToast() {
        val verify = otpScreen("9988776655")
        submit(verify, serverOtp("9988776655"))
        assertEquals("You are not allowed to trade on Bazaarly", toast())
        assertFalse(SharePrefs.getInstance(verify).getBoolean(SharePrefs.IS_LOGIN))
        assertNull(shadowOf(verify).peekNextStartedActivity())
    }

    @Test
    fun newNumberGoesToReferral() {
        val verify = otpScreen("9000000001")
        submit(verify, serverOtp("9000000001"))
        nextStarted(verify, ReferralActivity::class.java)
        assertTrue(verify.isFinishing)
    }

    @Test
    fun resentCodeIsReadFromSmsAndSubmitted() {
        val verify = otpScreen("9123456780")
        val first = serverOtp("9123456780")
        // A timeout status carries no message, so the code field must stay empty.
        sms(CommonStatusCodes.TIMEOUT)
        assertEquals("", verify.findViewById<EditText>(R.id.et_opt).text.toString())

        val resend = verify.findViewById<View>(R.id.resendotp)
        // Moving the main looper's clock 61 seconds forward lets the resend countdown finish and
        // show the resend link.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals(View.VISIBLE, resend.visibility)
        resend.performClick()
        // The link hides once it is tapped. Waiting for that lets the resend request reach the
        // server before the new code is read.
        waitUntil { resend.visibility == View.GONE }
        val second = serverOtp("9123456780")
        // The two codes must differ, so filling the field proves the SMS carried the resent code
        // and not the first one.
        assertTrue(first != second)

        // The screen takes the code out of the message text and submits it without any tap.
        sms(CommonStatusCodes.SUCCESS, "<#> Your OTP is $second FA+9qCX9VSu")
        assertEquals(second, verify.findViewById<EditText>(R.id.et_opt).text.toString())
        nextStarted(verify, SearchProductActivity::class.java)
        // This number belongs to customer 2.
        assertEquals(2, SharePrefs.getInstance(verify).getInt(SharePrefs.CUSTOMER_ID))
    }
}
