package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Update body for the customer's profile.
 */
class UpdateProfileModel(
    @Expose
    @SerializedName("Lat")
    var Lat: Double,

    @Expose
    @SerializedName("Lng")
    var Lng: Double,

    @Expose
    @SerializedName("CustomerName")
    var customerName: String,

    @Expose
    @SerializedName("Email")
    var Email: String,

    @Expose
    @SerializedName("GstNo")
    var GstNo: String,

    @Expose
    @SerializedName("Address")
    var Address: String,

    @Expose
    @SerializedName("City")
    var City: String,

    @Expose
    @SerializedName("BankName")
    var BankName: String,

    @Expose
    @SerializedName("AccountNumber")
    var AccountNO: String,

    @Expose
    @SerializedName("IFSC")
    var IFscCode: String,

    @Expose
    @SerializedName("SkCode")
    var SkCode: String,

    @Expose
    @SerializedName("Password")
    var Password: String,

    @Expose
    @SerializedName("AddressLine1")
    var AddressLine1: String,

    @Expose
    @SerializedName("AddressLine2")
    var AddressLine2: String
) : Serializable
