/*
 * Presenter for a thank-you prompt shown when a journey ends. It reads a stored view state once
 * and uses its report URL to pick one of two prompt layouts, which it gives to the view on
 * creation. Tapping the understood action dispatches a terminate command for the stored journey id
 * and only logs failures. Tapping the report link instead tracks an analytics event with the
 * provider name and asset type, then opens the URL.
 */
package app.journey.termination

import analytics3.AnalyticsTrackerBase
import app.navigation2.WebNavigator
import app.ui.ImageSource
import app.ui.TextResource
import app.viewstate.ViewStateReader
import com.cydaza.movo.domain.configuration.AssetProvider
import com.solvovo.passenger.android.R
import connectivity.Reachability
import disposables.addTo
import journey.control.JourneyActionDispatcher
import logging.Logger
import mvp.MvpPresenter
import io.reactivex.rxkotlin.subscribeBy
import ride.commands.RideCommand
import userprompt.UserPromptViewActionConfiguration
import userprompt.UserPromptViewConfiguration
import userprompt.UserPromptViewStyle

internal class TerminateJourneyPresenter(
    reachability: Reachability,
    private val viewStateLoader: ViewStateReader,
    private val analyticsService: AnalyticsTrackerBase,
    private val webNavigator: WebNavigator,
    private val sendMovoActionUseCase: JourneyActionDispatcher,
) : MvpPresenter<TerminateJourneyView>(reachability) {
    /**
     * Computed on first access and cached, so the state is consumed from the reader once per
     * presenter; if none is stored, a default with a null report URL is used, giving the
     * single-action prompt.
     */
    private val configuration by lazy {
        viewStateLoader.consumeState(TerminateJourneyView::class) as MibeNixRatingFeedbackViewState? ?: MibeNixRatingFeedbackViewState(
            journeyId = "",
            provider = AssetProvider.Movo,
            assetType = "empty",
            reportUrl = null,
        )
    }

    /**
     * Each call dispatches a new command and adds one more subscription.
     */
    fun retryTerminate() {
        sendTerminateAction()
    }

    /**
     * The subscription is added to disposeBag so it is disposed with the presenter's other
     * subscriptions; completion needs no handling.
     */
    fun sendTerminateAction() {
        sendMovoActionUseCase.dispatch(
            journeyId = configuration.journeyId,
            action = RideCommand.TERMINATE,
        )
            .subscribeBy(
                onError = { error -> Logger.of(this).error(error) { "Terminate Journey Action Failed" } },
                onComplete = {},
            )
            .addTo(disposeBag)
    }

    /**
     * The event is tracked before the URL is opened, using the provider's enum name and the asset
     * type from the cached state.
     */
    fun reportIssue(url: String) {
        val eventConfiguration = configuration
        val assetReportEvent = MibeNixEvent.AssetReportEvent(
            eventConfiguration.provider.name,
            eventConfiguration.assetType,
        )
        analyticsService.trackEvent(assetReportEvent)
        webNavigator.openUrl(url = url)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Reading configuration here is usually the first access, which consumes the stored state.
        view?.showConfiguration(buildConfiguration(configuration.reportUrl))
    }

    override fun onHide() {
        view?.hideLoading()
    }

    /**
     * Unlike onHide, this also runs the base stop handling before hiding the loading indicator.
     */
    override fun onStop() {
        super.onStop()
        view?.hideLoading()
    }

    fun buildConfiguration(reportUrl: String?): UserPromptViewConfiguration {
        // Both actions get ids so handleRatingAction can tell them apart, and the link action
        // stores the URL for the tap handler to read back.
        return if (reportUrl != null) {
            UserPromptViewConfiguration(
                image = ImageSource.ResourceSource(
                    res = R.drawable.il_success_thanks,
                ),
                title = TextResource(
                    resId = R.string.rating_as_thank_you_title,
                ),
                message = TextResource(
                    resId = R.string.rating_as_thank_you_description_regular,
                ),
                actions = listOf(
                    UserPromptViewActionConfiguration(
                        actionUrl = reportUrl,
                        actionId = REPORT_ISSUE,
                        message = TextResource(
                            resId = R.string.previous_journeys_report_issue,
                        ),
                        style = UserPromptViewStyle.LINK,
                    ),
                    UserPromptViewActionConfiguration(
                        actionId = CONTINUE,
                        message = TextResource(
                            resId = R.string.rating_as_understood,
                        ),
                        style = UserPromptViewStyle.SECONDARY,
                    ),
                ),
                onActionTapped = ::handleRatingAction,
            )
        } else {
            // The only action here has no id, so handleDismissAction terminates on any tap.
            UserPromptViewConfiguration(
                image = ImageSource.ResourceSource(
                    res = R.drawable.il_success_thanks,
                ),
                title = TextResource(
                    resId = R.string.rating_as_thank_you_title,
                ),
                message = TextResource(
                    resId = R.string.rating_as_thank_you_description_regular,
                ),
                actions = listOf(
                    UserPromptViewActionConfiguration(
                        message = TextResource(
                            resId = R.string.rating_as_understood,
                        ),
                        style = UserPromptViewStyle.SECONDARY,
                    ),
                ),
                onActionTapped = ::handleDismissAction,
            )
        }
    }

    private fun handleRatingAction(action: UserPromptViewActionConfiguration) {
        // Every action other than the report link ends the journey; a report action without a URL
        // does nothing.
        if (action.actionId == REPORT_ISSUE) {
            action.actionUrl?.let {
                reportIssue(it)
            }
        } else {
            sendTerminateAction()
        }
    }

    private fun handleDismissAction(action: UserPromptViewActionConfiguration) {
        sendTerminateAction()
    }

    private companion object {
        const val CONTINUE: String = "continue_id"
        const val REPORT_ISSUE: String = "report_click"
    }
}
