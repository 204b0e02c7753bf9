package com.cydaza.rider.presentation.loyalty.partnerDetails.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import app.discounts.DiscountByCodeProvider;

import app.loyalty2.LoyaltyPartnerDetailGateway;
import app.loyalty2.PartnerEnabledCheck;
import app.loyalty2.PartnerLinkAction;

import app.loyalty.analytics.LoyaltyNavigator;

import app.navigation2.WebNavigator;

import resources.ResourceProvider;

import app.threading.SchedulersProvider;

/**
 * Builds the alliance-details view model through LoyaltyPartnerDetailsModule. It differs from
 * LoyaltyPartnerDetailsViewModelFactory in taking a LoyaltyPartnerDetailGateway instead of a
 * PartnerDetailSource, and it takes no TalmeLixSource.
 */
public final class LoyaltyAllianceDetailsViewModelFactory implements nd0.c_2<ViewModel> {
  public final LoyaltyPartnerDetailsModule module;

  public final nd0.f<LoyaltyPartnerDetailGateway> partnerDetailGatewayProvider;

  public final nd0.f<LoyaltyNavigator> navigatorProvider;

  public final nd0.f<WebNavigator> webNavigatorProvider;

  public final nd0.f<AnalyticsTrackerBase> analyticsTrackerProvider;

  public final nd0.f<SchedulersProvider> schedulersProvider;

  public final nd0.f<DiscountByCodeProvider> discountByCodeProvider;

  public final nd0.f<PartnerEnabledCheck> partnerEnabledCheckProvider;

  public final nd0.f<PartnerLinkAction> partnerLinkActionProvider;

  public final nd0.f<ResourceProvider> resourceProvider;

  /**
   * Only stores the providers. No dependency is requested until get() runs.
   */
  public LoyaltyAllianceDetailsViewModelFactory(LoyaltyPartnerDetailsModule module,
      nd0.f<LoyaltyPartnerDetailGateway> partnerDetailGatewayProvider,
      nd0.f<LoyaltyNavigator> navigatorProvider,
      nd0.f<WebNavigator> webNavigatorProvider,
      nd0.f<AnalyticsTrackerBase> analyticsTrackerProvider,
      nd0.f<SchedulersProvider> schedulersProvider,
      nd0.f<DiscountByCodeProvider> discountByCodeProvider,
      nd0.f<PartnerEnabledCheck> partnerEnabledCheckProvider,
      nd0.f<PartnerLinkAction> partnerLinkActionProvider,
      nd0.f<ResourceProvider> resourceProvider) {
    this.module = module;
    this.partnerDetailGatewayProvider = partnerDetailGatewayProvider;
    this.navigatorProvider = navigatorProvider;
    this.webNavigatorProvider = webNavigatorProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.schedulersProvider = schedulersProvider;
    this.discountByCodeProvider = discountByCodeProvider;
    this.partnerEnabledCheckProvider = partnerEnabledCheckProvider;
    this.partnerLinkActionProvider = partnerLinkActionProvider;
    this.resourceProvider = resourceProvider;
  }

  /**
   * Does nothing beyond the constructor.
   */
  public static LoyaltyAllianceDetailsViewModelFactory create(LoyaltyPartnerDetailsModule module,
      nd0.f<LoyaltyPartnerDetailGateway> partnerDetailGatewayProvider,
      nd0.f<LoyaltyNavigator> navigatorProvider,
      nd0.f<WebNavigator> webNavigatorProvider,
      nd0.f<AnalyticsTrackerBase> analyticsTrackerProvider,
      nd0.f<SchedulersProvider> schedulersProvider,
      nd0.f<DiscountByCodeProvider> discountByCodeProvider,
      nd0.f<PartnerEnabledCheck> partnerEnabledCheckProvider,
      nd0.f<PartnerLinkAction> partnerLinkActionProvider,
      nd0.f<ResourceProvider> resourceProvider) {
    return new LoyaltyAllianceDetailsViewModelFactory(module, partnerDetailGatewayProvider, navigatorProvider, webNavigatorProvider, analyticsTrackerProvider, schedulersProvider, discountByCodeProvider, partnerEnabledCheckProvider, partnerLinkActionProvider, resourceProvider);
  }

  /**
   * Static entry for callers that already hold ready instances rather than providers. The module's
   * result is passed through nd0.e_2.e before it is returned.
   */
  public static ViewModel provideLoyaltyAllianceDetailsViewModel(
      LoyaltyPartnerDetailsModule instance, LoyaltyPartnerDetailGateway partnerDetailGateway,
      LoyaltyNavigator navigator, WebNavigator webNavigator, AnalyticsTrackerBase analyticsTracker,
      SchedulersProvider schedulers, DiscountByCodeProvider discountByCode,
      PartnerEnabledCheck partnerEnabledCheck, PartnerLinkAction partnerLinkAction,
      ResourceProvider resource) {
    return nd0.e_2.e(instance.provideLoyaltyAllianceDetailsViewModel(partnerDetailGateway, navigator, webNavigator, analyticsTracker, schedulers, discountByCode, partnerEnabledCheck, partnerLinkAction, resource));
  }

  /**
   * Asks every provider afresh on each call, in argument order from left to right, and keeps no
   * instance. Whether two calls get the same view model depends only on the module and the
   * providers.
   */
  @Override
  public ViewModel get() {
    return provideLoyaltyAllianceDetailsViewModel(module, partnerDetailGatewayProvider.get(), navigatorProvider.get(), webNavigatorProvider.get(), analyticsTrackerProvider.get(), schedulersProvider.get(), discountByCodeProvider.get(), partnerEnabledCheckProvider.get(), partnerLinkActionProvider.get(), resourceProvider.get());
  }
}
