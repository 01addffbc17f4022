/*
 * Holds an order's id, number, status, item name, quantity and seller id as Gson reads them from
 * the pushed JSON. With no constructor or setters, every value comes from that JSON.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An order as the notification hub pushes it: enough for the notification text and its actions.
 */
public class OrdersModel {

	/**
	 * Numeric order id, kept apart from the text order number.
	 */
	@Expose
	@SerializedName("Id")
	private int id;
	@Expose
	@SerializedName("OrderNo")
	private String orderno;
	@Expose
	@SerializedName("CurrentStatus")
	private String currentstatus;
	@Expose
	@SerializedName("ItemName")
	private String itemname;
	@Expose
	@SerializedName("Qty")
	private int qty;
	@Expose
	@SerializedName("SellerId")
	private int sellerid;

	public int getId() {
		return id;
	}

	public String getOrderno() {
		return orderno;
	}

	public String getCurrentstatus() {
		return currentstatus;
	}

	public String getItemname() {
		return itemname;
	}

	public int getQty() {
		return qty;
	}

	public int getSellerid() {
		return sellerid;
	}
}
