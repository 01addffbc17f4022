package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A page request: skip rows are passed over and at most take are returned.
 */
public class PaginationModel {

    @Expose
    @SerializedName("Skip")
    private int skip;
    @Expose
    @SerializedName("Take")
    private int take;
    @Expose
    @SerializedName("BidType")
    private String bidType;

    public PaginationModel(int skip, int take) {
        this.skip = skip;
        this.take = take;
    }

    public PaginationModel(int skip, int take, String bidType) {
        this.skip = skip;
        this.take = take;
        this.bidType = bidType;
    }
}
