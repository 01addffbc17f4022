/*
 * Holds one brand's id and name, read from or written to JSON under brandId and brandName; the
 * constructor sets both, and with no setters neither changes afterwards.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrandModel {

    @Expose
    @SerializedName("brandId")
    private int brandId;
    @Expose
    @SerializedName("brandName")
    private String brandName;

    public BrandModel(int brandId, String brandName) {
        this.brandId = brandId;
        this.brandName = brandName;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }
}
