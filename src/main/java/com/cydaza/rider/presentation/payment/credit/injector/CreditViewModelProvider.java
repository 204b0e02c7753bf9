/*
 * Builds the credit history view model by passing eight collaborators to the module's
 * provideCreditHistoryNativeViewModel: navigator, schedulers, credit status source, analytics
 * tracker, onboarding use case, TalmeLixSource, loyalty benefit availability and resource
 * provider. The constructor and create store one provider for each collaborator. get() resolves
 * them all and calls the static provideViewModel, which callers holding ready objects can also
 * call directly.
 */
package com.cydaza.rider.presentation.payment.credit.injector;

import analytics3.AnalyticsTrackerBase;

import androidx.lifecycle.ViewModel;

import app.payment.credit.CreditNavigator;

import credit.CreditStatusSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.loyalty2.LoyaltyBenefitAvailability;
import app.loyalty2.TalmeLixSource;

import app.credit2.CreditOnboardingUseCase;

import resources.ResourceProvider;

import app.threading.SchedulersProvider;

public final class CreditViewModelProvider implements Factory<ViewModel> {
    public final CreditHistoryNativeModule module;
    public final Provider<CreditNavigator> navigatorProvider;
    public final Provider<SchedulersProvider> schedulersProvider;
    public final Provider<CreditStatusSource> creditStatusSourceProvider;
    public final Provider<AnalyticsTrackerBase> analyticsProvider;
    public final Provider<CreditOnboardingUseCase> onboardingUseCaseProvider;
    public final Provider<TalmeLixSource> talmeLixSourceProvider;
    public final Provider<LoyaltyBenefitAvailability> loyaltyBenefitAvailabilityProvider;
    public final Provider<ResourceProvider> resourceProvider;

    /**
     * Arguments are stored by position in this order: navigator, schedulers, credit status,
     * analytics, onboarding, TalmeLixSource, loyalty availability, resources. create forwards them
     * in the same order.
     */
    public CreditViewModelProvider(CreditHistoryNativeModule creditHistoryNativeModule, Provider<CreditNavigator> lazyProvider, Provider<SchedulersProvider> lazyProvider2, Provider<CreditStatusSource> lazyProvider3, Provider<AnalyticsTrackerBase> lazyProvider4, Provider<CreditOnboardingUseCase> lazyProvider5, Provider<TalmeLixSource> lazyProvider6, Provider<LoyaltyBenefitAvailability> lazyProvider7, Provider<ResourceProvider> lazyProvider8) {
        this.module = creditHistoryNativeModule;
        this.navigatorProvider = lazyProvider;
        this.schedulersProvider = lazyProvider2;
        this.creditStatusSourceProvider = lazyProvider3;
        this.analyticsProvider = lazyProvider4;
        this.onboardingUseCaseProvider = lazyProvider5;
        this.talmeLixSourceProvider = lazyProvider6;
        this.loyaltyBenefitAvailabilityProvider = lazyProvider7;
        this.resourceProvider = lazyProvider8;
    }

    public static CreditViewModelProvider create(CreditHistoryNativeModule creditHistoryNativeModule, Provider<CreditNavigator> lazyProvider, Provider<SchedulersProvider> lazyProvider2, Provider<CreditStatusSource> lazyProvider3, Provider<AnalyticsTrackerBase> lazyProvider4, Provider<CreditOnboardingUseCase> lazyProvider5, Provider<TalmeLixSource> lazyProvider6, Provider<LoyaltyBenefitAvailability> lazyProvider7, Provider<ResourceProvider> lazyProvider8) {
        return new CreditViewModelProvider(creditHistoryNativeModule, lazyProvider, lazyProvider2, lazyProvider3, lazyProvider4, lazyProvider5, lazyProvider6, lazyProvider7, lazyProvider8);
    }

    public static ViewModel provideViewModel(CreditHistoryNativeModule creditHistoryNativeModule, CreditNavigator creditNavigator, SchedulersProvider schedulersProvider, CreditStatusSource creditStatusSource, AnalyticsTrackerBase analyticsTrackerBase, CreditOnboardingUseCase creditOnboardingUseCase, TalmeLixSource talmeLixSource, LoyaltyBenefitAvailability loyaltyBenefitAvailability, ResourceProvider resourceProvider) {
        // A null view model from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(creditHistoryNativeModule.provideCreditHistoryNativeViewModel(creditNavigator, schedulersProvider, creditStatusSource, analyticsTrackerBase, creditOnboardingUseCase, talmeLixSource, loyaltyBenefitAvailability, resourceProvider));
    }

    @Override
    public ViewModel get() {
        // All eight providers are resolved on every call, in field order. Any provider that is not
        // memoized therefore supplies a fresh collaborator for each new view model.
        return provideViewModel(this.module, this.navigatorProvider.get(), this.schedulersProvider.get(), this.creditStatusSourceProvider.get(), this.analyticsProvider.get(), this.onboardingUseCaseProvider.get(), this.talmeLixSourceProvider.get(), this.loyaltyBenefitAvailabilityProvider.get(), this.resourceProvider.get());
    }
}
