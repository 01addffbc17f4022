/*
 * Holds a password check result with the customer record. CorrectPassword is a nullable Boolean,
 * so a missing key stays null rather than false.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PasswordModel : Serializable {
    @Expose
    @SerializedName("tradeCustomerDc")
    var customerResponse: CustomerResponse? = null
    @Expose
    @SerializedName("CorrectPassword")
    var correctPassword: Boolean? = null
}
