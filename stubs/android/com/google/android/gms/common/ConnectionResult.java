/*
 * Stand-in for Google Play services (not served by a package registry): only the members this SDK
 * calls, written from its callers.
 */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;
}
