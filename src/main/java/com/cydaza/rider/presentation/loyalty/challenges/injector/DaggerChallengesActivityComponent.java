/*
 * Builds the per-activity Dagger graph for ChallengesActivity on top of a UserComponent. The
 * builder requires the UserComponent and the activity, then creates the component with its two
 * modules. initialize wires UserComponent accessors, module factories and three DoubleCheck
 * singletons into a provider graph that ends in viewModelProvider. inject() builds a
 * ViewModelFactory from a one-entry map over that provider and stores it in the activity. The
 * JourneyTrackers, Database2 and DeeplinkRouter are created once per component, while every other
 * binding is rebuilt or re-read on each request.
 */
package com.cydaza.rider.presentation.loyalty.challenges.injector;

import analytics3.AnalyticsTrackerBase;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.loyalty.challenges.ChallengeDetailsViewModel;
import app.loyalty.challenges.ChallengesActivityInjector;

import com.cydaza.rider.presentation.loyalty.challenges.ChallengesActivity;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di.factories.AppLinkModule;
import app.di.factories.DataSourceFactory;
import app.di.factories.DatabaseFactory;
import app.di.factories.SessionRepositoryFactory;

import db.Database2;

import dagger.internal.Preconditions;
import dagger.internal.InstanceFactory;
import dagger.internal.DoubleCheck;

import app.user.AuthorizationUseCase;

import java.util.Map;

import javax.inject.Provider;

import app.link.AppLinkSaver;

import app.navigation2.Navigator2;
import app.navigation2.WebNavigator;

import loyalty4.ChallengesRepository;

import app.navigation5.DeeplinkRouter;
import app.navigation5.JourneyTrackers;

import app.session2.UserSessionConfigurator;

import app.support.route.SupportUrlBuilder;

import app.threading.SchedulersProvider;

import app.loyalty2.ChallengeDetailsSource;
import app.loyalty2.ChallengesInfoSource;

import app.di8.UserComponent;

import viewmodel.ViewModelFactory;

import app.viewstate.ViewStateStore;
import app.viewstate.ViewStateWriter;

public final class DaggerChallengesActivityComponent {
    private DaggerChallengesActivityComponent() {
    }

    /**
     * Returns a new empty builder, and both setAppComponent and bindActivity must be called before
     * build().
     */
    public static ChallengesActivityComponent.Builder builder() {
        return new ComponentBuilder();
    }

    public static final class ComponentBuilder implements ChallengesActivityComponent.Builder {
        public UserComponent appComponent;
        public ChallengesActivity activity;

        private ComponentBuilder() {
        }

        @Override // com.cydaza.rider.presentation.loyalty.challenges.injector.ChallengesActivityComponent.Builder
        public ComponentBuilder setAppComponent(UserComponent userComponent) {
            // Null is rejected here with NullPointerException, so build() fails only when a setter
            // was skipped.
            this.appComponent = Preconditions.checkNotNull(userComponent);
            return this;
        }

        @Override // com.cydaza.rider.presentation.loyalty.challenges.injector.ChallengesActivityComponent.Builder
        public ComponentBuilder bindActivity(ChallengesActivity challengesActivity) {
            this.activity = Preconditions.checkNotNull(challengesActivity);
            return this;
        }

        @Override // com.cydaza.rider.presentation.loyalty.challenges.injector.ChallengesActivityComponent.Builder
        public ChallengesActivityComponent build() {
            // Both checks run before any module or provider is created. A missing UserComponent or
            // activity throws IllegalStateException naming the missing type.
            Preconditions.checkBuilderRequirement(this.appComponent, UserComponent.class);
            Preconditions.checkBuilderRequirement(this.activity, ChallengesActivity.class);
            // Every build creates new ChallengesActivityModule and AppLinkModule instances, so
            // components never share module state.
            return new ChallengesActivityComponentImpl(new ChallengesActivityModule(), new AppLinkModule(), this.appComponent, this.activity);
        }
    }

    /**
     * Holds one provider graph per build. Within this class the provider fields are assigned only
     * in initialize.
     */
    public static final class ChallengesActivityComponentImpl implements ChallengesActivityComponent {
        public dagger.internal.Provider<ChallengesActivity> activityProvider;
        public dagger.internal.Provider<AppLinkSaver> analyticsProvider;
        public dagger.internal.Provider<AnalyticsTrackerBase> appConfigProvider;
        public dagger.internal.Provider<ChallengeDetailsSource> cacheProvider;
        public dagger.internal.Provider<ChallengesRepository> challengesServiceProvider;
        public dagger.internal.Provider<Context> contextProvider;
        public dagger.internal.Provider<JourneyTrackers> dataSourceProvider;
        public dagger.internal.Provider<DeeplinkRouter> mapperProvider;
        /**
         * Kept so that viewModelFactory can hand the factory module the same
         * ChallengesActivityModule instance that backs the providers.
         */
        public final ChallengesActivityModule module;
        public dagger.internal.Provider<Navigator2> presenterProvider;
        public dagger.internal.Provider<ViewStateStore> preferencesProvider;
        public dagger.internal.Provider<AuthorizationUseCase> schedulerProvider;
        public dagger.internal.Provider<ChallengesInfoSource> serviceProvider;
        public dagger.internal.Provider<ViewStateWriter> sessionProvider;
        public dagger.internal.Provider<Database2> storeProvider;
        public dagger.internal.Provider<SupportUrlBuilder> trackerProvider;
        public final ChallengesActivityComponentImpl selfComponent = this;
        public dagger.internal.Provider<WebNavigator> interactorProvider;
        public dagger.internal.Provider<SchedulersProvider> configProvider;
        public dagger.internal.Provider<UserSessionConfigurator> routerProvider;
        public dagger.internal.Provider<ViewModel> viewModelProvider;

        /**
         * module is assigned before initialize, but the provider wiring itself uses the
         * parameters, not the field.
         */
        public ChallengesActivityComponentImpl(ChallengesActivityModule challengesActivityModule, AppLinkModule dataSourceModule, UserComponent userComponent, ChallengesActivity challengesActivity) {
            this.module = challengesActivityModule;
            initialize(challengesActivityModule, dataSourceModule, userComponent, challengesActivity);
        }

        /**
         * Order matters throughout. Each factory's create captures the provider objects that exist
         * at that moment, so every provider must be assigned above the line that passes it on;
         * otherwise a null provider would be captured and fail on its first get().
         */
        public final void initialize(ChallengesActivityModule challengesActivityModule, AppLinkModule dataSourceModule, UserComponent userComponent, ChallengesActivity challengesActivity) {
            // One repository provider feeds both the info source and the details source, so both
            // resolve the same UserComponent.challengesRepository() accessor.
            this.challengesServiceProvider = new ChallengesServiceProvider(userComponent);
            this.serviceProvider = ChallengesRepositoryServiceFactory.create(challengesActivityModule, this.challengesServiceProvider);
            this.cacheProvider = ChallengeCacheFactory.create(challengesActivityModule, this.challengesServiceProvider);
            this.sessionProvider = new SessionProvider(userComponent);
            // Wraps the bound activity, so every get() returns that same instance.
            this.activityProvider = InstanceFactory.create(challengesActivity);
            this.analyticsProvider = new AnalyticsProvider(userComponent);
            this.preferencesProvider = new PreferencesProvider(userComponent);
            // presenterProvider is unscoped and shared by the interactor, the DeeplinkRouter
            // factory and the ViewModel factory, so each of them gets its own Navigator2 when
            // resolved.
            this.presenterProvider = ChallengesPresenterFactory.create(challengesActivityModule, this.activityProvider, this.analyticsProvider, this.preferencesProvider);
            // Built from sessionProvider and presenterProvider, so this line must come after both.
            this.interactorProvider = ChallengesInteractorFactory.create(challengesActivityModule, this.sessionProvider, this.presenterProvider);
            this.configProvider = new RemoteConfigProvider(userComponent);
            this.contextProvider = new ContextProvider(userComponent);
            this.schedulerProvider = new SchedulerProvider(userComponent);
            this.routerProvider = new RouterProvider(userComponent);
            this.trackerProvider = new TrackerProvider(userComponent);
            this.appConfigProvider = new AppConfigProvider(userComponent);
            // DoubleCheck memoizes with double-checked locking. The first get() builds the
            // JourneyTrackers from appConfigProvider and schedulerProvider, and later calls return
            // that instance for the life of this component.
            dagger.internal.Provider<JourneyTrackers> journeyTrackersProvider = DoubleCheck.provider(SessionRepositoryFactory.create(dataSourceModule, this.appConfigProvider, this.schedulerProvider));
            // The local variable and the field hold the same memoized provider. The local is
            // passed below, so DataSourceFactory shares this instance rather than getting a second
            // wrapper.
            this.dataSourceProvider = journeyTrackersProvider;
            // Database2 is memoized the same way and is built from the context provider once per
            // component.
            dagger.internal.Provider<Database2> databaseProvider = DoubleCheck.provider(DatabaseFactory.create(dataSourceModule, this.contextProvider));
            this.storeProvider = databaseProvider;
            // The DeeplinkRouter factory takes the module and nine providers, including the two
            // memoized locals. It is itself memoized, so the ViewModel sees one router per
            // component even though the ViewModel provider is not cached.
            this.mapperProvider = DoubleCheck.provider(DataSourceFactory.create(dataSourceModule, this.presenterProvider, this.contextProvider, this.schedulerProvider, this.routerProvider, this.preferencesProvider, this.analyticsProvider, this.trackerProvider, journeyTrackersProvider, databaseProvider));
            // Comes last because it needs the info and details sources, both navigators, the
            // schedulers, the router and the tracker to be wired already.
            this.viewModelProvider = ChallengesViewModelFactory.create(challengesActivityModule, this.serviceProvider, this.cacheProvider, this.interactorProvider, this.presenterProvider, this.configProvider, this.mapperProvider, this.appConfigProvider);
        }

        @Override // com.cydaza.rider.presentation.loyalty.challenges.injector.ChallengesActivityComponent
        public void inject(ChallengesActivity challengesActivity) {
            injectActivity(challengesActivity);
        }

        @CanIgnoreReturnValue
        public final ChallengesActivity injectActivity(ChallengesActivity challengesActivity) {
            // Each injection builds a new map and ViewModelFactory and stores it in the activity
            // through ChallengesActivityInjector.
            ChallengesActivityInjector.injectField(challengesActivity, viewModelFactory());
            return challengesActivity;
        }

        public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            // Has exactly one entry, keyed by ChallengeDetailsViewModel.class. ImmutableMap.of
            // throws NullPointerException if viewModelProvider was never initialized.
            return ImmutableMap.of(ChallengeDetailsViewModel.class, this.viewModelProvider);
        }

        public ViewModelFactory viewModelFactory() {
            // Passes this.module, the same module instance the ViewModel provider was created
            // with.
            return ChallengesViewModelFactoryModule.provideViewModelFactory(this.module, viewModelMap());
        }

        /**
         * Each nested provider below adapts one UserComponent accessor. It keeps the component,
         * calls the accessor anew on every get(), throws NullPointerException if the accessor
         * returns null, and caches nothing.
         */
        public static final class AnalyticsProvider implements dagger.internal.Provider<AppLinkSaver> {
            public final UserComponent appComponent;

            public AnalyticsProvider(UserComponent userComponent) {
                this.appComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public AppLinkSaver get() {
                // getAppLinkSaver() is read each time the presenter factory or the DeeplinkRouter
                // factory asks for it.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getAppLinkSaver());
            }
        }

        public static final class AppConfigProvider implements dagger.internal.Provider<AnalyticsTrackerBase> {
            public final UserComponent appComponent;

            public AppConfigProvider(UserComponent userComponent) {
                this.appComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public AnalyticsTrackerBase get() {
                // The same getAnalyticsTracker() accessor feeds both the JourneyTrackers factory
                // and the ViewModel factory.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getAnalyticsTracker());
            }
        }

        public static final class ChallengesServiceProvider implements dagger.internal.Provider<ChallengesRepository> {
            public final UserComponent appComponent;

            public ChallengesServiceProvider(UserComponent userComponent) {
                this.appComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public ChallengesRepository get() {
                // Shared by the info and details source factories, so this accessor is called once
                // for each source built.
                return Preconditions.checkNotNullFromComponent(this.appComponent.challengesRepository());
            }
        }

        public static final class ContextProvider implements dagger.internal.Provider<Context> {
            public final UserComponent appComponent;

            public ContextProvider(UserComponent userComponent) {
                this.appComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public Context get() {
                // Read by the Database2 and DeeplinkRouter factories. Both are memoized, so each
                // reads the Context at most once per component.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getContext());
            }
        }

        public static final class PreferencesProvider implements dagger.internal.Provider<ViewStateStore> {
            public final UserComponent appComponent;

            public PreferencesProvider(UserComponent userComponent) {
                this.appComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public ViewStateStore get() {
                // Supplies the ViewStateStore to the presenter factory and to the DeeplinkRouter
                // factory.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getViewStateStore());
            }
        }

        public static final class RemoteConfigProvider implements dagger.internal.Provider<SchedulersProvider> {
            public final UserComponent appComponent;

            public RemoteConfigProvider(UserComponent userComponent) {
                this.appComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public SchedulersProvider get() {
                // The SchedulersProvider returned here goes only to the ViewModel factory.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getSchedulersProvider());
            }
        }

        public static final class RouterProvider implements dagger.internal.Provider<UserSessionConfigurator> {
            public final UserComponent appComponent;

            public RouterProvider(UserComponent userComponent) {
                this.appComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public UserSessionConfigurator get() {
                // Only the DeeplinkRouter factory reads this UserSessionConfigurator.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getUserSessionConfigurator());
            }
        }

        public static final class SchedulerProvider implements dagger.internal.Provider<AuthorizationUseCase> {
            public final UserComponent appComponent;

            public SchedulerProvider(UserComponent userComponent) {
                this.appComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public AuthorizationUseCase get() {
                // The AuthorizationUseCase goes to both the JourneyTrackers factory and the
                // DeeplinkRouter factory.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getAuthorizationUseCase());
            }
        }

        public static final class SessionProvider implements dagger.internal.Provider<ViewStateWriter> {
            public final UserComponent appComponent;

            public SessionProvider(UserComponent userComponent) {
                this.appComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public ViewStateWriter get() {
                // Only the interactor factory reads this ViewStateWriter.
                return Preconditions.checkNotNullFromComponent(this.appComponent.viewStateWriter());
            }
        }

        public static final class TrackerProvider implements dagger.internal.Provider<SupportUrlBuilder> {
            public final UserComponent appComponent;

            public TrackerProvider(UserComponent userComponent) {
                this.appComponent = userComponent;
            }

            @Override // javax.inject.Provider
            public SupportUrlBuilder get() {
                // The SupportUrlBuilder is used only by the DeeplinkRouter factory.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getSupportUrlBuilder());
            }
        }
    }
}
