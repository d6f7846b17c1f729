/*
 * Performs member injection for PrideniaAndroidSDK. It injects the base-class members first, then
 * fills the two static fields from their providers. Because those fields are static, each
 * injection replaces the context and config seen by every instance.
 */
package omz.elate.mobile.sdk;

import android.content.Context;

import com.pridenia.Pridenia;
import com.pridenia.models.GlobalConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the static context and config fields when PrideniaAndroidSDK is injected.
 */
public final class PrideniaAndroidSDK_MembersInjector implements MembersInjector<PrideniaAndroidSDK> {
  private final MembersInjector<Pridenia> supertypeInjector;
  private final Provider<Context> mAppContextProvider;
  private final Provider<GlobalConfig> mGlobalConfigProvider;

  public PrideniaAndroidSDK_MembersInjector(
      MembersInjector<Pridenia> supertypeInjector,
      Provider<Context> mAppContextProvider,
      Provider<GlobalConfig> mGlobalConfigProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up
    // later, when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAppContextProvider != null;
    this.mAppContextProvider = mAppContextProvider;
    assert mGlobalConfigProvider != null;
    this.mGlobalConfigProvider = mGlobalConfigProvider;
  }

  @Override
  public void injectMembers(PrideniaAndroidSDK instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.mAppContext = mAppContextProvider.get();
    instance.mGlobalConfig = mGlobalConfigProvider.get();
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<PrideniaAndroidSDK> create(
      MembersInjector<Pridenia> supertypeInjector,
      Provider<Context> mAppContextProvider,
      Provider<GlobalConfig> mGlobalConfigProvider) {
    return new PrideniaAndroidSDK_MembersInjector(
        supertypeInjector, mAppContextProvider, mGlobalConfigProvider);
  }
}
