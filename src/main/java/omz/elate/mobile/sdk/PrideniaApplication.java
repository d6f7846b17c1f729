/*
 * Builds the dependency component in onCreate and keeps it in a static field, so code such as
 * PrideniaSDK can reach it later without a Context.
 */
package omz.elate.mobile.sdk;

import android.app.Application;

import omz.elate.mobile.sdk.di.components.ApplicationComponent;
import omz.elate.mobile.sdk.di.components.DaggerApplicationComponent;
import omz.elate.mobile.sdk.di.modules.ApplicationModule;

/**
 * The app's Application: builds the SDK's object graph once it is created.
 */
public class PrideniaApplication extends Application {

    private static ApplicationComponent mComponent;

    /**
     * Returns null until onCreate has run.
     */
    public static ApplicationComponent getComponent() {
        return mComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        // Lets the component fill injected fields of the application itself.
        mComponent.inject(this);
    }
}
