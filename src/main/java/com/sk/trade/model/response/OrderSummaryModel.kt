package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OrderSummaryModel(ordercount: Int, currentstatus: String, customertype: String, totalAmount: Double) : Serializable {
    @SerializedName("OrderCount")
    @Expose
    var OrderCount:Int = 0
    @SerializedName("CurrentStatus")
    @Expose
    var CurrentStatus:String=""
    @SerializedName("CustomerType")
    @Expose
    var CustomerType:String=""
    @SerializedName("TotalAmount")
    @Expose
    var TotalAmount: Double=0.0

    /**
     * Copies the arguments into the serialized fields. With no no-arg constructor, Gson skips this
     * and the initializers, so missing keys come back as 0 or null.
     */
    init {
        this.OrderCount = ordercount
        this.CurrentStatus = currentstatus
        this.CustomerType = customertype
        this.TotalAmount = totalAmount
    }


}
