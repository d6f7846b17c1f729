/*
 * Collects the backend constants: base URLs, the endpoint paths used in the PrideniaRestApi
 * annotations, short JSON and query keys, and power action names. The paths are compile-time
 * constants because annotation values require them.
 */
package com.pridenia.constants;

public class PrideniaApiConsts {

    /**
     * The master URL can be overridden by the system property pridenia.master.url, read once when
     * the class loads. Both the Retrofit base URL and the host returned by RestGlobalConfig come
     * from it.
     */
    public static final String BASE_MASTER_URL  = System.getProperty("pridenia.master.url", "http://203.0.113.10:8081"),
            BASE_TRACKING_URL = "http://192.168.2.119:8081";

    /**
     * Each endpoint path is paired with a numeric id.
     */
    public static final short ID_ENDPOINT_FETCH_CONFIGURATION = 0;
    public static final String ENDPOINT_FETCH_CONFIGURATION = "/config/";

    public static final short ID_ENDPOINT_PUSH_TRACKING_EVENTS = 1;
    public static final String ENDPOINT_PUSH_TRACKING_EVENTS = "/tracker/";

    public static final short ID_ENDPOINT_PUSH_RATING_RESULTS = 2;
    public static final String ENDPOINT_PUSH_RATING_RESULTS = "/rating/";

    public static final short ID_ENDPOINT_PUSH_PUSH_CONFIGURATION = 3;
    public static final String ENDPOINT_PUSH_PUSH_CONFIGURATION = "/push-device/";

    public static final short ID_ENDPOINT_ACTION_FEEDBACK = 4;
    public static final String ENDPOINT_ACTION_FEEDBACK = "/action/feedback/";

    public static final short ID_ENDPOINT_ACTION_STATUS = 5;
    public static final String ENDPOINT_ACTIONS_STATUS = "/action/status/";


    /**
     * Short keys used both in event JSON and as query names. For example, an event built by
     * Pridenia carries u, p, t and g.
     */
    public static final String
            KEY_UUID = "u",
            KEY_EVENT = "g",
            KEY_PACKAGE_NAME = "p",
            KEY_TIMESTAMP = "t",
            KEY_PUSH_TOKEN = "tk";
    public static final String
            KEY_RATING = "r";

    public static final String KEY_VERSION = "v";

    /**
     * a and f are keys inside the event payload that is stored as a string under g.
     */
    public static final String KEY_POWER_ACTION = "a";
    public static final String KEY_POWER_ACTION_FEEDBACK = "f";
    public static final String POWER_ACTION_SHARE = "share";
    public static final String POWER_EVENT_CRASH = "crash";
    public static final String POWER_ACTION_EXTERNAL_RATING = "externalRating";
    public static final String POWER_ACTION_INTERNAL_RATING = "internalRating";

    public static final String POWER_EVENT_RESPOND_YES_TO_EXTERNAL_RATING = "yesExternal";
    public static final String POWER_EVENT_RESPOND_NO_TO_EXTERNAL_RATING = "noExternal";
    public static final String POWER_EVENT_RESPOND_NO_TO_INTERNAL_RATING = "noInternal";

}
