/*
 * Holds the view state for a paused journey, defaulting to a fresh JourneyScreenState.
 */
package app.journey.state4

import app.journey.JourneyScreenState
import mvi.ViewState

data class PausedState(
    val journeyScreenState: JourneyScreenState = JourneyScreenState()
) : ViewState
