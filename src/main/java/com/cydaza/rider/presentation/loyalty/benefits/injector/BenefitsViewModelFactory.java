/*
 * Supplies the loyalty benefits ViewModel on demand. get() pulls a ViewStateReader and an
 * AnalyticsTrackerBase from its two providers and hands both to the module's
 * provideBenefitsViewModel through the static provideViewModel helper. Neither provider is read at
 * construction, only when get() runs.
 */
package com.cydaza.rider.presentation.loyalty.benefits.injector;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.viewstate.ViewStateReader;

public final class BenefitsViewModelFactory implements Factory<ViewModel> {
    public final LoyaltyBenefitsModule module;
    public final Provider<ViewStateReader> viewStateReaderProvider;
    public final Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

    public BenefitsViewModelFactory(LoyaltyBenefitsModule loyaltyBenefitsModule, Provider<ViewStateReader> lazyProvider, Provider<AnalyticsTrackerBase> lazyProvider2) {
        this.module = loyaltyBenefitsModule;
        this.viewStateReaderProvider = lazyProvider;
        this.analyticsTrackerProvider = lazyProvider2;
    }

    public static BenefitsViewModelFactory create(LoyaltyBenefitsModule loyaltyBenefitsModule, Provider<ViewStateReader> lazyProvider, Provider<AnalyticsTrackerBase> lazyProvider2) {
        return new BenefitsViewModelFactory(loyaltyBenefitsModule, lazyProvider, lazyProvider2);
    }

    /**
     * Static so that a caller already holding concrete dependencies can skip the providers. A null
     * from provideBenefitsViewModel throws NullPointerException here rather than reaching the
     * activity.
     */
    public static ViewModel provideViewModel(LoyaltyBenefitsModule loyaltyBenefitsModule, ViewStateReader viewStateReader, AnalyticsTrackerBase analyticsTrackerBase) {
        return Preconditions.checkNotNullFromProvides(loyaltyBenefitsModule.provideBenefitsViewModel(viewStateReader, analyticsTrackerBase));
    }

    @Override // javax.inject.Provider
    public ViewModel get() {
        // No instance is cached, so every get() resolves both providers and asks the module for a
        // ViewModel again.
        return provideViewModel(this.module, this.viewStateReaderProvider.get(), this.analyticsTrackerProvider.get());
    }
}
