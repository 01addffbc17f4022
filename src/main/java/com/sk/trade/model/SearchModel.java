/*
 * Maps one item's JSON (id, name, images, category, prices, discount and sell-bid flag) onto
 * private fields through Gson names, and hands the values out through getters only. Its one
 * constructor sets just the name. An object built in code therefore has 0, null or false in every
 * other field, while an object read by Gson takes its values from the JSON.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An item of the search results and of the recent-item lists. The same class holds the saved
 * recent searches, where only the item name is set.
 */
public class SearchModel {

    @Expose
    @SerializedName("ItemId")
    private int itemId;
    @Expose
    @SerializedName("ItemName")
    private String itemName;
    @Expose
    @SerializedName("ImagePath")
    private String imagePath;
    @Expose
    @SerializedName("BrandImagePath")
    private String brandImagePath;
    @Expose
    @SerializedName("CategoryId")
    private int categoryId;
    @Expose
    @SerializedName("MRP")
    private double mrp;
    @Expose
    @SerializedName("BasePrice")
    private double basePrice;
    @Expose
    @SerializedName("LastTradePrice")
    private double lastTradePrice;
    @Expose
    @SerializedName("Discount")
    private double discount;
    @Expose
    @SerializedName("IsSellBidAvailable")
    private boolean isSellBidAvailable;

    /**
     * Every field but the name keeps its default; for example, getItemId returns 0 and
     * getImagePath returns null.
     */
    public SearchModel(String itemName) {
        this.itemName = itemName;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getBrandImagePath() {
        return brandImagePath;
    }

    public int getCategoryId() {
        return categoryId;
    }

    /**
     * The getter is named getMRP while the field is mrp; Gson goes by the field's serialized name
     * MRP, not by the getter.
     */
    public double getMRP() {
        return mrp;
    }

    public double getBasePrice() {
        return basePrice;
    }

    public double getLastTradePrice() {
        return lastTradePrice;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * Gson reads the key IsSellBidAvailable into the field, whatever the getter is called.
     */
    public boolean isSellBidAvailable() {
        return isSellBidAvailable;
    }
}
