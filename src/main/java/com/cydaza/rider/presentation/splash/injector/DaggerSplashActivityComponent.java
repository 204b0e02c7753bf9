/*
 * Wires the splash screen's object graph. The builder collects the activity and the app-wide
 * AppComponent2, and the implementation then creates fresh module instances and sets up its
 * provider fields in initialize. inject asks for a SplashPresenter, which is assembled on every
 * call from short-lived objects made by the static factory classes of this package; app-wide
 * services come from AppComponent2 through null-checked getters. Only the DeeplinkRouter, and the
 * JourneyTrackers and Database2 it is built from, are cached once per component; everything else
 * is built anew on each request. Calls must go builder(), then appComponent and activity in either
 * order, then build(), then inject.
 */
package com.cydaza.rider.presentation.splash.injector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import android.content.Context;

import com.cydaza.rider.data.user.PublicUserRetrievalApiDefinition;
import com.cydaza.rider.permission.PermissionRequester2;
import com.cydaza.rider.presentation.splash.SplashActivity;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Set;

import analytics3.AnalyticsTrackerBase;
import app.di.factories.AppLinkModule;
import app.di.factories.DataSourceFactory;
import app.di.factories.DatabaseFactory;
import app.di.factories.SessionRepositoryFactory;
import app.di8.AppComponent2;
import app.link.AppLinkSaver;
import app.navigation2.Navigator2;
import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;
import app.session2.AppVersionSaver;
import app.session2.DeviceUnassignUseCase;
import app.session2.PlayServicesChecker;
import app.session2.UserSessionConfigurator;
import app.splash.AppInitializer;
import app.splash.MapPreloadSource;
import app.splash.SessionSource;
import app.splash.SplashInitializer;
import app.splash.SplashTasks;
import app.splash.UserSource;
import app.support.route.SupportUrlBuilder;
import app.user.AuthorizationUseCase;
import app.viewstate.ViewStateStore;
import authorization.AuthorizationExporter;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import db.Database2;
import injection.PresenterInjector;
import position.GetDevicePositionUseCase;
import startup.SaveFirstOpenPropertyUseCase;
import startup.SplashDelayUseCase;
import user.UserByTokenSource;

/**
 * Holds no state; the private constructor blocks instances, so builder() is how a component is
 * obtained.
 */
public final class DaggerSplashActivityComponent {

    private DaggerSplashActivityComponent() {
    }

    /**
     * Each call returns a new, empty builder, so separate activities get separate components.
     */
    public static SplashActivityComponent.Builder builder() {
        return new SplashActivityComponentBuilder();
    }

    /**
     * Collects the two required inputs. Both setters reject null at once and return this, so the
     * calls can be chained in any order.
     */
    public static final class SplashActivityComponentBuilder implements SplashActivityComponent.Builder {
        /**
         * Can be assigned directly as well as through appComponent(); build() checks it in both
         * cases.
         */
        public AppComponent2 appComponent;
        public SplashActivity activity;

        @Override
        public SplashActivityComponentBuilder activity(SplashActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        /**
         * Throws IllegalStateException if either input was never set. It then creates new
         * SplashModule, AppLinkModule, AuthorizationModule and PublicUserRetrievalModule
         * instances, so calling build() twice yields two independent components that share the
         * same activity and AppComponent2.
         */
        @Override
        public SplashActivityComponent build() {
            checkBuilderRequirement(appComponent, AppComponent2.class);
            checkBuilderRequirement(activity, SplashActivity.class);
            return new SplashActivityComponentImpl(new SplashModule(), new AppLinkModule(), new AuthorizationModule(), new PublicUserRetrievalModule(), appComponent, activity);
        }

        @Override
        public SplashActivityComponentBuilder appComponent(AppComponent2 appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        private SplashActivityComponentBuilder() {
        }
    }

    /**
     * Holds the modules, the activity and AppComponent2 for the lifetime of one component. The
     * constructor assigns the fields before initialize runs, and the provide methods read them on
     * every call.
     */
    public static final class SplashActivityComponentImpl implements SplashActivityComponent {
        /**
         * Source of every app-wide service. Each getter result passes through
         * checkNotNullFromComponent, so a null from AppComponent2 fails with NullPointerException
         * at the call that needs it.
         */
        public final AppComponent2 appComponent;

        /**
         * The SplashModule used by most factory calls here; the field named splashModule holds the
         * AuthorizationModule instead.
         */
        public final SplashModule splashModule2;

        public final SplashActivityComponentImpl self = this;

        /**
         * The Provider fields are filled only in initialize and are not final. Each get() reads
         * from AppComponent2 again unless the provider is wrapped by DoubleCheck.
         */
        public Provider<AppLinkSaver> appLinkSaverProvider;

        public Provider<ViewStateStore> viewStateStoreProvider;

        public Provider<SplashActivity> activityProvider;

        /**
         * Supplies a Navigator2 built by SplashPresenterFactory2. It feeds only the DeeplinkRouter
         * factory; the presenter's own Navigator2 comes from provideAnalyticsSource.
         */
        public Provider<Navigator2> analyticsSource;

        public Provider<Context> contextProvider;

        public Provider<AuthorizationUseCase> authorizationUseCaseProvider;

        public Provider<UserSessionConfigurator> userSessionConfiguratorProvider;

        public Provider<SupportUrlBuilder> supportUrlBuilderProvider;

        public Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

        /**
         * This provider and the next two are wrapped by DoubleCheck, so each yields one instance
         * for the life of this component.
         */
        public Provider<JourneyTrackers> journeyTrackersProvider;

        public Provider<Database2> dbProvider;

        public Provider<DeeplinkRouter> deeplinkRouterProvider;

        /**
         * Holds the AuthorizationModule passed in as galleryModuleParam; only
         * provideSplashEventComponent reads it.
         */
        public final AuthorizationModule splashModule;

        public final SplashActivity activity;

        /**
         * The PublicUserRetrievalModule, read by provideUserRepositoryComponent and
         * provideUserApi.
         */
        public final PublicUserRetrievalModule presenterModule;

        /**
         * roomDatabaseModuleParam is the AppLinkModule. It is not stored and only reaches the
         * providers built in initialize.
         */
        public SplashActivityComponentImpl(SplashModule splashModuleParam, AppLinkModule roomDatabaseModuleParam, AuthorizationModule galleryModuleParam, PublicUserRetrievalModule presenterModuleParam, AppComponent2 appComponentParam, SplashActivity activityParam) {

            this.splashModule2 = splashModuleParam;
            this.appComponent = appComponentParam;
            this.activity = activityParam;
            this.splashModule = galleryModuleParam;
            this.presenterModule = presenterModuleParam;
            // Runs after the fields are set. initialize reads only its parameters, so the
            // providers it creates capture these same objects.
            initialize(splashModuleParam, roomDatabaseModuleParam, galleryModuleParam, presenterModuleParam, appComponentParam, activityParam);

        }

        /**
         * Builds a complete new SplashPresenter and hands it, with the activity, to
         * PresenterInjector. The returned value is the same activity object that was passed in,
         * and callers may ignore it.
         */
        @CanIgnoreReturnValue
        public final SplashActivity injectSplashActivity(SplashActivity instance) {
            PresenterInjector.injectPresenter(instance, provideSplashComponentDependencies());
            return instance;
        }

        /**
         * Wraps the single AuthorizationExporter from provideSplashEventComponent in an immutable
         * one-element set, which provideLoginPresenterComponent passes on.
         */
        public Set<AuthorizationExporter> provideSplashModules() {
            return ImmutableSet.of(provideSplashEventComponent());
        }

        /**
         * Assembles SplashTasks from twelve collaborators. Java evaluates the arguments left to
         * right, so an AppComponent2 getter that returns null throws before the later helpers run.
         * Both provideSplashRouterComponent and provideSplashPresenterComponent call this method,
         * so one presenter build creates two separate SplashTasks graphs.
         */
        public SplashTasks provideSplashPresenterDependencies() {
            return SplashPresenterFactory.provideSplashPresenter(splashModule2, provideTrackingComponent(),
                    provideSplashNavigationComponent(), checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    provideSplashViewComponent(), checkNotNullFromComponent(appComponent.getPermissionManager()),
                    provideRouter(), checkNotNullFromComponent(appComponent.getRemoteSettingsRefresher()),
                    providePermissionComponent(),
                    checkNotNullFromComponent(appComponent.getNotificationsCheckUseCase()), provideConfigComponent(),
                    checkNotNullFromComponent(appComponent.getNotificationManager()), provideSessionComponent());
        }

        /**
         * The order of assignments matters. Each create call copies the provider references it
         * receives at that moment, so a provider must be assigned before any factory that uses it;
         * otherwise that factory would be handed null.
         */
        public final void initialize(final SplashModule splashModuleParam,
                                final AppLinkModule roomDatabaseModuleParam,
                                final AuthorizationModule galleryModuleParam,
                                final PublicUserRetrievalModule presenterModuleParam,
                                final AppComponent2 appComponentParam,
                                final SplashActivity activityParam) {

            // These adapters call AppComponent2 on every get() and cache nothing.
            this.appLinkSaverProvider = new AppLinkSaverProvider(appComponentParam);
            this.viewStateStoreProvider = new ViewStateStoreProvider(appComponentParam);
            // Wraps the activity, already checked for null by the builder, as a fixed-value
            // provider, so it can be passed where a Provider is expected.
            this.activityProvider = InstanceFactory.create(activityParam);
            // Needs the three providers above, which is why they are assigned first.
            this.analyticsSource = SplashPresenterFactory2.create(splashModuleParam, appLinkSaverProvider,
                    viewStateStoreProvider, activityProvider);
            this.contextProvider = new ContextProvider(appComponentParam);
            this.authorizationUseCaseProvider = new AuthorizationUseCaseProvider(appComponentParam);
            this.userSessionConfiguratorProvider = new UserSessionConfiguratorProvider(appComponentParam);
            this.supportUrlBuilderProvider = new SupportUrlBuilderProvider(appComponentParam);
            this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
            // DoubleCheck memoizes the first get(), so the JourneyTrackers, Database2 and
            // DeeplinkRouter are each created at most once per component, and not before something
            // first asks for them.
            this.journeyTrackersProvider = DoubleCheck.provider(SessionRepositoryFactory.create(roomDatabaseModuleParam,
                    analyticsTrackerProvider, authorizationUseCaseProvider));
            this.dbProvider = DoubleCheck.provider(DatabaseFactory.create(roomDatabaseModuleParam, contextProvider));
            // Takes nine providers, including the two cached ones above, so it must be created
            // last.
            this.deeplinkRouterProvider = DoubleCheck.provider(DataSourceFactory.create(roomDatabaseModuleParam,
                    analyticsSource, contextProvider, authorizationUseCaseProvider, userSessionConfiguratorProvider,
                    viewStateStoreProvider, appLinkSaverProvider, supportUrlBuilderProvider, journeyTrackersProvider,
                    dbProvider));

        }

        /**
         * Builds a fresh Navigator2 from the AppLinkSaver, the ViewStateStore and the activity on
         * each call. It reads AppComponent2 directly rather than going through analyticsSource.
         */
        public Navigator2 provideAnalyticsSource() {
            return SplashPresenterFactory2.provideInstance(splashModule2,
                    checkNotNullFromComponent(appComponent.getAppLinkSaver()),
                    checkNotNullFromComponent(appComponent.getViewStateStore()), activity);
        }

        /**
         * Returns a new GetDevicePositionUseCase made from the schedulers and the device position
         * resource; only SplashTasks uses it.
         */
        public GetDevicePositionUseCase provideRouter() {
            return SessionFactory.provideSession(splashModule2,
                    checkNotNullFromComponent(appComponent.getSchedulersProvider()),
                    checkNotNullFromComponent(appComponent.getDevicePositionResource()));
        }

        /**
         * Builds the SessionSource. It needs the UserSource from provideLoginPresenterComponent,
         * so each call also rebuilds the whole user-retrieval chain below.
         */
        public SessionSource provideSplashLoader() {
            return LoginPresenterFactory.provideLoginPresenter(splashModule2,
                    checkNotNullFromComponent(appComponent.getAuthorizationUseCase()),
                    provideLoginPresenterComponent(), checkNotNullFromComponent(appComponent.getSchedulersProvider()));
        }

        /**
         * The SplashDelayUseCase needs only the schedulers.
         */
        public SplashDelayUseCase provideTracker() {
            return SplashInteractorFactory.provideSplashInteractor(splashModule2,
                    checkNotNullFromComponent(appComponent.getSchedulersProvider()));
        }

        /**
         * Wraps a freshly built SplashTasks. provideSplashPresenterComponent makes its own
         * separate call for the other SplashTasks.
         */
        public SplashInitializer provideSplashRouterComponent() {
            return SplashRouterFactory.provideSplashRouter(splashModule2, provideSplashPresenterDependencies());
        }

        /**
         * Performs the same SplashTasks build as above, but through the module's without-user
         * method, and yields an AppInitializer.
         */
        public AppInitializer provideSplashPresenterComponent() {
            return SplashStateFactory.provideSplashState(splashModule2, provideSplashPresenterDependencies());
        }

        /**
         * The PlayServicesChecker is built from the activity itself, not from an AppComponent2
         * service.
         */
        public PlayServicesChecker provideSplashViewComponent() {
            return SplashViewFactory.provideSplashView(splashModule2, activity);
        }

        /**
         * Combines the app-wide analytics tracker and permission manager with the activity into a
         * PermissionRequester2. The same permission manager is also passed to SplashTasks
         * directly.
         */
        public PermissionRequester2 providePermissionComponent() {
            return PermissionFactory.providePermission(splashModule2,
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(appComponent.getPermissionManager()), activity);
        }

        /**
         * Reads getContext and getSchedulersProvider afresh on each call.
         */
        public MapPreloadSource provideConfigComponent() {
            return ConfigFactory.provideConfig(splashModule2, checkNotNullFromComponent(appComponent.getContext()),
                    checkNotNullFromComponent(appComponent.getSchedulersProvider()));
        }

        /**
         * Uses the AuthorizationModule held in splashModule, not splashModule2. The result is the
         * only member of the set from provideSplashModules.
         */
        public AuthorizationExporter provideSplashEventComponent() {
            return ProviderFactory.provideProvider(splashModule, checkNotNullFromComponent(appComponent.getContext()),
                    checkNotNullFromComponent(appComponent.getRemoteSettings()),
                    checkNotNullFromComponent(appComponent.getSchedulersProvider()));
        }

        /**
         * Builds the API definition first, then the UserByTokenSource on top of it, both through
         * presenterModule.
         */
        public UserByTokenSource provideUserRepositoryComponent() {
            return PublicUserRepositoryFactory.provideInstance(presenterModule, provideUserApi());
        }

        /**
         * Made on each call from the environment and HTTP client of AppComponent2, with no
         * caching.
         */
        public PublicUserRetrievalApiDefinition provideUserApi() {
            return PublicUserRetrievalApiDefinitionFactory.provideInstance(presenterModule,
                    checkNotNullFromComponent(appComponent.getEnvironment()),
                    checkNotNullFromComponent(appComponent.getHttpClient()));
        }

        /**
         * Joins the session handler, the one-element exporter set and the UserByTokenSource into
         * the UserSource used by provideSplashLoader.
         */
        public UserSource provideLoginPresenterComponent() {
            return SplashProvidersFactory.provideSplashProviders(splashModule2,
                    checkNotNullFromComponent(appComponent.getSessionHandler()),
                    provideSplashModules(), provideUserRepositoryComponent());
        }

        /**
         * Supplies the last argument of SplashTasks.
         */
        public DeviceUnassignUseCase provideSessionComponent() {
            return CountryFactory.provideCountry(splashModule2,
                    checkNotNullFromComponent(appComponent.getDeviceResource()),
                    checkNotNullFromComponent(appComponent.getSchedulersProvider()));
        }

        /**
         * This method and provideSplashNavigationComponent each read getAppConfigurationResource
         * separately.
         */
        public AppVersionSaver provideTrackingComponent() {
            return TrackingFactory.provideTracking(splashModule2,
                    checkNotNullFromComponent(appComponent.getAppConfigurationResource()));
        }

        public SaveFirstOpenPropertyUseCase provideSplashNavigationComponent() {
            return SplashNavigationFactory.provideSplashNavigation(splashModule2,
                    checkNotNullFromComponent(appComponent.getAppConfigurationResource()),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()));
        }

        /**
         * Top of the graph, called once per inject. It triggers two SplashTasks builds and one
         * SessionSource chain, gets the DeeplinkRouter (built on first use, cached after that),
         * and passes them with the remaining dependencies to SplashComponentFactory.
         */
        public com.cydaza.rider.presentation.splash.SplashPresenter provideSplashComponentDependencies() {
            return SplashComponentFactory.provideSplashComponent(splashModule2, provideAnalyticsSource(),
                    deeplinkRouterProvider.get(), checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    provideSplashPresenterComponent(), provideSplashRouterComponent(),
                    checkNotNullFromComponent(appComponent.getUserSessionConfigurator()), provideTracker(),
                    provideSplashLoader(), checkNotNullFromComponent(appComponent.getAuthorizationUseCase()),
                    checkNotNullFromComponent(appComponent.getAdImpressionTracker()),
                    checkNotNullFromComponent(appComponent.getAdsRepository()),
                    checkNotNullFromComponent(appComponent.getSchedulersProvider()));
        }

        /**
         * Delegates to injectSplashActivity and discards the returned activity.
         */
        @Override
        public void inject(SplashActivity splashActivity) {
            injectSplashActivity(splashActivity);
        }

        /**
         * Each nested provider stores the AppComponent2 and re-reads one getter on every get(); a
         * null from that getter throws NullPointerException there.
         */
        public static final class AppLinkSaverProvider implements Provider<AppLinkSaver> {
            public final AppComponent2 appComponent;

            public AppLinkSaverProvider(AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppLinkSaver get() {
                return checkNotNullFromComponent(appComponent.getAppLinkSaver());
            }
        }

        public static final class ViewStateStoreProvider implements Provider<ViewStateStore> {
            public final AppComponent2 appComponent;

            public ViewStateStoreProvider(AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ViewStateStore get() {
                return checkNotNullFromComponent(appComponent.getViewStateStore());
            }
        }

        /**
         * Shared by the Database2 and DeeplinkRouter factories.
         */
        public static final class ContextProvider implements Provider<Context> {
            public final AppComponent2 appComponent;

            public ContextProvider(AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public Context get() {
                return checkNotNullFromComponent(appComponent.getContext());
            }
        }

        /**
         * Passed to both the JourneyTrackers and the DeeplinkRouter factories.
         */
        public static final class AuthorizationUseCaseProvider implements Provider<AuthorizationUseCase> {
            public final AppComponent2 appComponent;

            public AuthorizationUseCaseProvider(AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AuthorizationUseCase get() {
                return checkNotNullFromComponent(appComponent.getAuthorizationUseCase());
            }
        }

        public static final class UserSessionConfiguratorProvider implements Provider<UserSessionConfigurator> {
            public final AppComponent2 appComponent;

            public UserSessionConfiguratorProvider(AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserSessionConfigurator get() {
                return checkNotNullFromComponent(appComponent.getUserSessionConfigurator());
            }
        }

        public static final class SupportUrlBuilderProvider implements Provider<SupportUrlBuilder> {
            public final AppComponent2 appComponent;

            public SupportUrlBuilderProvider(AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public SupportUrlBuilder get() {
                return checkNotNullFromComponent(appComponent.getSupportUrlBuilder());
            }
        }

        /**
         * Its only consumer is the JourneyTrackers factory in initialize.
         */
        public static final class AnalyticsTrackerProvider implements Provider<AnalyticsTrackerBase> {
            public final AppComponent2 appComponent;

            public AnalyticsTrackerProvider(AppComponent2 appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnalyticsTrackerBase get() {
                return checkNotNullFromComponent(appComponent.getAnalyticsTracker());
            }
        }
    }
}
