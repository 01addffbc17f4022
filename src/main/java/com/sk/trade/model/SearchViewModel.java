/*
 * Holds an item's catalogue and market values: ids, name, images, category, MRP, base price, price
 * and discount, plus the last, best stock and best demand prices, the buying and selling DP, an
 * up/down mark and a wish-list flag. Gson fills it from JSON by the serialized names, and the
 * constructor builds one in code. Setters exist for the base price, the market prices, the DPs,
 * the up/down mark and the wish-list flag, so a shown item can be updated in place. The other
 * catalogue fields have no setters.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An item offered for sale or shown in product detail. Serializable because it travels in the
 * "searchViewModel" extra.
 */
public class SearchViewModel implements Serializable {

    @Expose
    @SerializedName("Id")
    private int id;
    @Expose
    @SerializedName("ItemId")
    private int itemid;
    @Expose
    @SerializedName("ItemName")
    private String itemname;
    @Expose
    @SerializedName("ImagePath")
    private String imagepath;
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
    private double baseprice;
    /**
     * Set only from JSON: the constructor leaves it 0 and there is no setter.
     */
    @Expose
    @SerializedName("Price")
    private double price;
    @Expose
    @SerializedName("Discount")
    private double discount;
    /**
     * The market prices and DPs are float, while MRP, base price and price are double. A double
     * passed to their setters must be narrowed, which keeps only about seven significant digits.
     */
    @Expose
    @SerializedName("LastTradePrice")
    private float lastTradePrice;
    @Expose
    @SerializedName("BestStockPrice")
    private float bestStockPrice;
    @Expose
    @SerializedName("BestDemandPrice")
    private float bestDemandPrice;
    @Expose
    @SerializedName("BuyingDP")
    private float buyingDP;
    @Expose
    @SerializedName("SellingDP")
    private float sellingDP;
    /**
     * Free text set from JSON or by setUpOrDown; nothing here checks its value.
     */
    @Expose
    @SerializedName("UpOrDown")
    private String upOrDown;
    /**
     * The getter isInWishList and setter setInWishList treat this as a boolean property, while
     * Gson uses the key IsInWishList.
     */
    @Expose
    @SerializedName("IsInWishList")
    private boolean isInWishList;

    /**
     * Builds a row from a top-trade item: its price is the MRP and its best bid the base price.
     */
    public SearchViewModel(String itemname, int itemid, String brandImagePath, double mrp,
                           double baseprice, String imagepath, int categoryId, double discount) {
        this.itemname = itemname;
        // id takes the item id too, so getId and getItemid return the same number for an item
        // built this way; from JSON the two can differ.
        this.id = itemid;
        this.itemid = itemid;
        this.brandImagePath = brandImagePath;
        this.mrp = mrp;
        this.baseprice = baseprice;
        this.imagepath = imagepath;
        this.categoryId = categoryId;
        // The fields not passed in stay 0, null or false until a setter or Gson fills them. These
        // include price, the market prices, the DPs, upOrDown and isInWishList.
        this.discount = discount;
    }

    public int getId() {
        return id;
    }

    public int getItemid() {
        return itemid;
    }

    public String getItemname() {
        return itemname;
    }

    public String getImagepath() {
        return imagepath;
    }

    public String getBrandImagePath() {
        return brandImagePath;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public double getMrp() {
        return mrp;
    }

    public double getBaseprice() {
        return baseprice;
    }

    /**
     * This is the only catalogue price with a setter; MRP, price and discount keep the values they
     * were built with.
     */
    public void setBaseprice(double baseprice) {
        this.baseprice = baseprice;
    }

    public double getPrice() {
        return price;
    }

    public float getLastTradePrice() {
        return lastTradePrice;
    }

    public void setLastTradePrice(float lastTradePrice) {
        this.lastTradePrice = lastTradePrice;
    }

    public float getBestStockPrice() {
        return bestStockPrice;
    }

    public void setBestStockPrice(float bestStockPrice) {
        this.bestStockPrice = bestStockPrice;
    }

    public float getBestDemandPrice() {
        return bestDemandPrice;
    }

    public void setBestDemandPrice(float bestDemandPrice) {
        this.bestDemandPrice = bestDemandPrice;
    }

    public float getBuyingDP() {
        return buyingDP;
    }

    public void setBuyingDP(float buyingDP) {
        this.buyingDP = buyingDP;
    }

    public float getSellingDP() {
        return sellingDP;
    }

    public void setSellingDP(float sellingDP) {
        this.sellingDP = sellingDP;
    }

    public String getUpOrDown() {
        return upOrDown;
    }

    public void setUpOrDown(String upOrDown) {
        this.upOrDown = upOrDown;
    }

    public boolean isInWishList() {
        return isInWishList;
    }

    public void setInWishList(boolean inWishList) {
        isInWishList = inWishList;
    }
}
