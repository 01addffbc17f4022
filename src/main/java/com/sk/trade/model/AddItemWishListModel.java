package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the call that puts an item in a wish list.
 */
public class AddItemWishListModel {

    @Expose
    @SerializedName("WishListId")
    private int wishlistId;
    @Expose
    @SerializedName("ItemId")
    private int itemId;

    public AddItemWishListModel(int wishlistId, int itemId) {
        this.wishlistId = wishlistId;
        this.itemId = itemId;
    }
}
