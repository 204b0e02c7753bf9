/*
 * Holds a serializable snapshot of a journey copied from an RHState, then answers questions about
 * it through getters that recompute from the fields on every read. Most derived values come from
 * the stops list, such as the pick-up, drop-off, driver and last hit stop. lastEventMillis feeds
 * several elapsed-time getters. Those getters turn millisecond differences into whole seconds,
 * dropping any remainder, and clamp negative results to zero. Some read the device clock through
 * Date(), while others take a Clock.
 */
package app.journey.state3

import app.state.ServiceType
import app.state.UpdateTransport
import clock.Clock
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.here.model.Disclaimer
import com.cydaza.rider.domain.journey.Product
import com.cydaza.rider.domain.state.DisplayText
import com.cydaza.rider.domain.state.Driver
import com.cydaza.rider.domain.state.LegacyStatePaymentMethod
import com.cydaza.rider.domain.state.Location
import com.cydaza.rider.domain.state.Price
import com.cydaza.rider.domain.state.RHState
import com.cydaza.rider.domain.state.Rider
import com.cydaza.rider.domain.state.StateActions
import com.cydaza.rider.domain.state.StatePaymentMethod
import com.cydaza.rider.domain.state.Stop
import com.cydaza.rider.domain.state.Vehicle
import journey.JourneyBookingType
import domain.MeetingPoint
import java.io.Serializable
import java.util.Date

/**
 * UI-side snapshot of a journey, built from an [RHState].
 */
data class QuaneVan(
    val stateName: String,
    val createdAt: Date,
    val startAt: Date,
    val location: Location,
    val journeyId: String,
    val stops: List<Stop>,
    val vehicle: Vehicle?,
    val rider: Rider,
    val driver: Driver?,
    val cancelReason: String?,
    val price: Price?,
    val product: Product?,
    val startType: JourneyBookingType = JourneyBookingType.ASAP,
    val shareURL: String?,
    val actions: StateActions? = null,
    val searchingAt: Date?,
    val searchingUntil: Date?,
    val disclaimer: Disclaimer?,
    val displayText: DisplayText?,
    val regionId: String?,
    val isHotHire: Boolean,
    val stateOob: HashMap<String, *>?,
    val stateSource: UpdateTransport,
    val serviceType: ServiceType,
    val receivedAtLocalTime: Long,
    val isWorkJourney: Boolean?,
    val legacyStatePaymentMethod: LegacyStatePaymentMethod?,
    val paymentMethod: StatePaymentMethod?,
) : Serializable {

    /**
     * Two kinds of account, chosen only by accountType from whether the rider has an id.
     */
    enum class UserKind(
    ) {
        USER,
        GUEST,
    }

    /**
     * Copies each field straight from the state, except driver, which goes through activeDriver
     * and so is null while the state's name marks a state with no driver assigned.
     */
    constructor(state: RHState) : this(
        stateName = state.name.name,
        createdAt = state.createdAt,
        startAt = state.startAt,
        location = state.location,
        journeyId = state.journeyId,
        stops = state.stops,
        vehicle = state.vehicle,
        rider = state.rider,
        driver = state.activeDriver(),
        cancelReason = state.cancelReason,
        price = state.price,
        product = state.product,
        startType = state.startType,
        shareURL = state.shareURL,
        actions = state.actions,
        searchingAt = state.searchingAt,
        searchingUntil = state.searchingUntil,
        disclaimer = state.disclaimer,
        displayText = state.displayText,
        regionId = state.regionId,
        isHotHire = state.isHotHire,
        stateOob = state.stateOob,
        stateSource = state.stateSource,
        serviceType = state.serviceType,
        receivedAtLocalTime = state.receivedAtLocalTime,
        isWorkJourney = state.isWorkJourney,
        legacyStatePaymentMethod = state.legacyStatePaymentMethod,
        paymentMethod = state.paymentMethod,
    )

    /**
     * A null rider id means GUEST, and any other id, even an empty one, means USER.
     */
    val accountType: UserKind
        get() = when (rider.id) {
            null -> UserKind.GUEST
            else -> UserKind.USER
        }

    /**
     * Both checks must pass: a ride in HIRED whose pick-up stop has no meeting point, or that has
     * no pick-up stop at all, reports false.
     */
    val isActiveRide: Boolean
        get() = meetingPoint != null && stateName in arrayOf("CREATING", "HIRE", "HIRED", "ARRIVED")

    /**
     * hasStops is checked first because pickUpStop indexes stops[0] when no pick-up stop exists,
     * which throws on an empty list.
     */
    val hasPickUpThumbnail: Boolean
        get() = hasStops && pickUpStop.thumbnail != null

    val passengerStops: List<Stop>
        get() = stops.filterNot(Stop::isDriverStop)

    // Locally produced state that has not been refreshed for over a minute
    val isLocalAndStale: Boolean
        get() = stateSource == UpdateTransport.LOCAL && secondsSinceReceived > 60

    val isReserved: Boolean
        get() = startType == JourneyBookingType.RESERVED

    /**
     * Reads the device clock: a last event 90,500 ms ago gives 90, and a last event in the future
     * gives 0.
     */
    fun secondsSinceLastEvent(): Int =
        ((Date().time - lastEventMillis) / 1000).toInt().coerceAtLeast(minimumValue = 0)

    /**
     * Same result as the overload above, but reads time from the given Clock.
     */
    fun secondsSinceLastEvent(timeProvider: Clock): Int =
        ((timeProvider.getDate().time - lastEventMillis) / 1000).toInt().coerceAtLeast(minimumValue = 0)

    /**
     * Is 0 when no stop has been hit, since lastEventMillis then falls back to createdAt.
     */
    val secondsBetweenCreatedAndLastEvent: Int
        get() = ((lastEventMillis - createdAt.time) / 1000).toInt().coerceAtLeast(minimumValue = 0)

    /**
     * Feeds isLocalAndStale: a state received 61,000 ms ago gives 61, which is over 60, so a LOCAL
     * state counts as stale.
     */
    val secondsSinceReceived: Int
        get() = ((Date().time - receivedAtLocalTime) / 1000).toInt().coerceAtLeast(minimumValue = 0)

    fun secondsSinceStartAt(timeProvider: Clock): Int =
        ((timeProvider.getDate().time - startAt.time) / 1000).toInt().coerceAtLeast(minimumValue = 0)

    /**
     * Is 0 for a start before creation, because of the clamp.
     */
    val secondsFromCreatedToStart: Int
        get() = ((startAt.time - createdAt.time) / 1000).toInt().coerceAtLeast(minimumValue = 0)

    /**
     * Uses the hit time of the last hit stop in list order, or createdAt when no stop has a hitAt.
     */
    val lastEventMillis: Long
        get() = lastHitStop?.hitAt?.time ?: createdAt.time

    val hasSearchingAt: Boolean
        get() = searchingAt != null

    val dropOffStop: Stop?
        get() = stops.find(Stop::isDropOff)

    val hasDropOff: Boolean
        get() = stops.any(Stop::isDropOff)

    val hasStops: Boolean
        get() = stops.isNotEmpty()

    /**
     * Picks by position in the list, not by the latest hitAt value.
     */
    val lastHitStop: Stop?
        get() = stops.findLast { it.hitAt != null }

    val driverStop: Stop?
        get() = stops.find(Stop::isDriverStop)

    /**
     * Is null once every stop has a hitAt, or when there are no stops.
     */
    val firstUnhitStop: Stop?
        get() = stops.find { it.hitAt == null }

    /**
     * Only the first pick-up stop is consulted. The result is null if there is none or if it has
     * no meeting point.
     */
    val meetingPoint: MeetingPoint?
        get() = stops.find(Stop::isPickUp)?.meetingPoint

    /**
     * Falls back to the first stop when none is a pick-up, and throws when stops is empty.
     */
    val pickUpStop: Stop
        get() = stops.find(Stop::isPickUp) ?: stops[0]

    /**
     * Prefers the meeting point's point. Only when the meeting point is null does it read
     * pickUpStop, which throws on an empty stops list.
     */
    val pickUpPoint: Point?
        get() = meetingPoint?.let { it.point } ?: pickUpStop.point

    /**
     * Names each constructor field under the label RHQuaneVanUI. A new field must be added here by
     * hand to appear in the output.
     */
    override fun toString(): String =
        "RHQuaneVanUI(stateName=$stateName, createdAt=$createdAt, startAt=$startAt, location=$location" +
            ", journeyId=$journeyId, stops=$stops, vehicle=$vehicle, rider=$rider, driver=$driver" +
            ", cancelReason=$cancelReason, price=$price, product=$product, startType=$startType, shareURL=$shareURL" +
            ", actions=$actions, searchingAt=$searchingAt, searchingUntil=$searchingUntil, disclaimer=$disclaimer" +
            ", displayText=$displayText, regionId=$regionId, isHotHire=$isHotHire, stateOob=$stateOob, stateSource=" +
            "$stateSource, serviceType=$serviceType, receivedAtLocalTime=$receivedAtLocalTime, isWorkJourney=$isWorkJourney" +
            ", legacyStatePaymentMethod=$legacyStatePaymentMethod, paymentMethod=$paymentMethod)"
}
