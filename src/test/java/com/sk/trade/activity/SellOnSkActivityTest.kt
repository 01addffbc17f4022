/*
 * Tests the sell screen for a non-seller and for a seller. open logs a customer in and builds the
 * screen; the status reply then either shows the GST/bank dialog or loads the seller's lists.
 * searchAsSeller waits for the seller flag in prefs, lets the status reply settle, checks that no
 * dialog is up, and only then types a search. The top-level submit fills every field of the
 * place-bid dialog, always with a distance of 50, and taps submit, so each call is one validation
 * pass.
 */
package com.sk.trade.activity

import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.adapter.SellOnSkAdapter
import com.sk.trade.utils.SharePrefs
import org.junit.Assert.assertEquals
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
class SellOnSkActivityTest : ServerTestBase() {

    private fun open(customerId: Int): SellOnSkActivity {
        logIn(customerId)
        return Robolectric.buildActivity(SellOnSkActivity::class.java).setup().get()
    }

    /**
     * Reads the adapter's backing list directly; the cast fails the test if some other adapter is
     * set.
     */
    private fun names(a: SellOnSkActivity) =
        (a.findViewById<RecyclerView>(R.id.rv_item_search).adapter as SellOnSkAdapter).list.map { it.itemname }

    /** A seller: the status reply brings no dialog; then the search for the text. */
    private fun searchAsSeller(a: SellOnSkActivity, text: String, expected: List<String>) {
        waitUntil { SharePrefs.getInstance(a).getBoolean(SharePrefs.IS_SELLER_REQUEST_SUBMIT) }
        // Gives any dialog the status reply might open time to be posted before idle() runs it and
        // the check looks.
        Thread.sleep(200)
        idle()
        assertNull(dialogShowing())
        a.findViewById<EditText>(R.id.frag_search_edt).setText(text)
        waitUntil { names(a) == expected }
    }

    @Test
    fun nonSellerSendsGstAndCategoryThenSeesThePendingRequest() {
        val a = open(2)
        waitUntil { dialogShowing()?.findViewById<View>(R.id.et_gst_no) != null }
        val gst = dialogShowing()!!
        val gstNo = gst.findViewById<EditText>(R.id.et_gst_no)
        // The server does not know this number, and the field's error arrives asynchronously.
        gstNo.setText("23ZZZZZ0000Z1Z0")
        waitUntil { gstNo.error != null }
        assertEquals("GST number not found", gstNo.error.toString())
        gstNo.setText("23KLMNO9012P1Z9")
        // A known number is confirmed by a toast; the bank fields are filled only after that.
        waitUntil { ShadowToast.getTextOfLatestToast() == "Your Gst is verify" }
        gst.findViewById<EditText>(R.id.et_bank_name).setText("Union Bank")
        gst.findViewById<EditText>(R.id.et_account_no).setText("5550001")
        gst.findViewById<EditText>(R.id.et_ifsc_code).setText("UBIN0001")
        gst.findViewById<Button>(R.id.btn_submit).performClick()
        // Submitting without a category is refused before anything is sent.
        assertEquals("Select Category", ShadowToast.getTextOfLatestToast())

        // The single-choice picker: sorted names, then "Other", which asks for the name
        gst.findViewById<EditText>(R.id.et_SelectCategories).performClick()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Edible Oil", "Rice", "Sugar", "Other"), (0 until 4).map { picker.listView.adapter.getItem(it).toString() })
        // Index 3 is the appended Other entry, which reveals the free-text category field.
        picker.listView.performItemClick(null, 3, 3L)
        assertEquals(View.VISIBLE, gst.findViewById<View>(R.id.ll_EnterCategory).visibility)
        gst.findViewById<Button>(R.id.btn_submit).performClick()
        // Choosing Other with an empty name is refused too.
        assertEquals("Enter the other category", ShadowToast.getTextOfLatestToast())
        gst.findViewById<EditText>(R.id.et_enter_category).setText("Spices")
        gst.findViewById<Button>(R.id.btn_submit).performClick()

        // The status is asked again: the request is pending
        waitUntil { dialogShowing()?.findViewById<View>(R.id.btn_ok) != null }
        val c = server.data.find("customers", "Mobile", "9123456780")
        assertTrue(c["IsSellRequestSubmitted"].asBoolean)
        // Every submitted field reaches the stored customer, and the typed Other name is saved as
        // the category.
        assertEquals("23KLMNO9012P1Z9 Union Bank 5550001 UBIN0001 Spices",
            listOf("GstNo", "BankName", "AccountNumber", "IFSC", "CategoryNames").joinToString(" ") { c[it].asString })
        dialogShowing()!!.findViewById<Button>(R.id.btn_ok).performClick()
        // OK sends the user to the home screen and finishes the sell screen.
        assertEquals(SearchProductActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(a.isFinishing)
    }

    @Test
    fun sellerSeesRecentSellsSearchesFromThreeLettersAndOpensTheOffers() {
        val a = open(1)
        // What the seller sold, at the latest price
        val recent = a.findViewById<RecyclerView>(R.id.rv_recent_sell)
        waitUntil { recent.adapter != null }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.rl_recent_purches).visibility)
        // There is one row for customer 1's only sale; only the tail of the price text is checked.
        assertEquals(1, recent.adapter!!.itemCount)
        assertEquals("Fortune Soyabean Oil 1L", (recent.row(0, R.id.tv_name) as TextView).text.toString())
        assertTrue((recent.row(0, R.id.tv_price) as TextView).text.endsWith("₹138.0"))
        // Two letters leave the result list empty.
        searchAsSeller(a, "ri", emptyList())
        a.findViewById<EditText>(R.id.frag_search_edt).setText("rice")
        // Matches every item name containing rice, in the server's order, including the rice bran
        // oil.
        waitUntil { names(a) == listOf("India Gate Basmati Rice 5kg", "Daawat Rozana Rice 5kg", "Fortune Rice Bran Oil 1L") }

        a.findViewById<View>(R.id.iv_offer).performClick()
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.li_offer).visibility)
        // The offer panel fills from a reply; its date range text is the wait signal before the
        // two targets are counted.
        waitUntil { a.findViewById<TextView>(R.id.tv_date).text.toString() == "01 Dec - 31 Dec" }
        assertEquals(2, a.findViewById<RecyclerView>(R.id.rv_target).adapter!!.itemCount)
    }

    @Test
    fun sellBidDialogRefusesBadTermsThenPostsAndOpensMyStock() {
        val a = open(1)
        searchAsSeller(a, "sugar", listOf("Madhur Sugar 1kg"))
        val sell = a.findViewById<RecyclerView>(R.id.rv_item_search).row(0, R.id.tv_buyer_seller_name)

        // Without any address the profile comes first
        val saved = listOf(SharePrefs.SHIPPING_ADDRESS, SharePrefs.CUST_LAT, SharePrefs.CUST_LONG, SharePrefs.CITY_NAME).associateWith { prefs.getString(it) }
        saved.keys.forEach { prefs.putString(it, "") }
        // With the address prefs empty, tapping sell opens the profile instead of the bid dialog
        // and tags the caller.
        sell.performClick()
        val profile = shadowOf(a).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        assertEquals("SellOnSkActivity", profile.getStringExtra("comeFrome"))
        saved.forEach { (k, v) -> prefs.putString(k, v) }

        // Offline no unit comes, and a bid is not sent without one
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetworkInfo
        // Clearing the active network info puts the screen offline; the saved value is restored
        // after the check.
        shadowOf(cm).setActiveNetworkInfo(null)
        sell.performClick()
        val toasts = ShadowToast.shownToastCount()
        submit(dialogShowing()!!, "1000", "25", "45", "100", "800")
        // The submit yields exactly one toast, the connection message.
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(a.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast())
        dialogShowing()!!.dismiss()
        shadowOf(cm).setActiveNetworkInfo(network)

        sell.performClick()
        val d = dialogShowing()!!
        val unit = d.findViewById<Spinner>(R.id.sp_quwantam)
        // Units load asynchronously; pick uses real spinner selection so that the screen's
        // listener sees row 1.
        waitUntil { unit.adapter != null }
        unit.pick(1)
        val bids = server.data.list("bids").size()
        // None of the three invalid submits below may add a bid, which is checked after all of
        // them.
        submit(d, "", "25", "45", "100", "800")
        assertTrue(d.findViewById<EditText>(R.id.et_qty).error.toString().startsWith("Enter Bag of quantity"))
        // A minimum of 900 above the maximum of 800 is refused on the minimum field.
        submit(d, "1000", "25", "45", "900", "800")
        assertEquals(a.getString(R.string.min_qty_greater_than_max), d.findViewById<EditText>(R.id.et_mini_order_qut).error.toString())
        // A quantity of 100 with a maximum of 80 is refused, and the error lands on the quantity
        // field.
        submit(d, "100", "25", "45", "10", "80")
        assertEquals("Maximum order", d.findViewById<EditText>(R.id.et_qty).error.toString())
        assertEquals(bids, server.data.list("bids").size())

        submit(d, "1000", "25", "45", "100", "800")
        waitUntil { dialogShowing()?.findViewById<View>(R.id.continueShopping) != null }
        val bid = server.data.list("bids").last().asJsonObject
        // The stored bid is item 105 as a sell for customer 1 with the typed values. Bag is the
        // unit picked at row 1, and the 7 valid days were not typed into the form.
        assertEquals("105 sell 1 1000 45.0 100 800 Bag 25 50.0 7",
            listOf("ItemId", "BidType", "CustomerId", "Qty", "Price", "MinSellQty", "MaxSellQty", "Quantum", "SizeInQuantum", "SellingDistance", "ValidDays")
                .joinToString(" ") { bid[it].asString })
        dialogShowing()!!.findViewById<Button>(R.id.continueShopping).performClick()
        val trade = shadowOf(a).nextStartedActivity
        assertEquals(MyTradeActivity::class.java.name, trade.component!!.className)
        // Continue opens My Trade with position 2.
        assertEquals(2, trade.getIntExtra("position", 0))
    }
}

/** Fills the place-bid dialog (distance 50) and submits it. */
internal fun submit(d: Dialog, qty: String, box: String, price: String, min: String, max: String) {
    // The distance is always 50, which is why stored bids show a SellingDistance of 50.0.
    for ((id, v) in listOf(R.id.et_qty to qty, R.id.et_box_quty to box, R.id.et_price to price, R.id.et_mini_order_qut to min,
            R.id.et_max_order_qut to max, R.id.et_distance to "50")) {
        d.findViewById<EditText>(id).setText(v)
    }
    d.findViewById<Button>(R.id.btn_submit).performClick()
}
