package com.sk.trade

import android.app.Dialog
import android.view.View
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sk.trade.model.TradeOrderModel
import org.junit.Before
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** What the buying and order tests share: orders of today, the invoice host. */
abstract class OrderTestBase : ServerTestBase() {

    @Before
    fun setUpOrders() {
        System.setProperty("sk.invoice.url", server.url())
    }

    /** An order of today on bid 1 (item 101), as the server holds it. */
    fun newOrder(status: String, sellerId: Int = 1, buyerId: Int = 2, qty: Int = 24): JsonObject {
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(Date())
        val order = Gson().fromJson(
            """{"BuyBidId":"","SellBidId":"1","ItemId":101,"Price":138.0,"Qty":$qty,"SellerId":$sellerId,"BuyerId":$buyerId,
            "CurrentStatus":"$status","DeliveryCharges":0.0,"ShowGstOnInvoice":true,"GstNo":"","CreatedDate":"$now","ModifiedDate":"$now"}""",
            JsonObject::class.java
        )
        server.data.insert("orders", "Id", order)
        server.data.find("bids", "Id", "1").apply { addProperty("OrderQty", get("OrderQty").asInt + qty) }
        order.addProperty("OrderNo", "ORD%04d".format(order["Id"].asInt))
        return order
    }

    /** The order as the lists hand it to OrderDetailActivity, with the other party as its trader. */
    fun orderModel(order: JsonObject, viewerId: Int): TradeOrderModel {
        val view = order.deepCopy()
        val trader = server.data.find("customers", "CustomerId", order[if (viewerId == order["SellerId"].asInt) "BuyerId" else "SellerId"].asInt)
        view.add("ItemName", server.data.find("items", "ItemId", order["ItemId"].asInt)["ItemName"])
        view.add("TraderName", trader["ShopName"])
        view.add("MobileNo", trader["Mobile"])
        return Gson().fromJson(view, TradeOrderModel::class.java)
    }

    fun order(id: Int): JsonObject = server.data.find("orders", "Id", id)

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun <T : View> Dialog.view(id: Int): T = findViewById(id)
}
