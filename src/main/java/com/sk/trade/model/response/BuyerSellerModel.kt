package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One open bid on an item, from a buyer or a seller.
 */
class BuyerSellerModel {
    /**
     * "buy" or "sell".
     */
    @Expose
    @SerializedName("BidType")
    var orderType: String? = null

    @Expose
    @SerializedName("CustomerId")
    var customerId: Int = 0

    @Expose
    @SerializedName("CustomerName")
    var name: String? = null

    @Expose
    @SerializedName("Qty")
    var qty: Int = 0

    @Expose
    @SerializedName("Quantum")
    var quantum: String? = null

    @Expose
    @SerializedName("Distance")
    var distance: Double = 0.0
}
