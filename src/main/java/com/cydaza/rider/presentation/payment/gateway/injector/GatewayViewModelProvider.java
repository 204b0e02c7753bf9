/*
 * Builds the gateway view model from six collaborators passed to the module's provideViewModel:
 * URL use case, analytics tracker, custom tabs launcher, schedulers, authentication service and
 * profile verification tracker. create stores a provider for each, and get() resolves each one per
 * call. provideViewModel takes ready objects, which lets a component call it without provider
 * objects.
 */
package com.cydaza.rider.presentation.payment.gateway.injector;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import user.auth.AuthenticationService;

import app.customtabs.CustomTabsLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import domain.profileverification.TrackProfileVerificationEventUseCase;

import app.threading.SchedulersProvider;

import usecase.GetGatewayWebUrlUseCase;

public final class GatewayViewModelProvider implements Factory<ViewModel> {
    public final AddExternalPaymentMethodGatewayModule module;
    public final Provider<GetGatewayWebUrlUseCase> useCaseProvider;
    public final Provider<AnalyticsTrackerBase> analyticsProvider;
    public final Provider<CustomTabsLauncher> routerProvider;
    public final Provider<SchedulersProvider> schedulersProvider;
    public final Provider<AuthenticationService> authenticationServiceProvider;
    public final Provider<TrackProfileVerificationEventUseCase> trackProfileVerificationEventUseCaseProvider;

    /**
     * Parameters map in order onto the fields: use case, analytics, router, schedulers,
     * authentication service, tracker. create keeps the same order, so callers must pass providers
     * in that sequence.
     */
    public GatewayViewModelProvider(AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule, Provider<GetGatewayWebUrlUseCase> lazyProvider, Provider<AnalyticsTrackerBase> lazyProvider2, Provider<CustomTabsLauncher> lazyProvider3, Provider<SchedulersProvider> lazyProvider4, Provider<AuthenticationService> lazyProvider5, Provider<TrackProfileVerificationEventUseCase> lazyProvider6) {
        this.module = addExternalPaymentMethodGatewayModule;
        this.useCaseProvider = lazyProvider;
        this.analyticsProvider = lazyProvider2;
        this.routerProvider = lazyProvider3;
        this.schedulersProvider = lazyProvider4;
        this.authenticationServiceProvider = lazyProvider5;
        this.trackProfileVerificationEventUseCaseProvider = lazyProvider6;
    }

    public static GatewayViewModelProvider create(AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule, Provider<GetGatewayWebUrlUseCase> lazyProvider, Provider<AnalyticsTrackerBase> lazyProvider2, Provider<CustomTabsLauncher> lazyProvider3, Provider<SchedulersProvider> lazyProvider4, Provider<AuthenticationService> lazyProvider5, Provider<TrackProfileVerificationEventUseCase> lazyProvider6) {
        return new GatewayViewModelProvider(addExternalPaymentMethodGatewayModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6);
    }

    public static ViewModel provideViewModel(AddExternalPaymentMethodGatewayModule addExternalPaymentMethodGatewayModule, GetGatewayWebUrlUseCase getGatewayWebUrlUseCase, AnalyticsTrackerBase analyticsTracker, CustomTabsLauncher customTabsLauncher, SchedulersProvider schedulersProvider, AuthenticationService authenticationService, TrackProfileVerificationEventUseCase trackProfileVerificationEventUseCase) {
        // A null from the module becomes a NullPointerException here, rather than an empty entry
        // behind the view model map.
        return Preconditions.checkNotNullFromProvides(addExternalPaymentMethodGatewayModule.provideViewModel(getGatewayWebUrlUseCase, analyticsTracker, customTabsLauncher, schedulersProvider, authenticationService, trackProfileVerificationEventUseCase));
    }

    @Override
    public ViewModel get() {
        // Providers are resolved left to right on every call. An unmemoized provider therefore
        // yields a new collaborator for each view model.
        return provideViewModel(this.module, this.useCaseProvider.get(), this.analyticsProvider.get(), this.routerProvider.get(), this.schedulersProvider.get(), this.authenticationServiceProvider.get(), this.trackProfileVerificationEventUseCaseProvider.get());
    }
}
