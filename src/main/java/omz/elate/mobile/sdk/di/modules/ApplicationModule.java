/*
 * Supplies the application-wide objects for the component: the application as Context, the default
 * Locale, a GlobalConfig built from resources and device settings, and a PrideniaAndroidSDK bound
 * to the application. Constructing the module also initializes CrashManager, so crash handling is
 * set up before any provider runs. provideGlobalConfig takes its Locale as a parameter instead of
 * calling provideLocale, so the component can pass in its one scoped Locale.
 */
package omz.elate.mobile.sdk.di.modules;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.pridenia.models.GlobalConfig;

import dagger.Module;
import dagger.Provides;

import java.util.Locale;

import javax.inject.Singleton;

import omz.elate.mobile.sdk.PrideniaAndroidSDK;
import omz.elate.mobile.sdk.PrideniaApplication;
import omz.elate.mobile.sdk.R;
import omz.elate.mobile.sdk.managers.CrashManager;

@Module
public class ApplicationModule {

    private final PrideniaApplication mApplication;

    public ApplicationModule(PrideniaApplication application) {
        mApplication = application;
        CrashManager.getInstance(application.getApplicationContext()).init();
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        // PrideniaApplication is itself the Context, so this outlives any activity.
        return mApplication;
    }

    @Provides
    @Singleton
    Locale provideLocale(){
        return Locale.getDefault();
    }

    @Provides
    @Singleton
    GlobalConfig provideGlobalConfig(Locale locale) {
        // The arguments are the API key from string resources, the package name as app id, the
        // device's ANDROID_ID, the locale as text (for example "en_US" for English, United
        // States), and the version name.
        return new GlobalConfig(mApplication.getResources()
                .getString(R.string.pridenia_api_key),
                mApplication.getPackageName(),
                Settings.Secure.getString(mApplication.getContentResolver(),
                        Settings.Secure.ANDROID_ID),
                locale.toString(),
                getAppVersionName(mApplication));
    }

    @Provides
    @Singleton
    PrideniaAndroidSDK providePrideniaAndroidSDK() {
        return new PrideniaAndroidSDK(mApplication);
    }

    /**
     * @param context use application context
     * @return package version name, or an empty string if it cannot be read
     */
    private String getAppVersionName(Context context) {
        PackageInfo pInfo = null;

        try {
            // Looking up the app's own package is expected to succeed. On NameNotFoundException,
            // pInfo stays null and the empty default below is kept.
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = "";
        if (pInfo != null) {
            // versionName is passed through as is, so if the manifest does not set it, the result
            // is null rather than the empty string.
            version = pInfo.versionName;
        }
        return version;
    }

}
