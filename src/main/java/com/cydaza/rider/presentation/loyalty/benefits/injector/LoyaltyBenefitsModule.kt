/*
 * Supplies the Dagger bindings for the loyalty benefits screen, a view-model factory and the
 * benefits view model, and pulls in the loyalty navigation bindings. Callers ask the graph for
 * ViewModelFactory or ViewModel and get instances built from the reader and tracker the graph
 * already holds.
 */
package com.cydaza.rider.presentation.loyalty.benefits.injector

import androidx.lifecycle.ViewModel
import analytics3.AnalyticsTrackerBase
import com.cydaza.rider.presentation.loyalty.benefits.LoyaltyBenefitsViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import app.loyalty.analytics.LoyaltyNavigationModule
import viewmodel.ViewModelFactory
import app.viewstate.ViewStateReader

@Module(includes = [LoyaltyNavigationModule::class])
class LoyaltyBenefitsModule {
    /**
     * Wraps whatever creator map the graph supplies, keyed by view-model class, so the factory can
     * build any view model that has an entry in that map.
     */
    @Provides
    fun provideViewModelFactory(
        creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
    ): ViewModelFactory {
        return ViewModelFactory(creators)
    }

    /**
     * Returns the benefits view model under the plain ViewModel type, built directly from its two
     * injected dependencies.
     */
    @Provides
    fun provideBenefitsViewModel(
        viewStateLoader: ViewStateReader,
        analyticsService: AnalyticsTrackerBase
    ): ViewModel {
        return LoyaltyBenefitsViewModel(viewStateLoader, analyticsService)
    }
}
