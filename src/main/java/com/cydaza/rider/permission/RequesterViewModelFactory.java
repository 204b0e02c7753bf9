/*
 * Creates the permission activity's ViewModel by passing six dependencies to
 * PermissionModule.provideViewModel. In DaggerPermissionRequesterActivityComponent, the requester
 * and navigator providers are themselves module factories, so one get() here builds those too. The
 * navigator among them shares that component's memoized router.
 */
package com.cydaza.rider.permission;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import dagger.internal.Provider;

import app.user.CurrentUserUseCase;

import resources.ResourceProvider;

import app.viewstate.ViewStateReader;

public final class RequesterViewModelFactory implements Factory<ViewModel> {
    public final PermissionModule permissionModule;
    /**
     * The six providers are read in field order, which equals provideViewModel's parameter order:
     * requester, view state reader, navigator, current user, analytics tracker, resources.
     */
    public final Provider<PermissionRequester2> permissionRequester2Provider;
    public final Provider<ViewStateReader> viewStateReaderProvider;
    public final Provider<PermissionsNavigator> permissionsNavigatorProvider;
    public final Provider<CurrentUserUseCase> currentUserUseCaseProvider;
    public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;
    public final Provider<ResourceProvider> resourceProvider;

    public RequesterViewModelFactory(PermissionModule permissionModule, Provider<PermissionRequester2> permissionRequester2Provider, Provider<ViewStateReader> viewStateReaderProvider, Provider<PermissionsNavigator> permissionsNavigatorProvider, Provider<CurrentUserUseCase> currentUserUseCaseProvider, Provider<AnalyticsTrackerBase> analyticsTrackerProvider, Provider<ResourceProvider> resourceProvider) {
        this.permissionModule = permissionModule;
        this.permissionRequester2Provider = permissionRequester2Provider;
        this.viewStateReaderProvider = viewStateReaderProvider;
        this.permissionsNavigatorProvider = permissionsNavigatorProvider;
        this.currentUserUseCaseProvider = currentUserUseCaseProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.resourceProvider = resourceProvider;
    }

    public static RequesterViewModelFactory create(PermissionModule permissionModule, Provider<PermissionRequester2> permissionRequester2Provider, Provider<ViewStateReader> viewStateReaderProvider, Provider<PermissionsNavigator> permissionsNavigatorProvider, Provider<CurrentUserUseCase> currentUserUseCaseProvider, Provider<AnalyticsTrackerBase> analyticsTrackerProvider, Provider<ResourceProvider> resourceProvider) {
        return new RequesterViewModelFactory(permissionModule, permissionRequester2Provider, viewStateReaderProvider, permissionsNavigatorProvider, currentUserUseCaseProvider, analyticsTrackerProvider, resourceProvider);
    }

    /**
     * Static form for callers that already hold all six values. Throws a NullPointerException if
     * the module returns null.
     */
    public static ViewModel provideViewModel(PermissionModule permissionModule, PermissionRequester2 permissionRequester2, ViewStateReader viewStateReader, PermissionsNavigator permissionsNavigator, CurrentUserUseCase currentUserUseCase, AnalyticsTrackerBase analyticsTrackerBase, ResourceProvider resourceProvider) {
        return Preconditions.checkNotNullFromProvides(permissionModule.provideViewModel(permissionRequester2, viewStateReader, permissionsNavigator, currentUserUseCase, analyticsTrackerBase, resourceProvider));
    }

    @Override
    public ViewModel get() {
        // No caching: every call resolves all six providers and asks the module for another
        // ViewModel.
        return provideViewModel(this.permissionModule, this.permissionRequester2Provider.get(), this.viewStateReaderProvider.get(), this.permissionsNavigatorProvider.get(), this.currentUserUseCaseProvider.get(), this.analyticsTrackerProvider.get(), this.resourceProvider.get());
    }
}
