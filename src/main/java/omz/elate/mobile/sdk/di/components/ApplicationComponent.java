package omz.elate.mobile.sdk.di.components;

import android.app.Activity;
import android.app.Service;

import dagger.Component;

import javax.inject.Singleton;

import omz.elate.mobile.sdk.PrideniaAndroidSDK;
import omz.elate.mobile.sdk.PrideniaApplication;
import omz.elate.mobile.sdk.PrideniaSDK;
import omz.elate.mobile.sdk.di.modules.ApplicationModule;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    // Activity, PrideniaApplication and Service get no injected members here; only PrideniaSDK and
    // PrideniaAndroidSDK receive fields.
    void inject(Activity activity);
    void inject(PrideniaApplication prideniaApplication);
    void inject(Service service);

    void inject(PrideniaSDK prideniaSDK);
    void inject(PrideniaAndroidSDK prideniaAndroidSDK);
}
