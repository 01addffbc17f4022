/*
 * Holds a category's id, name, logo URL and its brands as BrandModel entries, which Gson maps to
 * and from JSON by the serialized names. With no setters, the values are fixed once the
 * constructor or Gson has filled them.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A category with its brands. The list is also cached as JSON in SharePrefs and read back with
 * this class.
 */
public class CategoryModel {

    @Expose
    @SerializedName("categoryId")
    private int categoryId;
    @Expose
    @SerializedName("categoryName")
    private String categoryName;
    /**
     * The constructor does not set this, so logoUrl stays null unless Gson fills it from JSON.
     */
    @Expose
    @SerializedName("logoUrl")
    private String logoUrl;
    @Expose
    @SerializedName("brandArray")
    private ArrayList<BrandModel> brandArray;

    public CategoryModel(int categoryId, String categoryName, ArrayList<BrandModel> brandArray) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.brandArray = brandArray;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show in this category.
     */
    public ArrayList<BrandModel> getBrandArray() {
        return brandArray;
    }
}
