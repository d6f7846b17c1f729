/*
 * Supplies the PrideniaAndroidSDK from ApplicationModule.providePrideniaAndroidSDK, throwing a
 * NullPointerException if the module returns null.
 */
package omz.elate.mobile.sdk.di.modules;

import dagger.internal.Factory;

import omz.elate.mobile.sdk.PrideniaAndroidSDK;

public final class ApplicationModule_ProvidePrideniaAndroidSDKFactory implements Factory<PrideniaAndroidSDK> {
  private final ApplicationModule module;

  public ApplicationModule_ProvidePrideniaAndroidSDKFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PrideniaAndroidSDK get() {
    // This is called on every get, so whether callers share one SDK depends on the module, not on
    // this factory.
    PrideniaAndroidSDK provided = module.providePrideniaAndroidSDK();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<PrideniaAndroidSDK> create(ApplicationModule module) {
    return new ApplicationModule_ProvidePrideniaAndroidSDKFactory(module);
  }
}
