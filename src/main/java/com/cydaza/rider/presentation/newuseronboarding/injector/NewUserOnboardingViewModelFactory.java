/*
 * Turns NewUserOnboardingModule's provideProfileViewModel into a Dagger Factory<ViewModel> that
 * needs ten dependencies. The constructor or the static create stores one provider per dependency.
 * get() asks each provider for a value and forwards all of them, with the module, to the static
 * provideViewModel, which calls the module and rejects a null result. Nothing is cached, so each
 * get() takes new values from every provider and reaches the module again.
 */
package com.cydaza.rider.presentation.newuseronboarding.injector;

import androidx.lifecycle.ViewModel;

import app.accessibility.Announcer;
import analytics3.AnalyticsTrackerBase;
import com.cydaza.rider.permission.PermissionRequester;
import app.user.CurrentUserUseCase;
import app.user.UpdateAvatarUseCase;
import app.systemnotifications.NotificationManager2;
import onboarding2.OnboardingNavigator;
import resources.ResourceProvider;
import viewstate.StateReader;
import app.threading.SchedulersProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NewUserOnboardingViewModelFactory implements Factory<ViewModel> {
  public final NewUserOnboardingModule module;

  /**
   * Each provider's declared type, not its field name, decides which argument it feeds: this one
   * supplies the CurrentUserUseCase, the first value after the module.
   */
  public final Provider<CurrentUserUseCase> lifecycleProvider;

  public final Provider<NotificationManager2> dispatcherProvider;

  public final Provider<Announcer> analyticsProvider;

  public final Provider<OnboardingNavigator> navigatorProvider;

  public final Provider<PermissionRequester> permissionProvider;

  public final Provider<UpdateAvatarUseCase> activityProvider;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public final Provider<StateReader> tripProvider;

  public final Provider<ResourceProvider> priceProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  /**
   * The constructor and create take the providers in the same order as provideViewModel's value
   * parameters, so a caller matches them by position.
   */
  public NewUserOnboardingViewModelFactory(
      NewUserOnboardingModule module,
      Provider<CurrentUserUseCase> lifecycleProvider,
      Provider<NotificationManager2> dispatcherProvider,
      Provider<Announcer> analyticsProvider,
      Provider<OnboardingNavigator> navigatorProvider,
      Provider<PermissionRequester> permissionProvider,
      Provider<UpdateAvatarUseCase> activityProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<StateReader> tripProvider,
      Provider<ResourceProvider> priceProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.lifecycleProvider = lifecycleProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigatorProvider = navigatorProvider;
    this.permissionProvider = permissionProvider;
    this.activityProvider = activityProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.tripProvider = tripProvider;
    this.priceProvider = priceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ViewModel get() {
    // Java evaluates these arguments left to right, so the ten providers are queried in
    // declaration order before the module runs. An exception from any provider stops the call
    // before later providers or the module are reached.
    return provideViewModel(module, lifecycleProvider.get(), dispatcherProvider.get(), analyticsProvider.get(), navigatorProvider.get(), permissionProvider.get(), activityProvider.get(), analyticsTrackerProvider.get(), tripProvider.get(), priceProvider.get(), schedulersProvider.get());
  }

  public static NewUserOnboardingViewModelFactory create(NewUserOnboardingModule module,
      Provider<CurrentUserUseCase> lifecycleProvider,
      Provider<NotificationManager2> dispatcherProvider,
      Provider<Announcer> analyticsProvider,
      Provider<OnboardingNavigator> navigatorProvider,
      Provider<PermissionRequester> permissionProvider,
      Provider<UpdateAvatarUseCase> activityProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<StateReader> tripProvider,
      Provider<ResourceProvider> priceProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new NewUserOnboardingViewModelFactory(module, lifecycleProvider, dispatcherProvider, analyticsProvider, navigatorProvider, permissionProvider, activityProvider, analyticsTrackerProvider, tripProvider, priceProvider, schedulersProvider);
  }

  /**
   * This can be called without a factory instance by code that already holds the values. Its
   * parameter order must stay aligned with provideProfileViewModel's, since the arguments are
   * forwarded by position.
   */
  public static ViewModel provideViewModel(NewUserOnboardingModule instance,
      CurrentUserUseCase useCase, NotificationManager2 dispatcher, Announcer analytics,
      OnboardingNavigator navigator, PermissionRequester permission,
      UpdateAvatarUseCase activity, AnalyticsTrackerBase analyticsTrackerBase, StateReader trip,
      ResourceProvider price, SchedulersProvider schedulersProvider) {
    // A null from provideProfileViewModel becomes a NullPointerException here instead of a null
    // ViewModel.
    return Preconditions.checkNotNullFromProvides(instance.provideProfileViewModel(useCase, dispatcher, analytics, navigator, permission, activity, analyticsTrackerBase, trip, price, schedulersProvider));
  }
}
