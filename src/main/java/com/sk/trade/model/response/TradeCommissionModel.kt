/*
 * Holds one commission record as Gson maps it from JSON, keeping amount, percent, price and
 * quantity exactly as sent; nothing here computes one from another, and CommissionDate stays an
 * unparsed string.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class TradeCommissionModel : Serializable {
    @Expose
    @SerializedName("CustomerId")
    var CustomerId = 0

    @Expose
    @SerializedName("CommissionAmount")
    var commissionAmount = 0.0

    @Expose
    @SerializedName("Qty")
    var qty = 0

    @Expose
    @SerializedName("Price")
    var price = 0.0

    @Expose
    @SerializedName("CommissionPercent")
    var commissionPercent = 0.0

    @Expose
    @SerializedName("CustomerName")
    var CustomerName: String? = ""

    /**
     * This field is nullable, unlike orderNo, so a JSON null for OrderId leaves it null while a
     * missing key leaves 0.
     */
    @Expose
    @SerializedName("OrderId")
    var orderId : Int ?= 0

    @Expose
    @SerializedName("OrderNo")
    var orderNo = ""

    @Expose
    @SerializedName("ItemName")
    var itemName = ""

    @Expose
    @SerializedName("BuyOrSellCommission")
    var BuyOrSellCommission = ""

    @Expose
    @SerializedName("CommissionDate")
    var CommissionDate = ""




}
