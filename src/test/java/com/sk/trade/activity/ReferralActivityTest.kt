/*
 * Drives the referral screen against the test server: check builds it, types a code and taps
 * apply, and each test then reads the toast and the next screen started. A known code is passed on
 * upper-cased with IsReferral true. An unknown code is refused and the screen stays put, while
 * Skip still passes the typed code on with IsReferral false.
 */
package com.sk.trade.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReferralActivityTest : ServerTestBase() {

    /** The referral screen as the OTP screen opens it for a new number, [code] entered and checked. */
    private fun check(code: String): ReferralActivity {
        // The property is only read here, so any effect comes from its getter, which runs before
        // the activity is built.
        server
        val referral = Robolectric.buildActivity(ReferralActivity::class.java).setup().get()
        referral.findViewById<EditText>(R.id.et_apply_coupan).setText(code)
        referral.findViewById<View>(R.id.bt_apply_coupan).performClick()
        return referral
    }

    @Test
    fun validCodeOpensUserType() {
        val referral = check("sk1002")
        val userType = nextStarted(referral, UserTypeActivity::class.java)
        assertEquals("SK1002", userType.getStringExtra("ReferralSkCode"))
        assertTrue(userType.getBooleanExtra("IsReferral", false))
        assertEquals("Code applied", toast())
    }

    @Test
    fun invalidCodeIsRefusedAndSkipGoesOn() {
        val referral = check("SK9999")
        assertEquals("Try again", toast())
        assertEquals("Verify", referral.findViewById<TextView>(R.id.tv_refrral_name).text.toString())
        // The refused code must not have started anything before Skip is tapped.
        assertNull(shadowOf(referral).peekNextStartedActivity())

        referral.findViewById<View>(R.id.ll_skip).performClick()
        val userType = nextStarted(referral, UserTypeActivity::class.java)
        assertFalse(userType.getBooleanExtra("IsReferral", true))
        assertEquals("SK9999", userType.getStringExtra("ReferralSkCode"))
    }
}
