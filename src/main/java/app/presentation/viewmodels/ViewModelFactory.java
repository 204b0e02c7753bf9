/*
 * Builds a ViewModel via ViewModelModule.provideViewModel from a view-state reader, an analytics
 * tracker, loyalty benefit availability, resources and schedulers. get() reads the five providers
 * and forwards the values through the static provide method, which also refuses a null result.
 */
package app.presentation.viewmodels;

import androidx.lifecycle.ViewModel;
import analytics3.AnalyticsTrackerBase;
import app.loyalty2.LoyaltyBenefitAvailability;
import app.threading.SchedulersProvider;
import app.viewstate.ViewStateReader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import resources.ResourceProvider;

public final class ViewModelFactory implements Factory<ViewModel> {
  public final ViewModelModule module;

  public final Provider<ViewStateReader> viewStateReaderProvider;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public final Provider<LoyaltyBenefitAvailability> loyaltyBenefitAvailabilityProvider;

  public final Provider<ResourceProvider> resourcesProvider;

  public final Provider<SchedulersProvider> schedulersProvider;

  /**
   * Stores the module and providers without calling any of them.
   */
  public ViewModelFactory(ViewModelModule module, Provider<ViewStateReader> viewStateReaderProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<LoyaltyBenefitAvailability> loyaltyBenefitAvailabilityProvider,
      Provider<ResourceProvider> resourcesProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.viewStateReaderProvider = viewStateReaderProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.loyaltyBenefitAvailabilityProvider = loyaltyBenefitAvailabilityProvider;
    this.resourcesProvider = resourcesProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static ViewModelFactory create(ViewModelModule module,
      Provider<ViewStateReader> viewStateReaderProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<LoyaltyBenefitAvailability> loyaltyBenefitAvailabilityProvider,
      Provider<ResourceProvider> resourcesProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new ViewModelFactory(module, viewStateReaderProvider, analyticsTrackerProvider, loyaltyBenefitAvailabilityProvider, resourcesProvider, schedulersProvider);
  }

  /**
   * This method lists loyaltyBenefitAvailability before resources, but the module takes resources
   * first; the call below swaps them, and since the two have different types a mismatch would fail
   * to compile.
   */
  public static ViewModel provideViewModel(ViewModelModule instance, ViewStateReader viewStateReader,
      AnalyticsTrackerBase analyticsTracker, LoyaltyBenefitAvailability loyaltyBenefitAvailability,
      ResourceProvider resources, SchedulersProvider schedulers) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(viewStateReader, analyticsTracker, resources, loyaltyBenefitAvailability, schedulers));
  }

  @Override
  public ViewModel get() {
    // Provider values are fetched in this method's parameter order, loyalty before resources,
    // which differs from the order the module receives them; any side effects of the providers
    // follow this order.
    return provideViewModel(module, viewStateReaderProvider.get(), analyticsTrackerProvider.get(), loyaltyBenefitAvailabilityProvider.get(), resourcesProvider.get(), schedulersProvider.get());
  }
}
