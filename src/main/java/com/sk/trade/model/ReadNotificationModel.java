package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ids of the notifications to mark as read.
 */
public class ReadNotificationModel {

	@Expose
	@SerializedName("NotificationIds")
	private List<String> notificationIds;

	public ReadNotificationModel(List<String> notificationIds) {
		this.notificationIds = notificationIds;
	}
}
