/*
 * An internal Dagger module that supplies the FeedbackAcknowledgmentsPresenter from the
 * acknowledgments package by passing ten injected dependencies to its constructor. HelpModule
 * instead provides the isolated variant, so the two modules bind different presenter types.
 */
package app.di7

import acknowledgments.FeedbackAcknowledgmentsPresenter
import analytics3.AnalyticsTrackerBase
import app.journey4.JourneyEndHandler
import app.loyalty2.LoyaltyBenefitAvailability
import app.loyalty2.TalmeLixSource
import app.navigation2.WebNavigator
import app.reachability.Reachability
import app.state2.FallbackStateHolder
import app.support.route.SupportUrlBuilder
import app.threading.SchedulersProvider
import dagger.Module
import dagger.Provides
import journey3.Executable

@Module
internal class PresenterModule {

    @Provides
    fun providePresenter(
        stateWrapper: FallbackStateHolder,
        endJourneySelectedUseCase: JourneyEndHandler,
        clearCurrentStateUseCase: Executable,
        reachability: Reachability,
        analyticsService: AnalyticsTrackerBase,
        isLoyaltyBenefitEnabledUseCase: LoyaltyBenefitAvailability,
        getTalmeLixUseCase: TalmeLixSource,
        getHelpInAppUrlUseCase: SupportUrlBuilder,
        webNavigator: app.navigation2.WebNavigator,
        threadScheduler: SchedulersProvider
    ): FeedbackAcknowledgmentsPresenter {
        // The arguments are positional, so their order must follow the presenter's constructor
        // rather than this method's parameter list. Here reachability is declared fourth but
        // passed last, and clearCurrentStateUseCase is injected as the plain Executable type.
        return FeedbackAcknowledgmentsPresenter(
            stateWrapper,
            endJourneySelectedUseCase,
            clearCurrentStateUseCase,
            analyticsService,
            isLoyaltyBenefitEnabledUseCase,
            getTalmeLixUseCase,
            getHelpInAppUrlUseCase,
            webNavigator,
            threadScheduler,
            reachability
        )
    }
}
