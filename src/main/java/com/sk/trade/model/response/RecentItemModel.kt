/*
 * Groups interested items and recent purchases as SearchModel entries, and recent sales as
 * SearchViewModel entries, plus a Total_count. Each list stays null when its key is absent.
 */
package com.sk.trade.model.response

import com.google.gson.annotations.SerializedName
import com.sk.trade.model.SearchModel
import com.sk.trade.model.SearchViewModel

import java.io.Serializable
import java.util.ArrayList

class RecentItemModel : Serializable{
    @SerializedName("IntrestdItems")
    var interestedItems: ArrayList<SearchModel>?=null
    @SerializedName("Total_count")
    var totalCount:Int = 0
    @SerializedName("RecentSell")
    var recentSell:ArrayList<SearchViewModel>? = null
    @SerializedName("RecentPurchased")
    var recentPurchased: ArrayList<SearchModel>?=null
}
