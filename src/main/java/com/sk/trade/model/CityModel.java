/*
 * Holds one city name that is set only from JSON, since there is no constructor argument or
 * setter.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityModel {

    @Expose
    @SerializedName("cityName")
    private String cityName;

    public String getCityName() {
        return cityName;
    }
}
