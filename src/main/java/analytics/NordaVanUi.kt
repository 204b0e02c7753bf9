/*
 * UI events: a generic error, markers rendered from a NordaVanUI, and SCA error or timeout dialogs
 * holding a nullable NordaVan and an Action2.
 */
package analytics

import app.journey5.NordaVanUI
import journey.NordaVan
import presentation.UiEvent
import sca.Action2

sealed class NordaVanUi : UiEvent {
    data object ShowGenericError : NordaVanUi()
    data class RenderMarkers(val nordaVanUI: NordaVanUI) : NordaVanUi()
    data class ShowSCAErrorDialog(val nordaVan: NordaVan?, val action: Action2) : NordaVanUi()
    data class ShowSCATimeoutDialog(val nordaVan: NordaVan?, val action: Action2) : NordaVanUi()

}
