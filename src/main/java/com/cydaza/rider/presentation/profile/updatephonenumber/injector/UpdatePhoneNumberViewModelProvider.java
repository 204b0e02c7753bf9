/*
 * Supplies the update-phone-number ViewModel by pulling six dependencies from their providers and
 * passing them to UpdatePhoneNumberViewModelModule.provideViewModel. The constructor and create
 * only store the module and providers, so nothing is resolved until get() is called. get()
 * forwards to the static provideViewModel, which can also be called directly with already-resolved
 * values.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import app.link.AppLinkLoader;

import app.navigation5.DeeplinkRouter;

import app.session2.UserProfileSource;

import app.threading.SchedulersProvider;

import app.user.UpdateUserUseCase;

public final class UpdatePhoneNumberViewModelProvider implements dagger.internal.Factory<ViewModel> {
  public final UpdatePhoneNumberViewModelModule viewModelModule;

  public final dagger.internal.Provider<UpdateUserUseCase> updateUserUseCaseProvider;

  public final dagger.internal.Provider<DeeplinkRouter> deeplinkRouterProvider;

  public final dagger.internal.Provider<UserProfileSource> userProfileSourceProvider;

  public final dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public final dagger.internal.Provider<AppLinkLoader> appLinkLoaderProvider;

  public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;

  public UpdatePhoneNumberViewModelProvider(UpdatePhoneNumberViewModelModule viewModelModule,
      dagger.internal.Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      dagger.internal.Provider<DeeplinkRouter> deeplinkRouterProvider,
      dagger.internal.Provider<UserProfileSource> userProfileSourceProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      dagger.internal.Provider<AppLinkLoader> appLinkLoaderProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider) {
    this.viewModelModule = viewModelModule;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.deeplinkRouterProvider = deeplinkRouterProvider;
    this.userProfileSourceProvider = userProfileSourceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.appLinkLoaderProvider = appLinkLoaderProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static UpdatePhoneNumberViewModelProvider create(
      UpdatePhoneNumberViewModelModule viewModelModule, dagger.internal.Provider<UpdateUserUseCase> updateUserUseCaseProvider,
      dagger.internal.Provider<DeeplinkRouter> deeplinkRouterProvider, dagger.internal.Provider<UserProfileSource> userProfileSourceProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider, dagger.internal.Provider<AppLinkLoader> appLinkLoaderProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider) {
    // Plain construction: the providers are kept, not called, so their own get() runs only when
    // this class's get() runs.
    return new UpdatePhoneNumberViewModelProvider(viewModelModule, updateUserUseCaseProvider, deeplinkRouterProvider, userProfileSourceProvider, analyticsTrackerProvider, appLinkLoaderProvider, schedulersProvider);
  }

  public static ViewModel provideViewModel(UpdatePhoneNumberViewModelModule instance,
      UpdateUserUseCase updateUserUseCase, DeeplinkRouter deeplinkRouter,
      UserProfileSource userProfileSource, AnalyticsTrackerBase analyticsTracker,
      AppLinkLoader appLinkLoader, SchedulersProvider schedulersProvider) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // from the module fails here rather than later in the activity.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideViewModel(updateUserUseCase, deeplinkRouter, userProfileSource, analyticsTracker, appLinkLoader, schedulersProvider));
  }

  @Override
  public ViewModel get() {
    // Every get() resolves all six providers in parameter order (use case, router, profile source,
    // tracker, link loader, schedulers) and asks the module again. Memoization, if any, belongs to
    // the providers passed in.
    return provideViewModel(viewModelModule, updateUserUseCaseProvider.get(), deeplinkRouterProvider.get(), userProfileSourceProvider.get(), analyticsTrackerProvider.get(), appLinkLoaderProvider.get(), schedulersProvider.get());
  }
}
