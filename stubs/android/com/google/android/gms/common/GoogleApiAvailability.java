/*
 * Stand-in for Google Play services (not served by a package registry): only the members this SDK
 * calls, written from its callers.
 */
package com.google.android.gms.common;

import android.content.Context;

/**
 * Answers as a device with Google Play services would.
 */
public class GoogleApiAvailability {

    private static final GoogleApiAvailability sInstance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return sInstance;
    }

    /**
     * Ignores the context; the real method checks the device's Play services.
     */
    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
