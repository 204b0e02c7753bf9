/*
 * Supplies a QuaneVan on demand: stateFor returns the one stored by clearState, and when none has
 * been stored it builds a placeholder for the requested screen and logs it. The placeholder is
 * never stored, so each fallback call builds and logs a fresh one.
 */
package app.state2

import app.journey.state2.RhState
import app.journey.state3.QuaneVan
import app.state.UpdateTransport
import app.state.ServiceType
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.log.LogTracking
import com.cydaza.rider.domain.state.Location
import com.cydaza.rider.domain.state.Rider
import java.util.Date
import journey.JourneyBookingType
import logging.Logger

class FallbackStateHolder {

    /**
     * Null until clearState is called; nothing in this class sets it back to null.
     */
    private var cachedState: QuaneVan? = null

    fun clearState(state: QuaneVan) {
        this.cachedState = state
    }

    /**
     * Returns the cached state whenever one exists and ignores forStateScreen; the screen only
     * matters for the placeholder.
     */
    fun stateFor(forStateScreen: RhState = RhState.Home): QuaneVan {
        return cachedState ?: fallbackStateFor(forStateScreen)
    }

    private fun fallbackStateFor(forStateScreen: RhState): QuaneVan {
        val fakeStateToPrevent = buildFakeState(forStateScreen)
        Logger.forClass(this).log(LogTracking.NullStateOnGetStateFromStateWrapper()) {
            "Unable to recover state for screen $forStateScreen, creating fake state with info: $fakeStateToPrevent"
        }
        return fakeStateToPrevent
    }

    /**
     * Builds a new placeholder on each call, with id "notCreatedJourney", ASAP booking
     * and every non-null date set to now.
     */
    private fun buildFakeState(forState: RhState) = QuaneVan(
        stateName = screenStateName(forState),
        createdAt = Date(),
        startAt = Date(),
        location = Location(Point(), null, null),
        journeyId = "notCreatedJourney",
        stops = emptyList(),
        vehicle = null,
        rider = Rider(""),
        driver = null,
        cancelReason = null,
        price = null,
        product = null,
        startType = JourneyBookingType.ASAP,
        shareURL = null,
        searchingAt = Date(),
        searchingUntil = null,
        disclaimer = null,
        displayText = null,
        regionId = null,
        isHotHire = false,
        stateOob = null,
        stateSource = UpdateTransport.LOCAL,
        serviceType = ServiceType.Standard,
        receivedAtLocalTime = Date().time,
        isWorkJourney = null,
        legacyStatePaymentMethod = null,
        paymentMethod = null,
    )

    /**
     * Maps a screen to the state name put on the placeholder. Four finishing screens (feedback,
     * tips, drop-off, unrated) share "DROP_OFF", and any screen not listed, including the default
     * Home, gets an empty string. For example, RhTips gives "DROP_OFF".
     */
    private fun screenStateName(state: RhState) = when (state) {
        RhState.RhHire -> "HIRE"
        RhState.RhHired -> "HIRED"
        RhState.RhFeedbackAcknowledgments, RhState.RhTips, RhState.RhDropOff, RhState.RhUnratedJourney -> "DROP_OFF"
        RhState.RhArrived -> "ARRIVED"
        RhState.RhPaused -> "PAUSED"
        RhState.RhDriverCancel -> "DRIVER_CANCEL"
        RhState.RhRalleLio -> "RIDER_CANCEL"
        RhState.RhNoShow -> "NO_SHOW"
        RhState.RhPickup -> "PICK_UP"
        RhState.RhNotFound -> "NOT_FOUND"
        else -> ""
    }
}
