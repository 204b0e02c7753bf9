/*
 * Supplies the alliance-details ViewModel to Dagger. The constructor and create only store a
 * module and nine providers. get() then pulls one value from each provider, in the order of the
 * module method's parameters, and passes them with the module to the static provide method. That
 * method calls the module, and checkNotNullFromProvides turns a null result into a
 * NullPointerException. Nothing is cached, so each get() queries every provider and calls the
 * module again.
 */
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
public final class LoyaltyAllianceDetailsViewModelFactory implements dagger.internal.Factory<ViewModel> {
  /**
   * The same module object is used for every get(), so any state it keeps is shared by all
   * ViewModels built through this factory.
   */
  public final LoyaltyPartnerDetailsModule module;

  public final dagger.internal.Provider<LoyaltyPartnerDetailGateway> partnerDetailGatewayProvider;

  public final dagger.internal.Provider<LoyaltyNavigator> navigatorProvider;

  public final dagger.internal.Provider<WebNavigator> webNavigatorProvider;

  /**
   * The tracker is requested again on each get(), so each new ViewModel receives whatever the
   * bound provider returns at that moment.
   */
  public final dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;

  public final dagger.internal.Provider<DiscountByCodeProvider> discountByCodeProvider;

  public final dagger.internal.Provider<PartnerEnabledCheck> partnerEnabledCheckProvider;

  public final dagger.internal.Provider<PartnerLinkAction> partnerLinkActionProvider;

  public final dagger.internal.Provider<ResourceProvider> resourceProvider;

  /**
   * Only stores references and calls none of the providers, so it works before those providers can
   * deliver values. A null passed here shows up only later, as a NullPointerException in get().
   */
  public LoyaltyAllianceDetailsViewModelFactory(LoyaltyPartnerDetailsModule module,
      dagger.internal.Provider<LoyaltyPartnerDetailGateway> partnerDetailGatewayProvider,
      dagger.internal.Provider<LoyaltyNavigator> navigatorProvider,
      dagger.internal.Provider<WebNavigator> webNavigatorProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider,
      dagger.internal.Provider<DiscountByCodeProvider> discountByCodeProvider,
      dagger.internal.Provider<PartnerEnabledCheck> partnerEnabledCheckProvider,
      dagger.internal.Provider<PartnerLinkAction> partnerLinkActionProvider,
      dagger.internal.Provider<ResourceProvider> resourceProvider) {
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
   * Returns a new factory on every call. Two factories built from the same arguments share only
   * those providers and the module.
   */
  public static LoyaltyAllianceDetailsViewModelFactory create(LoyaltyPartnerDetailsModule module,
      dagger.internal.Provider<LoyaltyPartnerDetailGateway> partnerDetailGatewayProvider,
      dagger.internal.Provider<LoyaltyNavigator> navigatorProvider,
      dagger.internal.Provider<WebNavigator> webNavigatorProvider,
      dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      dagger.internal.Provider<SchedulersProvider> schedulersProvider,
      dagger.internal.Provider<DiscountByCodeProvider> discountByCodeProvider,
      dagger.internal.Provider<PartnerEnabledCheck> partnerEnabledCheckProvider,
      dagger.internal.Provider<PartnerLinkAction> partnerLinkActionProvider,
      dagger.internal.Provider<ResourceProvider> resourceProvider) {
    return new LoyaltyAllianceDetailsViewModelFactory(module, partnerDetailGatewayProvider, navigatorProvider, webNavigatorProvider, analyticsTrackerProvider, schedulersProvider, discountByCodeProvider, partnerEnabledCheckProvider, partnerLinkActionProvider, resourceProvider);
  }

  /**
   * Static entry for callers that already hold ready instances rather than providers. The module's
   * result is passed through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static ViewModel provideLoyaltyAllianceDetailsViewModel(
      LoyaltyPartnerDetailsModule instance, LoyaltyPartnerDetailGateway partnerDetailGateway,
      LoyaltyNavigator navigator, WebNavigator webNavigator, AnalyticsTrackerBase analyticsTracker,
      SchedulersProvider schedulers, DiscountByCodeProvider discountByCode,
      PartnerEnabledCheck partnerEnabledCheck, PartnerLinkAction partnerLinkAction,
      ResourceProvider resource) {
    // Arguments reach the module unchanged and in the same order. If the module returns null,
    // checkNotNullFromProvides throws NullPointerException instead of passing the null on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoyaltyAllianceDetailsViewModel(partnerDetailGateway, navigator, webNavigator, analyticsTracker, schedulers, discountByCode, partnerEnabledCheck, partnerLinkAction, resource));
  }

  /**
   * Java evaluates the ten arguments left to right, so the gateway provider is asked first and the
   * resource provider last. If any provider throws, the ones after it are not called and the
   * module is never reached.
   */
  @Override
  public ViewModel get() {
    return provideLoyaltyAllianceDetailsViewModel(module, partnerDetailGatewayProvider.get(), navigatorProvider.get(), webNavigatorProvider.get(), analyticsTrackerProvider.get(), schedulersProvider.get(), discountByCodeProvider.get(), partnerEnabledCheckProvider.get(), partnerLinkActionProvider.get(), resourceProvider.get());
  }
}
