package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Sent as the graph request for an item between two yyyy-MM-dd dates; the reply is a list of the
 * same class, one traded volume per date.
 */
public class ChartModel {

    @Expose
    @SerializedName("ItemId")
    private int itemId;
    @Expose
    @SerializedName("FromDate")
    private String fromDate;
    @Expose
    @SerializedName("ToDate")
    private String toDate;
    @Expose
    @SerializedName("Date")
    private String date;
    @Expose
    @SerializedName("Volume")
    private double volume;
    /**
     * Worked out from date on the device.
     */
    @Expose
    @SerializedName("TimeStamp")
    private long timeStamp;

    public ChartModel(int itemId, String fromDate, String toDate) {
        this.itemId = itemId;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public String getDate() {
        return date;
    }

    public double getVolume() {
        return volume;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
