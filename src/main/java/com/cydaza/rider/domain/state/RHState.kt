/*
 * Holds one snapshot of a ride journey's state, as received over a given transport, and derives
 * ride facts from its fields. The stop-based properties scan stops in list order, so the first
 * match wins. Status checks compare name against QuaneVan values. parseOob turns the untyped
 * stateOob map into a typed payload on demand, and isNewerThan orders snapshots by local receipt
 * time.
 */
package com.cydaza.rider.domain.state

import journey.JourneyBookingType
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.here.model.Disclaimer
import com.cydaza.rider.domain.journey.Product
import com.cydaza.rider.domain.utils.DontObfuscate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import java.io.IOException
import java.io.StringReader
import java.util.Date
import quanevan.QuaneVan
import quanevan.ServiceType
import app.state.UpdateTransport
import oob.OobPayload

@DontObfuscate
data class RHState(
        override val name: QuaneVan,

        override val createdAt: Date,
        val startAt: Date,
        private val startAtInTimezone: Date,
        override val location: Location,
        override val journeyId: String,
        override val stops: List<Stop>,
        val vehicle: Vehicle?,
        val rider: Rider,
        val driver: Driver?,
        val cancelReason: String?,
        val price: Price?,
        val legacyStatePaymentMethod: LegacyStatePaymentMethod?,
        val paymentMethod: StatePaymentMethod?,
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
        val stateSource: UpdateTransport,
        val serviceType: ServiceType,
        val receivedAtLocalTime: Long,
        val isWorkJourney: Boolean?,
        override val stateOob: HashMap<String, *>?
) : State {

    override val driverId
        get() = driver?.id

    /**
     * First stop flagged as drop-off; null when no stop is.
     */
    val destination: Stop?
        get() = stops.find { it.isDropOff }

    /**
     * First stop with no hitAt, so it moves forward as stops are reached and is null once every
     * stop has been hit.
     */
    val nextStop: Stop?
        get() = stops.find { it.hitAt == null }

    /**
     * Throws NoSuchElementException when no stop is a pick-up.
     */
    val origin: Stop
        get() = stops.first { it.isPickUp }

    val point: Point
        get() = location.point

    /**
     * Same search as nextStop, so it is null both after the last stop is hit and when that stop
     * has no eta.
     */
    override val eta: Int?
        get() = stops.firstOrNull { it.hitAt == null }?.eta

    /**
     * Counts stops rather than checking isDropOff: a lone pick-up gives false, and any two stops
     * give true.
     */
    val hasDestination: Boolean
        get() = stops.size > 1

    /**
     * A RESERVE or TERMINATED state is never active.
     */
    fun isActive(): Boolean = !isTerminated && !isReserveState

    val isTerminated: Boolean
        get() = name == QuaneVan.TERMINATED

    val isReserveState: Boolean
        get() = name == QuaneVan.RESERVE

    /** Received after [other]. */
    fun isNewerThan(other: RHState): Boolean = receivedAtLocalTime > other.receivedAtLocalTime

    val isRideForGuest: Boolean
        get() = rider.id == null

    val isFromReservation: Boolean
        get() = startType == JourneyBookingType.RESERVED

    /**
     * True only for a reserved booking whose state name is RIDER_CANCEL.
     */
    val isRalleLioStateFromReservation
        get() = isFromReservation && name == QuaneVan.RIDER_CANCEL

    // Re-serializes the out-of-band payload and reads it back as T; null when absent or unreadable.
    inline fun <reified T : OobPayload> parseOob(): T? =
            if (stateOob == null) {
                null
            } else {
                val gson = Gson()

                try {
                    // Serializes the map back to JSON text so Gson can read it through the adapter
                    // for T.
                    val jsonReader = JsonReader(StringReader(gson.toJson(stateOob)))
                    gson.getAdapter(TypeToken.get(T::class.java)).read(jsonReader)
                } catch (illegalArgumentException: IllegalArgumentException) {
                    null
                } catch (ioException: IOException) {
                    null
                }
            }
}
