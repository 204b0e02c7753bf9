/*
 * Produces the notification permission ViewModel from
 * NotificationPermissionModule.provideViewModel with four dependencies, each taken from its own
 * provider on every get(). create wraps the five inputs into a factory. The static
 * provideViewModel performs the build when the values are already in hand. Every get() yields a
 * new view model.
 */
package com.cydaza.rider.permission.notification;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;

import com.cydaza.rider.permission.PermissionRequester2;

import app.user.CurrentUserUseCase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import resources.ResourceProvider;

public final class ProvideViewModelFactory implements dagger.internal.Factory<ViewModel> {
    public final NotificationPermissionModule module;
    /**
     * The field names do not follow their types. presenterProvider yields PermissionRequester2,
     * viewModelProvider the analytics tracker, trackerProvider the ResourceProvider, and
     * permissionProvider the CurrentUserUseCase.
     */
    public final Provider<PermissionRequester2> presenterProvider;
    public final Provider<AnalyticsTrackerBase> viewModelProvider;
    public final Provider<ResourceProvider> trackerProvider;
    public final Provider<CurrentUserUseCase> permissionProvider;

    public ProvideViewModelFactory(NotificationPermissionModule module2, Provider<PermissionRequester2> presenterProvider2, Provider<AnalyticsTrackerBase> viewModelProvider2, Provider<ResourceProvider> trackerProvider2, Provider<CurrentUserUseCase> permissionProvider2) {
        this.module = module2;
        this.presenterProvider = presenterProvider2;
        this.viewModelProvider = viewModelProvider2;
        this.trackerProvider = trackerProvider2;
        this.permissionProvider = permissionProvider2;
    }

    @Override
    public ViewModel get() {
        // The order (requester, tracker, resources, user use case) must match provideViewModel's
        // parameters, because swapping two providers would pass the wrong object.
        return provideViewModel(this.module, this.presenterProvider.get(), this.viewModelProvider.get(), this.trackerProvider.get(), this.permissionProvider.get());
    }

    public static ProvideViewModelFactory create(NotificationPermissionModule module2, Provider<PermissionRequester2> presenterProvider2, Provider<AnalyticsTrackerBase> viewModelProvider2, Provider<ResourceProvider> trackerProvider2, Provider<CurrentUserUseCase> permissionProvider2) {
        return new ProvideViewModelFactory(module2, presenterProvider2, viewModelProvider2, trackerProvider2, permissionProvider2);
    }

    /**
     * checkNotNullFromProvides throws NullPointerException if the module returns null.
     */
    public static ViewModel provideViewModel(NotificationPermissionModule instance, PermissionRequester2 presenter, AnalyticsTrackerBase viewModel, ResourceProvider tracker, CurrentUserUseCase storeImpl) {
        return Preconditions.checkNotNullFromProvides(instance.provideViewModel(presenter, viewModel, tracker, storeImpl));
    }
}
