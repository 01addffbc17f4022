package com.sk.trade.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.sk.trade.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: network state, the progress dialog, toasts, keyboard, input
 * checks and the display of the server's dates ("yyyy-MM-dd'T'HH:mm:ss", local time).
 */
public class Utils {
    private static final String SERVER_DATE = "yyyy-MM-dd'T'HH:mm:ss";

    private static ProgressDialog progressDialog;

    private final Context context;

    public Utils(Context context) {
        this.context = context;
        // Keeps the application context in SharePrefs, where getCustMobile reads it.
        if (context != null) {
            SharePrefs.getInstance(context);
        }
    }

    public boolean isNetworkAvailable() {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showProgressDialog(Activity activity) {
        hideProgressDialog(activity);
        progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.utils_please_wait), true, false);
    }

    public static void hideProgressDialog(Context context) {
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception e) {
                // Its activity is already gone.
                e.printStackTrace();
            }
            progressDialog = null;
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** A 10-digit Indian mobile number, starting with 6 to 9. */
    public static boolean isValidMobileNo(String mobile) {
        return mobile != null && mobile.matches("[6-9][0-9]{9}");
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** Capitalises the first letter of every word: "ram traders" -> "Ram Traders". */
    public static String wordFirstCap(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            sb.append(wordStart ? Character.toUpperCase(c) : c);
            wordStart = Character.isWhitespace(c);
        }
        return sb.toString();
    }

    public static void hideSoftKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** The closing screen slides out to the right. */
    public static void rightTransaction(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    /** The app has no auth token of its own: the server knows the caller by "CustomerId". */
    public static String getToken(Activity activity) {
        return "";
    }

    /** The logged-in mobile number, "" before any context has been seen. */
    public static String getCustMobile() {
        SharePrefs prefs = SharePrefs.instance;
        return prefs == null ? "" : prefs.getString(SharePrefs.MOBILE_NUMBER);
    }

    /** Server date to a short label: "2024-03-05T10:30:00" -> "05 Mar". */
    public static String getTime(String date) {
        return formatServerDate(date, "dd MMM");
    }

    /** Server date to date and time: "2024-03-05T10:30:00" -> "05 Mar 2024, 10:30 AM". */
    public static String getTimeForChat(String date) {
        return formatServerDate(date, "dd MMM yyyy, hh:mm a");
    }

    /** Server date to a date: "2024-03-05T10:30:00" -> "05 Mar 2024". */
    public static String convertDate(String date) {
        return formatServerDate(date, "dd MMM yyyy");
    }

    /** Server date to epoch milliseconds, 0 if it can't be read. */
    public static long convertToTimeStamp(String date) {
        try {
            return new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH).parse(date).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A picked date "d-M-yyyy" (as the filter dialogs write it) to the server's "yyyy-MM-dd":
     * "5-3-2024" -> "2024-03-05". Anything else is returned as it is.
     */
    public static String parseDateToddMMyyyy(String date) {
        try {
            Date d = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(d);
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }
    }

    /** Formats a server date with the given pattern; a date that can't be read is shown as it is. */
    private static String formatServerDate(String date, String pattern) {
        try {
            Date d = new SimpleDateFormat(SERVER_DATE, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(d);
        } catch (Exception e) {
            return date;
        }
    }
}
