/*
 * Gson body for a price feed subscribe call, pairing item ids with the hub connection id under the
 * keys itemIds and connectionId.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subscribe {

	@Expose
	@SerializedName("itemIds")
	private List<Integer> itemids;
	@Expose
	@SerializedName("connectionId")
	private String connectionid;

	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list show up when this
	 * object is serialized.
	 */
	public Subscribe(List<Integer> itemids, String connectionid) {
		this.itemids = itemids;
		this.connectionid = connectionid;
	}

	public List<Integer> getItemids() {
		return itemids;
	}

	public void setItemids(List<Integer> itemids) {
		this.itemids = itemids;
	}

	public String getConnectionid() {
		return connectionid;
	}

	public void setConnectionid(String connectionid) {
		this.connectionid = connectionid;
	}
}
