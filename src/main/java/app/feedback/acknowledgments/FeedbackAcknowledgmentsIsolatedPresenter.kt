/*
 * Holds the feedback acknowledgment screen's state and handles its two buttons. bindArguments must
 * run before OpenLink is tapped, because it sets ratingTicketAction, which openHelpAndDismiss
 * reads. It also maps that action to the SupportScreenState exposed through state. Close only
 * dismisses the view, while OpenLink opens an authenticated help URL first and then dismisses.
 * Each viewWillAppear logs an analytics destination event.
 */
package app.feedback.acknowledgments

import acknowledgments.FeedbackAcknowledgmentsArguments
import acknowledgments.FeedbackAcknowledgmentsButtonUI
import acknowledgments.FeedbackAcknowledgmentsDestination
import acknowledgments.SupportScreenState
import acknowledgments.toModel
import analytics3.AnalyticsTrackerBase
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import presentation.base2.BasePresenter
import app.navigation2.WebNavigator
import rating.ticket.RatingTicketAction
import rating.ticket.RatingTicketActionType
import app.support.route.Route2 as HelpRoute
import app.support.route.SupportUrlBuilder

/**
 * Presenter for the [FeedbackAcknowledgmentsIsolatedFragment]
 * */
class FeedbackAcknowledgmentsIsolatedPresenter(
    private val analyticsService: AnalyticsTrackerBase,
    private val getHelpInAppUrlUseCase: SupportUrlBuilder,
    private val webNavigator: WebNavigator,
) : BasePresenter<FeedbackAcknowledgmentsView>() {

    /**
     * Reading this before bindArguments has run throws UninitializedPropertyAccessException.
     */
    private lateinit var ratingTicketAction: RatingTicketAction

    /**
     * Starts as Default until bindArguments assigns a new value, which Compose readers pick up.
     */
    val state: MutableState<SupportScreenState> = mutableStateOf(SupportScreenState.Default())

    override fun viewWillAppear() {
        super.viewWillAppear()
        analyticsService.trackEvent(
            FeedbackAcknowledgmentsDestination.JourneyRatingsFeedbackDestination()
        )
    }

    fun onActionTapped(action: FeedbackAcknowledgmentsButtonUI.FeedbackAcknowledgmentsButtonAction) {
        when (action) {
            FeedbackAcknowledgmentsButtonUI.FeedbackAcknowledgmentsButtonAction.Close -> {
                view?.dismissScreen()
            }

            FeedbackAcknowledgmentsButtonUI.FeedbackAcknowledgmentsButtonAction.OpenLink -> {
                openHelpAndDismiss()
            }
        }
    }

    private fun openHelpAndDismiss() {
        // Uses the ticket's own helpUrl when it is non-null, and otherwise builds the URL for the
        // default help route.
        val safeUrl = ratingTicketAction.helpUrl ?: getHelpInAppUrlUseCase.buildUrl(HelpRoute.DefaultRoute)
        webNavigator.openUrl(
            url = safeUrl,
            authenticated = true
        )
        // If the view is already detached, view is null and nothing is dismissed, but the URL has
        // still been opened.
        view?.dismissScreen()
    }

    /**
     * @param arguments [FeedbackAcknowledgmentsArguments] to be displayed on the dialog.
     * */
    fun bindArguments(arguments: FeedbackAcknowledgmentsArguments?) {
        // Null arguments fall back to the disabled action, which toUiState maps to the Default
        // state.
        this.ratingTicketAction = arguments?.toModel() ?: RatingTicketAction.getDisabled()

        this.state.value = ratingTicketAction.toUiState()
    }

    /**
     * The when has no else branch, so it must cover every RatingTicketActionType. For example,
     * ONLY_RATING maps to OnlyRating.
     */
    fun RatingTicketAction.toUiState(): SupportScreenState = when (action) {
        RatingTicketActionType.DISABLED -> SupportScreenState.Default()
        RatingTicketActionType.TICKET_CREATED -> SupportScreenState.TicketCreated()
        RatingTicketActionType.ONLY_RATING -> SupportScreenState.OnlyRating()
        RatingTicketActionType.OPTIONAL_CONTACT -> SupportScreenState.OptionalContact()
    }
}
