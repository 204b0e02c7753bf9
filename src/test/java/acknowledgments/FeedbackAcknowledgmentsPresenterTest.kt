/*
 * Checks FeedbackAcknowledgmentsPresenter for a created ticket. Arguments bound from a
 * RatingTicketAction set the TicketCreated state. Tapping its first button opens the ticket URL,
 * runs the Executable once and leaves the state loading. Collaborators this path must not reach
 * throw, so touching any of them fails the test.
 */
package acknowledgments

import analytics3.AnalyticsEvent
import app.journey4.JourneyEndHandler
import app.loyalty2.LoyaltyBenefitAvailability
import app.loyalty2.TalmeLixSource
import app.navigation2.WebNavigator
import app.reachability.Reachability
import app.state2.FallbackStateHolder
import app.support.route.SupportUrlBuilder
import app.ui.TextResource
import app.webview2.StabilityMarker
import com.cydaza.rider.domain.reachability.ReachabilityStatus
import io.reactivex.Completable
import io.reactivex.Observable
import journey3.Executable
import org.junit.Assert.assertEquals
import org.junit.Test
import rating.ticket.RatingTicketAction
import rating.ticket.RatingTicketActionType
import testing.RecordingAnalytics
import testing.TrampolineSchedulers

/** The thanks shown after a bad rating, as the ticket action sets it, and its next actions. */
class FeedbackAcknowledgmentsPresenterTest {

    /**
     * URLs passed to WebNavigator.openUrl, in call order; openLink calls are ignored.
     */
    private val opened = mutableListOf<String>()
    /**
     * Counts runs of the Executable's Completable, which increments only when something subscribes
     * to it.
     */
    private var cleared = 0

    /**
     * Returning Nothing lets each unused stub satisfy any return type while still throwing if it
     * is called.
     */
    private fun unsupported(): Nothing = throw UnsupportedOperationException()

    private val presenter = FeedbackAcknowledgmentsPresenter(
        FallbackStateHolder(),
        object : JourneyEndHandler { override fun endJourney(journeyId: String) = unsupported() },
        object : Executable { override fun execute() = Completable.fromAction { cleared++ } },
        RecordingAnalytics(),
        object : LoyaltyBenefitAvailability { override fun isBenefitAvailable(loyaltyBenefit: com.cydaza.rider.domain.loyalty.model.LoyaltyBenefit) = unsupported() },
        object : TalmeLixSource { override fun execute() = unsupported() },
        object : SupportUrlBuilder { override fun buildUrl(route: app.support.route.Route2, scopeParams: List<app.support.route.Param>) = "https://help.test/" },
        object : WebNavigator {
            override fun openLink(url: String) = Unit
            override fun openUrl(title: TextResource?, url: String, authenticated: Boolean, eventOnOpen: AnalyticsEvent?, eventOnClose: AnalyticsEvent?, webAlertConfig: StabilityMarker?) { opened += url }
        },
        TrampolineSchedulers,
        object : Reachability {
            // Reachability never emits, so no connectivity change reaches the presenter during the
            // test.
            override fun observeReachable() = Observable.never<ReachabilityStatus>()
            override fun observeUnreachable() = Observable.never<ReachabilityStatus>()
        },
    )

    @Test
    fun aCreatedTicketThanksTheRiderAndItsHelpOpensTheTicketsPageAndLeavesTheJourney() {
        presenter.bindArguments(RatingTicketAction(RatingTicketActionType.TICKET_CREATED, "https://help.test/tickets/7").toArguments())
        // Captured before the tap, so the first assertion checks the state that the arguments
        // alone produced.
        val shown = presenter.state.value

        presenter.onActionTapped(shown.buttons.first().action)

        assertEquals(SupportScreenState.TicketCreated(), shown)
        assertEquals(listOf("https://help.test/tickets/7"), opened)
        // Exactly one run of the Executable for the single tap.
        assertEquals(1, cleared)
        // After the tap the state is the same TicketCreated, but with loading set.
        assertEquals(SupportScreenState.TicketCreated(loading = true), presenter.state.value)
    }
}
