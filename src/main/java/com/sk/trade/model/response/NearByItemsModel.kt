/*
 * Holds a list of bids decoded from the Bids key, alongside the number the server sends as
 * Total_count.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class NearByItemsModel : Serializable{
    @SerializedName("Bids")
    var bidList : ArrayList<BidResponseModel>? = null
    @SerializedName("Total_count")
    var totalCount:Int = 0
}
