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
public final class LoyaltyPartnerDetailsViewModelFactory implements nd0.c_2<ViewModel> {
  public final LoyaltyPartnerDetailsModule module;

  public final nd0.f<PartnerDetailSource> partnerDetailSourceProvider;

  public final nd0.f<LoyaltyNavigator> navigatorProvider;

  public final nd0.f<WebNavigator> webNavigatorProvider;

  public final nd0.f<AnalyticsTrackerBase> analyticsTrackerProvider;

  public final nd0.f<TalmeLixSource> talmeLixSourceProvider;

  public final nd0.f<SchedulersProvider> schedulersProvider;

  public final nd0.f<DiscountByCodeProvider> discountByCodeProvider;

  public final nd0.f<PartnerEnabledCheck> partnerEnabledCheckProvider;

  public final nd0.f<PartnerLinkAction> partnerLinkActionProvider;

  public final nd0.f<ResourceProvider> resourceProvider;

  /**
   * Only stores the providers. Nothing is built or requested until get() is called.
   */
  public LoyaltyPartnerDetailsViewModelFactory(LoyaltyPartnerDetailsModule module,
      nd0.f<PartnerDetailSource> partnerDetailSourceProvider,
      nd0.f<LoyaltyNavigator> navigatorProvider,
      nd0.f<WebNavigator> webNavigatorProvider,
      nd0.f<AnalyticsTrackerBase> analyticsTrackerProvider,
      nd0.f<TalmeLixSource> talmeLixSourceProvider,
      nd0.f<SchedulersProvider> schedulersProvider,
      nd0.f<DiscountByCodeProvider> discountByCodeProvider,
      nd0.f<PartnerEnabledCheck> partnerEnabledCheckProvider,
      nd0.f<PartnerLinkAction> partnerLinkActionProvider,
      nd0.f<ResourceProvider> resourceProvider) {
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
   * Does nothing beyond the constructor.
   */
  public static LoyaltyPartnerDetailsViewModelFactory create(LoyaltyPartnerDetailsModule module,
      nd0.f<PartnerDetailSource> partnerDetailSourceProvider,
      nd0.f<LoyaltyNavigator> navigatorProvider,
      nd0.f<WebNavigator> webNavigatorProvider,
      nd0.f<AnalyticsTrackerBase> analyticsTrackerProvider,
      nd0.f<TalmeLixSource> talmeLixSourceProvider,
      nd0.f<SchedulersProvider> schedulersProvider,
      nd0.f<DiscountByCodeProvider> discountByCodeProvider,
      nd0.f<PartnerEnabledCheck> partnerEnabledCheckProvider,
      nd0.f<PartnerLinkAction> partnerLinkActionProvider,
      nd0.f<ResourceProvider> resourceProvider) {
    return new LoyaltyPartnerDetailsViewModelFactory(module, partnerDetailSourceProvider, navigatorProvider, webNavigatorProvider, analyticsTrackerProvider, talmeLixSourceProvider, schedulersProvider, discountByCodeProvider, partnerEnabledCheckProvider, partnerLinkActionProvider, resourceProvider);
  }

  /**
   * Static entry taking ready instances instead of providers. It hands them to the module
   * unchanged, and the module's result passes through nd0.e_2.e before it is returned.
   */
  public static ViewModel provideLoyaltyPartnerDetailsViewModel(
      LoyaltyPartnerDetailsModule instance, PartnerDetailSource partnerDetailSource,
      LoyaltyNavigator navigator, WebNavigator webNavigator, AnalyticsTrackerBase analyticsTracker,
      TalmeLixSource talmeLixSource, SchedulersProvider schedulers,
      DiscountByCodeProvider discountByCode, PartnerEnabledCheck partnerEnabledCheck,
      PartnerLinkAction partnerLinkAction, ResourceProvider resource) {
    return nd0.e_2.e(instance.provideLoyaltyPartnerDetailsViewModel(partnerDetailSource, navigator, webNavigator, analyticsTracker, talmeLixSource, schedulers, discountByCode, partnerEnabledCheck, partnerLinkAction, resource));
  }

  /**
   * Every call asks all eleven providers again, left to right, and passes the results straight to
   * the module. No view model is cached here, so repeated calls build whatever the module and
   * providers give at that moment.
   */
  @Override
  public ViewModel get() {
    return provideLoyaltyPartnerDetailsViewModel(module, partnerDetailSourceProvider.get(), navigatorProvider.get(), webNavigatorProvider.get(), analyticsTrackerProvider.get(), talmeLixSourceProvider.get(), schedulersProvider.get(), discountByCodeProvider.get(), partnerEnabledCheckProvider.get(), partnerLinkActionProvider.get(), resourceProvider.get());
  }
}
