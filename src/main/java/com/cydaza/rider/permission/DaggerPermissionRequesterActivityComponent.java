/*
 * Builds the permission activity's graph by calling PermissionModule and UserResourceModule
 * methods directly rather than through factory classes. The builder requires a UserComponent and
 * the activity. build creates the modules and the component, whose initialize prepares the single
 * memoized DeeplinkRouter provider. inject then gives the activity a view model factory whose only
 * entry assembles PermissionRequesterViewModel's dependencies from UserComponent getters at each
 * request.
 */
package com.cydaza.rider.permission;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import app.di.UserResourceModule;
import app.di.factories.AppLinkModule;
import app.di.factories.DataSourceFactory;
import app.di.factories.DatabaseFactory;
import app.di.factories.SessionRepositoryFactory;
import app.di8.UserComponent;
import app.navigation2.Navigator2;
import app.navigation5.DeeplinkRouter;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Entry point for the permission screen's object graph, in the shape Dagger generates for
 * PermissionRequesterActivityComponent (PermissionModule with its AppLinkModule and
 * UserResourceModule; ProfileModule is listed but nothing here asks for its bindings). The first
 * commit's generated copy, on another generation of the component, waits in src/excluded.
 */
public final class DaggerPermissionRequesterActivityComponent {

    private DaggerPermissionRequesterActivityComponent() {
    }

    public static PermissionRequesterActivityComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Setters reject null at once; build reports a missing value with an IllegalStateException.
     */
    public static final class Builder implements PermissionRequesterActivityComponent.Builder {
        public UserComponent userComponent;
        public PermissionRequesterActivity activity;

        private Builder() {
        }

        @Override
        public Builder userComponent(UserComponent userComponent) {
            this.userComponent = checkNotNull(userComponent);
            return this;
        }

        @Override
        public Builder activity(PermissionRequesterActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public PermissionRequesterActivityComponent build() {
            checkBuilderRequirement(userComponent, UserComponent.class);
            checkBuilderRequirement(activity, PermissionRequesterActivity.class);
            // Module argument order is PermissionModule, UserResourceModule, AppLinkModule,
            // matching the Impl constructor.
            return new PermissionRequesterActivityComponentImpl(new PermissionModule(), new UserResourceModule(),
                    new AppLinkModule(), userComponent, activity);
        }
    }

    /**
     * One component serves one activity; the deeplink router is kept per component, every other
     * provide method builds a new object on each call.
     */
    public static final class PermissionRequesterActivityComponentImpl implements PermissionRequesterActivityComponent {
        public final PermissionModule permissionModule;
        public final UserResourceModule userResourceModule;
        public final UserComponent userComponent;
        public final PermissionRequesterActivity activity;
        /**
         * Assigned once in initialize. providePermissionRequesterViewModel depends on it being
         * set, which the constructor ensures.
         */
        public Provider<DeeplinkRouter> deeplinkRouterProvider;

        public PermissionRequesterActivityComponentImpl(PermissionModule permissionModuleParam,
                                                        UserResourceModule userResourceModuleParam,
                                                        AppLinkModule appLinkModuleParam,
                                                        UserComponent userComponentParam,
                                                        PermissionRequesterActivity activityParam) {
            this.permissionModule = permissionModuleParam;
            this.userResourceModule = userResourceModuleParam;
            this.userComponent = userComponentParam;
            this.activity = activityParam;
            // Runs last. The lambdas and method references created in initialize read the fields
            // when they are called, not when they are created.
            initialize(appLinkModuleParam);
        }

        /**
         * Only AppLinkModule is passed in, because it is not kept in a field.
         */
        public final void initialize(final AppLinkModule appLinkModuleParam) {
            // A method reference, so each get() runs provideNavigator and calls PermissionModule
            // again.
            Provider<Navigator2> navigatorProvider = this::provideNavigator;
            // The router, the session repository and the database are each wrapped in DoubleCheck,
            // so each is created at most once per component; the inner two are reachable only
            // through the router factory. The lambdas fetch from UserComponent at call time, and a
            // null result raises a NullPointerException. The Context is fetched separately for the
            // router and for the database.
            this.deeplinkRouterProvider = DoubleCheck.provider(DataSourceFactory.create(appLinkModuleParam,
                    navigatorProvider,
                    () -> checkNotNullFromComponent(userComponent.getContext()),
                    () -> checkNotNullFromComponent(userComponent.getAuthorizationUseCase()),
                    () -> checkNotNullFromComponent(userComponent.getUserSessionConfigurator()),
                    () -> checkNotNullFromComponent(userComponent.getViewStateStore()),
                    () -> checkNotNullFromComponent(userComponent.getAppLinkSaver()),
                    () -> checkNotNullFromComponent(userComponent.getSupportUrlBuilder()),
                    DoubleCheck.provider(SessionRepositoryFactory.create(appLinkModuleParam,
                            () -> checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                            () -> checkNotNullFromComponent(userComponent.getAuthorizationUseCase()))),
                    DoubleCheck.provider(DatabaseFactory.create(appLinkModuleParam,
                            () -> checkNotNullFromComponent(userComponent.getContext())))));
        }

        @Override
        public void inject(PermissionRequesterActivity activity) {
            // Each inject builds a new map and a new factory. The map value is a method reference,
            // so every request for PermissionRequesterViewModel runs
            // providePermissionRequesterViewModel again.
            activity.viewModelFactory = permissionModule.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            PermissionRequesterViewModel.class, this::providePermissionRequesterViewModel));
        }

        public Navigator2 provideNavigator() {
            // Passes the activity object directly rather than through a provider.
            return permissionModule.provideStateSaver(checkNotNullFromComponent(userComponent.getViewStateStore()),
                    checkNotNullFromComponent(userComponent.getAppLinkSaver()), activity);
        }

        public ViewModel providePermissionRequesterViewModel() {
            // Arguments are, in order: the requester, the view state reader, the navigator, the
            // app user sync, the analytics tracker and the resource provider. getAnalyticsTracker
            // is called twice: once for the requester and once as the fifth argument.
            // deeplinkRouterProvider.get() is the only memoized value; everything else is fetched
            // on each call.
            return permissionModule.provideViewModel(
                    permissionModule.providePermissionRequester(
                            checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                            checkNotNullFromComponent(userComponent.getPermissionManager()),
                            activity),
                    checkNotNullFromComponent(userComponent.viewStateReader()),
                    permissionModule.providePermissionsNavigator(
                            checkNotNullFromComponent(userComponent.resultStateWriter()),
                            checkNotNullFromComponent(userComponent.getAppLinkLoader()),
                            deeplinkRouterProvider.get(),
                            activity),
                    userResourceModule.provideAppUserSync(
                            checkNotNullFromComponent(userComponent.getSchedulersProvider()),
                            checkNotNullFromComponent(userComponent.getAppUserResource()),
                            checkNotNullFromComponent(userComponent.userRepository())),
                    checkNotNullFromComponent(userComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(userComponent.getResourceProvider()));
        }
    }
}
