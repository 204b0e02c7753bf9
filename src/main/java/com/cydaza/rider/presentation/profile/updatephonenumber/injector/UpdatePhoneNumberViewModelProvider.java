package com.cydaza.rider.presentation.profile.updatephonenumber.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import app.link.AppLinkLoader;

import app.navigation5.DeeplinkRouter;

import app.session2.UserProfileSource;

import app.threading.SchedulersProvider;

import app.user.UpdateUserUseCase;

/**
 * This provider is the value stored under UpdatePhoneNumberViewModel.class in the component's
 * view-model map, so a factory lookup for that class ends in get().
 */
public final class UpdatePhoneNumberViewModelProvider implements nd0.c_2<ViewModel> {
  public final UpdatePhoneNumberViewModelModule viewModelModule;

  public final nd0.f<UpdateUserUseCase> updateUserUseCaseProvider;

  public final nd0.f<DeeplinkRouter> deeplinkRouterProvider;

  public final nd0.f<UserProfileSource> userProfileSourceProvider;

  public final nd0.f<AnalyticsTrackerBase> analyticsTrackerProvider;

  public final nd0.f<AppLinkLoader> appLinkLoaderProvider;

  public final nd0.f<SchedulersProvider> schedulersProvider;

  /**
   * Stores providers, not instances. A provider the component left null shows up only as a
   * NullPointerException inside get().
   */
  public UpdatePhoneNumberViewModelProvider(UpdatePhoneNumberViewModelModule viewModelModule,
      nd0.f<UpdateUserUseCase> updateUserUseCaseProvider,
      nd0.f<DeeplinkRouter> deeplinkRouterProvider,
      nd0.f<UserProfileSource> userProfileSourceProvider,
      nd0.f<AnalyticsTrackerBase> analyticsTrackerProvider,
      nd0.f<AppLinkLoader> appLinkLoaderProvider,
      nd0.f<SchedulersProvider> schedulersProvider) {
    this.viewModelModule = viewModelModule;
    this.updateUserUseCaseProvider = updateUserUseCaseProvider;
    this.deeplinkRouterProvider = deeplinkRouterProvider;
    this.userProfileSourceProvider = userProfileSourceProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.appLinkLoaderProvider = appLinkLoaderProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static UpdatePhoneNumberViewModelProvider create(
      UpdatePhoneNumberViewModelModule viewModelModule, nd0.f<UpdateUserUseCase> updateUserUseCaseProvider,
      nd0.f<DeeplinkRouter> deeplinkRouterProvider, nd0.f<UserProfileSource> userProfileSourceProvider,
      nd0.f<AnalyticsTrackerBase> analyticsTrackerProvider, nd0.f<AppLinkLoader> appLinkLoaderProvider,
      nd0.f<SchedulersProvider> schedulersProvider) {
    return new UpdatePhoneNumberViewModelProvider(viewModelModule, updateUserUseCaseProvider, deeplinkRouterProvider, userProfileSourceProvider, analyticsTrackerProvider, appLinkLoaderProvider, schedulersProvider);
  }

  /**
   * Static form for callers that already hold the six instances. The argument order must match the
   * module's provideViewModel.
   */
  public static ViewModel provideViewModel(UpdatePhoneNumberViewModelModule instance,
      UpdateUserUseCase updateUserUseCase, DeeplinkRouter deeplinkRouter,
      UserProfileSource userProfileSource, AnalyticsTrackerBase analyticsTracker,
      AppLinkLoader appLinkLoader, SchedulersProvider schedulersProvider) {
    return nd0.e_2.e(instance.provideViewModel(updateUserUseCase, deeplinkRouter, userProfileSource, analyticsTracker, appLinkLoader, schedulersProvider));
  }

  @Override
  public ViewModel get() {
    // Each call resolves all six dependencies and asks the module again; nothing here keeps the
    // result.
    return provideViewModel(viewModelModule, updateUserUseCaseProvider.get(), deeplinkRouterProvider.get(), userProfileSourceProvider.get(), analyticsTrackerProvider.get(), appLinkLoaderProvider.get(), schedulersProvider.get());
  }
}
