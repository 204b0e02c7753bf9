/*
 * Supplies the discount screen's ViewModel. get() pulls one value from each of its five providers
 * and passes them, with the module, to the module's view-model method. The factory keeps no cache,
 * so every get() queries all five providers again and calls the module again. Whether the inputs
 * are shared depends on those providers; for example, the component hands in a cached talmelix
 * source. A null view model from the module throws NullPointerException.
 */
package com.cydaza.rider.presentation.loyalty.discount.injector;

import analytics3.AnalyticsTrackerBase;
import androidx.lifecycle.ViewModel;
import app.loyalty2.LoyaltyRefreshAction;
import app.loyalty2.LoyaltyStatusSource;
import app.threading.SchedulersProvider;

public final class LoyaltyDiscountViewModelFactory implements dagger.internal.Factory<ViewModel> {
  public final LoyaltyDiscountModule module;

  public final dagger.internal.Provider<LoyaltyStatusSource> loaderProvider;

  public final dagger.internal.Provider<LoyaltyRefreshAction> claimerProvider;

  public final dagger.internal.Provider<AnalyticsTrackerBase> trackerProvider;

  public final dagger.internal.Provider<talmelix.TalmeLixSource> talmeLixSourceProvider;

  public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;

  public LoyaltyDiscountViewModelFactory(LoyaltyDiscountModule module,
      dagger.internal.Provider<LoyaltyStatusSource> loaderProvider,
      dagger.internal.Provider<LoyaltyRefreshAction> claimerProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> trackerProvider,
      dagger.internal.Provider<talmelix.TalmeLixSource> talmeLixSourceProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.loaderProvider = loaderProvider;
    this.claimerProvider = claimerProvider;
    this.trackerProvider = trackerProvider;
    this.talmeLixSourceProvider = talmeLixSourceProvider;
    this.schedulersProvider = schedulersProvider;
  }

  @Override
  public ViewModel get() {
    // Providers are queried left to right, loader first and schedulers last, so an exception from
    // an earlier provider means the later ones are never asked.
    return provideLoyaltyDiscountViewModel(module, loaderProvider.get(), claimerProvider.get(), trackerProvider.get(), talmeLixSourceProvider.get(), schedulersProvider.get());
  }

  /**
   * The static creator the component uses; it only stores the six references and performs no
   * lookups.
   */
  public static LoyaltyDiscountViewModelFactory create(LoyaltyDiscountModule module,
      dagger.internal.Provider<LoyaltyStatusSource> loaderProvider,
      dagger.internal.Provider<LoyaltyRefreshAction> claimerProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> trackerProvider,
      dagger.internal.Provider<talmelix.TalmeLixSource> talmeLixSourceProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider) {
    return new LoyaltyDiscountViewModelFactory(module, loaderProvider, claimerProvider, trackerProvider, talmeLixSourceProvider, schedulersProvider);
  }

  /**
   * Can also be called directly with ready objects, bypassing the providers; the not-null check
   * still rejects a null view model from the module.
   */
  public static ViewModel provideLoyaltyDiscountViewModel(LoyaltyDiscountModule instance,
      LoyaltyStatusSource loader, LoyaltyRefreshAction claimer, AnalyticsTrackerBase tracker,
      talmelix.TalmeLixSource talmeLixSource, SchedulersProvider schedulersProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoyaltyDiscountViewModel(loader, claimer, tracker, talmeLixSource, schedulersProvider));
  }
}
