/*
 * Stand-in for Google Play services (not served by a package registry): only the members this SDK
 * calls, written from its callers.
 */
package com.google.android.gms.gcm;

import android.os.Bundle;

/**
 * The tag and extras of the task that is run.
 */
public class TaskParams {

    private final String mTag;
    private final Bundle mExtras;

    public TaskParams(String tag, Bundle extras) {
        mTag = tag;
        mExtras = extras;
    }

    public String getTag() {
        return mTag;
    }

    public Bundle getExtras() {
        return mExtras;
    }
}
