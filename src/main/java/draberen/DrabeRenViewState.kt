/*
 * Carries the place being edited; duplicateAlertFlag defaults to off.
 */
package draberen

import places.PlaceConfiguration
import app.viewstate.ViewState

data class DrabeRenViewState(
    val placeConfiguration: PlaceConfiguration,
    val duplicateAlertFlag: Boolean = false
) : ViewState
