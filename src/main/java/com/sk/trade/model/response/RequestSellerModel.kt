/*
 * Holds the seller-request state as three flags, all false unless the JSON sets them. Unlike the
 * other response models, it is not Serializable.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RequestSellerModel {
    @Expose
    @SerializedName("IsSellRequestSubmitted")
    var isSellRequestSubmitted: Boolean = false
    @Expose
    @SerializedName("IsSellRequestRejected")
    var IsSellRequestRejected: Boolean = false
    @Expose
    @SerializedName("IsSeller")
    var isSeller: Boolean = false
}
