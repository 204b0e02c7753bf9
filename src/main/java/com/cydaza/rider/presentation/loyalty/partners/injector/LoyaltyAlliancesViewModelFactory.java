/*
 * Supplies the ViewModel that the PelvoNor component registers under
 * app.loyalty.PelvoNorPresenter. It pulls a use case, a navigator, schedulers and a tracker from
 * providers and passes them to PelvoNorModule. A null module result becomes a
 * NullPointerException. Nothing is cached, so each get() builds through the module again.
 */
package com.cydaza.rider.presentation.loyalty.partners.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import app.loyalty2.PelvoNorUseCase;

import app.loyalty.analytics.LoyaltyNavigator;

import app.threading.SchedulersProvider;

public final class LoyaltyAlliancesViewModelFactory implements dagger.internal.Factory<ViewModel> {
  public final PelvoNorModule module;

  public final dagger.internal.Provider<PelvoNorUseCase> pelvoNorUseCaseProvider;

  public final dagger.internal.Provider<LoyaltyNavigator> navigatorProvider;

  public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;

  public final dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public LoyaltyAlliancesViewModelFactory(PelvoNorModule module,
      dagger.internal.Provider<PelvoNorUseCase> pelvoNorUseCaseProvider,
      dagger.internal.Provider<LoyaltyNavigator> navigatorProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
    this.module = module;
    this.pelvoNorUseCaseProvider = pelvoNorUseCaseProvider;
    this.navigatorProvider = navigatorProvider;
    this.schedulersProvider = schedulersProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  public static LoyaltyAlliancesViewModelFactory create(PelvoNorModule module,
      dagger.internal.Provider<PelvoNorUseCase> pelvoNorUseCaseProvider,
      dagger.internal.Provider<LoyaltyNavigator> navigatorProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
    // Adds no checks: a null provider is stored as given and fails only in get().
    return new LoyaltyAlliancesViewModelFactory(module, pelvoNorUseCaseProvider, navigatorProvider, schedulersProvider, analyticsTrackerProvider);
  }

  /**
   * Static entry taking ready instances. The module's result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is
   * returned.
   */
  public static ViewModel provideLoyaltyAlliancesViewModel(PelvoNorModule instance,
      PelvoNorUseCase pelvoNorUseCase, LoyaltyNavigator navigator,
      SchedulersProvider schedulers, AnalyticsTrackerBase analyticsTracker) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoyaltyAlliancesViewModel(pelvoNorUseCase, navigator, schedulers, analyticsTracker));
  }

  @Override
  public ViewModel get() {
    // Arguments resolve left to right. In the component the use-case provider is an unwrapped
    // PelvoNorUseCaseFactory, so each get() also asks the module for the use case again.
    return provideLoyaltyAlliancesViewModel(module, pelvoNorUseCaseProvider.get(), navigatorProvider.get(), schedulersProvider.get(), analyticsTrackerProvider.get());
  }
}
