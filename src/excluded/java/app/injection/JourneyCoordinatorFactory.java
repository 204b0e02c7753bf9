/*
 * Builds a PredictionsPresenter from a HomeModule and 39 provider fields. get() reads every field
 * once, in declaration order, and hands the values to the static provideJourneyCoordinator. That
 * method forwards them in the same order to the module's providePredictionsPresenter and passes
 * the result through e_2.e. create and provideJourneyCoordinator let a caller build the factory or
 * the presenter without going through get(). The class keeps no state beyond its final fields, so
 * each get() repeats the whole chain. Three inputs, HomeNavigator, TripRepository and
 * BannerProvider, are the types JourneyServiceFactory, TripRepositoryFactory and
 * BannerSourceFactory produce.
 */
package app.injection;

import app.accessibility.Announcer;
import ads.SyncAdvertisementsUseCase;
import analytics3.AnalyticsTrackerBase;
import app.melvovel.creation.MelvoVelCreationCommands;
import app.melvovel.creation.MelvoVelStateUseCase;
import assets.GetAvailableAssets;
import app.banner.BannerProvider;
import bannertracking.BannerTrackingManager;
import com.cydaza.rider.permission.PermissionRequester2;
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator;
import app.navigation5.DeeplinkRouter;
import experiments.GetExperimentVariantUseCase;
import app.analytics.events.HomeNavigator;
import app.analytics.events.PredictionsPresenter;
import homeservice.HomeServiceInteractor;
import homeservice.HomeServiceResolver;
import app.user.CurrentUserUseCase;
import app.user.HideToolTipUseCase;
import app.user.ShowToolTipUseCase;
import app.journey5.GetNordaVanUI;
import app.journey5.NordaVanActions;
import position.GetDevicePositionUseCase;
import app.loyalty2.LoyaltyAvailability;
import app.loyalty2.TooltipStateSource;
import messages.MessageStateService;
import messages.MessagesService;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import network.Reachability;
import onboarding.ShouldShowRalroLorUseCase;
import payments.PaymentMethodsService;
import places.PlacesService;
import promotions.PromotionsService;
import resources.ResourceProvider;
import scheduling.TickerScheduler;
import app.session2.LocationStateSource;
import settings.GetRemoteSettingsUseCase;
import viewstate.StateReader;
import app.threading.SchedulersProvider;
import trip.TripRepository;
import vehicles.VehicleTypesService;
import app.viewstate.ViewStateWriter;

/**
 * Each provider field has its own type argument, so swapping two providers in a constructor or
 * create call does not compile. A change to the dependency set has to be made in the fields, the
 * constructor, create, get and provideJourneyCoordinator together. The compiler reports a missing
 * or extra argument, but not a field that is assigned and never read.
 */
public final class JourneyCoordinatorFactory implements c_2<PredictionsPresenter> {

    /**
     * The only HomeModule method this class calls is providePredictionsPresenter, once per get()
     * or per direct call of provideJourneyCoordinator.
     */
    public final HomeModule module;

    /**
     * Slot 1 of the module call, passed as the devicePositionUseCase parameter. Slots 1 to 11,
     * from this field through currentUserUseCaseProvider, have the same order as in
     * JourneyViewModelFactory, so a change to that shared prefix can be mirrored there line for
     * line.
     */
    public final f<GetDevicePositionUseCase> getDevicePositionUseCaseProvider;

    public final f<PlacesService> placesServiceProvider;

    public final f<VehicleTypesService> vehicleTypesServiceProvider;

    public final f<PaymentMethodsService> paymentMethodsServiceProvider;

    /**
     * Slots 5 and 6 hold GetNordaVanUI and NordaVanActions, the same slots they take in
     * JourneyViewModelFactory, whose output is a NordaVanPresenter.
     */
    public final f<GetNordaVanUI> getNordaVanUIProvider;

    public final f<NordaVanActions> nordaVanActionsProvider;

    public final f<JourneyNavigator> journeyNavigatorProvider;

    /**
     * Slot 8. HomeNavigator is the type JourneyServiceFactory builds from a Navigator2 and a
     * ViewStateWriter.
     */
    public final f<HomeNavigator> homeNavigatorProvider;

    public final f<AnalyticsTrackerBase> analyticsTrackerBaseProvider;

    public final f<LocationStateSource> locationStateSourceProvider;

    public final f<CurrentUserUseCase> currentUserUseCaseProvider;

    /**
     * Slot 12. Here the order departs from JourneyViewModelFactory, which has no PromotionsService
     * and puts TickerScheduler in slot 12, so argument positions from here on cannot be copied
     * between the two factories.
     */
    public final f<PromotionsService> promotionsServiceProvider;

    public final f<TickerScheduler> tickerSchedulerProvider;

    public final f<Reachability> reachabilityProvider;

    /**
     * Slot 15. SchedulersProvider is also an input of TripRepositoryFactory and
     * ProfileProviderFactory.
     */
    public final f<SchedulersProvider> schedulersProviderProvider;

    public final f<MessagesService> messagesServiceProvider;

    public final f<MessageStateService> messageStateServiceProvider;

    public final f<MelvoVelCreationCommands> melvoVelCreationCommandsProvider;

    public final f<DeeplinkRouter> deeplinkRouterProvider;

    /**
     * Slot 20. BannerProvider is the last link of a type chain built by the Banner factories:
     * BannerApiFactory yields a BannerApiDefinition, BannerDefinitionFactory a BannerApi,
     * BannerRepositoryFactory a BannerRepository, and BannerSourceFactory this BannerProvider.
     */
    public final f<BannerProvider> bannerProviderProvider;

    public final f<Announcer> announcerProvider;

    public final f<MelvoVelStateUseCase> melvoVelStateUseCaseProvider;

    public final f<GetAvailableAssets> getAvailableAssetsProvider;

    /**
     * Slot 24, passed on as shouldShowRalroLorUseCase.
     */
    public final f<ShouldShowRalroLorUseCase> shouldShowRalroLorUseCaseProvider;

    /**
     * Slots 25 and 26 hold HomeServiceResolver and HomeServiceInteractor. Their types differ, so a
     * swap between these neighbours is caught by the compiler.
     */
    public final f<HomeServiceResolver> homeServiceResolverProvider;

    public final f<HomeServiceInteractor> homeServiceInteractorProvider;

    /**
     * Filled from TripRepositoryFactory's output, which the module builds with
     * provideRalroLor.
     */
    public final f<TripRepository> tripRepositoryProvider;

    public final f<ResourceProvider> resourceProviderProvider;

    /**
     * Slot 29, passed as the permissionRequester2 parameter.
     */
    public final f<PermissionRequester2> permissionRequesterProvider;

    /**
     * Slot 30, passed as the remoteSettingsUseCase parameter. Inside provideJourneyCoordinator the
     * name getRemoteSettingsUseCase appears only as the type.
     */
    public final f<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider;

    public final f<ShowToolTipUseCase> showToolTipUseCaseProvider;

    public final f<HideToolTipUseCase> hideToolTipUseCaseProvider;

    public final f<GetExperimentVariantUseCase> getExperimentVariantUseCaseProvider;

    /**
     * Slot 34, passed as stateReader. It is the only StateReader input among these factories,
     * while a ViewStateWriter goes into three of them.
     */
    public final f<StateReader> stateReaderProvider;

    /**
     * Slot 35 here but slot 15 in JourneyViewModelFactory.
     */
    public final f<LoyaltyAvailability> loyaltyAvailabilityProvider;

    public final f<TooltipStateSource> tooltipStateSourceProvider;

    public final f<SyncAdvertisementsUseCase> syncAdvertisementsUseCaseProvider;

    /**
     * Slot 38. ViewStateWriter is also an input of JourneyServiceFactory.
     */
    public final f<ViewStateWriter> viewStateWriterProvider;

    /**
     * Slot 39, the last in all four lists. A dependency added after it needs a matching entry, in
     * the same position, in the constructor, create, get and provideJourneyCoordinator.
     */
    public final f<BannerTrackingManager> bannerTrackingManagerProvider;

    /**
     * Building the factory calls no provider. A provider that cannot supply a value fails only
     * when get() runs, not here.
     */
    public JourneyCoordinatorFactory(HomeModule module,
            f<GetDevicePositionUseCase> getDevicePositionUseCaseProvider,
            f<PlacesService> placesServiceProvider, f<VehicleTypesService> vehicleTypesServiceProvider,
            f<PaymentMethodsService> paymentMethodsServiceProvider, f<GetNordaVanUI> getNordaVanUIProvider,
            f<NordaVanActions> nordaVanActionsProvider,
            f<JourneyNavigator> journeyNavigatorProvider,
            f<HomeNavigator> homeNavigatorProvider, f<AnalyticsTrackerBase> analyticsTrackerBaseProvider,
            f<LocationStateSource> locationStateSourceProvider, f<CurrentUserUseCase> currentUserUseCaseProvider,
            f<PromotionsService> promotionsServiceProvider, f<TickerScheduler> tickerSchedulerProvider,
            f<Reachability> reachabilityProvider, f<SchedulersProvider> schedulersProviderProvider,
            f<MessagesService> messagesServiceProvider, f<MessageStateService> messageStateServiceProvider,
            f<MelvoVelCreationCommands> melvoVelCreationCommandsProvider, f<DeeplinkRouter> deeplinkRouterProvider,
            f<BannerProvider> bannerProviderProvider, f<Announcer> announcerProvider,
            f<MelvoVelStateUseCase> melvoVelStateUseCaseProvider,
            f<GetAvailableAssets> getAvailableAssetsProvider,
            f<ShouldShowRalroLorUseCase> shouldShowRalroLorUseCaseProvider,
            f<HomeServiceResolver> homeServiceResolverProvider, f<HomeServiceInteractor> homeServiceInteractorProvider,
            f<TripRepository> tripRepositoryProvider, f<ResourceProvider> resourceProviderProvider,
            f<PermissionRequester2> permissionRequesterProvider,
            f<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider,
            f<ShowToolTipUseCase> showToolTipUseCaseProvider, f<HideToolTipUseCase> hideToolTipUseCaseProvider,
            f<GetExperimentVariantUseCase> getExperimentVariantUseCaseProvider, f<StateReader> stateReaderProvider,
            f<LoyaltyAvailability> loyaltyAvailabilityProvider, f<TooltipStateSource> tooltipStateSourceProvider,
            f<SyncAdvertisementsUseCase> syncAdvertisementsUseCaseProvider, f<ViewStateWriter> viewStateWriterProvider,
            f<BannerTrackingManager> bannerTrackingManagerProvider) {
        // Every field is final, so each must be assigned here. Since no two fields share a type
        // argument, a parameter stored in the wrong field does not compile either.
        this.module = module;
        this.getDevicePositionUseCaseProvider = getDevicePositionUseCaseProvider;
        this.placesServiceProvider = placesServiceProvider;
        this.vehicleTypesServiceProvider = vehicleTypesServiceProvider;
        this.paymentMethodsServiceProvider = paymentMethodsServiceProvider;
        this.getNordaVanUIProvider = getNordaVanUIProvider;
        this.nordaVanActionsProvider = nordaVanActionsProvider;
        this.journeyNavigatorProvider = journeyNavigatorProvider;
        this.homeNavigatorProvider = homeNavigatorProvider;
        this.analyticsTrackerBaseProvider = analyticsTrackerBaseProvider;
        this.locationStateSourceProvider = locationStateSourceProvider;
        this.currentUserUseCaseProvider = currentUserUseCaseProvider;
        this.promotionsServiceProvider = promotionsServiceProvider;
        this.tickerSchedulerProvider = tickerSchedulerProvider;
        this.reachabilityProvider = reachabilityProvider;
        this.schedulersProviderProvider = schedulersProviderProvider;
        this.messagesServiceProvider = messagesServiceProvider;
        this.messageStateServiceProvider = messageStateServiceProvider;
        this.melvoVelCreationCommandsProvider = melvoVelCreationCommandsProvider;
        this.deeplinkRouterProvider = deeplinkRouterProvider;
        this.bannerProviderProvider = bannerProviderProvider;
        this.announcerProvider = announcerProvider;
        this.melvoVelStateUseCaseProvider = melvoVelStateUseCaseProvider;
        this.getAvailableAssetsProvider = getAvailableAssetsProvider;
        this.shouldShowRalroLorUseCaseProvider = shouldShowRalroLorUseCaseProvider;
        this.homeServiceResolverProvider = homeServiceResolverProvider;
        this.homeServiceInteractorProvider = homeServiceInteractorProvider;
        this.tripRepositoryProvider = tripRepositoryProvider;
        this.resourceProviderProvider = resourceProviderProvider;
        this.permissionRequesterProvider = permissionRequesterProvider;
        this.getRemoteSettingsUseCaseProvider = getRemoteSettingsUseCaseProvider;
        this.showToolTipUseCaseProvider = showToolTipUseCaseProvider;
        this.hideToolTipUseCaseProvider = hideToolTipUseCaseProvider;
        this.getExperimentVariantUseCaseProvider = getExperimentVariantUseCaseProvider;
        this.stateReaderProvider = stateReaderProvider;
        this.loyaltyAvailabilityProvider = loyaltyAvailabilityProvider;
        this.tooltipStateSourceProvider = tooltipStateSourceProvider;
        this.syncAdvertisementsUseCaseProvider = syncAdvertisementsUseCaseProvider;
        this.viewStateWriterProvider = viewStateWriterProvider;
        this.bannerTrackingManagerProvider = bannerTrackingManagerProvider;
    }

    @Override
    public PredictionsPresenter get() {
        // Java evaluates these 39 get() calls left to right, so providers are read in field order
        // before the module method runs. If one throws, the later providers are not read and no
        // presenter is built. Nothing is cached, so two get() calls read every provider twice.
        return provideJourneyCoordinator(module, getDevicePositionUseCaseProvider.get(), placesServiceProvider.get(),
                vehicleTypesServiceProvider.get(), paymentMethodsServiceProvider.get(), getNordaVanUIProvider.get(),
                nordaVanActionsProvider.get(), journeyNavigatorProvider.get(), homeNavigatorProvider.get(),
                analyticsTrackerBaseProvider.get(), locationStateSourceProvider.get(), currentUserUseCaseProvider.get(),
                promotionsServiceProvider.get(), tickerSchedulerProvider.get(), reachabilityProvider.get(),
                schedulersProviderProvider.get(), messagesServiceProvider.get(), messageStateServiceProvider.get(),
                melvoVelCreationCommandsProvider.get(), deeplinkRouterProvider.get(), bannerProviderProvider.get(),
                announcerProvider.get(), melvoVelStateUseCaseProvider.get(), getAvailableAssetsProvider.get(),
                shouldShowRalroLorUseCaseProvider.get(), homeServiceResolverProvider.get(),
                homeServiceInteractorProvider.get(), tripRepositoryProvider.get(), resourceProviderProvider.get(),
                permissionRequesterProvider.get(), getRemoteSettingsUseCaseProvider.get(), showToolTipUseCaseProvider.get(),
                hideToolTipUseCaseProvider.get(), getExperimentVariantUseCaseProvider.get(), stateReaderProvider.get(),
                loyaltyAvailabilityProvider.get(), tooltipStateSourceProvider.get(),
                syncAdvertisementsUseCaseProvider.get(), viewStateWriterProvider.get(), bannerTrackingManagerProvider.get());
    }

    /**
     * Same parameters and order as the constructor. It adds no checks and keeps no instance.
     */
    public static JourneyCoordinatorFactory create(HomeModule module,
            f<GetDevicePositionUseCase> getDevicePositionUseCaseProvider,
            f<PlacesService> placesServiceProvider, f<VehicleTypesService> vehicleTypesServiceProvider,
            f<PaymentMethodsService> paymentMethodsServiceProvider, f<GetNordaVanUI> getNordaVanUIProvider,
            f<NordaVanActions> nordaVanActionsProvider,
            f<JourneyNavigator> journeyNavigatorProvider,
            f<HomeNavigator> homeNavigatorProvider, f<AnalyticsTrackerBase> analyticsTrackerBaseProvider,
            f<LocationStateSource> locationStateSourceProvider, f<CurrentUserUseCase> currentUserUseCaseProvider,
            f<PromotionsService> promotionsServiceProvider, f<TickerScheduler> tickerSchedulerProvider,
            f<Reachability> reachabilityProvider, f<SchedulersProvider> schedulersProviderProvider,
            f<MessagesService> messagesServiceProvider, f<MessageStateService> messageStateServiceProvider,
            f<MelvoVelCreationCommands> melvoVelCreationCommandsProvider, f<DeeplinkRouter> deeplinkRouterProvider,
            f<BannerProvider> bannerProviderProvider, f<Announcer> announcerProvider,
            f<MelvoVelStateUseCase> melvoVelStateUseCaseProvider,
            f<GetAvailableAssets> getAvailableAssetsProvider,
            f<ShouldShowRalroLorUseCase> shouldShowRalroLorUseCaseProvider,
            f<HomeServiceResolver> homeServiceResolverProvider, f<HomeServiceInteractor> homeServiceInteractorProvider,
            f<TripRepository> tripRepositoryProvider, f<ResourceProvider> resourceProviderProvider,
            f<PermissionRequester2> permissionRequesterProvider,
            f<GetRemoteSettingsUseCase> getRemoteSettingsUseCaseProvider,
            f<ShowToolTipUseCase> showToolTipUseCaseProvider, f<HideToolTipUseCase> hideToolTipUseCaseProvider,
            f<GetExperimentVariantUseCase> getExperimentVariantUseCaseProvider, f<StateReader> stateReaderProvider,
            f<LoyaltyAvailability> loyaltyAvailabilityProvider, f<TooltipStateSource> tooltipStateSourceProvider,
            f<SyncAdvertisementsUseCase> syncAdvertisementsUseCaseProvider, f<ViewStateWriter> viewStateWriterProvider,
            f<BannerTrackingManager> bannerTrackingManagerProvider) {
        return new JourneyCoordinatorFactory(module, getDevicePositionUseCaseProvider, placesServiceProvider, vehicleTypesServiceProvider, paymentMethodsServiceProvider, getNordaVanUIProvider, nordaVanActionsProvider, journeyNavigatorProvider, homeNavigatorProvider, analyticsTrackerBaseProvider, locationStateSourceProvider, currentUserUseCaseProvider, promotionsServiceProvider, tickerSchedulerProvider, reachabilityProvider, schedulersProviderProvider, messagesServiceProvider, messageStateServiceProvider, melvoVelCreationCommandsProvider, deeplinkRouterProvider, bannerProviderProvider, announcerProvider, melvoVelStateUseCaseProvider, getAvailableAssetsProvider, shouldShowRalroLorUseCaseProvider, homeServiceResolverProvider, homeServiceInteractorProvider, tripRepositoryProvider, resourceProviderProvider, permissionRequesterProvider, getRemoteSettingsUseCaseProvider, showToolTipUseCaseProvider, hideToolTipUseCaseProvider, getExperimentVariantUseCaseProvider, stateReaderProvider, loyaltyAvailabilityProvider, tooltipStateSourceProvider, syncAdvertisementsUseCaseProvider, viewStateWriterProvider, bannerTrackingManagerProvider);
    }

    /**
     * Takes ready instances in the same 39-slot order and calls the module directly, so code that
     * already holds the dependencies can build a presenter without wrapping each one in a
     * provider.
     */
    public static PredictionsPresenter provideJourneyCoordinator(HomeModule module,
            GetDevicePositionUseCase devicePositionUseCase, PlacesService placesService, VehicleTypesService vehicleTypesService,
            PaymentMethodsService paymentMethodsService, GetNordaVanUI getNordaVanUI,
            NordaVanActions nordaVanActions, JourneyNavigator journeyNavigator,
            HomeNavigator homeNavigator, AnalyticsTrackerBase analyticsTrackerBase,
            LocationStateSource locationStateSource, CurrentUserUseCase currentUserUseCase,
            PromotionsService promotionsService, TickerScheduler tickerScheduler, Reachability reachability,
            SchedulersProvider schedulersProvider, MessagesService messagesService, MessageStateService messageStateService,
            MelvoVelCreationCommands melvoVelCreationCommands, DeeplinkRouter deeplinkRouter,
            BannerProvider bannerProvider, Announcer announcer,
            MelvoVelStateUseCase melvoVelStateUseCase, GetAvailableAssets getAvailableAssets,
            ShouldShowRalroLorUseCase shouldShowRalroLorUseCase,
            HomeServiceResolver homeServiceResolver, HomeServiceInteractor homeServiceInteractor,
            TripRepository tripRepository, ResourceProvider resourceProvider,
            PermissionRequester2 permissionRequester2, GetRemoteSettingsUseCase remoteSettingsUseCase,
            ShowToolTipUseCase showToolTipUseCase, HideToolTipUseCase hideToolTipUseCase,
            GetExperimentVariantUseCase getExperimentVariantUseCase, StateReader stateReader,
            LoyaltyAvailability loyaltyAvailability, TooltipStateSource tooltipStateSource,
            SyncAdvertisementsUseCase syncAdvertisementsUseCase, ViewStateWriter viewStateWriter,
            BannerTrackingManager bannerTrackingManager) {
        // The method is named for a coordinator but returns what providePredictionsPresenter
        // builds, after e_2.e. Look for that module method when the presenter's construction has
        // to change.
        return e_2.e(module.providePredictionsPresenter(devicePositionUseCase, placesService, vehicleTypesService, paymentMethodsService, getNordaVanUI, nordaVanActions, journeyNavigator, homeNavigator, analyticsTrackerBase, locationStateSource, currentUserUseCase, promotionsService, tickerScheduler, reachability, schedulersProvider, messagesService, messageStateService, melvoVelCreationCommands, deeplinkRouter, bannerProvider, announcer, melvoVelStateUseCase, getAvailableAssets, shouldShowRalroLorUseCase, homeServiceResolver, homeServiceInteractor, tripRepository, resourceProvider, permissionRequester2, remoteSettingsUseCase, showToolTipUseCase, hideToolTipUseCase, getExperimentVariantUseCase, stateReader, loyaltyAvailability, tooltipStateSource, syncAdvertisementsUseCase, viewStateWriter, bannerTrackingManager));
    }
}
