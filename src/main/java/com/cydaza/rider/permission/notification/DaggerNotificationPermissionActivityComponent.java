/*
 * Builds the notification permission activity's graph without provider fields. The Builder
 * collects the user component and activity, and build() passes them with fresh modules into the
 * component. inject gives the activity a factory whose single map entry is a method reference to
 * provideNotificationPermissionViewModel. That method fetches every dependency from the user
 * component and modules at call time. Nothing is cached between calls.
 */
package com.cydaza.rider.permission.notification;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;

import app.di.UserResourceModule;
import app.di8.UserComponent;

/**
 * Entry point for the notification permission screen's object graph, in the shape Dagger generates
 * for NotificationPermissionActivityComponent (NotificationPermissionModule with its
 * UserResourceModule). The first commit's generated copy, on another generation of the component,
 * waits in src/excluded.
 */
public final class DaggerNotificationPermissionActivityComponent {

    private DaggerNotificationPermissionActivityComponent() {
    }

    public static NotificationPermissionActivityComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements NotificationPermissionActivityComponent.Builder {
        public UserComponent appComponent;
        public NotificationPermissionActivity activity;

        private Builder() {
        }

        @Override
        public Builder appComponent(UserComponent appComponent) {
            // checkNotNull throws NullPointerException for a null argument, so the failure shows
            // at the setter rather than later.
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder activity(NotificationPermissionActivity activity) {
            this.activity = checkNotNull(activity);
            return this;
        }

        @Override
        public NotificationPermissionActivityComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class if its setter
            // was never called.
            checkBuilderRequirement(appComponent, UserComponent.class);
            checkBuilderRequirement(activity, NotificationPermissionActivity.class);
            return new NotificationPermissionActivityComponentImpl(new NotificationPermissionModule(), new UserResourceModule(),
                    appComponent, activity);
        }
    }

    /** One component serves one activity; every provide method builds a new object on each call. */
    public static final class NotificationPermissionActivityComponentImpl implements NotificationPermissionActivityComponent {
        public final NotificationPermissionModule notificationPermissionModule;
        public final UserResourceModule userResourceModule;
        public final UserComponent appComponent;
        public final NotificationPermissionActivity activity;

        public NotificationPermissionActivityComponentImpl(NotificationPermissionModule notificationPermissionModuleParam,
                                                           UserResourceModule userResourceModuleParam,
                                                           UserComponent appComponentParam,
                                                           NotificationPermissionActivity activityParam) {
            this.notificationPermissionModule = notificationPermissionModuleParam;
            this.userResourceModule = userResourceModuleParam;
            this.appComponent = appComponentParam;
            this.activity = activityParam;
        }

        @Override
        public void inject(NotificationPermissionActivity activity) {
            // The map holds a method reference, so no view model exists until the factory calls
            // get() on it. Each get() builds a new one.
            activity.viewModelFactory = notificationPermissionModule.provideViewModelFactory(
                    ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>of(
                            NotificationPermissionViewModel.class, this::provideNotificationPermissionViewModel));
        }

        /**
         * Arguments in order: a PermissionRequester2 from providePermissionRequester(tracker,
         * permission manager, activity); the tracker again; the resource provider; and
         * provideAppUserSync(schedulers, app user resource, user repository). Each view model
         * therefore calls getAnalyticsTracker twice. checkNotNullFromComponent throws
         * NullPointerException if any getter returns null.
         */
        public ViewModel provideNotificationPermissionViewModel() {
            return notificationPermissionModule.provideViewModel(
                    notificationPermissionModule.providePermissionRequester(
                            checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                            checkNotNullFromComponent(appComponent.getPermissionManager()),
                            activity),
                    checkNotNullFromComponent(appComponent.getAnalyticsTracker()),
                    checkNotNullFromComponent(appComponent.getResourceProvider()),
                    userResourceModule.provideAppUserSync(
                            checkNotNullFromComponent(appComponent.getSchedulersProvider()),
                            checkNotNullFromComponent(appComponent.getAppUserResource()),
                            checkNotNullFromComponent(appComponent.userRepository())));
        }
    }
}
