/*
 * Holds the configuration response decoded by Jackson. Unknown JSON fields are ignored, so extra
 * fields in the response do not make parsing fail.
 */
package com.pridenia.api.models;

import com.pridenia.constants.PrideniaApiConsts;
import com.pridenia.constants.GlobalConfigConsts;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RestGlobalConfig {
    /**
     * Bound to the isTraining key; stays 0 if the response omits it.
     */
    @JsonProperty(GlobalConfigConsts.KEY_IS_TRAINING)
    private int mIsTraining;

    /**
     * Filled from the response, but only toString reads it.
     */
    @JsonProperty(GlobalConfigConsts.KEY_TRACKING_HOST)
    private String mTrackingHost;

    public int getIsTraining() {
        return mIsTraining;
    }

    // The served tracking host is ignored; events always go to the master URL.
    public String getTrackingHost() {
        return PrideniaApiConsts.BASE_MASTER_URL;
    }

    @Override
    public String toString() {
        return "RestGlobalConfig{" +
                "mIsTraining=" + mIsTraining +
                ", mTrackingHost='" + mTrackingHost + '\'' +
                '}';
    }
}
