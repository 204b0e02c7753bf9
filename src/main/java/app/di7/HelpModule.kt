/*
 * A Dagger module that builds the isolated acknowledgments presenter, imported here under the name
 * FeedbackAcknowledgmentsPresenter. It passes the analytics tracker, the support URL builder and
 * the web navigator straight to that presenter's constructor.
 */
package app.di7

import analytics3.AnalyticsTrackerBase
import app.feedback.acknowledgments.FeedbackAcknowledgmentsIsolatedPresenter as FeedbackAcknowledgmentsPresenter
import app.navigation2.WebNavigator
import app.support.route.SupportUrlBuilder
import dagger.Module
import dagger.Provides

@Module
class HelpModule {

    @Provides
    fun provideHelpPresenter(
        analyticsService: AnalyticsTrackerBase,
        getHelpInAppUrlUseCase: SupportUrlBuilder,
        webNavigator: app.navigation2.WebNavigator
    ): FeedbackAcknowledgmentsPresenter {
        return FeedbackAcknowledgmentsPresenter(
            analyticsService,
            getHelpInAppUrlUseCase,
            webNavigator,
        )
    }

}
