/*
 * Pairs a location with an optional suggestion and its SetupSection.
 */
package dravatec

import com.cydaza.rider.domain.suggestion.SuggestedLocation
import location.Location2

data class LocationUI(
    val location: Location2,
    val suggestion: SuggestedLocation?,
    val stopBirth: SetupSection
)
