/*
 * Builds an androidx ViewModel by passing nine resolved dependencies to
 * AuthenticatorModule2.providePublicViewModel, among them an ExternalNavigator, an AppBuildInfo, a
 * GetRemoteSettingsUseCase, a ViewStateSource, a GetExperimentVariantUseCase, a LoginView and an
 * Executable. The constructor and create only keep the module and the nine providers. get()
 * resolves them and hands the values to the static provideViewModel, which forwards them unchanged
 * and rejects a null result. Each field is identified by its Provider type; for example, clock
 * supplies a ViewStateSource.
 */
package com.cydaza.rider.presentation.authenticator.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;
import app.authentication.DataAvailabilityCheck;
import app.authentication.Executable;
import authenticator.ExternalNavigator;
import authenticator.LoginView;
import buildinfo.AppBuildInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import experiments.GetExperimentVariantUseCase;
import settings.GetRemoteSettingsUseCase;
import app.viewstate.ViewStateSource;

public final class PhoneInputViewModelFactory implements Factory<ViewModel> {
  /**
   * Held directly, not through a Provider, so the same module object serves every get().
   */
  public final AuthenticatorModule2 module;

  public final Provider<ExternalNavigator> sessionStore;

  public final Provider<AnalyticsTrackerBase> validator;

  public final Provider<AppBuildInfo> deviceInfo;

  public final Provider<GetRemoteSettingsUseCase> locationProvider;

  public final Provider<ViewStateSource> clock;

  public final Provider<DataAvailabilityCheck> countryUseCase;

  public final Provider<GetExperimentVariantUseCase> featureFlags;

  public final Provider<LoginView> profileStore;

  /**
   * Supplies an Executable, the type InteractorFactory builds from an AuthStateResource in this
   * package.
   */
  public final Provider<Executable> interactor;

  public PhoneInputViewModelFactory(AuthenticatorModule2 module,
      Provider<ExternalNavigator> sessionStore,
      Provider<AnalyticsTrackerBase> validator,
      Provider<AppBuildInfo> deviceInfo,
      Provider<GetRemoteSettingsUseCase> locationProvider,
      Provider<ViewStateSource> clock,
      Provider<DataAvailabilityCheck> countryUseCase,
      Provider<GetExperimentVariantUseCase> featureFlags,
      Provider<LoginView> profileStore, Provider<Executable> interactor) {
    this.module = module;
    this.sessionStore = sessionStore;
    this.validator = validator;
    this.deviceInfo = deviceInfo;
    this.locationProvider = locationProvider;
    this.clock = clock;
    this.countryUseCase = countryUseCase;
    this.featureFlags = featureFlags;
    this.profileStore = profileStore;
    this.interactor = interactor;
  }

  public static PhoneInputViewModelFactory create(AuthenticatorModule2 module,
      Provider<ExternalNavigator> sessionStore,
      Provider<AnalyticsTrackerBase> validator,
      Provider<AppBuildInfo> deviceInfo,
      Provider<GetRemoteSettingsUseCase> locationProvider,
      Provider<ViewStateSource> clock,
      Provider<DataAvailabilityCheck> countryUseCase,
      Provider<GetExperimentVariantUseCase> featureFlags,
      Provider<LoginView> profileStore, Provider<Executable> interactor) {
    return new PhoneInputViewModelFactory(module, sessionStore, validator, deviceInfo, locationProvider, clock, countryUseCase, featureFlags, profileStore, interactor);
  }

  public static ViewModel provideViewModel(AuthenticatorModule2 instance,
      ExternalNavigator sessionStore, AnalyticsTrackerBase validator,
      AppBuildInfo deviceInfo, GetRemoteSettingsUseCase locationProvider,
      ViewStateSource clock, DataAvailabilityCheck countryUseCase,
      GetExperimentVariantUseCase featureFlags, LoginView profileStore, Executable interactor) {
    // The nine arguments reach providePublicViewModel in this method's parameter order, and a null
    // return throws NullPointerException through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.providePublicViewModel(sessionStore, validator, deviceInfo, locationProvider, clock, countryUseCase, featureFlags, profileStore, interactor));
  }

  @Override
  public ViewModel get() {
    // Java evaluates the provider calls left to right before provideViewModel runs, so a provider
    // that throws stops construction before the module method is reached.
    return provideViewModel(module, sessionStore.get(), validator.get(), deviceInfo.get(), locationProvider.get(), clock.get(), countryUseCase.get(), featureFlags.get(), profileStore.get(), interactor.get());
  }
}
