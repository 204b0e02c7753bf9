/*
 * Assembles the object graph for PermissionRequesterActivity from a UserComponent and the activity
 * itself. The builder collects both; build then creates fresh PermissionModule, AppLinkModule and
 * UserResourceModule instances and constructs the component. The component's initialize wires
 * twenty-four providers: fifteen read one UserComponent getter, others combine them through module
 * factories, and three are memoized with DoubleCheck. inject then stores in the activity a
 * ViewModelFactory backed by a one-entry map from PermissionRequesterViewModel to the view model
 * provider.
 */
package com.cydaza.rider.permission;

import analytics3.AnalyticsTrackerBase;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import app.link.AppLinkLoader;

import app.link.AppLinkSaver;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di8.UserComponent;

import db.Database;

import dagger.internal.DoubleCheck;

import dagger.internal.Factory;

import dagger.internal.InstanceFactory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import app.user.AuthorizationUseCase;

import app.user.CurrentUserUseCase;

import java.util.Map;

import app.di.factories.AppLinkModule;

import app.di.factories.DataSourceFactory;

import app.di.factories.DatabaseFactory;

import app.di.factories.SessionRepositoryFactory;

import resources.ResourceProvider;

import app.navigation5.DeeplinkRouter;

import app.navigation5.JourneyTrackers;

import screens.ScreenNavigator;

import app.session2.UserSessionConfigurator;

import app.support.route.SupportUrlBuilder;

import app.threading.SchedulersProvider;

import app.viewstate.ViewStateReader;

import app.viewstate.ViewStateStore;

import user.AppUserResource;

import user.UserRepository;

import app.di.IoGatewayProvider;

import app.di.UserResourceModule;

import viewmodel.ViewModelFactory;

import viewstate.StateWriter;

public final class DaggerPermissionRequesterActivityComponent {

    /**
     * Both setters reject null immediately. build then checks that each setter was called, so a
     * missing call surfaces at build time as an IllegalStateException rather than later inside the
     * graph.
     */
    public static final class PermissionRequesterActivityComponentBuilder implements PermissionRequesterActivityComponent.Builder {
        /**
         * Holds a UserComponent despite the field name; it is set through
         * appComponent(UserComponent).
         */
        public UserComponent appComponent;
        public PermissionRequesterActivity permissionRequesterActivity;

        private PermissionRequesterActivityComponentBuilder() {
        }

        @Override
        public PermissionRequesterActivityComponentBuilder activity(PermissionRequesterActivity permissionRequesterActivity) {
            this.permissionRequesterActivity = Preconditions.checkNotNull(permissionRequesterActivity);
            return this;
        }

        @Override
        public PermissionRequesterActivityComponent build() {
            Preconditions.checkBuilderRequirement(this.appComponent, UserComponent.class);
            Preconditions.checkBuilderRequirement(this.permissionRequesterActivity, PermissionRequesterActivity.class);
            // Every build makes new module instances, so no module state carries over between
            // components.
            return new PermissionRequesterActivityComponentImpl(new PermissionModule(), new AppLinkModule(), new UserResourceModule(), this.appComponent, this.permissionRequesterActivity);
        }

        @Override
        public PermissionRequesterActivityComponentBuilder appComponent(UserComponent userComponent) {
            this.appComponent = Preconditions.checkNotNull(userComponent);
            return this;
        }
    }

    private DaggerPermissionRequesterActivityComponent() {
    }

    /**
     * Returns the interface type, so callers see only the Builder methods.
     */
    public static PermissionRequesterActivityComponent.Builder builder() {
        return new PermissionRequesterActivityComponentBuilder();
    }

    public static final class PermissionRequesterActivityComponentImpl implements PermissionRequesterActivityComponent {
        public final PermissionRequesterActivityComponentImpl permissionRequesterActivityComponentImpl;
        /**
         * Kept as a field because viewModelFactory() needs it after construction. The other
         * modules live only inside the providers that initialize builds.
         */
        public final PermissionModule permissionModule;
        /**
         * These fields are non-final and stay null until the constructor runs initialize. Their
         * names often do not match their types: provideNavigatorProvider holds the
         * UserSessionConfigurator provider and permissionsNavigatorProvider the ScreenNavigator
         * one, so trace them by type.
         */
        public Provider<AnalyticsTrackerBase> provideAnalyticsTrackerProvider;
        public Provider<AppLinkLoader> provideAppLinkLoaderProvider;
        public Provider<AppLinkSaver> provideAppLinkSaverProvider;
        public Provider<AppUserResource> provideAppUserResourceProvider;
        public Provider<AuthorizationUseCase> provideAuthorizationUseCaseProvider;
        public Provider<Context> provideContextProvider;
        public Provider<CurrentUserUseCase> provideCurrentUserUseCaseProvider;
        public Provider<DeeplinkRouter> provideDeeplinkRouterProvider;
        public Provider<Database> provideDatabaseProvider;
        public Provider<UserSessionConfigurator> provideNavigatorProvider;
        public Provider<PermissionRequester2> providePermissionRequester2Provider;
        public Provider<PermissionRequesterActivity> providePermissionRequesterActivityProvider;
        public Provider<PermissionRequester> providePermissionRequesterProvider;
        public Provider<PermissionsNavigator> providePermissionsNavigatorProvider;
        public Provider<ScreenNavigator> permissionsNavigatorProvider;
        public Provider<UserRepository> provideResourceProvider;
        public Provider<SchedulersProvider> provideSchedulersProvider;
        public Provider<SupportUrlBuilder> provideSupportUrlBuilderProvider;
        public Provider<ViewModel> provideViewModelProvider;
        public Provider<ViewStateReader> provideViewStateReaderProvider;
        public Provider<ViewStateStore> provideViewStateStoreProvider;
        public Provider<JourneyTrackers> provideWatchtowerProvider;
        public Provider<ResourceProvider> resourceProvider2Provider;
        public Provider<StateWriter> stateWriterProvider;

        /**
         * Order matters here. Each create call captures the provider objects passed to it at that
         * moment, so a field must be assigned before a later line passes it. For example,
         * permissionsNavigatorProvider is set before DataSourceFactory.create reads it, and
         * deeplinkRouterProvider before RequesterStateFactory.create. Swapping such lines would
         * hand a null provider to the factory, which would fail only when its get() runs.
         */
        public final void initialize(PermissionModule permissionModule, AppLinkModule appLinkModule, UserResourceModule userResourceModule, UserComponent userComponent, PermissionRequesterActivity permissionRequesterActivity) {
            this.provideAnalyticsTrackerProvider = new ApplicationConfigProvider(userComponent);
            this.providePermissionRequesterProvider = new ScreenTrackerProvider(userComponent);
            // InstanceFactory always returns this same activity object; the requester, presenter
            // and state factories below all share it.
            Factory<PermissionRequesterActivity> instanceFactory = InstanceFactory.create(permissionRequesterActivity);
            this.providePermissionRequesterActivityProvider = instanceFactory;
            // Not memoized: each get() calls PermissionModule again with current values from the
            // analytics and permission-requester providers.
            this.providePermissionRequester2Provider = RequesterNavigatorFactory.create(permissionModule, this.provideAnalyticsTrackerProvider, this.providePermissionRequesterProvider, instanceFactory);
            this.provideViewStateReaderProvider = new ClockProvider(userComponent);
            this.stateWriterProvider = new SessionProvider(userComponent);
            this.provideAppLinkLoaderProvider = new PermissionStoreProvider(userComponent);
            this.provideViewStateStoreProvider = new PermissionResultProvider(userComponent);
            this.provideAppLinkSaverProvider = new PermissionCheckerProvider(userComponent);
            this.permissionsNavigatorProvider = RequesterPresenterFactory.create(permissionModule, this.provideViewStateStoreProvider, this.provideAppLinkSaverProvider, this.providePermissionRequesterActivityProvider);
            this.provideContextProvider = new ContextProvider(userComponent);
            this.provideAuthorizationUseCaseProvider = new UserProvider(userComponent);
            this.provideNavigatorProvider = new NavigatorProvider(userComponent);
            this.provideSupportUrlBuilderProvider = new DeviceInfoProvider(userComponent);
            // DoubleCheck creates the database lazily, at most once for this component. The local
            // variable lets the same wrapped provider be passed to DataSourceFactory below.
            Provider<Database> databaseProvider = DoubleCheck.provider(DatabaseFactory.create(appLinkModule, this.provideContextProvider));
            this.provideDatabaseProvider = databaseProvider;
            // Memoized per component in the same way, built from the analytics tracker and the
            // authorization use case.
            this.provideWatchtowerProvider = DoubleCheck.provider(SessionRepositoryFactory.create(appLinkModule, this.provideAnalyticsTrackerProvider, this.provideAuthorizationUseCaseProvider));
            // Memoized like the two providers above, so the router is created at most once per
            // component. Of the nine providers handed to DataSourceFactory, the last two are those
            // memoized wrappers.
            Provider<DeeplinkRouter> deeplinkRouterProvider = DoubleCheck.provider(DataSourceFactory.create(appLinkModule, this.permissionsNavigatorProvider, this.provideContextProvider, this.provideAuthorizationUseCaseProvider, this.provideNavigatorProvider, this.provideViewStateStoreProvider, this.provideAppLinkSaverProvider, this.provideSupportUrlBuilderProvider, this.provideWatchtowerProvider, databaseProvider));
            this.provideDeeplinkRouterProvider = deeplinkRouterProvider;
            // Takes the memoized router provider, so every PermissionsNavigator built here
            // receives the same DeeplinkRouter instance.
            this.providePermissionsNavigatorProvider = RequesterStateFactory.create(permissionModule, this.stateWriterProvider, this.provideAppLinkLoaderProvider, deeplinkRouterProvider, this.providePermissionRequesterActivityProvider);
            this.provideSchedulersProvider = new PreferencesProvider(userComponent);
            this.provideAppUserResourceProvider = new AppUserResourceProvider(userComponent);
            this.provideResourceProvider = new LoggerProvider(userComponent);
            // Combines the schedulers, app user resource and user repository through
            // UserResourceModule. RequesterViewModelFactory below consumes the result as the
            // CurrentUserUseCase.
            this.provideCurrentUserUseCaseProvider = IoGatewayProvider.create(userResourceModule, this.provideSchedulersProvider, this.provideAppUserResourceProvider, this.provideResourceProvider);
            this.resourceProvider2Provider = new TrackingProvider(userComponent);
            // Assigned last because it depends on the requester, view state reader, navigator and
            // current-user providers set above. Each get() calls PermissionModule.provideViewModel
            // again.
            this.provideViewModelProvider = RequesterViewModelFactory.create(permissionModule, this.providePermissionRequester2Provider, this.provideViewStateReaderProvider, this.providePermissionsNavigatorProvider, this.provideCurrentUserUseCaseProvider, this.provideAnalyticsTrackerProvider, this.resourceProvider2Provider);
        }

        @CanIgnoreReturnValue
        public final PermissionRequesterActivity injectPermissionRequesterActivity(PermissionRequesterActivity permissionRequesterActivity) {
            PermissionRequesterActivityInjector.injectViewModelFactory(permissionRequesterActivity, viewModelFactory());
            return permissionRequesterActivity;
        }

        /**
         * ImmutableMap rejects null values, so this depends on initialize having set
         * provideViewModelProvider, which the constructor ensures. A new map is built on each
         * call.
         */
        public Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelProviderMap() {
            return ImmutableMap.of(PermissionRequesterViewModel.class, this.provideViewModelProvider);
        }

        @Override
        public void inject(PermissionRequesterActivity permissionRequesterActivity) {
            injectPermissionRequesterActivity(permissionRequesterActivity);
        }

        /**
         * Goes through ViewModelFactoryProvider, which throws a NullPointerException if
         * PermissionModule returns null.
         */
        public ViewModelFactory viewModelFactory() {
            return ViewModelFactoryProvider.provideFactory(this.permissionModule, viewModelProviderMap());
        }

        /**
         * permissionModule must be stored before anything calls viewModelFactory(). initialize
         * receives the modules as arguments because AppLinkModule and UserResourceModule are not
         * kept in fields.
         */
        public PermissionRequesterActivityComponentImpl(PermissionModule permissionModule, AppLinkModule appLinkModule, UserResourceModule userResourceModule, UserComponent userComponent, PermissionRequesterActivity permissionRequesterActivity) {
            this.permissionRequesterActivityComponentImpl = this;
            this.permissionModule = permissionModule;
            initialize(permissionModule, appLinkModule, userResourceModule, userComponent, permissionRequesterActivity);
        }

        /**
         * Each nested provider below reads one UserComponent getter on every get() and throws a
         * NullPointerException if that getter returns null; none caches anything. Class names do
         * not describe the getter: this one yields getViewStateStore().
         */
        public static final class PermissionResultProvider implements Provider<ViewStateStore> {
            public final UserComponent userComponent;

            public PermissionResultProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ViewStateStore get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getViewStateStore());
            }
        }

        public static final class ClockProvider implements Provider<ViewStateReader> {
            public final UserComponent userComponent;

            public ClockProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ViewStateReader get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getViewStateReader());
            }
        }

        public static final class ContextProvider implements Provider<Context> {
            public final UserComponent userComponent;

            public ContextProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public Context get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getContext());
            }
        }

        /**
         * Yields the UserRepository from getUserRepository(), used by the current-user provider.
         */
        public static final class LoggerProvider implements Provider<UserRepository> {
            public final UserComponent userComponent;

            public LoggerProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getUserRepository());
            }
        }

        /**
         * Yields the UserSessionConfigurator, not a navigator; DataSourceFactory receives it.
         */
        public static final class NavigatorProvider implements Provider<UserSessionConfigurator> {
            public final UserComponent userComponent;

            public NavigatorProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public UserSessionConfigurator get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getUserSessionConfigurator());
            }
        }

        public static final class PermissionCheckerProvider implements Provider<AppLinkSaver> {
            public final UserComponent userComponent;

            public PermissionCheckerProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AppLinkSaver get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getAppLinkSaver());
            }
        }

        public static final class DeviceInfoProvider implements Provider<SupportUrlBuilder> {
            public final UserComponent userComponent;

            public DeviceInfoProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public SupportUrlBuilder get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getSupportUrlBuilder());
            }
        }

        public static final class PermissionStoreProvider implements Provider<AppLinkLoader> {
            public final UserComponent userComponent;

            public PermissionStoreProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AppLinkLoader get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getAppLinkLoader());
            }
        }

        public static final class PreferencesProvider implements Provider<SchedulersProvider> {
            public final UserComponent userComponent;

            public PreferencesProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public SchedulersProvider get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getSchedulersProvider());
            }
        }

        /**
         * Yields the analytics tracker; the requester, session repository and view model factories
         * all draw from this one provider instance.
         */
        public static final class ApplicationConfigProvider implements Provider<AnalyticsTrackerBase> {
            public final UserComponent userComponent;

            public ApplicationConfigProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AnalyticsTrackerBase get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getAnalyticsTracker());
            }
        }

        /**
         * Yields the ResourceProvider that RequesterViewModelFactory receives as its last
         * argument.
         */
        public static final class TrackingProvider implements Provider<ResourceProvider> {
            public final UserComponent userComponent;

            public TrackingProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public ResourceProvider get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getResourceProvider());
            }
        }

        public static final class UserProvider implements Provider<AuthorizationUseCase> {
            public final UserComponent userComponent;

            public UserProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AuthorizationUseCase get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getAuthorizationUseCase());
            }
        }

        public static final class AppUserResourceProvider implements Provider<AppUserResource> {
            public final UserComponent userComponent;

            public AppUserResourceProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public AppUserResource get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getAppUserResource());
            }
        }

        public static final class SessionProvider implements Provider<StateWriter> {
            public final UserComponent userComponent;

            public SessionProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public StateWriter get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getStateWriter());
            }
        }

        /**
         * Reads getPermissionManager() and returns it as the PermissionRequester.
         */
        public static final class ScreenTrackerProvider implements Provider<PermissionRequester> {
            public final UserComponent userComponent;

            public ScreenTrackerProvider(UserComponent userComponent) {
                this.userComponent = userComponent;
            }

            @Override
            public PermissionRequester get() {
                return Preconditions.checkNotNullFromComponent(this.userComponent.getPermissionManager());
            }
        }
    }
}
