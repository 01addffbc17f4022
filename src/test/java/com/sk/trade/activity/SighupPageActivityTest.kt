/*
 * Tests the sign-up form reached from the login screen's Sign Up button. pick runs a full place
 * search round trip: it taps the field, builds PlaceSearchActivity from the recorded request and
 * types a query. It then taps the first row once the list lays it out and hands the search
 * screen's result back to the form. Each test applies the geocoder and Filter shadows it needs
 * through @Config.
 */
package com.sk.trade.activity

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.adapter.PlacesAutoCompleteAdapter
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SighupPageActivityTest : ServerTestBase() {

    /** The sign-up form as the login screen's Sign Up button opens it. */
    private fun signUpForm(): SighupPageActivity {
        val login = loginWith("")
        login.findViewById<View>(R.id.bt_Sign_Up).performClick()
        return follow(login, SighupPageActivity::class.java)
    }

    private fun type(form: SighupPageActivity, id: Int, text: String) = form.findViewById<EditText>(id).setText(text)

    /** Taps a picker field, types [query] in the place search it opens and picks the first place offered. */
    private fun pick(form: SighupPageActivity, field: Int, query: String): Intent {
        form.findViewById<View>(field).performClick()
        // Keeps the recorded request, then clears the record so later checks of started activities
        // do not see it.
        val request = shadowOf(form).nextStartedActivityForResult
        shadowOf(form).clearNextStartedActivities()
        assertEquals(PlaceSearchActivity::class.java.name, request.intent.component!!.className)
        val search = Robolectric.buildActivity(PlaceSearchActivity::class.java, request.intent).setup().get()
        search.findViewById<EditText>(R.id.et_search).setText(query)
        val places = search.findViewById<RecyclerView>(R.id.rv_places)
        // The list has no parent to lay it out, so each poll measures and lays it out until a row
        // view exists.
        waitUntil { places.measure(0, 0); places.layout(0, 0, 1080, 1920); places.childCount > 0 }
        places.getChildAt(0).performClick()
        waitUntil { search.isFinishing }
        // Hands the search screen's result code and intent back to the form, as a finished
        // activity result would arrive.
        shadowOf(form).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        return request.intent
    }

    @Test
    fun emptyRequiredFieldsGetTheirMessages() {
        val form = signUpForm()
        for ((id, message, value) in listOf(
                Triple(R.id.et_name, "Please enter name.", "Asha Stores"),
                Triple(R.id.et_city, "Please city name", "Indore"),
                Triple(R.id.et_shiping_addresh, "Please enter shipping address.", "MG Road"),
                Triple(R.id.et_shop_name, "Please enter shop name.", "Asha Stores"),
                Triple(R.id.et_mobile, "Please enter Valid  Mobile Number.", "9000000002"),
                Triple(R.id.et_password, "Please enter password.", ""))) {
            // Each round taps Sign Up with the next field still empty, checks its error and then
            // fills it, so the list order must match the order the form validates.
            form.findViewById<View>(R.id.bt_Sign_Up).performClick()
            assertEquals(message, form.findViewById<EditText>(id).error)
            type(form, id, value)
        }
        assertNull(shadowOf(form).peekNextStartedActivity())
        // The count stays at 4, so no attempt registered a customer.
        assertEquals(4, server.data.list("customers").size())
    }

    @Test
    fun cityTheGeocoderCantNameLeavesTheCityToPick() {
        val form = signUpForm()
        form.findViewById<View>(R.id.et_city).performClick()
        val request = shadowOf(form).nextStartedActivityForResult
        // This test installs no geocoder shadow, and the city field stays empty even though the
        // result names a place.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK,
                Intent().putExtra("PlaceResult", Place("in-city-indore", "Indore", "Indore, Madhya Pradesh, India", LatLng(22.7196, 75.8577))))
        assertEquals("", form.findViewById<EditText>(R.id.et_city).text.toString())
    }

    /** The device's geocoder, naming the city of the place picked in this test. */
    @Implements(Geocoder::class)
    class IndoreGeocoder {
        /**
         * Every lookup answers Indore, whatever the coordinates.
         */
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
                listOf(Address(Locale.ENGLISH).apply { locality = "Indore" })
    }

    /** Filters on their own worker thread, as on a device (Robolectric's own shadow runs them on the caller's). */
    @Implements(Filter::class)
    class WorkerThreadFilter

    /**
     * Runs with both shadows, so the city gets its name and place filtering is asynchronous.
     */
    @Test
    @Config(shadows = [IndoreGeocoder::class, WorkerThreadFilter::class])
    fun filledFormWithPickedPlacesAndCouponRegistersCustomer() {
        val form = signUpForm()
        type(form, R.id.et_name, "Asha Stores")
        type(form, R.id.et_shop_name, "Asha Stores")
        type(form, R.id.et_mobile, "9000000002")
        type(form, R.id.et_email, "asha@example.com")
        type(form, R.id.et_password, "asha123")

        // The city picker asks for a city-only search through the searchCity extra.
        assertTrue(pick(form, R.id.et_city, "Indo").getBooleanExtra("searchCity", false))
        assertEquals("Indore", form.findViewById<EditText>(R.id.et_city).text.toString())
        // The shipping picker passes the city already chosen on to the search.
        assertEquals("Indore", pick(form, R.id.iv_shiping_location, "Vijay").getStringExtra("cityname"))
        assertTrue(form.findViewById<EditText>(R.id.et_shiping_addresh).text.startsWith("Vijay Nagar Square, AB Road"))

        type(form, R.id.et_apply_coupan, "SK1001")
        form.findViewById<View>(R.id.bt_apply_coupan).performClick()
        assertEquals("Code applied", toast())
        // A code that is accepted disables the apply button.
        assertFalse(form.findViewById<Button>(R.id.bt_apply_coupan).isEnabled)

        form.findViewById<View>(R.id.bt_Sign_Up).performClick()
        nextStarted(form, SearchProductActivity::class.java)
        val customer = server.data.find("customers", "Mobile", "9000000002")
        assertEquals("Asha Stores", customer.get("CustomerName").asString)
        assertEquals("Indore", customer.get("City").asString)
        assertEquals(22.7515, customer.get("Lat").asDouble, 1e-9)
        assertEquals("SK1001", customer.get("ReferralSkCode").asString)
        val prefs = SharePrefs.getInstance(form)
        assertTrue(prefs.getBoolean(SharePrefs.IS_LOGIN))
        // Sign-up logs the new customer in and stores the SK code the server assigned.
        assertEquals(customer.get("SkCode").asString, prefs.getString(SharePrefs.SK_CODE))
    }

    @Test
    @Config(shadows = [WorkerThreadFilter::class])
    fun placeRowsChangeOnlyAsTheListIsTold() {
        val search = Robolectric.buildActivity(PlaceSearchActivity::class.java, Intent().putExtra("searchCity", true)).setup().get()
        val places = search.findViewById<RecyclerView>(R.id.rv_places).adapter as PlacesAutoCompleteAdapter
        idle()
        // Under WorkerThreadFilter the filtering runs on another thread and then posts its results
        // to the main looper.
        places.filter.filter("Bho")
        // The worker is done once its results wait on the main thread; till they are published
        // the list still has the rows it was told of.
        val end = System.currentTimeMillis() + 10000
        // Waits up to ten seconds for the main looper to have pending work, which is the posted
        // filter result.
        while (shadowOf(Looper.getMainLooper()).isIdle && System.currentTimeMillis() < end) Thread.sleep(10)
        assertEquals(0, places.itemCount)
        idle()
        // Once idle() runs, the published results are in the list, with Bhopal first for Bho.
        assertEquals("Bhopal", places.getItem(0).area.toString())
    }
}
