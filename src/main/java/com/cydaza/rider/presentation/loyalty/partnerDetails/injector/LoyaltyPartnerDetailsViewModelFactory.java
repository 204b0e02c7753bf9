/*
 * Supplies the partner-details ViewModel to Dagger from a module and ten providers. Construction
 * only stores them. get() asks each provider once, in the module method's parameter order, and
 * hands the values to the static provide method. That method calls the module, and
 * checkNotNullFromProvides converts a null result into a NullPointerException. No value is kept
 * between calls, so every get() repeats all ten provider calls and the module call.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import app.discounts.DiscountByCodeProvider;

import app.loyalty2.PartnerDetailSource;
import app.loyalty2.PartnerEnabledCheck;
import app.loyalty2.PartnerLinkAction;

import talmelix.TalmeLixSource;

import app.loyalty.analytics.LoyaltyNavigator;

import app.navigation2.WebNavigator;

import resources.ResourceProvider;

import app.threading.SchedulersProvider;

/**
 * Builds the partner-details view model through the same LoyaltyPartnerDetailsModule type as the
 * alliance-details factory. It differs in taking a PartnerDetailSource and an extra
 * TalmeLixSource.
 */
public final class LoyaltyPartnerDetailsViewModelFactory implements dagger.internal.Factory<ViewModel> {
  /**
   * Held for the factory's lifetime and reused by every get(), so any state kept in the module is
   * shared by all ViewModels built here.
   */
  public final LoyaltyPartnerDetailsModule module;

  public final dagger.internal.Provider<PartnerDetailSource> partnerDetailSourceProvider;

  public final dagger.internal.Provider<LoyaltyNavigator> navigatorProvider;

  public final dagger.internal.Provider<WebNavigator> webNavigatorProvider;

  public final dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  /**
   * This is the talmelix package type, not app.loyalty2.TalmeLixSource. The module method takes it
   * fifth, between the analytics tracker and the schedulers.
   */
  public final dagger.internal.Provider<TalmeLixSource> talmeLixSourceProvider;

  public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;

  public final dagger.internal.Provider<DiscountByCodeProvider> discountByCodeProvider;

  public final dagger.internal.Provider<PartnerEnabledCheck> partnerEnabledCheckProvider;

  public final dagger.internal.Provider<PartnerLinkAction> partnerLinkActionProvider;

  public final dagger.internal.Provider<ResourceProvider> resourceProvider;

  /**
   * Only assigns fields and calls no provider, so providers can be passed before their own
   * dependencies are ready. A null provider fails later, in get(), with a NullPointerException.
   */
  public LoyaltyPartnerDetailsViewModelFactory(LoyaltyPartnerDetailsModule module,
      dagger.internal.Provider<PartnerDetailSource> partnerDetailSourceProvider,
      dagger.internal.Provider<LoyaltyNavigator> navigatorProvider,
      dagger.internal.Provider<WebNavigator> webNavigatorProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      dagger.internal.Provider<TalmeLixSource> talmeLixSourceProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider,
      dagger.internal.Provider<DiscountByCodeProvider> discountByCodeProvider,
      dagger.internal.Provider<PartnerEnabledCheck> partnerEnabledCheckProvider,
      dagger.internal.Provider<PartnerLinkAction> partnerLinkActionProvider,
      dagger.internal.Provider<ResourceProvider> resourceProvider) {
    this.module = module;
    this.partnerDetailSourceProvider = partnerDetailSourceProvider;
    this.navigatorProvider = navigatorProvider;
    this.webNavigatorProvider = webNavigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.talmeLixSourceProvider = talmeLixSourceProvider;
    this.schedulersProvider = schedulersProvider;
    this.discountByCodeProvider = discountByCodeProvider;
    this.partnerEnabledCheckProvider = partnerEnabledCheckProvider;
    this.partnerLinkActionProvider = partnerLinkActionProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Each call yields a distinct factory and does not check its arguments.
   */
  public static LoyaltyPartnerDetailsViewModelFactory create(LoyaltyPartnerDetailsModule module,
      dagger.internal.Provider<PartnerDetailSource> partnerDetailSourceProvider,
      dagger.internal.Provider<LoyaltyNavigator> navigatorProvider,
      dagger.internal.Provider<WebNavigator> webNavigatorProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      dagger.internal.Provider<TalmeLixSource> talmeLixSourceProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider,
      dagger.internal.Provider<DiscountByCodeProvider> discountByCodeProvider,
      dagger.internal.Provider<PartnerEnabledCheck> partnerEnabledCheckProvider,
      dagger.internal.Provider<PartnerLinkAction> partnerLinkActionProvider,
      dagger.internal.Provider<ResourceProvider> resourceProvider) {
    return new LoyaltyPartnerDetailsViewModelFactory(module, partnerDetailSourceProvider, navigatorProvider, webNavigatorProvider, analyticsTrackerProvider, talmeLixSourceProvider, schedulersProvider, discountByCodeProvider, partnerEnabledCheckProvider, partnerLinkActionProvider, resourceProvider);
  }

  /**
   * Static entry taking ready instances instead of providers. It hands them to the module
   * unchanged, and the module's result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ViewModel provideLoyaltyPartnerDetailsViewModel(
      LoyaltyPartnerDetailsModule instance, PartnerDetailSource partnerDetailSource,
      LoyaltyNavigator navigator, WebNavigator webNavigator, AnalyticsTrackerBase analyticsTracker,
      TalmeLixSource talmeLixSource, SchedulersProvider schedulers,
      DiscountByCodeProvider discountByCode, PartnerEnabledCheck partnerEnabledCheck,
      PartnerLinkAction partnerLinkAction, ResourceProvider resource) {
    // Needs no provider, so any caller holding the eleven instances can build the ViewModel
    // directly. A null module result ends in a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoyaltyPartnerDetailsViewModel(partnerDetailSource, navigator, webNavigator, analyticsTracker, talmeLixSource, schedulers, discountByCode, partnerEnabledCheck, partnerLinkAction, resource));
  }

  /**
   * Arguments are evaluated left to right: the detail source is requested first and the resource
   * provider last. An exception from any provider skips the remaining providers and the module
   * call.
   */
  @Override
  public ViewModel get() {
    return provideLoyaltyPartnerDetailsViewModel(module, partnerDetailSourceProvider.get(), navigatorProvider.get(), webNavigatorProvider.get(), analyticsTrackerProvider.get(), talmeLixSourceProvider.get(), schedulersProvider.get(), discountByCodeProvider.get(), partnerEnabledCheckProvider.get(), partnerLinkActionProvider.get(), resourceProvider.get());
  }
}
