/*
 * Receives broadcasts and writes one debug log line per intent, with no other effect.
 */
package omz.elate.mobile.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Logs the data of the broadcast intents it receives.
 */
public class ActionSendBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = ActionSendBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // getDataString returns null for an intent without data, and the concatenation then logs
        // "null".
        Log.d(TAG, context.getPackageName() + " " + intent.getDataString());
    }
}
