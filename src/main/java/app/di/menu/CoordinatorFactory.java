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

import nd0.c_2;

import nd0.e_2;

import nd0.f;

import journey3.Executable;

import ongoingjourneys.SubscribeBelbeRex;

import app.credit2.CreditOnboardingUseCase;

import app.journey5.NordaVanCallbacks;

import app.session2.UserSessionConfigurator;

/**
 * Supplies the AccountMenuPresenter from sixteen providers plus the module, the widest binding
 * here. Its MainMenuNavigator arrives through stateProvider, the type StateFactory supplies. Its
 * GetMenuItemsUseCase arrives through dataProvider, the type SessionFactory supplies.
 */
public final class CoordinatorFactory implements c_2<AccountMenuPresenter> {
  public final MenuModule module;

  /**
   * Field names do not describe their contents. For example, tripProvider holds
   * AuthorizationUseCase, clockProvider holds AnalyticsTrackerBase and paymentProvider holds
   * IsRalroLorAvailableUseCase. Read the generic type before rewiring.
   */
  public final f<GetMenuItemsUseCase> dataProvider;

  public final f<AuthorizationUseCase> tripProvider;

  public final f<CurrentUserUseCase> vehicleProvider;

  public final f<MainMenuNavigator> stateProvider;

  public final f<UserSessionConfigurator> routeProvider;

  public final f<Executable> pricingProvider;

  public final f<NordaVanCallbacks> driverProvider;

  public final f<SubscribeBelbeRex> zoneProvider;

  public final f<AnalyticsTrackerBase> clockProvider;

  public final f<IsRalroLorAvailableUseCase> paymentProvider;

  public final f<TicketCounterSupplier> sessionProvider;

  public final f<MenuItemVisitMarker> bookingProvider;

  public final f<MenuItemVisitRecorder> quoteProvider;

  public final f<CreditOnboardingUseCase> campaignProvider;

  public final f<ShouldShowRalroLorUseCase> profileProvider;

  public final f<SchedulersProvider> configProvider;

  /**
   * Parameter order here matches the field order and the order in create, newInstance, get and
   * provideMenuPresenter. A new dependency must go in the same position in all five.
   */
  public CoordinatorFactory(MenuModule module, f<GetMenuItemsUseCase> dataProvider,
      f<AuthorizationUseCase> tripProvider,
      f<CurrentUserUseCase> vehicleProvider,
      f<MainMenuNavigator> stateProvider,
      f<UserSessionConfigurator> routeProvider,
      f<Executable> pricingProvider,
      f<NordaVanCallbacks> driverProvider,
      f<SubscribeBelbeRex> zoneProvider,
      f<AnalyticsTrackerBase> clockProvider,
      f<IsRalroLorAvailableUseCase> paymentProvider,
      f<TicketCounterSupplier> sessionProvider,
      f<MenuItemVisitMarker> bookingProvider,
      f<MenuItemVisitRecorder> quoteProvider,
      f<CreditOnboardingUseCase> campaignProvider,
      f<ShouldShowRalroLorUseCase> profileProvider,
      f<SchedulersProvider> configProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.tripProvider = tripProvider;
    this.vehicleProvider = vehicleProvider;
    this.stateProvider = stateProvider;
    this.routeProvider = routeProvider;
    this.pricingProvider = pricingProvider;
    this.driverProvider = driverProvider;
    this.zoneProvider = zoneProvider;
    this.clockProvider = clockProvider;
    this.paymentProvider = paymentProvider;
    this.sessionProvider = sessionProvider;
    this.bookingProvider = bookingProvider;
    this.quoteProvider = quoteProvider;
    this.campaignProvider = campaignProvider;
    this.profileProvider = profileProvider;
    this.configProvider = configProvider;
  }

  public static CoordinatorFactory create(MenuModule module,
      f<GetMenuItemsUseCase> dataProvider,
      f<AuthorizationUseCase> tripProvider,
      f<CurrentUserUseCase> vehicleProvider,
      f<MainMenuNavigator> stateProvider,
      f<UserSessionConfigurator> routeProvider,
      f<Executable> pricingProvider,
      f<NordaVanCallbacks> driverProvider,
      f<SubscribeBelbeRex> zoneProvider,
      f<AnalyticsTrackerBase> clockProvider,
      f<IsRalroLorAvailableUseCase> paymentProvider,
      f<TicketCounterSupplier> sessionProvider,
      f<MenuItemVisitMarker> bookingProvider,
      f<MenuItemVisitRecorder> quoteProvider,
      f<CreditOnboardingUseCase> campaignProvider,
      f<ShouldShowRalroLorUseCase> profileProvider,
      f<SchedulersProvider> configProvider) {
    return new CoordinatorFactory(module, dataProvider, tripProvider, vehicleProvider, stateProvider, routeProvider, pricingProvider, driverProvider, zoneProvider, clockProvider, paymentProvider, sessionProvider, bookingProvider, quoteProvider, campaignProvider, profileProvider, configProvider);
  }

  public static AccountMenuPresenter newInstance(MenuModule module, GetMenuItemsUseCase data,
      AuthorizationUseCase trip, CurrentUserUseCase vehicle, MainMenuNavigator state,
      UserSessionConfigurator route, Executable pricing,
      NordaVanCallbacks driver, SubscribeBelbeRex zone,
      AnalyticsTrackerBase clock, IsRalroLorAvailableUseCase payment,
      TicketCounterSupplier session, MenuItemVisitMarker booking,
      MenuItemVisitRecorder quote, CreditOnboardingUseCase campaign,
      ShouldShowRalroLorUseCase profile, SchedulersProvider config) {
    return e_2.e(module.provideMenuPresenter(data, trip, vehicle, state, route, pricing, driver, zone, clock, payment, session, booking, quote, campaign, profile, config));
  }

  @Override
  public AccountMenuPresenter get() {
    // One get() performs sixteen provider lookups in argument order. If any of them throws, the
    // presenter build aborts before the module method runs.
    return newInstance(module, dataProvider.get(), tripProvider.get(), vehicleProvider.get(), stateProvider.get(), routeProvider.get(), pricingProvider.get(), driverProvider.get(), zoneProvider.get(), clockProvider.get(), paymentProvider.get(), sessionProvider.get(), bookingProvider.get(), quoteProvider.get(), campaignProvider.get(), profileProvider.get(), configProvider.get());
  }
}
