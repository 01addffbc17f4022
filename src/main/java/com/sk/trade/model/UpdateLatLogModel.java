/*
 * Holds the latitude and longitude set at construction, which Gson writes as Lat and Lng. With no
 * setters, neither value changes afterwards.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the customer's location update.
 */
public class UpdateLatLogModel {

	@Expose
	@SerializedName("Lat")
	private double lat;
	@Expose
	@SerializedName("Lng")
	private double lng;

	public UpdateLatLogModel(double lat, double lng) {
		this.lat = lat;
		this.lng = lng;
	}
}
