package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable so an item can be passed whole, and any added field must itself be Serializable.
 * Text fields start as "" but are nullable, so a JSON null replaces the default.
 */
class TopTradItemModel : Serializable {
    @Expose
    @SerializedName("ItemId")
    var itemId = 0

    @Expose
    @SerializedName("ItemName")
    var itemName: String? = ""

    @Expose
    @SerializedName("Price")
    var price = 0.0

    @Expose
    @SerializedName("BestBidPrice")
    var bestBidPrice = 0.0

    @Expose
    @SerializedName("Volume")
    var volume = 0.0

    @Expose
    @SerializedName("ImagePath")
    var imagePath: String? = ""

    @Expose
    @SerializedName("Discount")
    var Discount = 0.0

    @Expose
    @SerializedName("UpOrDown")
    var upOrDown: String? = ""

    @Expose
    @SerializedName("TradeDate")
    var tradeDate: String? = ""

    @Expose
    @SerializedName("BidUpOrDown")
    var bidUpOrDown: String? = ""

    @Expose
    @SerializedName("BrandImagePath")
    var brandImagePath: String? = ""

    @Expose
    @SerializedName("CategoryId")
    var CategoryId = 0

    @Expose
    @SerializedName("CustomerName")
    var CustomerName: String? = ""

    @Expose
    @SerializedName("Quantum")
    var Quantum: String? = ""

    /**
     * Unlike ItemId and CategoryId, these are nullable, so a JSON null stays null instead of
     * reading as 0.
     */
    @Expose
    @SerializedName("SizeInQuantum")
    var SizeInQuantum : Int?= 0

    @Expose
    @SerializedName("BrandId")
    var BrandId : Int?= 0

    @Expose
    @SerializedName("City")
    var City: String? = ""


}
