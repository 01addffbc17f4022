/*
 * Maps one customer record from JSON, keyed by the SerializedName strings, covering ratings, trade
 * and seller flags, location, contact, bank and login details. Gson fills the mutable properties
 * through the implicit no-argument constructor. The read-only aliases at the end only forward to
 * those properties, so the class holds no other state.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CustomerResponse : Serializable{

    /**
     * Because the class has a no-argument constructor, any key missing from the JSON leaves its
     * property at the default given here: 0 for numbers, false for flags and an empty string for
     * text.
     */
    @Expose
    @SerializedName("BuyerRating")
    var BuyerRating: Double = 0.0
    @Expose
    @SerializedName("TermsAgreed")
    var termsAgreed: Boolean = false
    @Expose
    @SerializedName("SellerRating")
    var sellerRating: Double = 0.0
    @Expose
    @SerializedName("IsTestUser")
    var IsTestUser: Boolean = false
    @Expose
    @SerializedName("AllowTrade")
    var allowtrade: Boolean = false
    @Expose
    @SerializedName("CreatedBy")
    var createdby: Int = 0
    @Expose
    @SerializedName("CreatedDate")
    var createddate: String? = null
    @Expose
    @SerializedName("CustomerId")
    var customerid: Int = 0
    @Expose
    @SerializedName("Id")
    var id: Int = 0
    @Expose
    @SerializedName("IsOrdersForSeller")
    var isOrdersForSeller: Boolean = false
    @Expose
    @SerializedName("IsSeller")
    var isSeller: Boolean = false
    @Expose
    @SerializedName("IsActive")
    var isactive: Boolean = false
    @Expose
    @SerializedName("Lat")
    var lat: Double = 0.0
    @Expose
    @SerializedName("Lng")
    var lng: Double = 0.0
    @Expose
    @SerializedName("Email")
    var email: String = ""
    @Expose
    @SerializedName("City")
    var city: String = ""
    @Expose
    @SerializedName("SkCode")
    var skCode: String = ""
    @Expose
    @SerializedName("Mobile")
    var mobile: String = ""
    @Expose
    @SerializedName("CustomerName")
    var customerName: String = ""
    @Expose
    @SerializedName("GstNo")
    var gstNo: String = ""

    @Expose
    @SerializedName("Address")
    var address:String = ""

    @Expose
    @SerializedName("BankName")
    var bankName:String = ""

    @Expose
    @SerializedName("AccountNumber")
    var accountNO:String = ""

    @Expose
    @SerializedName("IFSC")
    var IFscCode:String = ""

    @Expose
    @SerializedName("Password")
    var password:String = ""

    @Expose
    @SerializedName("AddressLine1")
    var addressLine1:String = ""

    @Expose
    @SerializedName("AddressLine2")
    var addressLine2:String = ""

    // The other spellings that callers read. The JVM names keep them apart from the property getters.
    @get:JvmName("SkCodeOf")
    val SkCode get() = skCode
    /**
     * Each alias reads its backing property on every call, so a later assignment to IFscCode or
     * skCode shows through it.
     */
    @get:JvmName("iFscCodeOf")
    val iFscCode get() = IFscCode
    /**
     * No JVM name is needed here, because an is-prefixed property gets the getter isTestUser while
     * IsTestUser's getter is getIsTestUser, so the two do not clash.
     */
    val isTestUser get() = IsTestUser
}
