/* Stand-in for the Google Places SDK's TypeFilter, which is not served; just the members the app
 * calls. */
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS,
    CITIES
}
