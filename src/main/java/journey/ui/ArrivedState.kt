/*
 * View state; the defaults mean no cancel is in progress and a default journey screen state.
 */
package journey.ui

import app.journey.JourneyScreenState
import presentation.ViewState

data class ArrivedState(val isCancelInProgress: Boolean = false, val journeyScreenState: JourneyScreenState = JourneyScreenState()) : ViewState
