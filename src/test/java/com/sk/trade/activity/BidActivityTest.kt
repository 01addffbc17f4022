/*
 * Tests the screen that posts a buy or sell bid against the stub server. post types a price and a
 * quantity and taps submit. posted then waits for the SellOnSkActivity the screen starts, checks
 * that the bid screen is finishing, and reads the stored bid back by the id handed to the next
 * screen. It returns that bid as one space-separated line of chosen fields. One test reaches the
 * screen from a product detail's sell button and the other from a search result with the buy type.
 */
package com.sk.trade.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.sk.trade.R
import com.sk.trade.ServerTestBase
import com.sk.trade.model.response.BidResponseModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BidActivityTest : ServerTestBase() {

    private fun post(a: BidActivity, price: String, qty: String) {
        a.findViewById<EditText>(R.id.et_price).setText(price)
        a.findViewById<EditText>(R.id.et_qty).setText(qty)
        a.findViewById<View>(R.id.btn_submit).performClick()
    }

    /**
     * Fields come out in the listed order. For example, "104 sell 4 398.0 100 Bag 7" is item 104,
     * sold by customer 4 at 398.0 for 100 Bag units, with ValidDays 7. The price shows as 398.0
     * because it is stored as a JSON decimal.
     */
    private fun posted(a: BidActivity): String {
        val next = nextStarted(a, SellOnSkActivity::class.java)
        assertTrue(a.isFinishing)
        val bid = server.data.find("bids", "Id", (next.getSerializableExtra("list") as BidResponseModel).id)
        return listOf("ItemId", "BidType", "CustomerId", "Price", "Qty", "Quantum", "ValidDays").joinToString(" ") { bid[it].asString }
    }

    @Test
    fun sellFromProductDetailPostsASellBid() {
        logIn(4)
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java,
            Intent().putExtra("type", 1).putExtra("itemId", 104).putExtra("bidType", "sell")).setup().get()
        waitUntil { detail.findViewById<TextView>(R.id.tv_item_name).text.isNotEmpty() }
        detail.findViewById<View>(R.id.ll_sell).performClick()
        // The bid screen is built from the intent the detail screen queued, so it gets the
        // detail's extras.
        val a = Robolectric.buildActivity(BidActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        assertEquals("Stock Detail", a.title)
        assertEquals("Related Demand's", a.findViewById<TextView>(R.id.tv_related).text.toString())
        post(a, "398", "100")
        assertEquals("104 sell 4 398.0 100 Bag 7", posted(a))
    }

    @Test
    fun buyBidChecksPriceQuantityAndValidityBeforePosting() {
        logIn(2)
        val a = Robolectric.buildActivity(BidActivity::class.java,
            Intent().putExtra("searchViewModel", searchResult(103)).putExtra("bidType", "buy")).setup().get()
        assertEquals("Demand Detail", a.title)
        // Checks come one at a time and each one blocks the post: an empty price first, then an
        // empty quantity, then the validity spinner.
        post(a, "", "")
        assertEquals("Please Enter Price", a.findViewById<EditText>(R.id.et_price).error.toString())
        post(a, "590", "")
        assertEquals("Please Enter Quantity", a.findViewById<EditText>(R.id.et_qty).error.toString())
        val validity = a.findViewById<Spinner>(R.id.sp_validity)
        // Validity position 0 is refused with a toast. Position 5, picked next, ends up as 15
        // valid days in the stored bid.
        validity.pick(0)
        post(a, "590", "40")
        assertEquals("Please select Bid Validity", ShadowToast.getTextOfLatestToast())
        validity.pick(5)
        post(a, "590", "40")
        assertEquals("103 buy 2 590.0 40 Bag 15", posted(a))
    }
}
