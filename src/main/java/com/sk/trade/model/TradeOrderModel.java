/*
 * Maps a trade order to JSON in both directions. The constructor fills what a new order needs: the
 * two bid ids, order number, status, item, price, quantity, seller and buyer, GST flag and number,
 * and payment methods. Gson fills the rest from replies, such as the database id, names, images
 * and dates. Most fields have getters, but the bid ids, item id, GST number and payment methods do
 * not, so in code they are only written out.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sk.trade.model.response.PaymentMethodModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A trade order. The app sends one to place an order (built from the buyer's bid and the
 * matched sell bid) and gets orders back in lists and details.
 */
public class TradeOrderModel implements Serializable {

	/**
	 * The constructor does not set this, so a newly built order has id 0 until a reply carries
	 * one.
	 */
	@Expose
	@SerializedName("Id")
	private int id;
	@Expose
	@SerializedName("BuyBidId")
	private String buyBidId;
	@Expose
	@SerializedName("SellBidId")
	private String sellBidId;
	@Expose
	@SerializedName("OrderNo")
	private String orderno;
	@Expose
	@SerializedName("CurrentStatus")
	private String currentstatus;
	@Expose
	@SerializedName("ItemId")
	private int itemId;
	@Expose
	@SerializedName("ItemName")
	private String itemName;
	@Expose
	@SerializedName("Price")
	private double price;
	@Expose
	@SerializedName("Qty")
	private int qty;
	/**
	 * quantum, trader name, mobile, images and dates come only from JSON; the constructor leaves
	 * them null.
	 */
	@Expose
	@SerializedName("Quantum")
	private String quantum;
	@Expose
	@SerializedName("SellerId")
	private int sellerid;
	@Expose
	@SerializedName("BuyerId")
	private int buyerid;
	@Expose
	@SerializedName("TraderName")
	private String traderName;
	@Expose
	@SerializedName("MobileNo")
	private String mobileNo;
	@Expose
	@SerializedName("ImagePath")
	private String imagePath;
	@Expose
	@SerializedName("BrandImagePath")
	private String brandImagePath;
	@Expose
	@SerializedName("CreatedDate")
	private String createddate;
	@Expose
	@SerializedName("ModifiedDate")
	private String modifieddate;
	@Expose
	@SerializedName("ShowGstOnInvoice")
	private boolean showGstOnInvoice;
	@Expose
	@SerializedName("GstNo")
	private String gstNo;
	/**
	 * The constructor stores the passed list itself, so a caller's later changes to it show in
	 * this order.
	 */
	@Expose
	@SerializedName("PaymentMethods")
	private ArrayList<PaymentMethodModel> paymentMethods;

	/**
	 * The buy and sell bid ids are both Strings, and the seller and buyer ids are both ints. A
	 * swapped pair still compiles, so the argument order must be kept.
	 */
	public TradeOrderModel(String buyBidId, String sellBidId, String orderno, String currentstatus, int itemId,
						   double price, int qty, int sellerid, int buyerid, boolean showGstOnInvoice,
						   String gstNo, ArrayList<PaymentMethodModel> paymentMethods) {
		this.buyBidId = buyBidId;
		this.sellBidId = sellBidId;
		this.orderno = orderno;
		this.currentstatus = currentstatus;
		this.itemId = itemId;
		this.price = price;
		this.qty = qty;
		this.sellerid = sellerid;
		this.buyerid = buyerid;
		this.showGstOnInvoice = showGstOnInvoice;
		this.gstNo = gstNo;
		this.paymentMethods = paymentMethods;
	}

	public int getId() {
		return id;
	}

	public String getOrderno() {
		return orderno;
	}

	public String getCurrentstatus() {
		return currentstatus;
	}

	public String getItemName() {
		return itemName;
	}

	public double getPrice() {
		return price;
	}

	public int getQty() {
		return qty;
	}

	public String getQuantum() {
		return quantum;
	}

	public int getSellerid() {
		return sellerid;
	}

	public int getBuyerid() {
		return buyerid;
	}

	public String getTraderName() {
		return traderName;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getImagePath() {
		return imagePath;
	}

	public String getBrandImagePath() {
		return brandImagePath;
	}

	public String getCreateddate() {
		return createddate;
	}

	public String getModifieddate() {
		return modifieddate;
	}

	public boolean getShowGstOnInvoice() {
		return showGstOnInvoice;
	}
}
