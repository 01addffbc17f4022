package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson model of a customer. The no-arg constructor runs first, so keys absent from the JSON keep
 * these defaults (0, false, empty string).
 */
class CustomerResponse : Serializable{

    @Expose
    @SerializedName("BuyerRating")
    var BuyerRating: Double = 0.0
    @Expose
    @SerializedName("TermsAgreed")
    var TermsAgreed: Boolean = false
    @Expose
    @SerializedName("SellerRating")
    var SellerRating: Double = 0.0
    @Expose
    @SerializedName("IsTestUser")
    var IsTestUser: Boolean = false
    @Expose
    @SerializedName("AllowTrade")
    var allowtrade: Boolean = false
    @Expose
    @SerializedName("CreatedBy")
    var createdby: Int = 0
    /**
     * Nullable and kept as the raw string; stays null when the key is absent.
     */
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
    var City: String = ""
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
    var GstNo: String = ""

    @Expose
    @SerializedName("Address")
    var Address:String = ""

    @Expose
    @SerializedName("BankName")
    var BankName:String = ""

    @Expose
    @SerializedName("AccountNumber")
    var AccountNO:String = ""

    @Expose
    @SerializedName("IFSC")
    var IFscCode:String = ""

    @Expose
    @SerializedName("Password")
    var Password:String = ""

    @Expose
    @SerializedName("AddressLine1")
    var AddressLine1:String = ""

    @Expose
    @SerializedName("AddressLine2")
    var AddressLine2:String = ""
}
