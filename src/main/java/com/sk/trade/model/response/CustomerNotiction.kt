/*
 * Gson fills these by @SerializedName, and notify_type is the only snake_case key. A missing key
 * leaves the initial value, so createdDate starts non-null and isRead false.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One notification of the customer.
 */
class CustomerNotiction {
    @Expose
    @SerializedName("Id")
    var id: String? = null
    @Expose
    @SerializedName("Body")
    var body: String? = null
    @Expose
    @SerializedName("notify_type")
    var notify_type: String? = null
    @Expose
    @SerializedName("CreatedDate")
    var createdDate: String = ""
    @Expose
    @SerializedName("IsRead")
    var isRead: Boolean = false
}
