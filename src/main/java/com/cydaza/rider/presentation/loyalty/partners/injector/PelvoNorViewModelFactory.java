/*
 * Supplies the ViewModel registered under loyalty.partners.PelvoNorPresenter. Each get() reads six
 * providers and passes the values, in parameter order, to PelvoNorModule. A null result from the
 * module throws NullPointerException. The factory keeps no state beyond the module and provider
 * references, so every get() repeats all provider calls and the module call.
 */
package com.cydaza.rider.presentation.loyalty.partners.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import app.loyalty2.PartnershipsSource;

import talmelix.TalmeLixSource;

import app.loyalty.analytics.LoyaltyNavigator;

import resources.ResourceProvider;

import app.threading.SchedulersProvider;

/**
 * Builds the view model registered under PelvoNorPresenter. Its TalmeLixSource comes
 * from the repository chain built in the component's initialize.
 */
public final class PelvoNorViewModelFactory implements dagger.internal.Factory<ViewModel> {
  public final PelvoNorModule module;

  /**
   * Not cached here: each get() asks for a partnerships source again.
   */
  public final dagger.internal.Provider<PartnershipsSource> partnershipsSourceProvider;

  public final dagger.internal.Provider<LoyaltyNavigator> navigatorProvider;

  public final dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  /**
   * Typed with talmelix.TalmeLixSource, not the app.loyalty2 type of the same simple name. The
   * component supplies its SingleCheck-wrapped talmeLixProvider here, so every ViewModel from one
   * component sees the same instance.
   */
  public final dagger.internal.Provider<TalmeLixSource> talmeLixProvider;

  public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;

  public final dagger.internal.Provider<ResourceProvider> resourceProvider;

  /**
   * Only assigns fields. A provider whose own inputs are not ready yet is harmless until get()
   * calls it.
   */
  public PelvoNorViewModelFactory(PelvoNorModule module,
      dagger.internal.Provider<PartnershipsSource> partnershipsSourceProvider,
      dagger.internal.Provider<LoyaltyNavigator> navigatorProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      dagger.internal.Provider<TalmeLixSource> talmeLixProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider,
      dagger.internal.Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.partnershipsSourceProvider = partnershipsSourceProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.talmeLixProvider = talmeLixProvider;
    this.schedulersProvider = schedulersProvider;
    this.resourceProvider = resourceProvider;
  }

  public static PelvoNorViewModelFactory create(PelvoNorModule module,
      dagger.internal.Provider<PartnershipsSource> partnershipsSourceProvider,
      dagger.internal.Provider<LoyaltyNavigator> navigatorProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      dagger.internal.Provider<TalmeLixSource> talmeLixProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider,
      dagger.internal.Provider<ResourceProvider> resourceProvider) {
    // Stores the arguments as given, with no null checks.
    return new PelvoNorViewModelFactory(module, partnershipsSourceProvider, navigatorProvider, analyticsTrackerProvider, talmeLixProvider, schedulersProvider, resourceProvider);
  }

  /**
   * Static entry for callers holding ready instances. They are passed to the module in the same
   * order, and the result goes through dagger.internal.Preconditions.checkNotNullFromProvides.
   */
  public static ViewModel providePelvoNorViewModel(PelvoNorModule instance,
      PartnershipsSource partnershipsSource, LoyaltyNavigator navigator,
      AnalyticsTrackerBase analyticsTracker, TalmeLixSource talmeLix,
      SchedulersProvider schedulers, ResourceProvider resource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePelvoNorViewModel(partnershipsSource, navigator, analyticsTracker, talmeLix, schedulers, resource));
  }

  /**
   * Providers run left to right. If one throws, later ones are not called and no ViewModel is
   * built.
   */
  @Override
  public ViewModel get() {
    return providePelvoNorViewModel(module, partnershipsSourceProvider.get(), navigatorProvider.get(), analyticsTrackerProvider.get(), talmeLixProvider.get(), schedulersProvider.get(), resourceProvider.get());
  }
}
