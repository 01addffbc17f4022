package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the search call: a category id, a brand id or a keyword; the ids are 0 and the keyword
 * is empty when not searched by.
 */
public class SearchItemModel {

    @Expose
    @SerializedName("CategoryId")
    private int categoryId;
    @Expose
    @SerializedName("BrandId")
    private int brandId;
    @Expose
    @SerializedName("Keyword")
    private String keyword;

    public SearchItemModel(int categoryId, int brandId, String keyword) {
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.keyword = keyword;
    }
}
