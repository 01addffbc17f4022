/*
 * Carries a chat contact as JSON through Gson, and between screens through a Parcel or Java
 * serialization. The Parcel form is written field by field, so writeToParcel and the Parcel
 * constructor must list the four fields in the same order and types. Android rebuilds the object
 * through CREATOR. Each constructor fills only some fields and leaves the rest null or 0.
 */
package com.sk.trade.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A chat contact: the customer and the number of their unread messages. Also the body that
 * subscribes a hub connection for a customer's notifications. Parcelable and Serializable, to travel
 * in intents either way.
 */
public class ChatContactModel implements Parcelable, Serializable {

	@Expose
	@SerializedName("ConnectionId")
	private String connectionId;
	@Expose
	@SerializedName("CustomerId")
	private int customerid;
	@Expose
	@SerializedName("CustomerName")
	private String customerName;
	@Expose
	@SerializedName("UnReadCount")
	private int unReadCount;

	/**
	 * Subscription form: unReadCount stays 0.
	 */
	public ChatContactModel(String connectionId, int customerid, String customerName) {
		this.connectionId = connectionId;
		this.customerid = customerid;
		this.customerName = customerName;
	}

	/**
	 * connectionId stays null; writeString accepts null, so such a contact still parcels.
	 */
	public ChatContactModel(String customerName, int customerid) {
		this.customerName = customerName;
		this.customerid = customerid;
	}

	/**
	 * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
	 * field.
	 */
	protected ChatContactModel(Parcel in) {
		connectionId = in.readString();
		customerid = in.readInt();
		customerName = in.readString();
		unReadCount = in.readInt();
	}

	public static final Creator<ChatContactModel> CREATOR = new Creator<ChatContactModel>() {
		@Override
		public ChatContactModel createFromParcel(Parcel in) {
			return new ChatContactModel(in);
		}

		@Override
		public ChatContactModel[] newArray(int size) {
			return new ChatContactModel[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(connectionId);
		dest.writeInt(customerid);
		dest.writeString(customerName);
		dest.writeInt(unReadCount);
	}

	public int getCustomerid() {
		return customerid;
	}

	public String getCustomerName() {
		return customerName;
	}

	public int getUnReadCount() {
		return unReadCount;
	}
}
