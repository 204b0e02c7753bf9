/*
 * Builds a NordaVanPresenter. get() reads every provider field once, in declaration order, and
 * passes the values through the static provideJourneyViewModel to the module's
 * provideHomePresenter, then through e_2.e. Its first eleven inputs match
 * JourneyCoordinatorFactory's first eleven in the same order. After them it takes a smaller set,
 * with no message, promotion, tooltip, asset or remote-settings services. create and
 * provideJourneyViewModel let a caller build the factory or the presenter directly. No value is
 * cached, so each get() repeats the whole chain.
 */
package app.injection;

import analytics3.AnalyticsTrackerBase;
import app.banner.BannerProvider;
import com.cydaza.rider.permission.PermissionRequester2;
import com.cydaza.rider.presentation.states.lormeria.JourneyNavigator;
import app.navigation5.DeeplinkRouter;
import app.analytics.events.HomeNavigator;
import app.user.CurrentUserUseCase;
import app.journey5.GetNordaVanUI;
import app.journey5.NordaVanActions;
import nordavan.NordaVanPresenter;
import position.GetDevicePositionUseCase;
import app.loyalty2.LoyaltyAvailability;
import nd0.c_2;
import nd0.e_2;
import nd0.f;
import network.Reachability;
import payments.PaymentMethodsService;
import places.PlacesService;
import scheduling.TickerScheduler;
import app.session2.LocationStateSource;
import app.threading.SchedulersProvider;
import vehicles.VehicleTypesService;
import app.viewstate.ViewStateWriter;

/**
 * Builds a NordaVanPresenter from HomeModule plus 19 dependency providers, 20 constructor
 * arguments in all. Every provider field has its own generic type, so passing two of them in
 * swapped positions fails to compile instead of wiring the wrong dependency.
 */
public final class JourneyViewModelFactory implements c_2<NordaVanPresenter> {

    /**
     * Only provideHomePresenter is called on it. The factory, the static method, the module method
     * and the output type carry four different names, so search by provideHomePresenter when
     * tracing construction.
     */
    public final HomeModule module;

    /**
     * Slot 1, passed on as devicePositionUseCase.
     */
    public final f<GetDevicePositionUseCase> getDevicePositionUseCaseProvider;

    public final f<PlacesService> placesServiceProvider;

    public final f<VehicleTypesService> vehicleTypesServiceProvider;

    public final f<PaymentMethodsService> paymentMethodsServiceProvider;

    public final f<GetNordaVanUI> getNordaVanUIProvider;

    public final f<NordaVanActions> nordaVanActionsProvider;

    public final f<JourneyNavigator> journeyNavigatorProvider;

    /**
     * Slot 8. HomeNavigator is the type JourneyServiceFactory produces.
     */
    public final f<HomeNavigator> homeNavigatorProvider;

    public final f<AnalyticsTrackerBase> analyticsTrackerBaseProvider;

    public final f<LocationStateSource> locationStateSourceProvider;

    public final f<CurrentUserUseCase> currentUserUseCaseProvider;

    /**
     * Slot 12, where JourneyCoordinatorFactory has PromotionsService instead. From here the two
     * factories order their inputs differently.
     */
    public final f<TickerScheduler> tickerSchedulerProvider;

    public final f<Reachability> reachabilityProvider;

    /**
     * Slot 14. SchedulersProvider is also taken by TripRepositoryFactory and
     * ProfileProviderFactory.
     */
    public final f<SchedulersProvider> schedulersProviderProvider;

    /**
     * Slot 15 here but slot 35 in JourneyCoordinatorFactory, so argument lists cannot be copied
     * between the two.
     */
    public final f<LoyaltyAvailability> loyaltyAvailabilityProvider;

    public final f<DeeplinkRouter> deeplinkRouterProvider;

    /**
     * Slot 17. BannerProvider is the type BannerSourceFactory builds from a BannerRepository.
     */
    public final f<BannerProvider> bannerProviderProvider;

    /**
     * Slot 18, passed on as permissionRequester2.
     */
    public final f<PermissionRequester2> permissionRequesterProvider;

    /**
     * Last slot in every list. An added dependency needs a matching entry, at the same position,
     * in the constructor, create, get and provideJourneyViewModel.
     */
    public final f<ViewStateWriter> viewStateWriterProvider;

    /**
     * Storing the providers calls none of them. A provider that cannot supply a value fails only
     * at get().
     */
    public JourneyViewModelFactory(HomeModule module, f<GetDevicePositionUseCase> getDevicePositionUseCaseProvider,
            f<PlacesService> placesServiceProvider, f<VehicleTypesService> vehicleTypesServiceProvider,
            f<PaymentMethodsService> paymentMethodsServiceProvider, f<GetNordaVanUI> getNordaVanUIProvider,
            f<NordaVanActions> nordaVanActionsProvider,
            f<JourneyNavigator> journeyNavigatorProvider,
            f<HomeNavigator> homeNavigatorProvider, f<AnalyticsTrackerBase> analyticsTrackerBaseProvider,
            f<LocationStateSource> locationStateSourceProvider, f<CurrentUserUseCase> currentUserUseCaseProvider,
            f<TickerScheduler> tickerSchedulerProvider, f<Reachability> reachabilityProvider,
            f<SchedulersProvider> schedulersProviderProvider, f<LoyaltyAvailability> loyaltyAvailabilityProvider,
            f<DeeplinkRouter> deeplinkRouterProvider, f<BannerProvider> bannerProviderProvider,
            f<PermissionRequester2> permissionRequesterProvider,
            f<ViewStateWriter> viewStateWriterProvider) {
        // Every field is final and no two share a type argument, so a missed or misplaced
        // assignment does not compile.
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
        this.tickerSchedulerProvider = tickerSchedulerProvider;
        this.reachabilityProvider = reachabilityProvider;
        this.schedulersProviderProvider = schedulersProviderProvider;
        this.loyaltyAvailabilityProvider = loyaltyAvailabilityProvider;
        this.deeplinkRouterProvider = deeplinkRouterProvider;
        this.bannerProviderProvider = bannerProviderProvider;
        this.permissionRequesterProvider = permissionRequesterProvider;
        this.viewStateWriterProvider = viewStateWriterProvider;
    }

    @Override
    public NordaVanPresenter get() {
        // These get() calls run left to right before provideHomePresenter. If one throws, the rest
        // are not read and no presenter is built. Two calls to this method read every provider
        // twice.
        return provideJourneyViewModel(module, getDevicePositionUseCaseProvider.get(), placesServiceProvider.get(),
                vehicleTypesServiceProvider.get(), paymentMethodsServiceProvider.get(), getNordaVanUIProvider.get(),
                nordaVanActionsProvider.get(), journeyNavigatorProvider.get(), homeNavigatorProvider.get(),
                analyticsTrackerBaseProvider.get(), locationStateSourceProvider.get(), currentUserUseCaseProvider.get(),
                tickerSchedulerProvider.get(), reachabilityProvider.get(), schedulersProviderProvider.get(),
                loyaltyAvailabilityProvider.get(), deeplinkRouterProvider.get(), bannerProviderProvider.get(),
                permissionRequesterProvider.get(), viewStateWriterProvider.get());
    }

    /**
     * Same parameters and order as the constructor, with no added checks or caching.
     */
    public static JourneyViewModelFactory create(HomeModule module,
            f<GetDevicePositionUseCase> getDevicePositionUseCaseProvider,
            f<PlacesService> placesServiceProvider, f<VehicleTypesService> vehicleTypesServiceProvider,
            f<PaymentMethodsService> paymentMethodsServiceProvider, f<GetNordaVanUI> getNordaVanUIProvider,
            f<NordaVanActions> nordaVanActionsProvider,
            f<JourneyNavigator> journeyNavigatorProvider,
            f<HomeNavigator> homeNavigatorProvider, f<AnalyticsTrackerBase> analyticsTrackerBaseProvider,
            f<LocationStateSource> locationStateSourceProvider, f<CurrentUserUseCase> currentUserUseCaseProvider,
            f<TickerScheduler> tickerSchedulerProvider, f<Reachability> reachabilityProvider,
            f<SchedulersProvider> schedulersProviderProvider, f<LoyaltyAvailability> loyaltyAvailabilityProvider,
            f<DeeplinkRouter> deeplinkRouterProvider, f<BannerProvider> bannerProviderProvider,
            f<PermissionRequester2> permissionRequesterProvider,
            f<ViewStateWriter> viewStateWriterProvider) {
        return new JourneyViewModelFactory(module, getDevicePositionUseCaseProvider, placesServiceProvider, vehicleTypesServiceProvider, paymentMethodsServiceProvider, getNordaVanUIProvider, nordaVanActionsProvider, journeyNavigatorProvider, homeNavigatorProvider, analyticsTrackerBaseProvider, locationStateSourceProvider, currentUserUseCaseProvider, tickerSchedulerProvider, reachabilityProvider, schedulersProviderProvider, loyaltyAvailabilityProvider, deeplinkRouterProvider, bannerProviderProvider, permissionRequesterProvider, viewStateWriterProvider);
    }

    /**
     * Lets code that already holds the instances build a presenter without wrapping each one in a
     * provider. The parameter order is the module method's order.
     */
    public static NordaVanPresenter provideJourneyViewModel(HomeModule module,
            GetDevicePositionUseCase devicePositionUseCase, PlacesService placesService,
            VehicleTypesService vehicleTypesService, PaymentMethodsService paymentMethodsService, GetNordaVanUI getNordaVanUI,
            NordaVanActions nordaVanActions, JourneyNavigator journeyNavigator,
            HomeNavigator homeNavigator, AnalyticsTrackerBase analyticsTrackerBase,
            LocationStateSource locationStateSource, CurrentUserUseCase currentUserUseCase,
            TickerScheduler tickerScheduler, Reachability reachability,
            SchedulersProvider schedulersProvider, LoyaltyAvailability loyaltyAvailability,
            DeeplinkRouter deeplinkRouter, BannerProvider bannerProvider,
            PermissionRequester2 permissionRequester2, ViewStateWriter viewStateWriter) {
        // The result is whatever provideHomePresenter returns, after e_2.e.
        return e_2.e(module.provideHomePresenter(devicePositionUseCase, placesService, vehicleTypesService, paymentMethodsService, getNordaVanUI, nordaVanActions, journeyNavigator, homeNavigator, analyticsTrackerBase, locationStateSource, currentUserUseCase, tickerScheduler, reachability, schedulersProvider, loyaltyAvailability, deeplinkRouter, bannerProvider, permissionRequester2, viewStateWriter));
    }
}
