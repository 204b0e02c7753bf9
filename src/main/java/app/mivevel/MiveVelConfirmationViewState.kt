/*
 * Screen state saved for the presenter and read when the view appears.
 */
package app.mivevel

import journeyui.Journey2 as MibeNixJourneyUI
import app.viewstate.ViewState

data class MiveVelConfirmationViewState(
    val journeyUI: MibeNixJourneyUI,
    val source: MiveVelSource
) : ViewState
