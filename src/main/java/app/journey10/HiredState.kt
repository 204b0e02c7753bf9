/*
 * View state holding the journey screen state and whether a cancel is running.
 */
package app.journey10

import app.journey.JourneyScreenState
import mvi.ViewState

data class HiredState(
    val journeyScreenState: JourneyScreenState = JourneyScreenState(),
    val isCancelInProgress: Boolean = false
) : ViewState
