package com.sk.trade.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A referral SK code to check, and in the reply the same code with whether it is valid.
 */
public class ReferralModel {

	@Expose
	@SerializedName("ReferralSkCode")
	private String referralSkCode;
	@Expose
	@SerializedName("IsReferral")
	private Boolean isReferral;

	public ReferralModel(String referralSkCode, Boolean isReferral) {
		this.referralSkCode = referralSkCode;
		this.isReferral = isReferral;
	}

	public String getReferralSkCode() {
		return referralSkCode;
	}

	public Boolean getIsReferral() {
		return isReferral;
	}
}
