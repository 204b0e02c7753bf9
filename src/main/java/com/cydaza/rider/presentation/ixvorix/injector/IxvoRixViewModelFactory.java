/*
 * Produces the ViewModel that DaggerIxvoRixActivityComponent maps under IxvoRixViewModel.class.
 * Each get pulls an UpdateBetaUseCase, a GetBetaStatusUseCase, a SchedulersProvider and an
 * AnalyticsTrackerBase and passes them to the module's provideIxvoRixViewModel. In that component
 * the UpdateBetaUseCase provider is an IxvoRixPresenterFactory, so each get here also triggers
 * that factory's own reads from the UserComponent.
 */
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
    /**
     * Supplied by IxvoRixPresenterFactory in DaggerIxvoRixActivityComponent. The other three come
     * straight from UserComponent adapters.
     */
    public final dagger.internal.Provider<UpdateBetaUseCase> updateBetaUseCaseProvider;
    public final dagger.internal.Provider<GetBetaStatusUseCase> getBetaStatusUseCaseProvider;
    public final dagger.internal.Provider<SchedulersProvider> schedulersProvider;
    public final dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider;

    public IxvoRixViewModelFactory(IxvoRixModule module, dagger.internal.Provider<UpdateBetaUseCase> updateBetaUseCaseProvider, dagger.internal.Provider<GetBetaStatusUseCase> getBetaStatusUseCaseProvider, dagger.internal.Provider<SchedulersProvider> schedulersProvider, dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
        super();
        this.module = module;
        this.updateBetaUseCaseProvider = updateBetaUseCaseProvider;
        this.getBetaStatusUseCaseProvider = getBetaStatusUseCaseProvider;
        this.schedulersProvider = schedulersProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    @Override
    public ViewModel get() {
        // Providers are resolved left to right. An exception from any of them stops the call
        // before the module is reached.
        return provideInstance(module, updateBetaUseCaseProvider.get(), getBetaStatusUseCaseProvider.get(), schedulersProvider.get(), analyticsTrackerProvider.get());
    }

    public static IxvoRixViewModelFactory create(IxvoRixModule module, dagger.internal.Provider<UpdateBetaUseCase> updateBetaUseCaseProvider, dagger.internal.Provider<GetBetaStatusUseCase> getBetaStatusUseCaseProvider, dagger.internal.Provider<SchedulersProvider> schedulersProvider, dagger.internal.Provider<AnalyticsTrackerBase> analyticsTrackerProvider) {
        return new IxvoRixViewModelFactory(module, updateBetaUseCaseProvider, getBetaStatusUseCaseProvider, schedulersProvider, analyticsTrackerProvider);
    }

    public static ViewModel provideInstance(IxvoRixModule instance, UpdateBetaUseCase updateBetaUseCase, GetBetaStatusUseCase getBetaStatusUseCase, SchedulersProvider schedulersProvider, AnalyticsTrackerBase analyticsTrackerBase) {
        // checkNotNullFromProvides throws NullPointerException if provideIxvoRixViewModel returns
        // null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideIxvoRixViewModel(updateBetaUseCase, getBetaStatusUseCase, schedulersProvider, analyticsTrackerBase));
    }
}
