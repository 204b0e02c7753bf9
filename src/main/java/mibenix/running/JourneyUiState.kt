/*
 * Sealed journey screen state in which Empty carries no journey, while Active and Paused each wrap
 * a non-null one.
 */
package mibenix.running

import journeyui.Journey2 as JourneyUi

sealed class JourneyUiState(val journeyUi: JourneyUi?) {

    object Empty : JourneyUiState(null)

    class Active(journeyUi: JourneyUi) : JourneyUiState(journeyUi)

    class Paused(journeyUi: JourneyUi) : JourneyUiState(journeyUi)
}
