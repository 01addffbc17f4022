/*
 * Gson model for a wish list record, holding its id, name, customer and who created and changed
 * it. Each field is read from and written to the JSON key named in its @SerializedName, so
 * renaming a Java field does not change the wire format.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddWishModel {

	public int getModifiedby() {
		return modifiedby;
	}

	public void setModifiedby(int modifiedby) {
		this.modifiedby = modifiedby;
	}

	public int getCreatedby() {
		return createdby;
	}

	public void setCreatedby(int createdby) {
		this.createdby = createdby;
	}

	public String getCreateddate() {
		return createddate;
	}

	public void setCreateddate(String createddate) {
		this.createddate = createddate;
	}

	public int getCustomerid() {
		return customerid;
	}

	public void setCustomerid(int customerid) {
		this.customerid = customerid;
	}

	@Expose
	@SerializedName("Id")
	private int id;
	@Expose
	@SerializedName("WishListName")
	private String wishlistname;
	@Expose
	@SerializedName("CustomerId")
	private int customerid;
	@Expose
	@SerializedName("CreatedDate")
	private String createddate;
	@Expose
	@SerializedName("CreatedBy")
	private int createdby;
	@Expose
	@SerializedName("ModifiedBy")
	private int modifiedby;

	public String getWishlistname() {
		return wishlistname;
	}

	public void setWishlistname(String wishlistname) {
		this.wishlistname = wishlistname;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}



}
