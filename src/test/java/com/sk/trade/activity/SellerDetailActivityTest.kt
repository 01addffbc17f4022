/*
 * Tests the seller details screen opened in two ways: from an order (type 2 with the order model)
 * and from a bare customer id (type 1). openOrder reads order 1 from the server data and passes it
 * as a TradeOrderModel. The first test rates the seller through the rate screen, checking its
 * validation, the stored rating and the buttons hidden on reopening. The second checks that chat
 * and rate do nothing for an unknown customer.
 */
package com.sk.trade.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import com.google.gson.Gson
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.model.TradeOrderModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SellerDetailActivityTest : ServerTestBase() {

    private fun openOrder(): SellerDetailActivity {
        val order = Gson().fromJson(server.data.find("orders", "Id", 1), TradeOrderModel::class.java)
        return Robolectric.buildActivity(SellerDetailActivity::class.java,
            Intent().putExtra("type", 2).putExtra("customerData", order)).setup().get()
    }

    @Test
    fun buyerSeesTheSellerRatesOnceWithAComment() {
        logIn(2)
        val a = openOrder()
        // The seller's name arrives from the server and is the wait signal before the other fields
        // are checked.
        waitUntil { a.findViewById<TextView>(R.id.tv_name).text.toString() == "Ramesh Traders" }
        assertEquals("Seller Details", a.title)
        assertEquals(4.5f, a.findViewById<RatingBar>(R.id.rb_seller).rating)
        assertEquals("SK Code: SK1001", a.findViewById<TextView>(R.id.tv_sk_code).text.toString())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.chat_and_rating).visibility)

        a.findViewById<View>(R.id.bt_rate).performClick()
        // The rate screen is built from the intent the details screen started.
        val r = Robolectric.buildActivity(RateSellerActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        assertEquals("Ramesh Traders City: Indore", r.findViewById<TextView>(R.id.tv_name).text.toString() + " " + r.findViewById<TextView>(R.id.tv_addres).text)
        r.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("Write Comment", ShadowToast.getTextOfLatestToast())
        r.findViewById<EditText>(R.id.et_review).setText("Good oil, on time")
        r.findViewById<View>(R.id.btn_submit).performClick()
        // A comment alone is not enough; the comment is checked first, then the rating.
        assertEquals("Give  rating", ShadowToast.getTextOfLatestToast())
        r.findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        r.findViewById<View>(R.id.btn_submit).performClick()
        waitUntil { r.isFinishing }
        assertEquals("Submited", ShadowToast.getTextOfLatestToast())
        // The stored seller rating moves from the 4.5 shown before to 4.0.
        assertEquals(4.0, server.data.find("customers", "CustomerId", 1)["SellerRating"].asDouble, 0.0)

        // Rated for this order: the chat and rating buttons and the number are hidden
        val again = openOrder()
        waitUntil { again.findViewById<View>(R.id.chat_and_rating).visibility == View.GONE && again.findViewById<RatingBar>(R.id.rb_seller).rating == 4f }
        assertEquals(View.GONE, again.findViewById<View>(R.id.tv_mobile_no).visibility)
    }

    @Test
    fun chatAndRateWithoutTheCustomerOpenNothing() {
        logIn(2)
        val a = Robolectric.buildActivity(SellerDetailActivity::class.java,
            Intent().putExtra("type", 1).putExtra("customerId", 999)).setup().get()
        // Customer 999 is not on the server, and its toast is the wait signal.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Customer not registered on Acme Market" }
        a.findViewById<View>(R.id.btn_chat).performClick()
        a.findViewById<View>(R.id.bt_rate).performClick()
        // Neither button starts a screen while no customer is loaded.
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
