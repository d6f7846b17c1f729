/*
 * Each instance asks the application's component to fill mSdk, which works only after
 * PrideniaApplication.onCreate has set that component.
 */
package omz.elate.mobile.sdk;

import javax.inject.Inject;

/**
 * How an app reaches the one PrideniaAndroidSDK of its PrideniaApplication.
 */
public class PrideniaSDK {

    @Inject PrideniaAndroidSDK mSdk;

    public PrideniaSDK() {
        PrideniaApplication.getComponent().inject(this);
    }

    public PrideniaAndroidSDK getSdk() {
        return mSdk;
    }
}
