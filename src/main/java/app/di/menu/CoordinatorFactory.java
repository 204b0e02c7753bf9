/*
 * Builds the AccountMenuPresenter by passing sixteen dependencies, in a fixed positional order, to
 * MenuModule.provideMenuPresenter. The constructor and create only store the sixteen Dagger
 * Providers. On each call, get() resolves every one of them, and newInstance forwards the values
 * and rejects a null presenter. Two of the inputs are types built by other factories here:
 * GetMenuItemsUseCase by SessionFactory and MainMenuNavigator by StateFactory.
 */
package app.di.menu;

import app.threading.SchedulersProvider;

import app.support.route.TicketCounterSupplier;

import menu3.GetMenuItemsUseCase;

import menu3.MenuItemVisitMarker;

import menu3.MenuItemVisitRecorder;

import ralrolor.IsRalroLorAvailableUseCase;

import ralrolor.ShouldShowRalroLorUseCase;

import app.analytics2.AccountMenuPresenter;

import app.analytics2.MainMenuNavigator;

import app.user.AuthorizationUseCase;

import app.user.CurrentUserUseCase;

import analytics3.AnalyticsTrackerBase;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import journey3.Executable;

import ongoingjourneys.SubscribeBelbeRex;

import app.credit2.CreditOnboardingUseCase;

import app.journey5.NordaVanCallbacks;

import app.session2.UserSessionConfigurator;

public final class CoordinatorFactory implements Factory<AccountMenuPresenter> {
  /**
   * Shared by every get(). Whether each call returns a new presenter is decided by
   * provideMenuPresenter, not by this factory.
   */
  public final MenuModule module;

  /**
   * Field names do not describe their contents. For example, tripProvider holds
   * AuthorizationUseCase, vehicleProvider holds CurrentUserUseCase and paymentProvider holds
   * IsRalroLorAvailableUseCase. Read the generic type before rewiring.
   */
  public final Provider<GetMenuItemsUseCase> dataProvider;

  public final Provider<AuthorizationUseCase> tripProvider;

  public final Provider<CurrentUserUseCase> vehicleProvider;

  /**
   * stateProvider supplies the MainMenuNavigator, which is the fourth argument.
   */
  public final Provider<MainMenuNavigator> stateProvider;

  /**
   * routeProvider supplies the UserSessionConfigurator.
   */
  public final Provider<UserSessionConfigurator> routeProvider;

  /**
   * pricingProvider supplies an Executable from journey3.
   */
  public final Provider<Executable> pricingProvider;

  /**
   * driverProvider supplies the NordaVanCallbacks.
   */
  public final Provider<NordaVanCallbacks> driverProvider;

  /**
   * zoneProvider supplies SubscribeBelbeRex, the same type PricingFactory turns into a menu item.
   */
  public final Provider<SubscribeBelbeRex> zoneProvider;

  public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

  public final Provider<IsRalroLorAvailableUseCase> paymentProvider;

  /**
   * sessionProvider supplies the TicketCounterSupplier.
   */
  public final Provider<TicketCounterSupplier> sessionProvider;

  /**
   * bookingProvider supplies the MenuItemVisitMarker and quoteProvider the MenuItemVisitRecorder.
   * These two similarly named types sit next to each other at positions twelve and thirteen.
   */
  public final Provider<MenuItemVisitMarker> bookingProvider;

  public final Provider<MenuItemVisitRecorder> quoteProvider;

  /**
   * campaignProvider supplies the CreditOnboardingUseCase.
   */
  public final Provider<CreditOnboardingUseCase> campaignProvider;

  /**
   * profileProvider supplies the ShouldShowRalroLorUseCase at position fifteen, a separate input
   * from the availability use case at position ten.
   */
  public final Provider<ShouldShowRalroLorUseCase> profileProvider;

  /**
   * The last newInstance parameter has the same name as this field. There it means the resolved
   * SchedulersProvider, which is passed last.
   */
  public final Provider<SchedulersProvider> schedulersProvider;

  public CoordinatorFactory(MenuModule module, Provider<GetMenuItemsUseCase> dataProvider,
      Provider<AuthorizationUseCase> tripProvider,
      Provider<CurrentUserUseCase> vehicleProvider,
      Provider<MainMenuNavigator> stateProvider,
      Provider<UserSessionConfigurator> routeProvider,
      Provider<Executable> pricingProvider,
      Provider<NordaVanCallbacks> driverProvider,
      Provider<SubscribeBelbeRex> zoneProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<IsRalroLorAvailableUseCase> paymentProvider,
      Provider<TicketCounterSupplier> sessionProvider,
      Provider<MenuItemVisitMarker> bookingProvider,
      Provider<MenuItemVisitRecorder> quoteProvider,
      Provider<CreditOnboardingUseCase> campaignProvider,
      Provider<ShouldShowRalroLorUseCase> profileProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.tripProvider = tripProvider;
    this.vehicleProvider = vehicleProvider;
    this.stateProvider = stateProvider;
    this.routeProvider = routeProvider;
    this.pricingProvider = pricingProvider;
    this.driverProvider = driverProvider;
    this.zoneProvider = zoneProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.paymentProvider = paymentProvider;
    this.sessionProvider = sessionProvider;
    this.bookingProvider = bookingProvider;
    this.quoteProvider = quoteProvider;
    this.campaignProvider = campaignProvider;
    this.profileProvider = profileProvider;
    this.schedulersProvider = schedulersProvider;
  }

  public static CoordinatorFactory create(MenuModule module,
      Provider<GetMenuItemsUseCase> dataProvider,
      Provider<AuthorizationUseCase> tripProvider,
      Provider<CurrentUserUseCase> vehicleProvider,
      Provider<MainMenuNavigator> stateProvider,
      Provider<UserSessionConfigurator> routeProvider,
      Provider<Executable> pricingProvider,
      Provider<NordaVanCallbacks> driverProvider,
      Provider<SubscribeBelbeRex> zoneProvider,
      Provider<AnalyticsTrackerBase> analyticsTrackerProvider,
      Provider<IsRalroLorAvailableUseCase> paymentProvider,
      Provider<TicketCounterSupplier> sessionProvider,
      Provider<MenuItemVisitMarker> bookingProvider,
      Provider<MenuItemVisitRecorder> quoteProvider,
      Provider<CreditOnboardingUseCase> campaignProvider,
      Provider<ShouldShowRalroLorUseCase> profileProvider,
      Provider<SchedulersProvider> schedulersProvider) {
    return new CoordinatorFactory(module, dataProvider, tripProvider, vehicleProvider, stateProvider, routeProvider, pricingProvider, driverProvider, zoneProvider, analyticsTrackerProvider, paymentProvider, sessionProvider, bookingProvider, quoteProvider, campaignProvider, profileProvider, schedulersProvider);
  }

  /**
   * Static, so the presenter can be built from values that are already resolved. The sixteen
   * parameters go to provideMenuPresenter in declaration order. Adding a dependency means updating
   * the fields, the constructor, create, this signature and get() together.
   */
  public static AccountMenuPresenter newInstance(MenuModule module, GetMenuItemsUseCase data,
      AuthorizationUseCase trip, CurrentUserUseCase vehicle, MainMenuNavigator state,
      UserSessionConfigurator route, Executable pricing,
      NordaVanCallbacks driver, SubscribeBelbeRex zone,
      AnalyticsTrackerBase analyticsTracker, IsRalroLorAvailableUseCase payment,
      TicketCounterSupplier session, MenuItemVisitMarker booking,
      MenuItemVisitRecorder quote, CreditOnboardingUseCase campaign,
      ShouldShowRalroLorUseCase profile, SchedulersProvider schedulersProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideMenuPresenter(data, trip, vehicle, state, route, pricing, driver, zone, analyticsTracker, payment, session, booking, quote, campaign, profile, schedulersProvider));
  }

  @Override
  public AccountMenuPresenter get() {
    // Arguments are evaluated left to right, dataProvider first and schedulersProvider last. If
    // any provider throws, the ones after it are not queried and no presenter is built.
    return newInstance(module, dataProvider.get(), tripProvider.get(), vehicleProvider.get(), stateProvider.get(), routeProvider.get(), pricingProvider.get(), driverProvider.get(), zoneProvider.get(), analyticsTrackerProvider.get(), paymentProvider.get(), sessionProvider.get(), bookingProvider.get(), quoteProvider.get(), campaignProvider.get(), profileProvider.get(), schedulersProvider.get());
  }
}
