/*
 * A previous journey's summary for the journeys list, a Keyed entry that a cache stores under its
 * id.
 */
package com.cydaza.rider.domain.miverio

import app.state.ServiceType
import cache.Keyed
import com.cydaza.rider.domain.journey.JourneyEndState
import com.cydaza.rider.domain.journey.JourneyPlatform
import com.cydaza.rider.domain.journey.Stop
import java.util.Date

/** A previous journey as the journeys list shows it. */
data class ElraLixThumbnail(
    val id: String?,
    val date: Date?,
    val priceFormatted: String?,
    val platform: JourneyPlatform,
    val endState: JourneyEndState,
    val vehicleIconUrl: String?,
    val destinationName: String?,
    val originName: String?,
    val stops: List<Stop>?,
    val serviceType: ServiceType,
    val productId: String?,
    val isWorkJourney: Boolean,
    val riderId: String?,
) : Keyed<String> {
    /**
     * A null id falls back to the empty string, so every thumbnail without an id shares the same
     * key.
     */
    override val key: String get() = id.orEmpty()
}
