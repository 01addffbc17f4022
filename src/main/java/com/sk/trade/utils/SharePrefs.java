/*
 * Wraps one private SharedPreferences file behind a single shared instance. getInstance builds it
 * on the application context, the typed getters supply the defaults, and each write is one apply.
 * The key constants are the names other code passes to these getters and setters.
 */
package com.sk.trade.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and the logged-in customer's details, kept in one SharedPreferences
 * file of the application context. Unset strings read as "" (CUST_LAT and CUST_LONG as "0.0"),
 * ints as 0 and booleans as false.
 */
public class SharePrefs {
    public static final String IS_LOGIN = "IS_LOGIN";
    public static final String LOGIN_ID = "LOGIN_ID";
    public static final String CUSTOMER_ID = "CUSTOMER_ID";
    public static final String CUSTOMER_NAME = "CUSTOMER_NAME";
    public static final String CUSTOMER_EMAIL = "CUSTOMER_EMAIL";
    public static final String CUSTOMER_TYPE = "CUSTOMER_TYPE";
    public static final String MOBILE_NUMBER = "MOBILE_NUMBER";
    public static final String PASSWORD = "PASSWORD";
    public static final String SK_CODE = "SK_CODE";
    public static final String SHOP_NAME = "SHOP_NAME";
    public static final String SHIPPING_ADDRESS = "SHIPPING_ADDRESS";
    public static final String ADDRESH_LINE_ONE = "ADDRESH_LINE_ONE";
    public static final String ADDRESH_LINE_TWO = "ADDRESH_LINE_TWO";
    public static final String CITY_ID = "CITY_ID";
    public static final String CITY_NAME = "CITY_NAME";
    public static final String COMPANY_ID = "COMPANY_ID";
    public static final String WAREHOUSE_ID = "WAREHOUSE_ID";
    public static final String CUST_LAT = "CUST_LAT";
    public static final String CUST_LONG = "CUST_LONG";
    public static final String GST = "GST";
    public static final String BANK_NAME = "BANK_NAME";
    public static final String ACCOUNT_NUMBER = "ACCOUNT_NUMBER";
    public static final String IFSC_CODE = "IFSC_CODE";
    public static final String IS_SELLER = "IS_SELLER";
    public static final String IS_SELLER_REQUEST_SUBMIT = "IS_SELLER_REQUEST_SUBMIT";
    public static final String ISTESTUSER = "ISTESTUSER";
    public static final String TERMS_AGREED = "TERMS_AGREED";
    public static final String USER_PROFILE_IMAGE = "USER_PROFILE_IMAGE";
    public static final String CATEGORYLIST = "CATEGORYLIST";
    public static final String SEARCHHISTORY = "SEARCHHISTORY";
    public static final String PAYMENT_JSON = "PAYMENT_JSON";
    public static final String NOTIFICTION_ID_JSON = "NOTIFICTION_ID_JSON";
    public static final String NOTIFICTION_COUNT = "NOTIFICTION_COUNT";
    public static final String CHAT_COUNT = "CHAT_COUNT";
    public static final String RECEIVER_ID = "RECEIVER_ID";
    public static final String IS_APP_BACKGROUND = "IS_APP_BACKGROUND";

    private static final String PREF_NAME = "trade_prefs";

    /**
     * Package-visible so Utils.getCustMobile can read it without a Context; null until getInstance
     * is first called.
     */
    static SharePrefs instance;

    /**
     * The application context the instance was built on, compared by getInstance.
     */
    private final Context context;
    private final SharedPreferences prefs;

    private SharePrefs(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SharePrefs getInstance(Context context) {
        // Using the application context keeps the singleton from holding an activity and gives the
        // same object whichever screen asks.
        Context appContext = context.getApplicationContext();
        // A different application object, as in tests that start a new one, gets a fresh instance
        // instead of the old one.
        if (instance == null || instance.context != appContext) {
            instance = new SharePrefs(appContext);
        }
        return instance;
    }

    public String getString(String key) {
        // Coordinates default to "0.0" rather than "", so an unset value still parses as a number:
        // on a new install getString(CUST_LAT) gives "0.0" and getString(SHOP_NAME) gives "".
        String def = CUST_LAT.equals(key) || CUST_LONG.equals(key) ? "0.0" : "";
        return prefs.getString(key, def);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // sees the value before it is saved.
        prefs.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        // Removes every key in this file, IS_LOGIN included; the language kept by LocaleHelper is
        // in another file and stays.
        prefs.edit().clear().apply();
    }
}
