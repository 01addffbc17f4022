/*
 * Gson maps the server's bid JSON onto these fields by their @SerializedName keys, and @Expose
 * marks each field for a Gson built to skip unmarked ones. The class keeps a no-argument
 * constructor, so a key missing from the reply leaves the initial value: 0 or 0.0 for numbers,
 * null for strings and the customer. The nested customer is serialized along with the bid when
 * screens pass it.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A bid as the server returns it. Serializable because screens pass it whole under the "list" and
 * "bidList" extras.
 */
class BidResponseModel : Serializable {
    /**
     * Unlike itemId, the bid's own id is a string, and it is null when absent.
     */
    @Expose
    @SerializedName("Id")
    var id: String? = null

    @Expose
    @SerializedName("ItemId")
    var itemId: Int = 0

    @Expose
    @SerializedName("ItemName")
    var itemname: String? = null

    @Expose
    @SerializedName("ImagePath")
    var imagepath: String? = null

    @Expose
    @SerializedName("BrandImagePath")
    var brandImagePath: String? = null

    @Expose
    @SerializedName("CategoryId")
    var categoryId: Int = 0

    @Expose
    @SerializedName("MRP")
    var mrp: Double = 0.0

    @Expose
    @SerializedName("BidType")
    var bidtype: String? = null

    @Expose
    @SerializedName("Price")
    var price: Double = 0.0

    @Expose
    @SerializedName("Qty")
    var qty: Int = 0

    @Expose
    @SerializedName("OrderQty")
    var orderqty: Int = 0

    @Expose
    @SerializedName("Quantum")
    var quantum: String? = null

    @Expose
    @SerializedName("SizeInQuantum")
    var sizeInQuantum: Int = 0

    @Expose
    @SerializedName("MinSellQty")
    var minSellQty: Int = 0

    /**
     * 0 means no maximum.
     */
    @Expose
    @SerializedName("MaxSellQty")
    var maxSellQty: Int = 0

    @Expose
    @SerializedName("SellingDistance")
    var sellingDistance: Double = 0.0

    @Expose
    @SerializedName("Distance")
    var distance: Double = 0.0

    /**
     * In metres; screens divide it by 1000 for kilometres.
     */
    @Expose
    @SerializedName("ItemDistance")
    var itemDistance: Double = 0.0

    @Expose
    @SerializedName("Discount")
    var discount: Double = 0.0

    @Expose
    @SerializedName("ValidDays")
    var validDays: Int = 0

    @Expose
    @SerializedName("UpOrDown")
    var upOrDown: String? = null

    /**
     * Null when the reply carries no Customer object.
     */
    @Expose
    @SerializedName("Customer")
    var customer: CustomerEntity? = null

    /**
     * Must stay Serializable: serializing a bid writes this object too, and a field value that is
     * not serializable fails with NotSerializableException.
     */
    class CustomerEntity : Serializable {
        @Expose
        @SerializedName("CustomerId")
        var customerid: Int = 0

        @Expose
        @SerializedName("CustomerName")
        var name: String? = null

        @Expose
        @SerializedName("ShopName")
        var shopname: String? = null

        @Expose
        @SerializedName("City")
        var city: String? = null
    }
}
