/*
 * Immutable input for SearchingScreen: the JourneyNorviNo state, the module list state and a
 * canceling flag, each defaulted.
 */
package app.searching

import app.journey.JourneyContentState
import norvino.JourneyNorviNoState

data class SearchingViewState(
    val journeyNorviNoState: JourneyNorviNoState = JourneyNorviNoState(),
    val journeyContentState: JourneyContentState = JourneyContentState(),
    val isCanceling: Boolean = false
)
