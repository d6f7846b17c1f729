package omz.elate.mobile.sdk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrideniaSDK_MembersInjector implements MembersInjector<PrideniaSDK> {
  private final Provider<PrideniaAndroidSDK> mSdkProvider;

  /**
   * The assert runs only when assertions are enabled.
   */
  public PrideniaSDK_MembersInjector(Provider<PrideniaAndroidSDK> mSdkProvider) {
    assert mSdkProvider != null;
    this.mSdkProvider = mSdkProvider;
  }

  @Override
  public void injectMembers(PrideniaSDK instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a fresh value from the provider, which may or may not be a new
    // PrideniaAndroidSDK.
    instance.mSdk = mSdkProvider.get();
  }

  public static MembersInjector<PrideniaSDK> create(Provider<PrideniaAndroidSDK> mSdkProvider) {
    return new PrideniaSDK_MembersInjector(mSdkProvider);
  }
}
