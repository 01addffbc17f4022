/*
 * Robolectric tests of the buyer-or-seller choice for a number that is not yet registered. The
 * helper stores the mobile number and a device id, grants location and contacts, and sets up GPS
 * with or without a fix. It then builds the screen and answers its permission request. The tests
 * tap buy or sell and check the customer the server created, the login state saved in preferences,
 * and the screen opened next.
 */
package com.sk.trade.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.utils.SharePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class UserTypeActivityTest : ServerTestBase() {

    /**
     * The buyer-or-seller screen for a new number (stored by the login screen), opened by the
     * referral screen; the user grants the permissions it asks for.
     */
    private fun userType(extras: Intent, location: Location?): UserTypeActivity {
        server
        prefs.putString(SharePrefs.MOBILE_NUMBER, "9000000001")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_CONTACTS)
        shadowOf(app).grantPermissions(*permissions)
        val locations = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // GPS is on only when a location is given, and the network provider is always off. With
        // null, the screen finds no provider at all.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, location != null)
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        location?.let { locations.simulateLocation(it) }
        val screen = Robolectric.buildActivity(UserTypeActivity::class.java, extras).setup().get()
        // On start the screen must request exactly these two permissions, in this order.
        assertEquals(permissions.toList(), shadowOf(screen).lastRequestedPermission.requestedPermissions.toList())
        // Drops whatever was started so far, so nextStarted later sees only what the tapped button
        // opens.
        shadowOf(screen).clearNextStartedActivities()
        // Delivers the grant by hand with request code 101. The screen acts on this callback, not
        // on the shadow's granted state.
        screen.onRequestPermissionsResult(101, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        return screen
    }

    @Test
    fun buyerIsRegisteredWhereHeStandsAndOpensHome() {
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 22.72; longitude = 75.86 }
        val screen = userType(Intent().putExtra("ReferralSkCode", "SK1001").putExtra("IsReferral", true), here)
        screen.findViewById<View>(R.id.ll_buy).performClick()
        nextStarted(screen, SearchProductActivity::class.java)

        val customer = server.data.find("customers", "Mobile", "9000000001")
        // The saved latitude comes from the simulated GPS fix, checked to within 1e-9.
        assertEquals(22.72, customer.get("Lat").asDouble, 1e-9)
        assertEquals("SK1001", customer.get("ReferralSkCode").asString)
        val prefs = SharePrefs.getInstance(screen)
        assertTrue(prefs.getBoolean(SharePrefs.IS_LOGIN))
        // The saved code and id are compared with the server's record, since the server assigns
        // both.
        assertEquals(customer.get("SkCode").asString, prefs.getString(SharePrefs.SK_CODE))
        assertEquals(customer.get("CustomerId").asInt, prefs.getInt(SharePrefs.CUSTOMER_ID))
    }

    @Test
    fun sellerWithoutLocationIsAskedToTurnItOnAndOpensProfile() {
        val screen = userType(Intent().putExtra("ReferralSkCode", "").putExtra("IsReferral", false), null)
        // With no location provider enabled, an alert asks the user to turn location on.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog())
        screen.findViewById<View>(R.id.ll_sell).performClick()
        val profile = nextStarted(screen, ProfileActivity::class.java)
        assertEquals("UserTypeActivity", profile.getStringExtra("comeFrome"))
        // With no fix, the seller is registered with latitude 0.0.
        assertEquals(0.0, server.data.find("customers", "Mobile", "9000000001").get("Lat").asDouble, 0.0)
    }
}
