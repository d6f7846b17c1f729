/*
 * Holds the SDK's identity and settings: API key, app id, install UUID, locale, app version, a
 * training flag and a tracking host. Only the training flag and tracking host have setters, so
 * those two can change after construction while the rest stay as the chosen constructor set them.
 */
package com.pridenia.models;

import java.util.UUID;

import javax.inject.Inject;

public class GlobalConfig {

    /**
     * Static, so every constructor call overwrites the key seen by all instances and by
     * getApiKey(), including instances created earlier.
     */
    private static String mApiKey;

    private String mAppId;
    private String mUuid;
    private String mLocale;
    private String appVersion;
    private boolean mIsTraining;
    private String mTrackingHost;

    public GlobalConfig(String apiKey, String appId, String uuid, String locale,
                        String appVersion, boolean isTraining, String trackingHost){
        mApiKey = apiKey;
        mAppId = appId;
        mUuid = uuid;
        mLocale = locale;
        this.appVersion = appVersion;
        mIsTraining = isTraining;
        mTrackingHost = trackingHost;
    }



    /**
     * Used by dependency injection; leaves the training flag false and the tracking host null
     * until the setters run, and logs toString(), which leaves out the API key.
     */
    @Inject
    public GlobalConfig(String apiKey, String appId, String uuid, String locale,
                        String appVersion){
        mApiKey = apiKey;
        mAppId = appId;
        mUuid = uuid;
        mLocale = locale;
        this.appVersion = appVersion;
        System.out.println(toString());
    }

    /**
     * Generates a random UUID for each instance; locale and app version stay null, and the
     * training flag stays false.
     */
    public GlobalConfig(String apiKey, String appId){
        mApiKey = apiKey;
        mAppId = appId;
        mUuid = UUID.randomUUID().toString();
    }

    public static String getApiKey() {
        return mApiKey;
    }


    public String getAppId() {
        return mAppId;
    }

    public boolean isIsTraining() {
        return mIsTraining;
    }

    public String getTrackingHost() {
        return mTrackingHost;
    }

    public void setTrackingHost(String trackingHost) {
        mTrackingHost = trackingHost;
    }

    public void setIsTraining(boolean isTraining) {
        mIsTraining = isTraining;
    }

    public String getUuid() {
        return mUuid;
    }

    public String getLocale() {
        return mLocale;
    }

    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String toString() {
        return "GlobalConfig{" +
                "mAppId='" + mAppId + '\'' +
                ", mUuid='" + mUuid + '\'' +
                ", mLocale='" + mLocale + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", mIsTraining=" + mIsTraining +
                ", mTrackingHost='" + mTrackingHost + '\'' +
                '}';
    }
}
