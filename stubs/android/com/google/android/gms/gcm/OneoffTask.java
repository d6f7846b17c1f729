/*
 * Stand-in for Google Play services (not served by a package registry): only the members this SDK
 * calls, written from its callers.
 * The stand-in runs a task at once: window, network, charging and update settings are accepted
 * and not used.
 */
package com.google.android.gms.gcm;

import android.os.Bundle;

public class OneoffTask {

    public static final int NETWORK_STATE_ANY = 2;

    final Class<? extends GcmTaskService> mService;
    final String mTag;
    final Bundle mExtras;

    private OneoffTask(Builder builder) {
        mService = builder.mService;
        mTag = builder.mTag;
        mExtras = builder.mExtras;
    }

    public static class Builder {
        private Class<? extends GcmTaskService> mService;
        private String mTag;
        private Bundle mExtras;

        public Builder setService(Class<? extends GcmTaskService> service) {
            mService = service;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            mExtras = extras;
            return this;
        }

        public Builder setExecutionWindow(long windowStartSeconds, long windowEndSeconds) {
            return this;
        }

        public Builder setRequiredNetwork(int networkState) {
            return this;
        }

        public Builder setRequiresCharging(boolean requiresCharging) {
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            return this;
        }

        /**
         * No checks here; the real build throws when the tag, service or execution window is
         * missing.
         */
        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}
