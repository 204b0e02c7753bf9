/*
 * A Dagger module that supplies the IxvoRix screen's view model factory, the view model itself and
 * the beta update use case. None of the providers is scoped, so every injection gets a new
 * instance.
 */
package com.cydaza.rider.presentation.ixvorix.injector

import analytics3.AnalyticsTrackerBase
import androidx.lifecycle.ViewModel
import appstatus.AppDistribution
import appstatus.AppResource
import appstatus.GetBetaStatusUseCase
import beta.UpdateBetaUseCase
import beta.UpdateBetaUseCaseImpl
import ixvorix.IxvoRixViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import app.threading.SchedulersProvider
import viewmodel.ViewModelFactory

@Module
class IxvoRixModule {
    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ) = ViewModelFactory(creators)

    /**
     * The return type is the ViewModel base type, not IxvoRixViewModel, so callers receive it
     * as a plain ViewModel.
     */
    @Provides
    fun provideIxvoRixViewModel(
        updateBetaUseCase: UpdateBetaUseCase,
        getBetaStatusUseCase: GetBetaStatusUseCase,
        threadScheduler: SchedulersProvider,
        analyticsService: AnalyticsTrackerBase
    ): ViewModel {
        return IxvoRixViewModel(
            updateBetaUseCase,
            getBetaStatusUseCase,
            threadScheduler,
            analyticsService
        )
    }

    /**
     * Binds the UpdateBetaUseCase interface to UpdateBetaUseCaseImpl, built from the distribution
     * and resource objects in the graph.
     */
    @Provides
    fun provideUpdateBetaUseCase(
        appDistribution: AppDistribution,
        resource: AppResource
    ): UpdateBetaUseCase =
        UpdateBetaUseCaseImpl(appDistribution, resource)
}
