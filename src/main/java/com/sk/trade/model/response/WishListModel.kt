package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Body of the call that creates a wish list for a customer.
 */
class WishListModel(
    @Expose @SerializedName("WishListName") var name: String,
    @Expose @SerializedName("CustomerId") var customerId: Int
)
