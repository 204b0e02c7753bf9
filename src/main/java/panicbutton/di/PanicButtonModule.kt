/*
 * Dagger module that binds PanicActionHandler to PanicActionHandlerImpl. The graph supplies the
 * panic action use case, two analytics senders, the current-user use case and a scheduler
 * provider.
 */
package panicbutton.di

import analytics3.AnalyticsTrackerBase
import app.analytics5.CydazaAnalyticsSender as SendAnalyticsEventUseCase
import app.panic.PanicActionHandler
import app.panic.PanicActionHandlerImpl
import app.threading.SchedulersProvider
import app.user.CurrentUserUseCase
import dagger.Module
import dagger.Provides
import panicaction.PanicButtonActionUseCase

@Module
class PanicButtonModule {
    /**
     * Arguments are passed by position, so their order must match the PanicActionHandlerImpl
     * constructor.
     */
    @Provides
    fun providePanicButtonAction(
        getPanicButtonActionUseCase: PanicButtonActionUseCase,
        sendCydazaAnalyticsEventUseCase: SendAnalyticsEventUseCase,
        getUserUseCase : CurrentUserUseCase,
        analyticsService : AnalyticsTrackerBase,
        threadScheduler: SchedulersProvider
    ): PanicActionHandler = PanicActionHandlerImpl(
        getPanicButtonActionUseCase,
        sendCydazaAnalyticsEventUseCase,
        getUserUseCase,
        analyticsService,
        threadScheduler
    )
}
