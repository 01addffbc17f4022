package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Values are kept as sent. Nothing here derives CommissionAmount from Qty, Price or
 * CommissionPercent.
 */
class TradeCommissionModel : Serializable {
    @Expose
    @SerializedName("CustomerId")
    var CustomerId = 0

    @Expose
    @SerializedName("CommissionAmount")
    var CommissionAmount = 0.0

    @Expose
    @SerializedName("Qty")
    var Qty = 0

    @Expose
    @SerializedName("Price")
    var Price = 0.0

    @Expose
    @SerializedName("CommissionPercent")
    var CommissionPercent = 0.0

    @Expose
    @SerializedName("CustomerName")
    var CustomerName: String? = ""

    /**
     * OrderId alone is nullable, so check it before use.
     */
    @Expose
    @SerializedName("OrderId")
    var OrderId : Int ?= 0

    @Expose
    @SerializedName("OrderNo")
    var OrderNo = ""

    @Expose
    @SerializedName("ItemName")
    var ItemName = ""

    @Expose
    @SerializedName("BuyOrSellCommission")
    var BuyOrSellCommission = ""

    /**
     * Raw server string with no date parsing.
     */
    @Expose
    @SerializedName("CommissionDate")
    var CommissionDate = ""




}
