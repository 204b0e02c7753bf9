/*
 * Wraps a private RHState and exposes its destination name, formatted price, start time and
 * journey id as read-only properties, each null where the state leaves it unset.
 */
package app.journey6

import com.cydaza.rider.domain.state.RHState
import java.util.Date

data class JourneyReservation(
    private val state: RHState,
    val showWorkProfileTag: Boolean
) : JourneyIdProvider {

    val destinationName: String?
        get() = state.destination?.nameOrAddress

    /**
     * Unlike destinationName, this is null whenever hasDestination is false, even if a destination
     * object exists.
     */
    val destinationNameIfAny: String?
        get() = if (state.hasDestination) destinationName else null

    val priceFormatted: String?
        get() = state.price?.priceFormatted

    val startAt: Date?
        get() = state.startAt

    override fun getJourneyId(): String {
        return state.journeyId
    }

    fun getState(): RHState {
        return state
    }
}
