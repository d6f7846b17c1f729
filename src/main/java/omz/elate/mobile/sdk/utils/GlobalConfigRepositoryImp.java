package omz.elate.mobile.sdk.utils;

import android.content.SharedPreferences;

import com.pridenia.constants.GlobalConfigConsts;
import com.pridenia.interfaces.ConfigurationRepository;
import com.pridenia.models.GlobalConfig;

/**
 * Repository to handle the global configuration.
 */
public class GlobalConfigRepositoryImp implements ConfigurationRepository {

    private static final String KEY_TIMESTAMP_LAST_RATING_SHOWN = "timeOfLastRating";
    private static final String KEY_GCM_TOKEN_SENT_TO_SERVER = "gcmTokenSent";

    /**
     * Every read and write in this class goes through these preferences.
     */
    SharedPreferences mPrefs;

    /**
     * Constructor.
     *
     * @param preferences preferences the configuration is stored in
     */
    public GlobalConfigRepositoryImp(SharedPreferences preferences) {
        mPrefs = preferences;
    }

    /**
     * Stores whether the GCM token was sent to the server.
     *
     * @param isGcmTokenSent true if GCM token is registered in the backend
     */
    public void setKeyGcmTokenSentToServer(boolean isGcmTokenSent) {
        // apply() writes to disk asynchronously, but a read in the same process sees the new value
        // at once.
        mPrefs.edit().putBoolean(KEY_GCM_TOKEN_SENT_TO_SERVER, isGcmTokenSent).apply();
    }

    /**
     * Tells whether the GCM token was sent to the server.
     *
     * @return true if GCM token is registered in the backend
     */
    public boolean getKeyGcmTokenSentToServer() {
        return mPrefs.getBoolean(KEY_GCM_TOKEN_SENT_TO_SERVER, false);
    }

    /**
     * Saves the current time as the time a rate dialog was last shown.
     */
    public void setLastRatingShownTimestamp() {
        // Wall-clock milliseconds, so changing the device clock shifts later comparisons.
        mPrefs.edit().putLong(KEY_TIMESTAMP_LAST_RATING_SHOWN, System.currentTimeMillis()).apply();

    }

    /**
     * Returns the time a rate dialog was last shown.
     *
     * @return timestamp of the operation, 0 if none was saved
     */
    public long getLastRatingShownTimestamp() {
        return mPrefs.getLong(KEY_TIMESTAMP_LAST_RATING_SHOWN, 0);
    }

    /**
     * Save the global configuration.
     *
     * @param globalConfig GlobalConfig model
     */
    @Override
    public void saveGlobalConfiguration(GlobalConfig globalConfig) {
        SharedPreferences.Editor editor = mPrefs.edit();

        editor.putString(GlobalConfigConsts.KEY_API_KEY, GlobalConfig.getApiKey());
        editor.putString(GlobalConfigConsts.KEY_APP_ID, globalConfig.getAppId());
        editor.putString(GlobalConfigConsts.KEY_APP_VERSION, globalConfig.getAppVersion());
        editor.putString(GlobalConfigConsts.KEY_LOCALE, globalConfig.getLocale());
        editor.putString(GlobalConfigConsts.KEY_UUID, globalConfig.getUuid());
        // The training flag and tracking host are stored by the other overload and are left
        // untouched here.
        editor.apply();
    }

    /**
     * Save the global configuration.
     *
     * @param training 1 to enable training, any other value to disable it
     * @param trackingHost tracking host
     * @return a global configuration object
     */
    @Override
    public GlobalConfig saveGlobalConfiguration(int training, String trackingHost) {
        SharedPreferences.Editor editor = mPrefs.edit();
        // Only exactly 1 counts as training; 0, 2 or -1 all store false.
        boolean isTraining = (training == 1);
        editor.putBoolean(GlobalConfigConsts.KEY_IS_TRAINING, isTraining);
        editor.putString(GlobalConfigConsts.KEY_TRACKING_HOST, trackingHost);
        editor.apply();
        // Returns null if no uuid has been saved yet, because the read requires one.
        return getGlobalConfiguration();
    }


    /**
     * Get the global configuration.
     *
     * @return a global configuration object, or null if no uuid is stored
     */
    @Override
    public GlobalConfig getGlobalConfiguration() {

        String uuid = mPrefs.getString(GlobalConfigConsts.KEY_UUID, "");
        // An empty uuid counts as unset, so a stored empty string also yields null.
        if (uuid.isEmpty()) {
            return null;
        } else {
            // Missing fields fall back to empty strings and false; only the uuid has to be
            // present.
            return new GlobalConfig(mPrefs.getString(GlobalConfigConsts.KEY_API_KEY, ""),
                    mPrefs.getString(GlobalConfigConsts.KEY_APP_ID, ""),
                    uuid,
                    mPrefs.getString(GlobalConfigConsts.KEY_LOCALE, ""),
                    mPrefs.getString(GlobalConfigConsts.KEY_APP_VERSION, ""),
                    mPrefs.getBoolean(GlobalConfigConsts.KEY_IS_TRAINING,false),
                    mPrefs.getString(GlobalConfigConsts.KEY_TRACKING_HOST,""));
        }
    }


}
