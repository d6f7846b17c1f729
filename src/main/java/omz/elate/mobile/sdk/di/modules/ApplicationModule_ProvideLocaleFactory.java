/*
 * Supplies a Locale from ApplicationModule.provideLocale on each get, and refuses a null result
 * with a NullPointerException.
 */
package omz.elate.mobile.sdk.di.modules;

import dagger.internal.Factory;

import java.util.Locale;

public final class ApplicationModule_ProvideLocaleFactory implements Factory<Locale> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideLocaleFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Locale get() {
    // Nothing is cached here: every get calls the module again.
    Locale provided = module.provideLocale();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Locale> create(ApplicationModule module) {
    return new ApplicationModule_ProvideLocaleFactory(module);
  }
}
