/*
 * Tests the profile screen against the test server. It covers loading the customer, filling fields
 * from a GST check, picking the city and address through the place search, and saving through a
 * confirmation sheet. It also covers where the screen goes after a save. open sets the comeFrome
 * extra only when one is given, and that extra decides whether a save starts the product search or
 * finishes with RESULT_OK. save presses Save and then Yes, and returns the address the sheet
 * showed, so tests can compare it with what the server and SharePrefs stored.
 */
package com.sk.trade.activity

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.utils.SharePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest : ServerTestBase() {

    private fun open(comeFrome: String?): ProfileActivity {
        val intent = Intent(app, ProfileActivity::class.java)
        // A null leaves the extra out entirely, which is the case where the screen returns a
        // result.
        if (comeFrome != null) intent.putExtra("comeFrome", comeFrome)
        return Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
    }

    /** Save, then Yes on the confirmation sheet; answers the sheet's address. */
    private fun save(profile: ProfileActivity): String {
        profile.findViewById<Button>(R.id.bt_save_profile).performClick()
        // The sheet is taken as the latest dialog, and Yes on it sends the profile.
        val sheet = ShadowDialog.getLatestDialog()
        val address = sheet.findViewById<TextView>(R.id.tv_shiping_addrash).text.toString()
        sheet.findViewById<Button>(R.id.btn_yes).performClick()
        return address
    }

    @Test
    fun sellOnSkWithoutAddressVerifiesGstPicksAddressAndSaves() {
        logIn(2)
        // Empty address and city in prefs give the no-address case that the GST check then fills.
        listOf(SharePrefs.SHIPPING_ADDRESS, SharePrefs.CITY_NAME).forEach { prefs.putString(it, "") }
        val profile = open("SellOnSkActivity")
        assertEquals("Suresh Kirana", profile.text(R.id.et_name))
        assertEquals("SK1002", profile.text(R.id.tv_sk_code))

        // A GST number the server knows replaces the name, address and city with its record and
        // shows a toast.
        profile.findViewById<EditText>(R.id.et_gst_no).setText("23KLMNO9012P1Z9")
        waitUntil { profile.text(R.id.et_name) == "Suresh Kirana Stores" }
        assertEquals("Vijay Nagar Square, AB Road, Indore", profile.text(R.id.et_shiping_address))
        assertEquals("Indore", profile.text(R.id.et_city))
        assertEquals("GST verified", ShadowToast.getTextOfLatestToast())

        profile.findViewById<EditText>(R.id.et_city).performClick()
        val cityPick = shadowOf(profile).nextStartedActivity
        assertEquals(PlaceSearchActivity::class.java.name, cityPick.component!!.className)
        // The city field opens the place search in city mode.
        assertTrue(cityPick.getBooleanExtra("searchCity", false))
        // A city the device's geocoder finds no address for leaves the city as it was.
        shadowOf(profile).receiveResult(cityPick, Activity.RESULT_OK,
            Intent().putExtra("PlaceResult", Place("in-city-indore", "Indore", "Indore, Madhya Pradesh, India", LatLng(22.7196, 75.8577))))
        assertEquals("Indore", profile.text(R.id.et_city))

        profile.findViewById<EditText>(R.id.et_shiping_address).performClick()
        val addressPick = shadowOf(profile).nextStartedActivity
        // The address field opens the search with searchCity false. The default of true makes this
        // check meaningful.
        assertFalse(addressPick.getBooleanExtra("searchCity", true))
        val place = Place("in-addr-rajwada-chowk", "Rajwada Chowk",
            "Rajwada Chowk, MG Road, Indore, Madhya Pradesh 452007, India", LatLng(22.7186, 75.8553))
        shadowOf(profile).receiveResult(addressPick, Activity.RESULT_OK, Intent().putExtra("PlaceResult", place))

        // The sheet shows the picked place's full address, and the same text is what gets saved.
        assertEquals(place.address, save(profile))
        waitUntil { profile.isFinishing }
        val stored = server.data.find("customers", "CustomerId", 2)
        assertEquals("Suresh Kirana Stores", stored.get("CustomerName").asString)
        assertEquals("23KLMNO9012P1Z9", stored.get("GstNo").asString)
        assertEquals(place.address, stored.get("Address").asString)
        assertEquals("Indore", stored.get("City").asString)
        // The latitude is a double, so it is compared within 1e-6.
        assertEquals(22.7186, stored.get("Lat").asDouble, 1e-6)
        // The GST number is kept in prefs as well.
        assertEquals("23KLMNO9012P1Z9", SharePrefs.getInstance(profile).getString(SharePrefs.GST))
    }

    @Test
    fun savedProfileReturnsAsComeFromeSays() {
        logIn(1)
        val fromRegistration = open("UserTypeActivity")
        save(fromRegistration)
        // From registration, a save moves on to the product search.
        nextStarted(fromRegistration, SearchProductActivity::class.java)

        val fromBuyNow = open(null)
        save(fromBuyNow)
        // With no comeFrome, the screen finishes with RESULT_OK for whoever started it.
        waitUntil { fromBuyNow.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(fromBuyNow).resultCode)
    }

    @Test
    fun unknownGstShowsServerMessage() {
        logIn(2)
        val profile = open("SettingActivity")
        val gst = profile.findViewById<EditText>(R.id.et_gst_no)
        gst.setText("23ZZZZZ0000Z1Z0")
        // The error comes from the server's reply, so the test waits for it. The name stays as
        // loaded.
        waitUntil { gst.error != null }
        assertEquals("GST number not found", gst.error.toString())
        assertEquals("Suresh Kirana", profile.text(R.id.et_name))
    }

    @Test
    fun emptyNameIsRefusedBeforeTheSheet() {
        logIn(1)
        val profile = open("SettingActivity")
        val name = profile.findViewById<EditText>(R.id.et_name)
        // A single space counts as an empty name: the field gets the enter_name error and no sheet
        // opens.
        name.setText(" ")
        profile.findViewById<Button>(R.id.bt_save_profile).performClick()
        assertEquals(profile.getString(R.string.enter_name), name.error.toString())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun walletMenuOpensTradeSummary() {
        logIn(1)
        val profile = open("SettingActivity")
        // The wallet item in the menu opens the trade summary.
        shadowOf(profile).clickMenuItem(R.id.action_wallet)
        assertEquals(TradeSummaryActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
    }
}
