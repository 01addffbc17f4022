/*
 * Carries one traded item's listing as Gson reads it from JSON, with price, bid, volume and
 * discount as Doubles and the IDs as Ints, and Serializable allows it to pass through Java
 * serialization.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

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
    var imagePath: String = ""

    @Expose
    @SerializedName("Discount")
    var discount = 0.0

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
    var categoryId = 0

    @Expose
    @SerializedName("CustomerName")
    var customerName: String? = ""

    @Expose
    @SerializedName("Quantum")
    var quantum: String? = ""

    /**
     * This is a nullable Int that defaults to 0, so it is null only when the JSON carries an
     * explicit null and stays 0 when the key is missing, because Gson builds the object through
     * the no-arg constructor.
     */
    @Expose
    @SerializedName("SizeInQuantum")
    var sizeInQuantum : Int?= 0

    @Expose
    @SerializedName("BrandId")
    var brandId : Int?= 0

    @Expose
    @SerializedName("City")
    var city: String? = ""


}
