/*
 * Holds every detail of one past journey: route, times, price, vehicle, driver, payment and
 * rating. It is keyed by the journey id, and three derived values read the stop list and the
 * change flag so callers need not index the stops themselves.
 */
package com.cydaza.rider.domain.miverio

import app.miverio.PaymentDetailInfo
import app.state.ServiceType
import cache.Keyed
import com.cydaza.rider.domain.journey.JourneyEndState
import com.cydaza.rider.domain.journey.JourneyPlatform
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.state.Rider
import components.price.PriceBreakdown
import journey.JourneyBookingType
import journey.VehicleType
import java.util.Date

/** A previous journey in full: route, times, price, vehicle, payment, rating; cached by id. */
data class ElraLixDetail(
    val id: String?,
    val stops: List<Stop>,
    val requestedStops: List<Stop>?,
    val priceFormatted: String?,
    val startAt: Date?,
    val endAt: Date?,
    val total: Int,
    val distance: Int,
    val duration: Int,
    val durationFormatted: String?,
    val receiptAvailable: Boolean,
    val driverName: String?,
    val driverPicture: String?,
    val vehicleModel: String?,
    val vehiclePlate: String?,
    val vehicleCategory: String?,
    val vehicleIcon: String?,
    val endState: JourneyEndState,
    val priceBreakdowns: List<PriceBreakdown>?,
    val platform: JourneyPlatform,
    val reportUrl: String?,
    val carbonNeutralText: String?,
    val paymentDetailInfo: PaymentDetailInfo?,
    val path: String?,
    val estimatedPath: String?,
    val changedDuringJourney: Boolean,
    val rateable: Boolean,
    val rating: JourneyRating?,
    val serviceType: ServiceType,
    val assetKind: VehicleType?,
    val assetPlate: String?,
    val assetIdentifier: String?,
    val startType: JourneyBookingType,
    val isPreAuthFailed: Boolean,
    val isWorkJourney: Boolean?,
    val rider: Rider?,
    val isLoadingReceipt: Boolean = false,
) : Keyed<String> {
    /**
     * A null id becomes an empty key, so every record without an id gets the same key.
     */
    override val key: String get() = id.orEmpty()

    /**
     * Only another name for changedDuringJourney.
     */
    val isChangedDuringJourney: Boolean get() = changedDuringJourney
    /**
     * The first stop's name or address, or null when there are no stops.
     */
    val originName: String? get() = stops.firstOrNull()?.nameOrAddress
    /**
     * drop(1) keeps the origin out. With stops A, B and C it gives C, and with only A it gives
     * null rather than naming the origin again.
     */
    val destinationName: String? get() = stops.drop(1).lastOrNull()?.nameOrAddress
}

/** The rider's rating of a journey (its reaction value). */
data class JourneyRating(val value: String)
