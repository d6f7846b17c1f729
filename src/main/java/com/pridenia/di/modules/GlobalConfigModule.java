package com.pridenia.di.modules;

import com.pridenia.models.GlobalConfig;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class GlobalConfigModule {

    @Provides
    @Singleton
    GlobalConfig provideGlobalConfig(String mApiKey, String mAppId, String mUuid, String mLocale, String appVersion){
        return new GlobalConfig(mApiKey, mAppId, mUuid, mLocale, appVersion);
    }
}
