/*
 * Gson fills this model from the server's discount reply by the serialized names, and each target
 * row becomes a TargetModel.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The seller offer: sales targets with their bonus, valid between two dates.
 */
public class AmountDiscountModel {

    /**
     * The dates stay the server's strings; nothing here parses them.
     */
    @Expose
    @SerializedName("StartDate")
    private String startDate;
    @Expose
    @SerializedName("EndDate")
    private String endDate;
    @Expose
    @SerializedName("ATargetsM")
    private ArrayList<TargetModel> aTargetsM;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    /**
     * Null when the reply has no ATargetsM, since Gson leaves absent fields unset.
     */
    public ArrayList<TargetModel> getATargetsM() {
        return aTargetsM;
    }

    public static class TargetModel {

        @Expose
        @SerializedName("Title")
        private String title;
        /**
         * If the reply has no Amount or Percentage, the field stays 0.0.
         */
        @Expose
        @SerializedName("Amount")
        private double amount;
        @Expose
        @SerializedName("Percentage")
        private double percentage;

        public String getTitle() {
            return title;
        }

        public double getAmount() {
            return amount;
        }

        public double getPercentage() {
            return percentage;
        }
    }
}
