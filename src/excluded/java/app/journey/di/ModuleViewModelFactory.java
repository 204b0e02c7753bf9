/*
 * The factory holds one provider per input, in fields kept in one fixed order. That same order
 * runs through the constructor, create, provideInstance, get and the module's
 * provideNordaVanViewModel. get() resolves every provider and hands the values to the static
 * provideInstance, which forwards them to the module. Several inputs have types that other
 * factories in this package build. Field names do not follow the types they hold (clock holds a
 * ResourceProvider), so read each field by its type.
 */
package app.journey.di;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import app.analytics5.AnalyticsSender;

import app.credit2.CreditAvailabilityUseCase;

import app.discounts.DiscountByCodeProvider;

import app.hire.VerificationNavigator;

import journey3.ErrorBranchStreamSource;
import journey3.ErrorFStreamSource;
import journey3.JourneyStatesSource;

import app.journey3.JourneyStops;

import app.journey4.JourneyRefreshUseCase;

import app.journey5.GetNordaVanUI;
import app.journey5.NordaVanActions;
import app.journey5.NordaVanCallbacks;

import app.journey7.JourneyRefinementsService;

import app.navigation3.FlowNavigator;
import app.navigation5.DeeplinkRouter;

import app.session2.PendingActionHandler;

import app.threading.SchedulersProvider;

import app.ui.banner.BannerQueue;

import app.user.CurrentUserUseCase;
import app.user.ShowToolTipUseCase;

import app.viewstate.ViewStateReader;
import app.viewstate.ViewStateWriter;

import app.workprofile3.AccountStatusQuery;
import app.workprofile3.ActiveStatusUpdater;

import com.cydaza.rider.permission.PermissionRequester2;
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator;

import countdown.CountdownTimer;
import countdown.GroupSource;

import credit.CreditStatusSource;

import app.systemnotifications.NotificationManager2;

import journey.checkout.NordaVanView;

import position.GetDevicePositionUseCase;

import payment.GetPaymentMethodInformation;

import nd0.c_2;
import nd0.e_2;
import nd0.f;

import psd2.Psd2Authenticator;

import estimation.GetEstimationUseCase;
import estimation.SetupTosCountdownUseCase;

import timer.GetNoisyOptimusTimerUse;

import resources.ResourceProvider;

import backnavigation.BackActionCoordinator;

import ads.SyncAdvertisementsUseCase;

import experiments.GetExperimentVariantUseCase;

import remotesettings.GetRemoteSettingsUseCase;

import viewstate.StateReader;

import bannertracking.BannerTrackingManager;

import ralrolor.IsRalroLorAvailableUseCase;
import ralrolor.ShouldShowRalroLorUseCase;

/**
 * Builds the journey creation ViewModel through NordaVanModule from 47 inputs. It is
 * returned as the base ViewModel type, so this factory hands out no subtype.
 */
public final class ModuleViewModelFactory implements c_2<ViewModel> {
  /**
   * Receives the provideNordaVanViewModel call. It is held directly rather than through a provider
   * and stays fixed for the factory's life.
   */
  public final NordaVanModule module;

  /**
   * Position 1: yields GetNordaVanUI and is the first provider resolved in get().
   */
  public final f<GetNordaVanUI> quaneVan;

  /**
   * Position 2: yields NordaVanActions.
   */
  public final f<NordaVanActions> pickupRepository;

  /**
   * Position 3: yields AnalyticsTrackerBase, the type ModuleDependentServiceFactory takes to build
   * the BannerTrackingManager that routeMapper yields.
   */
  public final f<AnalyticsTrackerBase> analyticsTracker;

  /**
   * Position 4: yields GetDevicePositionUseCase.
   */
  public final f<GetDevicePositionUseCase> locationProvider;

  /**
   * Position 5: yields GetEstimationUseCase, the type ModuleRepositoryFactory builds.
   */
  public final f<GetEstimationUseCase> tripRepository;

  /**
   * Position 6: yields JourneyRefinementsService, the type ModuleSessionRepositoryFactory builds.
   */
  public final f<JourneyRefinementsService> paymentRepository;

  /**
   * Position 7: yields PendingActionHandler.
   */
  public final f<PendingActionHandler> mapController;

  /**
   * Position 8: yields CurrentUserUseCase.
   */
  public final f<CurrentUserUseCase> pricingService;

  /**
   * Position 9: yields GetPaymentMethodInformation.
   */
  public final f<GetPaymentMethodInformation> chatRepository;

  /**
   * Position 10: yields BannerQueue.
   */
  public final f<BannerQueue> notificationService;

  /**
   * Position 11: yields a ResourceProvider, not a clock. ModuleRouterFactory takes the same type
   * as its second input.
   */
  public final f<ResourceProvider> clock;

  /**
   * Position 12: yields BannerTrackingManager, the type ModuleDependentServiceFactory builds.
   */
  public final f<BannerTrackingManager> routeMapper;

  /**
   * Position 13: yields JourneyNavigator.
   */
  public final f<JourneyNavigator> lormeRiaStore;

  /**
   * Position 14: yields FlowNavigator.
   */
  public final f<FlowNavigator> rideFeatureFlags;

  /**
   * Position 15: yields SchedulersProvider, the single input ModuleCredentialsFactory takes.
   */
  public final f<SchedulersProvider> localeProvider;

  /**
   * Position 16: yields DeeplinkRouter.
   */
  public final f<DeeplinkRouter> imageLoader;

  /**
   * Position 17: yields AnalyticsSender, a type separate from the AnalyticsTrackerBase at position
   * 3.
   */
  public final f<AnalyticsSender> tracker;

  /**
   * Position 18: yields SetupTosCountdownUseCase, the type ModuleCredentialsFactory builds.
   */
  public final f<SetupTosCountdownUseCase> tripSettings;

  /**
   * Position 19: yields NordaVanCallbacks.
   */
  public final f<NordaVanCallbacks> ridesRepository;

  /**
   * Position 20: yields ViewStateWriter; the matching ViewStateReader comes next.
   */
  public final f<ViewStateWriter> stringsProvider;

  /**
   * Position 21: yields ViewStateReader, a different type from the StateReader at position 34.
   */
  public final f<ViewStateReader> resourceProvider;

  /**
   * Position 22: yields DiscountByCodeProvider.
   */
  public final f<DiscountByCodeProvider> analyticsEvents;

  /**
   * Position 23: yields CreditStatusSource. ModuleDriverRepositoryFactory also takes this type to
   * build the CreditAvailabilityUseCase type that driverService yields.
   */
  public final f<CreditStatusSource> driverRepository;

  /**
   * Position 24: yields CreditAvailabilityUseCase, the type ModuleDriverRepositoryFactory builds.
   */
  public final f<CreditAvailabilityUseCase> driverService;

  /**
   * Position 25: yields GetRemoteSettingsUseCase.
   */
  public final f<GetRemoteSettingsUseCase> mapStyles;

  /**
   * Position 26: yields JourneyStops.
   */
  public final f<JourneyStops> journeyStops;

  /**
   * Position 27: yields AccountStatusQuery, the type ModuleBookingServiceFactory builds from an
   * ActiveStatusApi.
   */
  public final f<AccountStatusQuery> bookingService;

  /**
   * Position 28: yields ActiveStatusUpdater, the type ModuleTravelServiceFactory builds from an
   * ActiveStatusApi.
   */
  public final f<ActiveStatusUpdater> travelService;

  /**
   * Position 29: yields ShowToolTipUseCase.
   */
  public final f<ShowToolTipUseCase> vehicleSelector;

  /**
   * Position 30: yields NordaVanView.
   */
  public final f<NordaVanView> networkStatus;

  /**
   * Position 31: yields JourneyStatesSource.
   */
  public final f<JourneyStatesSource> userRepository;

  /**
   * Position 32: yields Psd2Authenticator.
   */
  public final f<Psd2Authenticator> permissions;

  /**
   * Position 33: yields ErrorFStreamSource; the ErrorBranchStreamSource comes last, at position
   * 47.
   */
  public final f<ErrorFStreamSource> userService;

  /**
   * Position 34: yields StateReader.
   */
  public final f<StateReader> cityRepository;

  /**
   * Position 35: yields JourneyRefreshUseCase.
   */
  public final f<JourneyRefreshUseCase> invoiceStore;

  /**
   * Position 36: yields GetExperimentVariantUseCase.
   */
  public final f<GetExperimentVariantUseCase> paymentMethods;

  /**
   * Position 37: yields IsRalroLorAvailableUseCase; ShouldShowRalroLorUseCase follows at 38.
   */
  public final f<IsRalroLorAvailableUseCase> promoCodes;

  /**
   * Position 38: yields ShouldShowRalroLorUseCase.
   */
  public final f<ShouldShowRalroLorUseCase> promoService;

  /**
   * Position 39: yields SyncAdvertisementsUseCase.
   */
  public final f<SyncAdvertisementsUseCase> sessionStorage;

  /**
   * Position 40: yields BackActionCoordinator, the type ModuleServiceFactory builds from the
   * module alone.
   */
  public final f<BackActionCoordinator> routeProvider;

  /**
   * Position 41: yields GetNoisyOptimusTimerUse, the type ModuleRouterFactory builds.
   */
  public final f<GetNoisyOptimusTimerUse> pricingRouter;

  /**
   * Position 42: yields NotificationManager2.
   */
  public final f<NotificationManager2> translations;

  /**
   * Position 43: yields PermissionRequester2.
   */
  public final f<PermissionRequester2> permissionRequester;

  /**
   * Position 44: yields CountdownTimer.
   */
  public final f<CountdownTimer> ralroLor;

  /**
   * Position 45: yields GroupSource.
   */
  public final f<GroupSource> onboardingState;

  /**
   * Position 46: yields VerificationNavigator.
   */
  public final f<VerificationNavigator> analyticsLogger;

  /**
   * Position 47: yields ErrorBranchStreamSource, the last argument and the last provider get()
   * resolves.
   */
  public final f<ErrorBranchStreamSource> telemetry;

  /**
   * Stores each provider without resolving or checking it, so a null provider shows up only when
   * get() calls it. The parameter order must stay aligned with create, which calls this
   * constructor by position.
   */
  public ModuleViewModelFactory(NordaVanModule module,
      f<GetNordaVanUI> quaneVan,
      f<NordaVanActions> pickupRepository,
      f<AnalyticsTrackerBase> analyticsTracker,
      f<GetDevicePositionUseCase> locationProvider,
      f<GetEstimationUseCase> tripRepository,
      f<JourneyRefinementsService> paymentRepository,
      f<PendingActionHandler> mapController,
      f<CurrentUserUseCase> pricingService,
      f<GetPaymentMethodInformation> chatRepository,
      f<BannerQueue> notificationService, f<ResourceProvider> clock,
      f<BannerTrackingManager> routeMapper,
      f<JourneyNavigator> lormeRiaStore,
      f<FlowNavigator> rideFeatureFlags,
      f<SchedulersProvider> localeProvider, f<DeeplinkRouter> imageLoader,
      f<AnalyticsSender> tracker,
      f<SetupTosCountdownUseCase> tripSettings,
      f<NordaVanCallbacks> ridesRepository,
      f<ViewStateWriter> stringsProvider,
      f<ViewStateReader> resourceProvider,
      f<DiscountByCodeProvider> analyticsEvents,
      f<CreditStatusSource> driverRepository,
      f<CreditAvailabilityUseCase> driverService,
      f<GetRemoteSettingsUseCase> mapStyles,
      f<JourneyStops> journeyStops,
      f<AccountStatusQuery> bookingService,
      f<ActiveStatusUpdater> travelService,
      f<ShowToolTipUseCase> vehicleSelector,
      f<NordaVanView> networkStatus,
      f<JourneyStatesSource> userRepository,
      f<Psd2Authenticator> permissions,
      f<ErrorFStreamSource> userService,
      f<StateReader> cityRepository,
      f<JourneyRefreshUseCase> invoiceStore,
      f<GetExperimentVariantUseCase> paymentMethods,
      f<IsRalroLorAvailableUseCase> promoCodes,
      f<ShouldShowRalroLorUseCase> promoService,
      f<SyncAdvertisementsUseCase> sessionStorage,
      f<BackActionCoordinator> routeProvider,
      f<GetNoisyOptimusTimerUse> pricingRouter,
      f<NotificationManager2> translations,
      f<PermissionRequester2> permissionRequester,
      f<CountdownTimer> ralroLor,
      f<GroupSource> onboardingState,
      f<VerificationNavigator> analyticsLogger,
      f<ErrorBranchStreamSource> telemetry) {
    this.module = module;
    this.quaneVan = quaneVan;
    this.pickupRepository = pickupRepository;
    this.analyticsTracker = analyticsTracker;
    this.locationProvider = locationProvider;
    this.tripRepository = tripRepository;
    this.paymentRepository = paymentRepository;
    this.mapController = mapController;
    this.pricingService = pricingService;
    this.chatRepository = chatRepository;
    this.notificationService = notificationService;
    this.clock = clock;
    this.routeMapper = routeMapper;
    this.lormeRiaStore = lormeRiaStore;
    this.rideFeatureFlags = rideFeatureFlags;
    this.localeProvider = localeProvider;
    this.imageLoader = imageLoader;
    this.tracker = tracker;
    this.tripSettings = tripSettings;
    this.ridesRepository = ridesRepository;
    this.stringsProvider = stringsProvider;
    this.resourceProvider = resourceProvider;
    this.analyticsEvents = analyticsEvents;
    this.driverRepository = driverRepository;
    this.driverService = driverService;
    this.mapStyles = mapStyles;
    this.journeyStops = journeyStops;
    this.bookingService = bookingService;
    this.travelService = travelService;
    this.vehicleSelector = vehicleSelector;
    this.networkStatus = networkStatus;
    this.userRepository = userRepository;
    this.permissions = permissions;
    this.userService = userService;
    this.cityRepository = cityRepository;
    this.invoiceStore = invoiceStore;
    this.paymentMethods = paymentMethods;
    this.promoCodes = promoCodes;
    this.promoService = promoService;
    this.sessionStorage = sessionStorage;
    this.routeProvider = routeProvider;
    this.pricingRouter = pricingRouter;
    this.translations = translations;
    this.permissionRequester = permissionRequester;
    this.ralroLor = ralroLor;
    this.onboardingState = onboardingState;
    this.analyticsLogger = analyticsLogger;
    this.telemetry = telemetry;
  }

  /**
   * Forwards all 48 arguments unchanged to the constructor. Adding an input means adding it at the
   * same position in the fields, the constructor, create, provideInstance and get.
   */
  public static ModuleViewModelFactory create(NordaVanModule module,
      f<GetNordaVanUI> quaneVan,
      f<NordaVanActions> pickupRepository,
      f<AnalyticsTrackerBase> analyticsTracker,
      f<GetDevicePositionUseCase> locationProvider,
      f<GetEstimationUseCase> tripRepository,
      f<JourneyRefinementsService> paymentRepository,
      f<PendingActionHandler> mapController,
      f<CurrentUserUseCase> pricingService,
      f<GetPaymentMethodInformation> chatRepository,
      f<BannerQueue> notificationService, f<ResourceProvider> clock,
      f<BannerTrackingManager> routeMapper,
      f<JourneyNavigator> lormeRiaStore,
      f<FlowNavigator> rideFeatureFlags,
      f<SchedulersProvider> localeProvider, f<DeeplinkRouter> imageLoader,
      f<AnalyticsSender> tracker,
      f<SetupTosCountdownUseCase> tripSettings,
      f<NordaVanCallbacks> ridesRepository,
      f<ViewStateWriter> stringsProvider,
      f<ViewStateReader> resourceProvider,
      f<DiscountByCodeProvider> analyticsEvents,
      f<CreditStatusSource> driverRepository,
      f<CreditAvailabilityUseCase> driverService,
      f<GetRemoteSettingsUseCase> mapStyles,
      f<JourneyStops> journeyStops,
      f<AccountStatusQuery> bookingService,
      f<ActiveStatusUpdater> travelService,
      f<ShowToolTipUseCase> vehicleSelector,
      f<NordaVanView> networkStatus,
      f<JourneyStatesSource> userRepository,
      f<Psd2Authenticator> permissions,
      f<ErrorFStreamSource> userService,
      f<StateReader> cityRepository,
      f<JourneyRefreshUseCase> invoiceStore,
      f<GetExperimentVariantUseCase> paymentMethods,
      f<IsRalroLorAvailableUseCase> promoCodes,
      f<ShouldShowRalroLorUseCase> promoService,
      f<SyncAdvertisementsUseCase> sessionStorage,
      f<BackActionCoordinator> routeProvider,
      f<GetNoisyOptimusTimerUse> pricingRouter,
      f<NotificationManager2> translations,
      f<PermissionRequester2> permissionRequester,
      f<CountdownTimer> ralroLor,
      f<GroupSource> onboardingState,
      f<VerificationNavigator> analyticsLogger,
      f<ErrorBranchStreamSource> telemetry) {
    return new ModuleViewModelFactory(module, quaneVan, pickupRepository, analyticsTracker, locationProvider, tripRepository, paymentRepository, mapController, pricingService, chatRepository, notificationService, clock, routeMapper, lormeRiaStore, rideFeatureFlags, localeProvider, imageLoader, tracker, tripSettings, ridesRepository, stringsProvider, resourceProvider, analyticsEvents, driverRepository, driverService, mapStyles, journeyStops, bookingService, travelService, vehicleSelector, networkStatus, userRepository, permissions, userService, cityRepository, invoiceStore, paymentMethods, promoCodes, promoService, sessionStorage, routeProvider, pricingRouter, translations, permissionRequester, ralroLor, onboardingState, analyticsLogger, telemetry);
  }

  /**
   * Static, so a caller that already holds resolved values can build the ViewModel without a
   * factory instance. Arguments reach provideNordaVanViewModel in the order they arrive, so
   * its parameter list must match this one.
   */
  public static ViewModel provideInstance(NordaVanModule module,
      GetNordaVanUI quaneVan, NordaVanActions pickupRepository,
      AnalyticsTrackerBase analyticsTracker, GetDevicePositionUseCase locationProvider,
      GetEstimationUseCase tripRepository, JourneyRefinementsService paymentRepository,
      PendingActionHandler mapController, CurrentUserUseCase pricingService,
      GetPaymentMethodInformation chatRepository, BannerQueue notificationService,
      ResourceProvider clock, BannerTrackingManager routeMapper,
      JourneyNavigator lormeRiaStore, FlowNavigator rideFeatureFlags,
      SchedulersProvider localeProvider, DeeplinkRouter imageLoader,
      AnalyticsSender tracker, SetupTosCountdownUseCase tripSettings,
      NordaVanCallbacks ridesRepository, ViewStateWriter stringsProvider,
      ViewStateReader resourceProvider, DiscountByCodeProvider analyticsEvents,
      CreditStatusSource driverRepository, CreditAvailabilityUseCase driverService,
      GetRemoteSettingsUseCase mapStyles, JourneyStops journeyStops,
      AccountStatusQuery bookingService, ActiveStatusUpdater travelService,
      ShowToolTipUseCase vehicleSelector, NordaVanView networkStatus,
      JourneyStatesSource userRepository, Psd2Authenticator permissions,
      ErrorFStreamSource userService, StateReader cityRepository,
      JourneyRefreshUseCase invoiceStore, GetExperimentVariantUseCase paymentMethods,
      IsRalroLorAvailableUseCase promoCodes,
      ShouldShowRalroLorUseCase promoService,
      SyncAdvertisementsUseCase sessionStorage, BackActionCoordinator routeProvider,
      GetNoisyOptimusTimerUse pricingRouter, NotificationManager2 translations,
      PermissionRequester2 permissionRequester, CountdownTimer ralroLor,
      GroupSource onboardingState, VerificationNavigator analyticsLogger,
      ErrorBranchStreamSource telemetry) {
    return e_2.e(module.provideNordaVanViewModel(quaneVan, pickupRepository, analyticsTracker, locationProvider, tripRepository, paymentRepository, mapController, pricingService, chatRepository, notificationService, clock, routeMapper, lormeRiaStore, rideFeatureFlags, localeProvider, imageLoader, tracker, tripSettings, ridesRepository, stringsProvider, resourceProvider, analyticsEvents, driverRepository, driverService, mapStyles, journeyStops, bookingService, travelService, vehicleSelector, networkStatus, userRepository, permissions, userService, cityRepository, invoiceStore, paymentMethods, promoCodes, promoService, sessionStorage, routeProvider, pricingRouter, translations, permissionRequester, ralroLor, onboardingState, analyticsLogger, telemetry));
  }

  @Override
  public ViewModel get() {
    // Resolves all 47 providers left to right in field order, then builds the ViewModel. If any
    // get() throws, the providers after it are not called and no ViewModel is produced. Nothing is
    // cached, so each call reaches provideNordaVanViewModel again.
    return provideInstance(module, quaneVan.get(), pickupRepository.get(), analyticsTracker.get(), locationProvider.get(), tripRepository.get(), paymentRepository.get(), mapController.get(), pricingService.get(), chatRepository.get(), notificationService.get(), clock.get(), routeMapper.get(), lormeRiaStore.get(), rideFeatureFlags.get(), localeProvider.get(), imageLoader.get(), tracker.get(), tripSettings.get(), ridesRepository.get(), stringsProvider.get(), resourceProvider.get(), analyticsEvents.get(), driverRepository.get(), driverService.get(), mapStyles.get(), journeyStops.get(), bookingService.get(), travelService.get(), vehicleSelector.get(), networkStatus.get(), userRepository.get(), permissions.get(), userService.get(), cityRepository.get(), invoiceStore.get(), paymentMethods.get(), promoCodes.get(), promoService.get(), sessionStorage.get(), routeProvider.get(), pricingRouter.get(), translations.get(), permissionRequester.get(), ralroLor.get(), onboardingState.get(), analyticsLogger.get(), telemetry.get());
  }
}
