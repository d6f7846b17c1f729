package com.pridenia.interfaces;

import com.pridenia.models.GlobalConfig;

/**
 * Loads and stores the shared GlobalConfig.
 */
public interface ConfigurationRepository {

    /**
     * Builds a config from an app id and uuid, stores it and returns it.
     */
    public GlobalConfig saveGlobalConfiguration(int appId, String uuid);

    public void saveGlobalConfiguration(GlobalConfig globalConfig);

    public GlobalConfig getGlobalConfiguration();

}
