package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the OTP and password logins: the mobile number, the app's SMS hash, and the device's
 * FCM token and id. The password goes only with the password login.
 */
public class LoginModel {

	@Expose
	@SerializedName("Mobile")
	private String mobile;
	@Expose
	@SerializedName("AppHash")
	private String appHash;
	@Expose
	@SerializedName("FcmId")
	private String fcmToken;
	@Expose
	@SerializedName("DeviceId")
	private String deviceId;
	@Expose
	@SerializedName("Password")
	private String password;

	public LoginModel(String mobile, String appHash, String fcmToken, String deviceId) {
		this.mobile = mobile;
		this.appHash = appHash;
		this.fcmToken = fcmToken;
		this.deviceId = deviceId;
	}

	public LoginModel(String mobile, String appHash, String fcmToken, String deviceId, String password) {
		this(mobile, appHash, fcmToken, deviceId);
		this.password = password;
	}
}
