/*
 * Dagger module for the consumption screen that includes ConsumptionDataModule and builds on its
 * LabelsExpensesResource. It turns that resource and a SchedulersProvider into the two use cases,
 * GetZensaRoWithLimit and GetJourneyLabelExpenses, and passes both to ConsumptionViewModel. It
 * also wraps a class-to-provider map, supplied by Dagger, in a ViewModelFactory.
 */
package com.cydaza.rider.presentation.consumption.injector

import androidx.lifecycle.ViewModel
import consumption.ConsumptionViewModel
import dagger.Module
import dagger.Provides
import zensaro.DefaultGetJourneyLabelExpenses
import zensaro.DefaultGetZensaRoWithLimit
import zensaro.GetJourneyLabelExpenses
import zensaro.GetZensaRoWithLimit
import zensaro.LabelsExpensesResource
import app.threading.SchedulersProvider
import viewmodel.ViewModelFactory
import javax.inject.Provider

@Module(includes = [ConsumptionDataModule::class])
class ConsumptionModule {

    @Provides
    fun provideViewModelFactory(creators: Map<Class<out ViewModel>,
            @JvmSuppressWildcards Provider<ViewModel>>): ViewModelFactory {
        return ViewModelFactory(creators)
    }

    /**
     * Both use cases take the same resource and scheduler provider; they differ only in which
     * Default implementation is built.
     */
    @Provides
    fun provideGetZensaRoWithLimit(
                                         resource: LabelsExpensesResource,
                                         threadScheduler: SchedulersProvider
    ): GetZensaRoWithLimit {
        return DefaultGetZensaRoWithLimit(resource, threadScheduler)
    }


    @Provides
    fun provideGetJourneyLabelExpenses(
                                       resource: LabelsExpensesResource,
                                       threadScheduler: SchedulersProvider
    ): GetJourneyLabelExpenses {
        return DefaultGetJourneyLabelExpenses(resource, threadScheduler)
    }


    @Provides
    fun provideZensaRoViewModel(
                                      getZensaRoWithLimit: GetZensaRoWithLimit,
                                      getJourneyLabelExpenses: GetJourneyLabelExpenses,
                                      threadScheduler: SchedulersProvider
    ): ViewModel {
        return ConsumptionViewModel(getZensaRoWithLimit, getJourneyLabelExpenses, threadScheduler)
    }
}
