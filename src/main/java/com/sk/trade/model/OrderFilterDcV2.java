package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filter of the buyer and seller order lists. Empty dates and status mean no filter.
 */
public class OrderFilterDcV2 {

	@Expose
	@SerializedName("CustomerId")
	private int customerId;
	@Expose
	@SerializedName("StartDate")
	private String startDate;
	@Expose
	@SerializedName("EndDate")
	private String endDate;
	@Expose
	@SerializedName("Status")
	private String status;

	public OrderFilterDcV2(int customerId, String startDate, String endDate, String status) {
		this.customerId = customerId;
		this.startDate = startDate;
		this.endDate = endDate;
		this.status = status;
	}
}
