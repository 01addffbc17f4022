/*
 * Gson fills these fields by their @SerializedName keys; a key the reply lacks leaves the initial
 * value, so createddate starts as an empty string and isreaded as false.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One chat message as the server sends it.
 */
class ChatResponseModel {
    @Expose
    @SerializedName("SenderCustomerId")
    var sendercustomerid: Int = 0
    @Expose
    @SerializedName("ReceiverName")
    var receivername: String? = null
    @Expose
    @SerializedName("Message")
    var message: String? = null
    @Expose
    @SerializedName("CreatedDate")
    var createddate: String = ""
    @Expose
    @SerializedName("IsReaded")
    var isreaded: Boolean = false
}
