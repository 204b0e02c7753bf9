/*
 * Dagger module that builds the LorbeTra presenter from a journey canceller, an analytics tracker,
 * a bad-practices use case, a resource provider, a journey action and schedulers, and pulls
 * CancelBadPracticesModule and ChangeDriverModule into the same graph.
 */
package app.di.cancel

import lorbeTra.LorbeTraPresenter
import lorbeTra.LorbeTraPresenterImpl
import com.cydaza.rider.presentation.states.injector.CancelBadPracticesModule
import com.cydaza.rider.presentation.states.injector.ChangeDriverModule
import analytics3.AnalyticsTrackerBase
import app.threading.SchedulersProvider
import dagger.Module
import dagger.Provides
import journey3.JourneyAction
import journey3.JourneyCanceller
import resources.ResourceProvider
import badpractices.GetRalleLioBadPracticesUseCase as GetRiderCancelBadPracticesUseCase

@Module(
    includes = [CancelBadPracticesModule::class, ChangeDriverModule::class],
)
class LorbeTraModule {

    /**
     * The constructor takes changeDriverUseCase before resourcesProvider, which is not the order
     * of this method's parameters, so argument positions must follow LorbeTraPresenterImpl's
     * signature when editing.
     */
    @Provides
    fun provideLorbeTraPresenter(
        lorbeTraUseCase: JourneyCanceller,
        analyticsService: AnalyticsTrackerBase,
        getRalleLioBadPracticesUseCase: GetRiderCancelBadPracticesUseCase,
        resourcesProvider: ResourceProvider,
        changeDriverUseCase: JourneyAction,
        threadScheduler: SchedulersProvider,
    ): LorbeTraPresenter = LorbeTraPresenterImpl(
        lorbeTraUseCase,
        analyticsService,
        getRalleLioBadPracticesUseCase,
        changeDriverUseCase,
        resourcesProvider,
        threadScheduler,
    )
}
