/*
 * Holds one ticker message's prices for an item, filled by Gson from JSON. The getters return the
 * values unchanged, and a key missing from the message reads as 0 or null.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One price feed message of the ticker hub for an item.
 */
public class PriceTickerModel {

    @Expose
    @SerializedName("ItemId")
    private int itemid;
    @Expose
    @SerializedName("LastTradePrice")
    private double lastTradePrice;
    /**
     * Best stock price and best demand price are separate doubles, and no spread or comparison
     * between them is worked out here.
     */
    @Expose
    @SerializedName("BestStockPrice")
    private double bestStockPrice;
    @Expose
    @SerializedName("BestDemandPrice")
    private double bestDemandPrice;
    /**
     * "Up", "Down" or "No Change".
     */
    @Expose
    @SerializedName("TradeUpOrDown")
    private String tradeUpOrDown;

    public int getItemid() {
        return itemid;
    }

    public double getLastTradePrice() {
        return lastTradePrice;
    }

    public double getBestStockPrice() {
        return bestStockPrice;
    }

    public double getBestDemandPrice() {
        return bestDemandPrice;
    }

    public String getTradeUpOrDown() {
        return tradeUpOrDown;
    }
}
