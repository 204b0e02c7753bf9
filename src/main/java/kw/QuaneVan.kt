package kw

import com.cydaza.rider.domain.journey.Journey
import java.io.Serializable

/** What the repeat-journey screen shows: the rider's previous journeys, or that they are loading or failed to load. */
data class QuaneVan(
    val journeys: List<Journey> = emptyList(),
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
) : Serializable
