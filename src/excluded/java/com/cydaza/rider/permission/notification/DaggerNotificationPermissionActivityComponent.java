/*
 * Assembles the notification permission activity's object graph and injects a ViewModelFactory
 * into the activity. The Builder collects the user component and the activity. build() creates the
 * component, whose constructor runs initialize to wire a chain of nd0.f providers. Each nested
 * provider class reads one dependency from UserComponent every time get() is called. The analytics
 * tracker, the PermissionRequester and the activity feed PermissionStateProvider; the schedulers,
 * app user resource and user repository feed IoGatewayProvider. Those results, plus the resource
 * provider, feed ProvideViewModelFactory, which inject() registers under
 * NotificationPermissionViewModel.class in the map given to the module's factory.
 */
package com.cydaza.rider.permission.notification;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import com.cydaza.rider.permission.PermissionRequester;
import com.cydaza.rider.permission.PermissionRequester2;

import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import app.di8.UserComponent;

import app.user.CurrentUserUseCase;

import resources.ResourceProvider;

import app.threading.SchedulersProvider;

import user.AppUserResource;
import user.UserRepository;

import app.di.IoGatewayProvider;
import app.di.UserResourceModule;

import viewmodel.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

public final class DaggerNotificationPermissionActivityComponent {
    private DaggerNotificationPermissionActivityComponent() {
    }

    /**
     * Passes null to the public constructor, which only chains to the private no-argument one, so
     * each call returns an empty builder.
     */
    public static NotificationPermissionActivityComponent.Builder builder() {
        return new Builder(null);
    }

    public static final class Builder implements NotificationPermissionActivityComponent.Builder {
        public NotificationPermissionActivity activity;
        public UserComponent appComponent;

        /**
         * Reached from builder(); the marker argument is not stored anywhere.
         */
        public Builder(AccessMarker accessMarker) {
            this();
        }

        private Builder() {
        }

        /**
         * Both setters return this so calls can chain, and a repeated call replaces the earlier
         * value.
         */
        @Override
        public Builder appComponent(UserComponent appComponent2) {
            this.appComponent = nd0.e_2.b(appComponent2);
            return this;
        }

        @Override
        public Builder activity(NotificationPermissionActivity activity2) {
            this.activity = nd0.e_2.b(activity2);
            return this;
        }

        /**
         * Each build creates fresh NotificationPermissionModule and UserResourceModule instances.
         * Two components built from one builder therefore share the user component and activity
         * but no module.
         */
        @Override
        public NotificationPermissionActivityComponent build() {
            nd0.e_2.a(this.appComponent, UserComponent.class);
            nd0.e_2.a(this.activity, NotificationPermissionActivity.class);
            return new NotificationPermissionActivityComponentImpl(new NotificationPermissionModule(), new UserResourceModule(), this.appComponent, this.activity);
        }
    }

    /**
     * Holds the providers that initialize wires. Every injection builds a new factory and map over
     * those same provider objects.
     */
    public static final class NotificationPermissionActivityComponentImpl implements NotificationPermissionActivityComponent {
        public nd0.f<NotificationPermissionActivity> activityProvider;
        public final NotificationPermissionActivityComponentImpl self;
        public final NotificationPermissionModule notificationPermissionModule;
        /**
         * Each provider field holds the supplier for its declared type; for example,
         * dialogProvider yields UserRepository and presenterProvider yields ResourceProvider.
         */
        public nd0.f<UserRepository> dialogProvider;
        public nd0.f<AppUserResource> navigatorProvider;
        public nd0.f<AnalyticsTrackerBase> permissionProvider;
        public nd0.f<PermissionRequester2> permissionStateProvider;
        public nd0.f<SchedulersProvider> preferencesProvider;
        public nd0.f<ResourceProvider> presenterProvider;
        public nd0.f<ViewModel> storeProvider;
        public nd0.f<CurrentUserUseCase> currentUserUseCaseProvider;
        public nd0.f<PermissionRequester> viewModelProvider;

        /**
         * Source of the analytics tracker, fetched from the user component on every get().
         * initialize shares this one instance between PermissionStateProvider and
         * ProvideViewModelFactory.
         */
        public static final class PermissionProvider implements nd0.f<AnalyticsTrackerBase> {
            public final UserComponent appComponent;

            public PermissionProvider(UserComponent appComponent2) {
                this.appComponent = appComponent2;
            }

            @Override
            public AnalyticsTrackerBase get() {
                return nd0.e_2.d(this.appComponent.getAnalyticsTracker());
            }
        }

        /**
         * Supplies the user repository, the third input that initialize passes to
         * IoGatewayProvider.create.
         */
        public static final class DialogProvider implements nd0.f<UserRepository> {
            public final UserComponent appComponent;

            public DialogProvider(UserComponent appComponent2) {
                this.appComponent = appComponent2;
            }

            @Override
            public UserRepository get() {
                return nd0.e_2.d(this.appComponent.getUserRepository());
            }
        }

        /**
         * Supplies the app user resource, the second input to IoGatewayProvider.create.
         */
        public static final class NavigatorProvider implements nd0.f<AppUserResource> {
            public final UserComponent appComponent;

            public NavigatorProvider(UserComponent appComponent2) {
                this.appComponent = appComponent2;
            }

            @Override
            public AppUserResource get() {
                return nd0.e_2.d(this.appComponent.getAppUserResource());
            }
        }

        /**
         * Supplies the PermissionRequester from getPermissionManager for PermissionStateProvider.
         */
        public static final class PermissionProvider2 implements nd0.f<PermissionRequester> {
            public final UserComponent appComponent;

            public PermissionProvider2(UserComponent appComponent2) {
                this.appComponent = appComponent2;
            }

            @Override
            public PermissionRequester get() {
                return nd0.e_2.d(this.appComponent.getPermissionManager());
            }
        }

        /**
         * Supplies the SchedulersProvider, the first input to IoGatewayProvider.create.
         */
        public static final class PreferencesProvider implements nd0.f<SchedulersProvider> {
            public final UserComponent appComponent;

            public PreferencesProvider(UserComponent appComponent2) {
                this.appComponent = appComponent2;
            }

            @Override
            public SchedulersProvider get() {
                return nd0.e_2.d(this.appComponent.getSchedulersProvider());
            }
        }

        /**
         * Supplies the ResourceProvider that ProvideViewModelFactory receives as its third
         * dependency.
         */
        public static final class TrackerProvider implements nd0.f<ResourceProvider> {
            public final UserComponent appComponent;

            public TrackerProvider(UserComponent appComponent2) {
                this.appComponent = appComponent2;
            }

            @Override
            public ResourceProvider get() {
                return nd0.e_2.d(this.appComponent.getResourceProvider());
            }
        }

        /**
         * The module is kept in a field because viewModelFactory reads it after construction. All
         * providers are built here, before any injection happens.
         */
        public NotificationPermissionActivityComponentImpl(NotificationPermissionModule notificationPermissionModule, UserResourceModule userResourceModule, UserComponent appComponent, NotificationPermissionActivity activity) {
            this.self = this;
            this.notificationPermissionModule = notificationPermissionModule;
            initialize(notificationPermissionModule, userResourceModule, appComponent, activity);
        }

        /**
         * The order matters because each create call captures the field values current at that
         * moment. permissionProvider, viewModelProvider and activityProvider must be set before
         * PermissionStateProvider.create. The schedulers, app-user and repository providers must
         * precede IoGatewayProvider.create. Moving a line above its inputs would pass a still-null
         * field.
         */
        public final void initialize(NotificationPermissionModule notificationPermissionModule, UserResourceModule userResourceModule, UserComponent appComponent, NotificationPermissionActivity activity) {
            this.permissionProvider = new PermissionProvider(appComponent);
            this.viewModelProvider = new PermissionProvider2(appComponent);
            // Wraps the single activity instance so it can take the nd0.f slot that
            // PermissionStateProvider expects.
            this.activityProvider = nd0.d_2.a(activity);
            this.permissionStateProvider = PermissionStateProvider.create(notificationPermissionModule, this.permissionProvider, this.viewModelProvider, this.activityProvider);
            this.presenterProvider = new TrackerProvider(appComponent);
            this.preferencesProvider = new PreferencesProvider(appComponent);
            this.navigatorProvider = new NavigatorProvider(appComponent);
            this.dialogProvider = new DialogProvider(appComponent);
            this.currentUserUseCaseProvider = IoGatewayProvider.create(userResourceModule, this.preferencesProvider, this.navigatorProvider, this.dialogProvider);
            // One view model creation calls getAnalyticsTracker twice: once here through
            // permissionProvider, and once inside permissionStateProvider.
            this.storeProvider = ProvideViewModelFactory.create(notificationPermissionModule, this.permissionStateProvider, this.permissionProvider, this.presenterProvider, this.currentUserUseCaseProvider);
        }

        @Override
        public void inject(NotificationPermissionActivity activity) {
            // Delegates to injectNotificationPermissionActivity and discards the returned
            // activity.
            injectNotificationPermissionActivity(activity);
        }

        /**
         * Builds a one-entry map on each call. The view model is created only when the factory
         * calls storeProvider.get() for NotificationPermissionViewModel.
         */
        public Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
            return ImmutableMap.of(NotificationPermissionViewModel.class, this.storeProvider);
        }

        /**
         * Each call asks the module for a new factory over a newly built map.
         */
        public ViewModelFactory viewModelFactory() {
            return ViewModelFactoryProvider.provideViewModelFactory(this.notificationPermissionModule, viewModelMap());
        }

        @CanIgnoreReturnValue
        public final NotificationPermissionActivity injectNotificationPermissionActivity(NotificationPermissionActivity instance) {
            // The only member set on the activity is its viewModelFactory, and every injection
            // gives it a fresh factory.
            ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory());
            return instance;
        }
    }
}
