package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One phone-book contact sent to the chat contact import.
 */
public class CustomerContactsModel {

	@Expose
	@SerializedName("Name")
	private String name;
	@Expose
	@SerializedName("Mobile")
	private String mobile;

	public CustomerContactsModel(String name, String mobile) {
		this.name = name;
		this.mobile = mobile;
	}
}
