/*
 * Tests the login screen against the stub server. A valid mobile number asks the server for an OTP
 * and passes the code and the registered flag to the verify screen; the screen then stores the
 * number and finishes. An invalid number gets a field error, starts no screen and stores no code
 * on the server.
 */
package com.sk.trade.activity

import android.view.View
import android.widget.EditText
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.utils.SharePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : ServerTestBase() {

    @Test
    fun validMobileGetsFreshOtpAndOpensVerify() {
        val login = loginWith("9876543210")
        login.findViewById<View>(R.id.login_btn).performClick()
        val verify = nextStarted(login, VerifayOtpActivity::class.java)
        // The code passed on must be the one the server made last for this number, so a stale code
        // fails the check.
        assertEquals(serverOtp("9876543210"), verify.getStringExtra("Otp"))
        assertTrue(verify.getBooleanExtra("IsRegisteredCustomer", false))
        assertEquals("9876543210", SharePrefs.getInstance(login).getString(SharePrefs.MOBILE_NUMBER))
        assertTrue(login.isFinishing)
    }

    @Test
    fun invalidMobileIsRefusedWithoutAsking() {
        val login = loginWith("5123456789")
        login.findViewById<View>(R.id.login_btn).performClick()
        assertEquals("Please enter Valid  Mobile Number.", login.findViewById<EditText>(R.id.et_mobile).error)
        assertNull(shadowOf(login).peekNextStartedActivity())
        // An empty otps table on the server shows that no code was requested.
        assertEquals(0, server.data.list("otps").size())
    }
}
