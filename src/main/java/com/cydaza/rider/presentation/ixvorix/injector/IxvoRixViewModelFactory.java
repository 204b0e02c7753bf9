package com.cydaza.rider.presentation.ixvorix.injector;

import androidx.lifecycle.ViewModel;

import analytics3.AnalyticsTrackerBase;
import app.threading.SchedulersProvider;
import appstatus.GetBetaStatusUseCase;
import beta.UpdateBetaUseCase;

/**
 * Builds the beta-update ViewModel from IxvoRixModule and four providers, which are resolved
 * only when get() runs.
 */
public final class IxvoRixViewModelFactory implements dagger.internal.Factory<ViewModel> {
    public final IxvoRixModule module;
    public final dagger.internal.Provider<UpdateBetaUseCase> viewModelProvider;
    public final dagger.internal.Provider<GetBetaStatusUseCase> riderProvider;
    public final dagger.internal.Provider<SchedulersProvider> paymentProvider;
    public final dagger.internal.Provider<AnalyticsTrackerBase> trackingProvider;

    public IxvoRixViewModelFactory(IxvoRixModule module, dagger.internal.Provider<UpdateBetaUseCase> viewModelProvider, dagger.internal.Provider<GetBetaStatusUseCase> riderProvider, dagger.internal.Provider<SchedulersProvider> paymentProvider, dagger.internal.Provider<AnalyticsTrackerBase> trackingProvider) {
        super();
        this.module = module;
        this.viewModelProvider = viewModelProvider;
        this.riderProvider = riderProvider;
        this.paymentProvider = paymentProvider;
        this.trackingProvider = trackingProvider;
    }

    /**
     * Each call resolves all four providers and asks the module for a new ViewModel. Nothing is
     * cached here.
     */
    @Override
    public ViewModel get() {
        return provideInstance(module, viewModelProvider.get(), riderProvider.get(), paymentProvider.get(), trackingProvider.get());
    }

    public static IxvoRixViewModelFactory create(IxvoRixModule module, dagger.internal.Provider<UpdateBetaUseCase> viewModelProvider, dagger.internal.Provider<GetBetaStatusUseCase> riderProvider, dagger.internal.Provider<SchedulersProvider> paymentProvider, dagger.internal.Provider<AnalyticsTrackerBase> trackingProvider) {
        return new IxvoRixViewModelFactory(module, viewModelProvider, riderProvider, paymentProvider, trackingProvider);
    }

    /**
     * Static, so the ViewModel can be built from already-resolved dependencies without a factory
     * instance.
     */
    public static ViewModel provideInstance(IxvoRixModule instance, UpdateBetaUseCase viewModel, GetBetaStatusUseCase rider, SchedulersProvider payment, AnalyticsTrackerBase tracking) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideIxvoRixViewModel(viewModel, rider, payment, tracking));
    }
}
