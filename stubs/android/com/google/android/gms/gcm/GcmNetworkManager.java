/*
 * Stand-in for Google Play services (not served by a package registry): only the members this SDK
 * calls, written from its callers.
 */
package com.google.android.gms.gcm;

import android.content.Context;

/**
 * Runs each scheduled task at once: creates its service on the app's context and calls
 * onRunTask with the task's tag and extras on a background thread. A task that asks to be
 * rescheduled is not run again.
 */
public class GcmNetworkManager {

    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_RESCHEDULE = 1;
    public static final int RESULT_FAILURE = 2;

    private final Context mContext;

    private GcmNetworkManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static GcmNetworkManager getInstance(Context context) {
        // A new manager on each call, where the real one is shared.
        return new GcmNetworkManager(context);
    }

    public void schedule(final OneoffTask task) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    GcmTaskService service = task.mService.getDeclaredConstructor().newInstance();
                    // onCreate is never called here, unlike for a system-started service.
                    service.attach(mContext);
                    service.onRunTask(new TaskParams(task.mTag, task.mExtras));
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }, "GcmNetworkManager-" + task.mTag).start();
    }
}
