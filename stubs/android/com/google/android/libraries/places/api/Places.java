/* Stand-in for the Google Places SDK (com.google.android.libraries.places), which is not served;
 * just the members the app calls. Its client answers from a small list of places shipped with it
 * (see PlacesClient). */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        return new PlacesClient();
    }
}
