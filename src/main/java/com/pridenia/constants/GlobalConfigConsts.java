/*
 * Key names for configuration values; RestGlobalConfig uses the first two to bind fields of the
 * response.
 */
package com.pridenia.constants;

public class GlobalConfigConsts {
    public static final String
        KEY_TRACKING_HOST = "trackingHost",
        KEY_IS_TRAINING = "isTraining",
        KEY_UUID = "uuid",
        KEY_APP_ID = "appId",
        KEY_APP_VERSION = "appVersion",
        KEY_API_KEY = "api_key",
        KEY_LOCALE = "locale";
}
