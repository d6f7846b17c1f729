/*
 * Dagger module that supplies one GlobalConfig per component scope, built from five injected
 * strings through the constructor that leaves the training flag and tracking host unset.
 */
package com.pridenia.di.modules;

import com.pridenia.models.GlobalConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class GlobalConfigModule {

    @Provides
    @Singleton
    GlobalConfig provideGlobalConfig(String apiKey, String appId, String uuid, String locale, String appVersion){
        return new GlobalConfig(apiKey, appId, uuid, locale, appVersion);
    }
}
