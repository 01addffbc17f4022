/*
 * Bundles a customer ID with a GST number, bank details and category names for Gson to serialize
 * under the keys in each annotation; the single constructor is the only way to create it and sets
 * every field.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class UpdateGSTPostModel : Serializable {
    @Expose
    @SerializedName("Id")
    var Id = 0

    @Expose
    @SerializedName("GstNo")
    var GstNo = ""


    @Expose
    @SerializedName("BankName")
    var BankName = ""


    @Expose
    @SerializedName("AccountNumber")
    var AccountNO = ""


    @Expose
    @SerializedName("IFSC")
    var IFscCode = ""

    @Expose
    @SerializedName("CategoryNames")
    var CategoryNames = ""





    constructor(
        CustomerId: Int,
        GstNo: String,
        BankName: String,
        AccountNO: String,
        IFscCode: String,
        CategoryNames: String
    ) {
        // The customer ID is sent under the JSON key Id, not CustomerId.
        this.Id = CustomerId
        this.GstNo = GstNo
        this.BankName = BankName
        this.AccountNO = AccountNO
        this.IFscCode = IFscCode
        this.CategoryNames = CategoryNames

    }


}
