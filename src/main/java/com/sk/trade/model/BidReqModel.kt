package com.sk.trade.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the bid add, update and delete calls. Keys that mean the same as in BidResponseModel
 * carry the same JSON name, so a posted bid reads back as a response. CustomerEntity is an inner
 * class, so it is built through an instance: BidReqModel().CustomerEntity(...).
 */
class BidReqModel {
    @Expose
    @SerializedName("Id")
    var id: String? = null

    @Expose
    @SerializedName("ItemId")
    var itemid: Int = 0

    /**
     * The quantity offered or demanded by this bid.
     */
    @Expose
    @SerializedName("Qty")
    var orderqty: Int = 0

    @Expose
    @SerializedName("OrderId")
    var orderid: Int = 0

    /**
     * Price of one quantum.
     */
    @Expose
    @SerializedName("Price")
    var orderprice: Double = 0.0

    /**
     * "buy" or "sell".
     */
    @Expose
    @SerializedName("BidType")
    var ordertype: String? = null

    @Expose
    @SerializedName("ImagePath")
    var imagepath: String? = null

    @Expose
    @SerializedName("BrandImagePath")
    var brandimgpath: String? = null

    @Expose
    @SerializedName("ItemName")
    var itemname: String? = null

    @Expose
    @SerializedName("NetPrice")
    var netPrice: Double = 0.0

    @Expose
    @SerializedName("MRP")
    var mrp: Double = 0.0

    @Expose
    @SerializedName("Margin")
    var margin: Double = 0.0

    /**
     * Days the bid stays open.
     */
    @Expose
    @SerializedName("ValidDays")
    var bidvalidity: Int = 0

    @Expose
    @SerializedName("Duration")
    var duration: String? = null

    @Expose
    @SerializedName("Status")
    var status: String? = null

    @Expose
    @SerializedName("PartialQty")
    var partialqty: Int = 0

    /**
     * The seller's selling distance, which the screens pass in this argument.
     */
    @Expose
    @SerializedName("SellingDistance")
    var partialqtytriggerprice: Double = 0.0

    /**
     * The quantum (unit) label.
     */
    @Expose
    @SerializedName("Quantum")
    var perunit: String? = null

    /**
     * Units in one quantum, entered as the box quantity.
     */
    @Expose
    @SerializedName("SizeInQuantum")
    var PerKgPrice: Double = 0.0

    @Expose
    @SerializedName("CategoryId")
    var categoryId: Int = 0

    @Expose
    @SerializedName("MinSellQty")
    var minOrderQty: Int = 0

    /**
     * 0 means no maximum.
     */
    @Expose
    @SerializedName("MaxSellQty")
    var maxOrderQty: Int = 0

    @Expose
    @SerializedName("Customer")
    var customerEntity: CustomerEntity? = null

    constructor()

    constructor(
        itemid: Int,
        orderqty: Int,
        orderid: Int,
        orderprice: Double,
        ordertype: String,
        imagepath: String?,
        brandimgpath: String,
        itemname: String,
        netPrice: Double,
        mrp: Double,
        margin: Double,
        bidvalidity: Int,
        duration: String,
        status: String,
        partialqty: Int,
        partialqtytriggerprice: Double,
        perunit: String,
        PerKgPrice: Double,
        categoryId: Int,
        minOrderQty: Int,
        customerEntity: CustomerEntity,
        maxOrderQty: Int
    ) {
        this.itemid = itemid
        this.orderqty = orderqty
        this.orderid = orderid
        this.orderprice = orderprice
        this.ordertype = ordertype
        this.imagepath = imagepath
        this.brandimgpath = brandimgpath
        this.itemname = itemname
        this.netPrice = netPrice
        this.mrp = mrp
        this.margin = margin
        this.bidvalidity = bidvalidity
        this.duration = duration
        this.status = status
        this.partialqty = partialqty
        this.partialqtytriggerprice = partialqtytriggerprice
        this.perunit = perunit
        this.PerKgPrice = PerKgPrice
        this.categoryId = categoryId
        this.minOrderQty = minOrderQty
        this.customerEntity = customerEntity
        this.maxOrderQty = maxOrderQty
    }

    /**
     * The same with the id of an existing bid first, for update and delete.
     */
    constructor(
        id: String,
        itemid: Int,
        orderqty: Int,
        orderid: Int,
        orderprice: Double,
        ordertype: String,
        imagepath: String?,
        brandimgpath: String,
        itemname: String,
        netPrice: Double,
        mrp: Double,
        margin: Double,
        bidvalidity: Int,
        duration: String,
        status: String,
        partialqty: Int,
        partialqtytriggerprice: Double,
        perunit: String,
        PerKgPrice: Double,
        categoryId: Int,
        minOrderQty: Int,
        customerEntity: CustomerEntity,
        maxOrderQty: Int
    ) : this(
        itemid, orderqty, orderid, orderprice, ordertype, imagepath, brandimgpath, itemname,
        netPrice, mrp, margin, bidvalidity, duration, status, partialqty, partialqtytriggerprice,
        perunit, PerKgPrice, categoryId, minOrderQty, customerEntity, maxOrderQty
    ) {
        this.id = id
    }

    /**
     * The bidding customer, from the values saved at login.
     */
    inner class CustomerEntity(
        @Expose @SerializedName("CustomerId") var customerId: Int,
        @Expose @SerializedName("SkCode") var skcode: String?,
        @Expose @SerializedName("ShopName") var shopName: String?,
        @Expose @SerializedName("Mobile") var mobileNumber: String?,
        @Expose @SerializedName("CustomerName") var customerName: String?,
        @Expose @SerializedName("City") var cityName: String?,
        @Expose @SerializedName("Email") var customerEmail: String?,
        @Expose @SerializedName("Lat") var custLat: Double,
        @Expose @SerializedName("Lng") var custLng: Double,
        @Expose @SerializedName("StoreSourceLogin") var storeSourceLogin: String?,
        /** Carries the saved test-user flag. */
        @Expose @SerializedName("CustomerVariant") var customerVariant: Boolean
    )
}
