/*
 * Drives the password login against the test server from start to end. logIn taps the login
 * screen's link, types the password on the screen that opens and sends it. Each test then reads
 * the outcome from the activity that started, the toast and SharePrefs. One accepted login and
 * three refused ones are checked.
 */
package com.sk.trade.activity

import android.view.View
import android.widget.EditText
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginWithPasswordActivityTest : ServerTestBase() {

    /** The password screen as the login screen's link opens it, the password typed and sent. */
    private fun logIn(mobile: String, password: String): LoginWithPasswordActivity {
        val login = loginWith(mobile)
        login.findViewById<View>(R.id.login_password).performClick()
        // The password is typed on the screen the link's click started, as follow hands it back,
        // and not on the login screen.
        val screen = follow(login, LoginWithPasswordActivity::class.java)
        screen.findViewById<EditText>(R.id.et_password).setText(password)
        screen.findViewById<View>(R.id.login_with_password).performClick()
        return screen
    }

    @Test
    fun rightPasswordLogsIn() {
        val screen = logIn("9765432109", "mahesh123")
        // A good login moves on to the product search. The stored prefs then hold the customer's
        // id, code, mobile and IFSC as the server sent them.
        nextStarted(screen, SearchProductActivity::class.java)
        val prefs = SharePrefs.getInstance(screen)
        assertTrue(prefs.getBoolean(SharePrefs.IS_LOGIN))
        assertEquals(4, prefs.getInt(SharePrefs.CUSTOMER_ID))
        assertEquals("SK1004", prefs.getString(SharePrefs.SK_CODE))
        assertEquals("9765432109", prefs.getString(SharePrefs.MOBILE_NUMBER))
        assertEquals("BKID0004567", prefs.getString(SharePrefs.IFSC_CODE))
    }

    @Test
    fun refusedLoginsGetTheirMessages() {
        for ((mobile, password, message) in listOf(
                Triple("9876543210", "wrong", "Incorrect Password"),
                Triple("9000000001", "any", "Customer not registered on Acme Market"),
                Triple("9988776655", "blocked123", "You are not allowed to trade on Acme Market"))) {
            // Clears the toasts from the previous round, so toast() can only match this round's
            // message.
            ShadowToast.reset()
            val screen = logIn(mobile, password)
            assertEquals(message, toast())
            // A refused login starts no activity and leaves IS_LOGIN false.
            assertNull(shadowOf(screen).peekNextStartedActivity())
            assertFalse(SharePrefs.getInstance(screen).getBoolean(SharePrefs.IS_LOGIN))
        }
    }
}
