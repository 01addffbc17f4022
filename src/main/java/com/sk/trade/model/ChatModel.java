/*
 * Holds the receiving customer's id and the message text, which Gson writes as ReceiverCustomerId
 * and Message; with no getters, only Gson reads the fields.
 */
package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A chat message to send to another customer.
 */
public class ChatModel {

	@Expose
	@SerializedName("ReceiverCustomerId")
	private int receiverCustomerId;
	@Expose
	@SerializedName("Message")
	private String message;

	public ChatModel(int receiverCustomerId, String message) {
		this.receiverCustomerId = receiverCustomerId;
		this.message = message;
	}
}
