package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A rating of a customer for an order: stars, comment and the rating type the screen chooses
 * (1 or 2).
 */
public class SubmitRatingPostModel {

	@Expose
	@SerializedName("CustomerId")
	private int customerId;
	@Expose
	@SerializedName("Rating")
	private float rating;
	@Expose
	@SerializedName("Comments")
	private String comments;
	@Expose
	@SerializedName("RatingType")
	private int ratingType;
	@Expose
	@SerializedName("OrderId")
	private int orderId;

	public SubmitRatingPostModel(int customerId, float rating, String comments, int ratingType, int orderId) {
		this.customerId = customerId;
		this.rating = rating;
		this.comments = comments;
		this.ratingType = ratingType;
		this.orderId = orderId;
	}
}
