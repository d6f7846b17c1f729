/*
 * Stand-in for Google Play services (not served by a package registry): only the members this SDK
 * calls, written from its callers.
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out a token made for the app, the sender and the scope, the same for them within the
 * process.
 */
public class InstanceID {

    private static final ConcurrentHashMap<String, String> sTokens = new ConcurrentHashMap<>();

    private final String mPackageName;

    private InstanceID(String packageName) {
        mPackageName = packageName;
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getPackageName());
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        // Never throws or contacts a server, unlike the real call, which can fail with
        // IOException.
        return sTokens.computeIfAbsent(mPackageName + "/" + authorizedEntity + "/" + scope,
                key -> mPackageName + ":" + UUID.randomUUID());
    }
}
