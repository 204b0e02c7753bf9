/*
 * Builds the object graph for the loyalty principal screen. The builder collects the parent
 * UserComponent and the activity, creates fresh module instances, and constructs the component,
 * whose two initialize passes wire every provider in dependency order. Values owned by the parent
 * are read through small adapter classes that reject null. Injection writes a ViewModelFactory
 * into the activity, built from a one-entry map that binds LoyaltyPrincipalPresenter to
 * ViewModelProviderFactory. Each factory captures provider references when it is created, so a
 * provider field must be assigned before any later factory receives it.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;
import app.link.AppLinkSaver;
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity;
import com.cydaza.rider.presentation.states.injector.DomainUseCaseFactory;
import com.cydaza.rider.presentation.states.injector.MapperFactory;
import com.cydaza.rider.presentation.states.injector.RalroLorModule;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import app.di8.UserComponent;
import app.credit2.CreditModule;
import app.credit2.CreditOnboardingUseCase;
import credit.CreditOnboardingUseCaseFactory;
import app.di.factories.AppLinkModule;
import app.di.factories.DataSourceFactory;
import app.di.factories.DatabaseFactory;
import app.di.factories.SessionRepositoryFactory;
import db.Database2;
import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;
import devpreview.GetDevFeatureUseCase;
import eventcounter.EventCounterResource;
import app.user.AuthorizationUseCase;
import app.loyalty2.LoyaltyAvailability;
import app.loyalty2.LoyaltyBenefitAvailability;
import app.loyalty2.LoyaltyDetailsUseCase;
import app.loyalty2.TalmeLixSource;
import app.loyalty2.LoyaltyProgressUseCase;
import app.loyalty2.ProgressRecording;
import app.di.JourneyApiServiceFactory;
import app.di.LoyaltyModule;
import app.di.ProvideVehicleMapperFactory;
import app.di.ProvideVehicleRepositoryImplFactory;
import app.di.ProvideVehicleServiceFactory;
import app.di.ServiceRequestFactory;
import app.di.ServiceStatusFactory;
import app.di.ServiceSummaryFactory;
import app.loyalty.analytics.LoyaltyNavigationModule;
import app.loyalty.analytics.LoyaltyNavigator;
import loyaltynavigation.LoyaltyNavigatorFactory;
import loyaltyscreen.LoyaltyActivityMembersInjector;
import app.dismiss.LoyaltyPrincipalPresenter;
import loyalty4.LoyaltyService;
import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;
import onboarding.OnboardingStore;
import settings.GetRemoteSettingsUseCase;
import serviceonboardingdomain.RalroLorResource;
import ralrolor.ShouldShowRalroLorUseCase;
import app.session2.UserSessionConfigurator;
import app.support.route.SupportUrlBuilder;
import app.threading.SchedulersProvider;
import viewmodel.ViewModelFactory;
import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

import java.util.Map;

import javax.inject.Provider;

/**
 * Cannot be instantiated; builder() is the only way in.
 */
public final class DaggerLoyaltyActivityComponent {
    private DaggerLoyaltyActivityComponent() {
    }

    /**
     * The returned builder starts empty, and build() fails until both the activity and the user
     * component have been set.
     */
    public static LoyaltyActivityComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Holds every provider for one activity instance. Each build() makes a new instance, so
     * SingleCheck-cached values live only as long as this component.
     */
    public static final class LoyaltyActivityComponentImpl implements LoyaltyActivityComponent {

        /**
         * Refers to this same instance and is assigned first in the constructor.
         */
        public final LoyaltyActivityComponentImpl loyaltyActivityComponentImpl;
        /**
         * Each provider field yields the type in its generic parameter, and that type is what
         * matters when wiring; for example, storeProvider yields a DeeplinkRouter from
         * DataSourceFactory, and eventsProvider yields a WebNavigator.
         */
        public dagger.internal.Provider<LoyaltyService> loyaltyModelProvider;
        public dagger.internal.Provider<Navigator2> presenterProvider;
        public dagger.internal.Provider<DeeplinkRouter> storeProvider;
        public dagger.internal.Provider<TalmeLixSource> repositoryProvider;
        public dagger.internal.Provider<AnalyticsTrackerBase> trackerProvider;
        /**
         * This is talmelix.TalmeLixSource, a different type from the app.loyalty2.TalmeLixSource
         * held by repositoryProvider; it is built from that repository.
         */
        public dagger.internal.Provider<talmelix.TalmeLixSource> modelProvider;
        public dagger.internal.Provider<GetRemoteSettingsUseCase> eventsProviderHolder;
        public dagger.internal.Provider<CreditOnboardingUseCase> progressStoreProvider;
        public dagger.internal.Provider<EventCounterResource> apiDefinitionProvider;
        public dagger.internal.Provider<RalroLorResource> detailsProvider;
        public dagger.internal.Provider<LoyaltyDetailsUseCase> interactorProvider;
        public dagger.internal.Provider<ShouldShowRalroLorUseCase> viewModelSourceProvider;
        public dagger.internal.Provider<GetDevFeatureUseCase> navigatorProvider;
        public dagger.internal.Provider<Context> contextProvider;
        public dagger.internal.Provider<LoyaltyActivity> activityProvider;
        public dagger.internal.Provider<UserSessionConfigurator> pointsProvider;
        public dagger.internal.Provider<SupportUrlBuilder> deviceInfoProvider;
        public dagger.internal.Provider<AuthorizationUseCase> appStateProvider;
        public dagger.internal.Provider<ViewStateStore> userProvider;
        public dagger.internal.Provider<AppLinkSaver> currencyProvider;
        public dagger.internal.Provider<ViewStateWriter> apiClientProvider;
        public dagger.internal.Provider<JourneyTrackers> progressCacheProvider;
        public dagger.internal.Provider<Database2> statusCacheProvider;
        public dagger.internal.Provider<ProgressRecording> tickerProvider;
        public dagger.internal.Provider<LoyaltyAvailability> dataSourceProvider;
        public dagger.internal.Provider<LoyaltyBenefitAvailability> partnerCodeStoreProvider;
        public dagger.internal.Provider<SchedulersProvider> partnerCodeCacheProvider;
        public dagger.internal.Provider<ViewModel> viewModelsProvider;
        public dagger.internal.Provider<LoyaltyProgressUseCase> detailsStoreProvider;
        public dagger.internal.Provider<OnboardingStore> statusProvider;
        public dagger.internal.Provider<LoyaltyNavigator> loyaltyPresenterProvider;
        public dagger.internal.Provider<WebNavigator> eventsProvider;
        /**
         * Kept after construction because viewModelFactory() needs the module on every injection,
         * not only during wiring.
         */
        public final LoyaltyActivityModule loyaltyActivityModule;

        public LoyaltyActivityComponentImpl(
                LoyaltyActivityModule activityModule,
                LoyaltyNavigationModule navigationModule,
                AppLinkModule appLinkModule,
                LoyaltyModule loyaltyModule,
                CreditModule creditModule,
                RalroLorModule ralroLorModule,
                UserComponent appComponent,
                LoyaltyActivity loyaltyActivity) {

            // Set before either initialize pass runs, so the field is never observed unset once
            // construction finishes.
            this.loyaltyActivityComponentImpl = this;
            this.loyaltyActivityModule = activityModule;
            // initialize must run before initialize2. The second pass reads providers assigned in
            // the first (loyaltyModelProvider, dataSourceProvider, detailsProvider,
            // statusProvider, modelProvider and others), and swapping the calls would hand null
            // providers to the factories.
            initialize(activityModule, navigationModule, appLinkModule, loyaltyModule, creditModule,
                    ralroLorModule, appComponent, loyaltyActivity);
            initialize2(activityModule, navigationModule, appLinkModule, loyaltyModule, creditModule,
                    ralroLorModule, appComponent, loyaltyActivity);
        }

        /**
         * Wires the first half of the graph. Each statement may use only providers assigned on
         * earlier lines.
         */
        public final void initialize(LoyaltyActivityModule activityModule,
                                     LoyaltyNavigationModule navigationModule, AppLinkModule appLinkModule, LoyaltyModule loyaltyModule,
                                     CreditModule creditModule, RalroLorModule ralroLorModule,
                                     UserComponent appComponent, LoyaltyActivity loyaltyActivity) {
            // Assigned first because six factories take it: ProvideVehicleMapperFactory,
            // ServiceStatusFactory, ProvideVehicleRepositoryImplFactory, ServiceSummaryFactory,
            // ServiceRequestFactory and JourneyApiServiceFactory. It is not cached, so each get()
            // asks the user component again.
            this.loyaltyModelProvider = new LoyaltyModelProvider(appComponent);
            // Yields a LoyaltyDetailsUseCase. It is unscoped, so each get() builds a new one from
            // the current LoyaltyService.
            this.interactorProvider =
                    ProvideVehicleMapperFactory.create(loyaltyModule, loyaltyModelProvider);
            // Every get() returns the same activity that was given to the builder.
            this.activityProvider = dagger.internal.InstanceFactory.create(loyaltyActivity);
            // Not wrapped with SingleCheck.provider, unlike the database and data source providers below, so
            // every get() calls provideNavigator again. This one provider object is shared by the
            // data source, the loyalty navigator and the web navigator factories.
            dagger.internal.Provider<Navigator2> presenterProvider2 = LoyaltyPresenterFactory.create(activityModule, activityProvider);
            this.presenterProvider = presenterProvider2;
            // These adapters forward to the user component on each get(); nothing is cached here.
            this.contextProvider = new ContextProvider(appComponent);
            this.appStateProvider = new AppStateProvider(appComponent);
            this.pointsProvider = new PointsProvider(appComponent);
            this.userProvider = new UserProvider(appComponent);
            this.currencyProvider = new CurrencyProvider(appComponent);
            this.deviceInfoProvider = new DeviceInfoProvider(appComponent);
            this.trackerProvider = new TrackerProvider(appComponent);
            // SingleCheck keeps the first value, so the data source and the loyalty navigator
            // share one JourneyTrackers per component. Its inputs, trackerProvider and
            // appStateProvider, are assigned above.
            this.progressCacheProvider = dagger.internal.SingleCheck.provider(SessionRepositoryFactory.create(appLinkModule, trackerProvider, appStateProvider));
            // Cached, so the data source gets one Database2 per component; the local variable is
            // the same provider object stored in statusCacheProvider.
            dagger.internal.Provider<Database2> provider =
                    dagger.internal.SingleCheck.provider(DatabaseFactory.create(appLinkModule, contextProvider));
            this.statusCacheProvider = provider;
            // The DeeplinkRouter takes nine providers, all assigned above. It is cached, so each
            // LoyaltyNavigator built later receives the same router.
            this.storeProvider = dagger.internal.SingleCheck.provider(DataSourceFactory.create(appLinkModule, presenterProvider2, contextProvider, appStateProvider, pointsProvider, userProvider, currencyProvider, deviceInfoProvider, progressCacheProvider, provider));
            this.navigatorProvider = new NavigatorProvider(appComponent);
            this.apiClientProvider = new ApiClientProvider(appComponent);

            // Unscoped, so each get() builds a new LoyaltyNavigator. The shared router and
            // trackers come through the cached providers it receives.
            this.loyaltyPresenterProvider = LoyaltyNavigatorFactory.create(navigationModule, presenterProvider, storeProvider, navigatorProvider, progressCacheProvider, apiClientProvider);
            // Yields a WebNavigator from the view-state writer and the Navigator2 provider; each
            // get() calls both providers again.
            this.eventsProvider = LoyaltyInteractorFactory.create(activityModule, apiClientProvider, presenterProvider);
            this.eventsProviderHolder = new EventsProvider(appComponent);
            // Unscoped LoyaltyAvailability. initialize2 also passes it to ServiceSummaryFactory,
            // so the repository and the benefit availability each pull their own instance.
            this.dataSourceProvider = ServiceStatusFactory.create(loyaltyModule, loyaltyModelProvider, eventsProviderHolder);
            // Cached, so modelProvider below wraps a single repository for the component's
            // lifetime.
            this.repositoryProvider =
                    dagger.internal.SingleCheck.provider(ProvideVehicleRepositoryImplFactory.create(loyaltyModule, dataSourceProvider, loyaltyModelProvider));
            // The cached talmelix.TalmeLixSource handed to the ViewModel factory.
            this.modelProvider =
                    dagger.internal.SingleCheck.provider(ProvideVehicleServiceFactory.create(loyaltyModule, repositoryProvider));
            // detailsProvider reads ralroLorResource and apiDefinitionProvider reads
            // eventCounterResource from the user component; initialize2 uses the first, and
            // MapperFactory below uses the second.
            this.detailsProvider = new SettingsProvider(appComponent);
            this.apiDefinitionProvider = new SessionProvider(appComponent);
            // Cached OnboardingStore, which initialize2 passes to DomainUseCaseFactory.
            this.statusProvider =
                    dagger.internal.SingleCheck.provider(MapperFactory.create(ralroLorModule, apiDefinitionProvider));
        }

        /**
         * Wires the rest of the graph, ending with the ViewModel provider. It relies on every
         * field set in initialize.
         */
        public final void initialize2(LoyaltyActivityModule activityModule,
                                      LoyaltyNavigationModule navigationModule, AppLinkModule appLinkModule, LoyaltyModule loyaltyModule,
                                      CreditModule creditModule, RalroLorModule ralroLorModule,
                                      UserComponent appComponent, LoyaltyActivity loyaltyActivity) {
            // One SchedulersProvider adapter feeds both DomainUseCaseFactory and the schedulers
            // argument of the ViewModel factory.
            this.partnerCodeCacheProvider = new ProfileProvider(appComponent);
            // Cached ShouldShowRalroLorUseCase, built from the resource, the onboarding store and
            // the schedulers.
            this.viewModelSourceProvider =
                    dagger.internal.SingleCheck.provider(DomainUseCaseFactory.create(ralroLorModule, detailsProvider, statusProvider, partnerCodeCacheProvider));
            this.partnerCodeStoreProvider = ServiceSummaryFactory.create(loyaltyModule, dataSourceProvider, loyaltyModelProvider);
            // CreditOnboardingUseCase combines the cached ShouldShowRalroLorUseCase with a fresh
            // LoyaltyBenefitAvailability on each get(), because this provider is unscoped.
            this.progressStoreProvider = CreditOnboardingUseCaseFactory.create(creditModule, viewModelSourceProvider, partnerCodeStoreProvider);
            this.detailsStoreProvider = ServiceRequestFactory.create(loyaltyModule, loyaltyModelProvider);
            this.tickerProvider = JourneyApiServiceFactory.create(loyaltyModule, loyaltyModelProvider);
            // Unscoped, so each get() builds a new ViewModel and resolves all ten dependency
            // providers again. The arguments follow the create signature; every parameter type
            // differs, so a swapped argument does not compile.
            this.viewModelsProvider =
                    ViewModelProviderFactory.create(
                            activityModule,
                            interactorProvider,
                            loyaltyPresenterProvider,
                            eventsProvider,
                            trackerProvider,
                            modelProvider,
                            progressStoreProvider,
                            detailsStoreProvider,
                            tickerProvider,
                            partnerCodeCacheProvider,
                            navigatorProvider);
        }

        /**
         * Builds a new ViewModelFactory on each call and stores it in the activity. It returns the
         * same instance so a caller can chain, and ignoring that value is allowed.
         */
        @CanIgnoreReturnValue
        public final LoyaltyActivity injectLoyaltyActivity(LoyaltyActivity instance) {
            LoyaltyActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }

        /**
         * Builds a new immutable map on each call, with exactly one entry:
         * LoyaltyPrincipalPresenter mapped to the unscoped ViewModel provider.
         */
        public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
                    LoyaltyPrincipalPresenter.class,
                    viewModelsProvider);
        }

        /**
         * Delegates to the module through ViewModelFactoryProvider, which rejects a null factory.
         */
        public ViewModelFactory viewModelFactory() {
            return ViewModelFactoryProvider.create(this.loyaltyActivityModule, this.viewModelMap());
        }

        @Override
        public void inject(LoyaltyActivity loyaltyActivity) {
            injectLoyaltyActivity(loyaltyActivity);
        }

        /**
         * Every adapter class below has this shape: it keeps the user component and, on each
         * get(), returns one of its values, throwing NullPointerException if that value is null.
         * This one yields GetDevFeatureUseCase for the loyalty navigator and the ViewModel.
         */
        public static final class NavigatorProvider implements dagger.internal.Provider<GetDevFeatureUseCase> {

            public final UserComponent appComponent;

            public NavigatorProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetDevFeatureUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getDevFeatureUseCase());
            }
        }

        /**
         * Source of the LoyaltyService shared by the six loyalty factories; it is read fresh on
         * each get().
         */
        public static final class LoyaltyModelProvider implements dagger.internal.Provider<LoyaltyService> {

            public final UserComponent appComponent;

            public LoyaltyModelProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LoyaltyService get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.loyaltyService());
            }
        }

        /**
         * Feeds DatabaseFactory and DataSourceFactory.
         */
        public static final class ContextProvider implements dagger.internal.Provider<Context> {

            public final UserComponent appComponent;

            public ContextProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext());
            }
        }

        /**
         * Feeds both SessionRepositoryFactory and DataSourceFactory.
         */
        public static final class AppStateProvider implements dagger.internal.Provider<AuthorizationUseCase> {

            public final UserComponent appComponent;

            public AppStateProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AuthorizationUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAuthorizationUseCase());
            }
        }

        /**
         * Used only by DataSourceFactory.
         */
        public static final class PointsProvider implements dagger.internal.Provider<UserSessionConfigurator> {

            public final UserComponent appComponent;

            public PointsProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserSessionConfigurator get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getUserSessionConfigurator());
            }
        }

        /**
         * Used only by DataSourceFactory.
         */
        public static final class UserProvider implements dagger.internal.Provider<ViewStateStore> {

            public final UserComponent appComponent;

            public UserProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ViewStateStore get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getViewStateStore());
            }
        }

        /**
         * Used only by DataSourceFactory.
         */
        public static final class CurrencyProvider implements dagger.internal.Provider<AppLinkSaver> {

            public final UserComponent appComponent;

            public CurrencyProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppLinkSaver get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAppLinkSaver());
            }
        }

        /**
         * Feeds both LoyaltyNavigatorFactory and LoyaltyInteractorFactory.
         */
        public static final class ApiClientProvider implements dagger.internal.Provider<ViewStateWriter> {

            public final UserComponent appComponent;

            public ApiClientProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ViewStateWriter get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.viewStateWriter());
            }
        }

        /**
         * Used only by DataSourceFactory.
         */
        public static final class DeviceInfoProvider implements dagger.internal.Provider<SupportUrlBuilder> {

            public final UserComponent appComponent;

            public DeviceInfoProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public SupportUrlBuilder get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSupportUrlBuilder());
            }
        }

        /**
         * Feeds SessionRepositoryFactory and the ViewModel factory's tracker argument.
         */
        public static final class TrackerProvider implements dagger.internal.Provider<AnalyticsTrackerBase> {

            public final UserComponent appComponent;

            public TrackerProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsTrackerBase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getAnalyticsTracker());
            }
        }

        /**
         * Feeds MapperFactory through apiDefinitionProvider.
         */
        public static final class SessionProvider implements dagger.internal.Provider<EventCounterResource> {

            public final UserComponent appComponent;

            public SessionProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public EventCounterResource get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.eventCounterResource());
            }
        }

        /**
         * Its SchedulersProvider goes to DomainUseCaseFactory and to the ViewModel.
         */
        public static final class ProfileProvider implements dagger.internal.Provider<SchedulersProvider> {

            public final UserComponent appComponent;

            public ProfileProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public SchedulersProvider get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getSchedulersProvider());
            }
        }

        /**
         * Feeds ServiceStatusFactory through eventsProviderHolder.
         */
        public static final class EventsProvider implements dagger.internal.Provider<GetRemoteSettingsUseCase> {

            public final UserComponent appComponent;

            public EventsProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public GetRemoteSettingsUseCase get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getRemoteSettingsUseCase());
            }
        }

        /**
         * Yields RalroLorResource, passed to DomainUseCaseFactory.
         */
        public static final class SettingsProvider implements dagger.internal.Provider<RalroLorResource> {

            public final UserComponent appComponent;

            public SettingsProvider(UserComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RalroLorResource get() {
                return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.ralroLorResource());
            }
        }
    }

    /**
     * Both setters reject null at once, and build() rejects a setter that was never called; either
     * failure stops construction before any wiring happens.
     */
    public static final class Builder implements LoyaltyActivityComponent.Builder {
        public UserComponent appComponent;

        public LoyaltyActivity activity;

        private Builder() {
        }

        @Override
        public Builder activity(LoyaltyActivity loyaltyActivity) {
            this.activity = dagger.internal.Preconditions.checkNotNull(loyaltyActivity);
            return this;
        }

        @Override
        public Builder appComponent(UserComponent appComponent) {
            // Throws NullPointerException on null; calling the setter again replaces the earlier
            // component.
            this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public LoyaltyActivityComponent build() {
            // Dagger's builder check throws IllegalStateException naming the missing class when a
            // required value was never set.
            dagger.internal.Preconditions.checkBuilderRequirement(appComponent, UserComponent.class);
            dagger.internal.Preconditions.checkBuilderRequirement(activity, LoyaltyActivity.class);
            // Each build gets fresh module instances, so no module state is shared between
            // components.
            return new LoyaltyActivityComponentImpl(
                    new LoyaltyActivityModule(),
                    new LoyaltyNavigationModule(),
                    new AppLinkModule(),
                    new LoyaltyModule(),
                    new CreditModule(),
                    new RalroLorModule(),
                    appComponent,
                    activity);
        }
    }
}
