/*
 * Asks GoogleApiAvailability whether Google Play services can be used from the given context.
 */
package omz.elate.mobile.sdk.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checks for Google Play services on the device.
 */
public class GooglePlayServicesUtils {

    /**
     * @return true when Google Play services is available to the app
     */
    public static boolean checkPlayServices(Context context) {
        // Any status other than SUCCESS, such as missing, disabled or needing an update, gives
        // false.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                == ConnectionResult.SUCCESS;
    }
}
