/*
 * Holds the OTP response: the code as a string, null if absent, and whether the customer is
 * already registered.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OtpResponceModel : Serializable {
    @SerializedName("OtpNo")
    @Expose
    var otpNo: String? = null
    @SerializedName("IsRegisteredCustomer")
    @Expose
    var isRegisteredCustomer: Boolean = false

}
