package com.sk.trade.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A customer's wish list with its items.
 */
class WishListResponceModel {
    @Expose
    @SerializedName("Id")
    var wishlistid: Int = 0

    @Expose
    @SerializedName("WishListName")
    var wishlistname: String? = null

    @Expose
    @SerializedName("WishListItems")
    var wishlistitems: ArrayList<WishlistitemsEntity>? = null

    /**
     * Serializable because a list's items are handed to its page as a fragment argument.
     */
    class WishlistitemsEntity : Serializable {
        @Expose
        @SerializedName("Id")
        var wishlistitemid: Int = 0

        @Expose
        @SerializedName("ItemId")
        var itemId: Int = 0

        @Expose
        @SerializedName("ItemName")
        var itemname: String? = null

        @Expose
        @SerializedName("ImagePath")
        var imagepath: String? = null

        @Expose
        @SerializedName("UpOrDown")
        var upOrDown: String? = null
    }
}
