/*
 * Carries one invoice's values as Gson reads them from JSON, with each private field bound to a
 * key by its serialized name and returned by its own getter. Nothing in code sets a field, so
 * every value comes from the reply. A key missing from the reply leaves null for text and 0 or
 * false for numbers and the flag. The getters return the values unchanged, with no formatting or
 * arithmetic.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The details of an order's invoice for the thermal print-out: order, seller, buyer, item and
 * its taxes.
 */
public class InvoicePrintModel {

	@Expose
	@SerializedName("OrderNo")
	private String orderNo;
	/**
	 * Kept as the reply's text; no date is parsed here.
	 */
	@Expose
	@SerializedName("CreatedDate")
	private String createdDate;
	/**
	 * Only a flag: the class still returns sellerGST and buyerGST when it is false.
	 */
	@Expose
	@SerializedName("ShowGstOnInvoice")
	private boolean showGstOnInvoice;
	@Expose
	@SerializedName("SellerName")
	private String sellerName;
	@Expose
	@SerializedName("SellerSkCode")
	private String sellerSkCode;
	@Expose
	@SerializedName("SellerAddress")
	private String sellerAddress;
	@Expose
	@SerializedName("SellerMobile")
	private String sellerMobile;
	@Expose
	@SerializedName("SellerGST")
	private String sellerGST;
	@Expose
	@SerializedName("BuyerName")
	private String buyerName;
	@Expose
	@SerializedName("BuyerSkCode")
	private String buyerSkCode;
	@Expose
	@SerializedName("BuyerAddress")
	private String buyerAddress;
	@Expose
	@SerializedName("BuyerMobile")
	private String buyerMobile;
	@Expose
	@SerializedName("BuyerGST")
	private String buyerGST;
	@Expose
	@SerializedName("ItemName")
	private String itemName;
	/**
	 * Whole units only, because a fractional Qty in the JSON makes Gson's int parsing fail.
	 */
	@Expose
	@SerializedName("Qty")
	private int qty;
	@Expose
	@SerializedName("Price")
	private double price;
	/**
	 * A separate amount from price; no total is added up here.
	 */
	@Expose
	@SerializedName("DeliveryCharges")
	private double deliveryCharges;
	@Expose
	@SerializedName("HSNCode")
	private String HSNCode;
	/**
	 * SGST, CGST and total tax are read as separate percent and amount pairs, and none is derived
	 * from another. So 9% SGST plus 9% CGST shows a TaxPercent of 18 only if the reply sends 18.
	 */
	@Expose
	@SerializedName("SGSTPercent")
	private double SGSTPercent;
	@Expose
	@SerializedName("SGSTAmount")
	private double SGSTAmount;
	@Expose
	@SerializedName("CGSTPercent")
	private double CGSTPercent;
	@Expose
	@SerializedName("CGSTAmount")
	private double CGSTAmount;
	@Expose
	@SerializedName("TaxPercent")
	private double TaxPercent;
	@Expose
	@SerializedName("TaxAmount")
	private double TaxAmount;

	public String getOrderNo() {
		return orderNo;
	}

	public String getCreatedDate() {
		return createdDate;
	}

	public boolean getShowGstOnInvoice() {
		return showGstOnInvoice;
	}

	public String getSellerName() {
		return sellerName;
	}

	public String getSellerSkCode() {
		return sellerSkCode;
	}

	public String getSellerAddress() {
		return sellerAddress;
	}

	public String getSellerMobile() {
		return sellerMobile;
	}

	public String getSellerGST() {
		return sellerGST;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public String getBuyerSkCode() {
		return buyerSkCode;
	}

	public String getBuyerAddress() {
		return buyerAddress;
	}

	public String getBuyerMobile() {
		return buyerMobile;
	}

	public String getBuyerGST() {
		return buyerGST;
	}

	public String getItemName() {
		return itemName;
	}

	public int getQty() {
		return qty;
	}

	public double getPrice() {
		return price;
	}

	public double getDeliveryCharges() {
		return deliveryCharges;
	}

	public String getHSNCode() {
		return HSNCode;
	}

	public double getSGSTPercent() {
		return SGSTPercent;
	}

	public double getSGSTAmount() {
		return SGSTAmount;
	}

	public double getCGSTPercent() {
		return CGSTPercent;
	}

	public double getCGSTAmount() {
		return CGSTAmount;
	}

	public double getTaxPercent() {
		return TaxPercent;
	}

	public double getTaxAmount() {
		return TaxAmount;
	}
}
