/*
 * Builds the SDK's object graph from an ApplicationModule. The Builder requires a module, the
 * constructor wires every provider and member injector once, and each inject method hands its
 * target to the matching injector. Context, Locale, GlobalConfig and PrideniaAndroidSDK are each
 * wrapped in a ScopedProvider, so each is created on first request and then reused for the life of
 * this component. The GlobalConfig factory draws its Locale from the scoped Locale provider, so
 * both bindings share one Locale instance.
 */
package omz.elate.mobile.sdk.di.components;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.pridenia.models.GlobalConfig;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import java.util.Locale;

import javax.inject.Provider;

import omz.elate.mobile.sdk.PrideniaAndroidSDK;
import omz.elate.mobile.sdk.PrideniaAndroidSDK_MembersInjector;
import omz.elate.mobile.sdk.PrideniaApplication;
import omz.elate.mobile.sdk.PrideniaSDK;
import omz.elate.mobile.sdk.PrideniaSDK_MembersInjector;
import omz.elate.mobile.sdk.di.modules.ApplicationModule;
import omz.elate.mobile.sdk.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import omz.elate.mobile.sdk.di.modules.ApplicationModule_ProvidePrideniaAndroidSDKFactory;
import omz.elate.mobile.sdk.di.modules.ApplicationModule_ProvideGlobalConfigFactory;
import omz.elate.mobile.sdk.di.modules.ApplicationModule_ProvideLocaleFactory;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<PrideniaAndroidSDK> providePrideniaAndroidSDKProvider;
  private MembersInjector<PrideniaSDK> prideniaSDKMembersInjector;
  private Provider<Context> provideApplicationContextProvider;
  private Provider<Locale> provideLocaleProvider;
  private Provider<GlobalConfig> provideGlobalConfigProvider;
  private MembersInjector<PrideniaAndroidSDK> prideniaAndroidSDKMembersInjector;

  /**
   * Private, so only Builder.build reaches it, and build has already checked the module is
   * non-null; the assert only fires when assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // ScopedProvider caches the first result, so every PrideniaSDK injection shares one
    // PrideniaAndroidSDK per component.
    this.providePrideniaAndroidSDKProvider =
        ScopedProvider.create(
            ApplicationModule_ProvidePrideniaAndroidSDKFactory.create(builder.applicationModule));
    // providePrideniaAndroidSDKProvider must be assigned before this line, because the injector
    // captures the field's current value and would otherwise be handed null.
    this.prideniaSDKMembersInjector =
        PrideniaSDK_MembersInjector.create(providePrideniaAndroidSDKProvider);
    this.provideApplicationContextProvider =
        ScopedProvider
            .create(ApplicationModule_ProvideApplicationContextFactory
                .create(builder.applicationModule));
    this.provideLocaleProvider =
        ScopedProvider.create(ApplicationModule_ProvideLocaleFactory.create(builder.applicationModule));
    // The Locale provider is created first because this factory receives it. Since both are
    // scoped, the default Locale is read once, and a later change to the device locale does not
    // reach the cached GlobalConfig.
    this.provideGlobalConfigProvider =
        ScopedProvider.create(ApplicationModule_ProvideGlobalConfigFactory.create(
            builder.applicationModule, provideLocaleProvider));
    // The no-op injector covers PrideniaAndroidSDK's supertype members, so nothing is injected
    // there. The raw cast makes the generic no-op injector fit the parameter type, which is why
    // the method suppresses unchecked warnings.
    this.prideniaAndroidSDKMembersInjector =
        PrideniaAndroidSDK_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(),
            provideApplicationContextProvider,
            provideGlobalConfigProvider);
  }

  @Override
  public void inject(Activity activity) {

        MembersInjectors.<Activity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(PrideniaApplication prideniaApplication) {

        MembersInjectors.<PrideniaApplication>noOp().injectMembers(prideniaApplication);
  }

  @Override
  public void inject(Service service) {

        MembersInjectors.<Service>noOp().injectMembers(service);
  }

  @Override
  public void inject(PrideniaSDK prideniaSDK) {

        prideniaSDKMembersInjector.injectMembers(prideniaSDK);
  }

  @Override
  public void inject(PrideniaAndroidSDK prideniaAndroidSDK) {

        prideniaAndroidSDKMembersInjector.injectMembers(prideniaAndroidSDK);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    /**
     * Fails with IllegalStateException if applicationModule was never called, because there is no
     * default module to fall back on.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Null is rejected at once, so the failure points at the caller rather than at build. The
     * method returns this for chaining, and a second call replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
