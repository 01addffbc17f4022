/*
 * Tests the buy-now screen, which places an order against a seller's bid held on the stub server.
 * start builds the screen from seed bid 1, given a display name and a seller, and passes it under
 * both the "list" and "bidList" extras. Each test waits until the payment-type list has three
 * entries, which marks the screen as loaded. The tests then set a quantity and place the order.
 * They check the stored order and bid, the toasts for refused quantities and a missing GST number,
 * the hand-off to the profile screen when the address is missing, and clamping at the quantity
 * left.
 */
package com.sk.trade.activity

import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.sk.trade.OrderTestBase
import com.sk.trade.R
import com.sk.trade.model.TradeOrderModel
import com.sk.trade.model.response.BidResponseModel
import com.sk.trade.utils.SharePrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BuyNowActivityTest : OrderTestBase() {

    /** Opens the screen as the home's near-me list does: the seller's bid under both extras. */
    private fun start(): BuyNowActivity {
        // The bid is parsed from the server's own JSON, so its id, price and quantities match what
        // the server checks when the order arrives.
        val bid = Gson().fromJson(server.data.find("bids", "Id", "1"), BidResponseModel::class.java).apply {
            itemname = "Fortune Soyabean Oil 1L"
            customer = BidResponseModel.CustomerEntity().apply { customerid = 1; shopname = "Ramesh Traders"; city = "Indore" }
        }
        val intent = Intent(app, BuyNowActivity::class.java).putExtra("list", bid).putExtra("bidList", bid)
        return Robolectric.buildActivity(BuyNowActivity::class.java, intent).setup().get()
    }

    /**
     * Returns null until the adapter is set, so waits compare it with 3 rather than dereferencing
     * it.
     */
    private fun BuyNowActivity.paymentTypes() = findViewById<RecyclerView>(R.id.recycler_payment).adapter?.itemCount

    @Test
    fun orderPostsShowsConfirmationAndOpensDetail() {
        logIn(2)
        val buyNow = start()
        waitUntil { buyNow.paymentTypes() == 3 }
        assertEquals("Total available quantity: 376", buyNow.findViewById<TextView>(R.id.tv_availble_qty).text.toString())
        buyNow.findViewById<EditText>(R.id.tv_qty).setText("23")
        // The expected 3312 equals 24 × 138, so the increase button adds one to the 23 typed
        // before the payable amount is shown.
        buyNow.findViewById<View>(R.id.tv_qty_increse).performClick()
        assertEquals("₹ 3312", buyNow.findViewById<TextView>(R.id.tv_price_payble).text.toString())
        buyNow.findViewById<View>(R.id.bt_order_place).performClick()

        // The order is placed asynchronously. The confirmation dialog is recognised by its
        // continue-shopping button once the server has replied.
        waitUntil { latestDialog()?.findViewById<View>(R.id.continueShopping) != null }
        val confirm = latestDialog()!!
        assertEquals(buyNow.getString(R.string.order_No) + "ORD0003", confirm.view<TextView>(R.id.tv_order_id).text.toString())
        // The new order is number 3 because the seed holds two orders, as the refusal test's count
        // of 2 shows.
        val order = order(3)
        assertEquals(2, order["BuyerId"].asInt)
        assertEquals(3312.0, order["PaymentMethods"].asJsonArray[0].asJsonObject["PaymentAmount"].asDouble, 0.0)
        // After the order, the server shows an OrderQty of 48 on the bid.
        assertEquals(48, server.data.find("bids", "Id", "1")["OrderQty"].asInt)

        confirm.view<View>(R.id.continueShopping).performClick()
        val detail = shadowOf(buyNow).nextStartedActivity
        assertEquals(OrderDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("ORD0003", (detail.getSerializableExtra("list") as TradeOrderModel).orderno)
        Parcel.obtain().writeBundle(detail.extras) // the order and its payment methods can travel

        // The payment types are now cached as JSON, so a second visit lists them at once.
        assertEquals(3, start().paymentTypes())
    }

    @Test
    fun quantityAndAddressChecksRefuseTheOrder() {
        logIn(2)
        val buyNow = start()
        waitUntil { buyNow.paymentTypes() == 3 }
        val qty = buyNow.findViewById<EditText>(R.id.tv_qty)
        val place = buyNow.findViewById<View>(R.id.bt_order_place)
        // 5 is under the minimum order quantity and 380 is over the 376 available, so each is
        // refused with its own toast and no order is sent.
        qty.setText("5")
        place.performClick()
        assertEquals(buyNow.getString(R.string.moq), ShadowToast.getTextOfLatestToast())
        qty.setText("380")
        place.performClick()
        assertEquals(buyNow.getString(R.string.quantity_can_be_greater), ShadowToast.getTextOfLatestToast())
        val gst = buyNow.findViewById<CompoundButton>(R.id.sw_gst)
        gst.isChecked = true // a GST invoice needs a full GST number
        qty.setText("24")
        place.performClick()
        assertEquals(buyNow.getString(R.string.enter_GSt_No), ShadowToast.getTextOfLatestToast())
        gst.isChecked = false

        // With the stored shipping address, coordinates and city blanked, placing opens the
        // profile screen for a result with request code 101. The server still holds only the two
        // seed orders.
        for (key in listOf(SharePrefs.SHIPPING_ADDRESS, SharePrefs.CUST_LAT, SharePrefs.CUST_LONG, SharePrefs.CITY_NAME)) prefs.putString(key, "")
        place.performClick()
        val profile = shadowOf(buyNow).nextStartedActivityForResult
        assertEquals(ProfileActivity::class.java.name, profile.intent.component!!.className)
        assertEquals(101, profile.requestCode)
        assertEquals(2, server.data.list("orders").size())
    }

    @Test
    fun increasePastTheAvailableQuantityKeepsTheOrderAtIt() {
        logIn(2)
        server.data.find("bids", "Id", "1").addProperty("OrderQty", 200) // 200 left, under the maximum of 240
        val buyNow = start()
        waitUntil { buyNow.paymentTypes() == 3 }
        buyNow.findViewById<EditText>(R.id.tv_qty).setText("200")
        // With exactly 200 left, the increase shows the over-quantity toast and the field stays at
        // 200, which is the quantity then ordered.
        buyNow.findViewById<View>(R.id.tv_qty_increse).performClick()
        assertEquals(buyNow.getString(R.string.quantity_can_be_greater), ShadowToast.getTextOfLatestToast())
        buyNow.findViewById<View>(R.id.bt_order_place).performClick()
        waitUntil { latestDialog()?.findViewById<View>(R.id.continueShopping) != null }
        assertEquals(200, order(3)["Qty"].asInt)
    }
}
