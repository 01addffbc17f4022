package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A unit of sale from the masters list, such as "KG".
 */
public class QuantumModel {

    @Expose
    @SerializedName("Id")
    private int id;
    @Expose
    @SerializedName("Quantum")
    private String quantum;

    public int getId() {
        return id;
    }

    public String getQuantum() {
        return quantum;
    }
}
