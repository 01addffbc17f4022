/*
 * Holds customer signup and profile data that Gson maps to and from JSON, with each property bound
 * to the key in its SerializedName annotation, and Serializable lets the whole object pass through
 * Java serialization. There is no primary constructor, only four secondary ones, and each fills a
 * different subset of the fields. Anything a constructor does not set keeps its declared default
 * of empty text, 0.0 or false, so JSON built from that instance carries those defaults for the
 * keys it was not given.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SignupCustomerModel : Serializable {
    @Expose
    @SerializedName("CustomerName")
    var customerName = ""

    @Expose
    @SerializedName("Mobile")
    var Mobile = ""

    @Expose
    @SerializedName("City")
    var City = ""

    @Expose
    @SerializedName("Email")
    var Email = ""

    @Expose
    @SerializedName("GstNo")
    var GstNo = ""

    @Expose
    @SerializedName("Address")
    var Address = ""

    @Expose
    @SerializedName("Password")
    var Password = ""


    @Expose
    @SerializedName("BankName")
    var BankName = ""


    /**
     * The Kotlin name differs from the JSON key, so renaming the property leaves the wire format
     * unchanged but editing the annotation does not; the same holds for IFscCode and IFSC.
     */
    @Expose
    @SerializedName("AccountNumber")
    var AccountNO = ""


    @Expose
    @SerializedName("IFSC")
    var IFscCode = ""


    @Expose
    @SerializedName("SkCode")
    var SkCode = ""



    @Expose
    @SerializedName("ReferralSkCode")
    var ReferralSkCode = ""



    @Expose
    @SerializedName("FcmId")
    var FcmId = ""


    @Expose
    @SerializedName("DeviceId")
    var DeviceId = ""

    @Expose
    @SerializedName("Lat")
    var Lat: Double = 0.0

    @Expose
    @SerializedName("Lng")
    var Lng: Double = 0.0

    @Expose
    @SerializedName("IsReferral")
    var IsReferral: Boolean = false





    /**
     * Takes the coordinates first and Password and SkCode last; Mobile, ReferralSkCode, FcmId and
     * DeviceId stay empty and IsReferral stays false.
     */
    constructor(
        Lat: Double,
        Lng: Double,
        customerName: String,
        Email: String,
        GstNo: String,
        Address: String,
        City: String,
        bankName: String,
        accountNO: String,
        IfscCode: String,
        Password: String,
        SkCode: String
    ) {
        this.Lat = Lat
        this.Lng = Lng
        this.customerName = customerName
        this.Email = Email
        this.GstNo = GstNo
        this.Address = Address
        this.City = City
        this.BankName = bankName
        this.AccountNO = accountNO
        this.IFscCode = IfscCode
        this.Password = Password
        this.SkCode = SkCode

    }

    /**
     * Sets the same fields as the first constructor minus Password and SkCode, but City and the
     * coordinates come in a different order, and since most parameters are String, swapped text
     * arguments compile without error.
     */
    constructor(
        customerName: String,
        Email: String,
        GstNo: String,
        Address: String,
        City: String,
        Lat: Double,
        Lng: Double,
        bankName: String,
        accountNO: String,
        IfscCode: String
    ) {
        this.customerName = customerName
        this.Email = Email
        this.GstNo = GstNo
        this.Address = Address
        this.City = City
        this.Lat = Lat
        this.Lng = Lng
        this.BankName = bankName
        this.AccountNO = accountNO
        this.IFscCode = IfscCode

    }



    constructor(
        customerName: String,
        Mobile: String,
        City: String,
        Email: String,
        GstNo: String,
        Address: String,
        Lat: Double,
        Lng: Double,
        password: String,
        bankName: String,
        accountNO: String,
        IfscCode: String,
        IsReferral: Boolean,
        ReferralSkCode: String
    ) {
        this.customerName = customerName
        this.Mobile = Mobile
        this.City = City
        this.Email = Email
        this.GstNo = GstNo
        this.Address = Address
        this.Lat = Lat
        this.Lng = Lng
        this.Password = password
        this.BankName = bankName
        this.AccountNO = accountNO
        this.IFscCode = IfscCode
        this.IsReferral = IsReferral
        this.ReferralSkCode = ReferralSkCode

    }


    /**
     * Sets only the mobile number, referral, location and device identifiers, so all other text
     * fields, such as customerName, Address, BankName and Password, stay empty.
     */
    constructor(Mobile: String, IsReferral: Boolean, ReferralSkCode: String, Lat: Double,
                Lng: Double,
                fcmid: String,
                deviceID: String
    ) {
        this.Mobile = Mobile
        this.IsReferral = IsReferral
        this.ReferralSkCode = ReferralSkCode
        this.Lat = Lat
        this.Lng = Lng
        this.FcmId = fcmid
        this.DeviceId = deviceID
    }
}
