package com.sk.trade.model;

import com.google.gson.annotations.SerializedName;

/**
 * The server's current app version, and whether updating to it is compulsory.
 */
public class AppVersionModel {

    @SerializedName("app_version")
    private String app_version;

    @SerializedName("isCompulsory")
    private boolean isCompulsory;

    public String getApp_version() {
        return app_version;
    }

    public boolean isCompulsory() {
        return isCompulsory;
    }
}
