/*
 * Summarises orders by count, status, customer type and total amount. An instance is built either
 * from the four constructor arguments or by Gson from JSON.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OrderSummaryModel(ordercount: Int, currentstatus: String, customertype: String, totalAmount: Double) : Serializable {
    @SerializedName("OrderCount")
    @Expose
    var orderCount:Int = 0
    @SerializedName("CurrentStatus")
    @Expose
    var currentStatus:String=""
    @SerializedName("CustomerType")
    @Expose
    var CustomerType:String=""
    @SerializedName("TotalAmount")
    @Expose
    var totalAmount: Double=0.0

    /**
     * The constructor parameters are not properties, so init copies them over. Gson skips this
     * block and the field defaults, because the class has no no-argument constructor.
     */
    init {
        this.orderCount = ordercount
        this.currentStatus = currentstatus
        this.CustomerType = customertype
        this.totalAmount = totalAmount
    }


}
