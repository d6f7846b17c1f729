/*
 * Adapts ApplicationModule.provideGlobalConfig to Dagger's Factory interface. Each get() asks the
 * Locale provider for a value and builds a new GlobalConfig; single-instance behaviour comes only
 * from the ScopedProvider the component wraps around it.
 */
package omz.elate.mobile.sdk.di.modules;

import com.pridenia.models.GlobalConfig;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class ApplicationModule_ProvideGlobalConfigFactory implements Factory<GlobalConfig> {
  private final ApplicationModule module;
  private final Provider<Locale> localeProvider;

  public ApplicationModule_ProvideGlobalConfigFactory(
      ApplicationModule module, Provider<Locale> localeProvider) {
    // These asserts run only with assertions enabled; otherwise a null slips through until get()
    // dereferences it.
    assert module != null;
    this.module = module;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
  }

  @Override
  public GlobalConfig get() {
    GlobalConfig provided = module.provideGlobalConfig(localeProvider.get());
    // The binding is not @Nullable, so a null from the module becomes an immediate
    // NullPointerException instead of reaching consumers.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GlobalConfig> create(
      ApplicationModule module, Provider<Locale> localeProvider) {
    return new ApplicationModule_ProvideGlobalConfigFactory(module, localeProvider);
  }
}
