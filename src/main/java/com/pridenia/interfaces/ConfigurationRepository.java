package com.pridenia.interfaces;

import com.pridenia.models.GlobalConfig;

/**
 * Loads and stores the shared GlobalConfig.
 */
public interface ConfigurationRepository {

    /**
     * Stores the served training flag and tracking host, and returns the stored config.
     */
    public GlobalConfig saveGlobalConfiguration(int training, String trackingHost);

    public void saveGlobalConfiguration(GlobalConfig globalConfig);

    public GlobalConfig getGlobalConfiguration();

}
