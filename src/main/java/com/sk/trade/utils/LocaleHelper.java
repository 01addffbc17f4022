package com.sk.trade.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Keeps the chosen app language ("en", "hi") and applies it: onAttach wraps an activity's base
 * context in the saved language, setLocale saves a new one for the screens created (or recreated) after it.
 * The choice is kept apart from SharePrefs, so logging out does not reset it.
 */
public class LocaleHelper {
    private static final String PREF_NAME = "locale_prefs";
    private static final String SELECTED_LANGUAGE = "SELECTED_LANGUAGE";

    public static Context onAttach(Context context) {
        String language = prefs(context).getString(SELECTED_LANGUAGE, Locale.getDefault().getLanguage());
        return updateResources(context, language);
    }

    public static void setLocale(Context context, String language) {
        prefs(context).edit().putString(SELECTED_LANGUAGE, language).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
