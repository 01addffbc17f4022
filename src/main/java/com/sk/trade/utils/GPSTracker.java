/*
 * Reads a position once, in the constructor. It checks which providers are enabled, takes the GPS
 * provider's last known fix, falls back to the network provider's, and stores latitude and
 * longitude for the getters. Nothing updates them afterwards, so a newer position needs a new
 * instance. When no provider is enabled, showSettingsAlert sends the user to the system location
 * settings.
 */
package com.sk.trade.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.sk.trade.R;

/**
 * The device's last known position from the enabled GPS or network provider (GPS first). Callers
 * hold the location permission before creating it.
 */
public class GPSTracker {
    private final Context context;
    /**
     * True if either provider is enabled, even when neither had a last known fix.
     */
    private boolean canGetLocation;
    /**
     * Latitude and longitude stay 0.0 when no provider had a last known fix.
     */
    private double latitude;
    private double longitude;

    public GPSTracker(Context context) {
        this.context = context;
        getLocation();
    }

    @SuppressWarnings("MissingPermission")
    private void getLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        canGetLocation = gpsEnabled || networkEnabled;
        Location location = null;
        if (gpsEnabled) {
            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
        // The network fix is used only when GPS is off or has no cached fix.
        if (location == null && networkEnabled) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    /** True when a location provider is enabled. */
    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Asks the user to turn location on, opening the location settings. */
    public void showSettingsAlert() {
        // Built on the constructor's context, so that context has to be one that can show a
        // dialog, such as an activity.
        new AlertDialog.Builder(context)
                .setTitle(R.string.utils_gps_title)
                .setMessage(R.string.utils_gps_message)
                .setPositiveButton(R.string.utils_settings, (dialog, which) ->
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.cancel())
                .show();
    }
}
