package popupdisplay

import app.viewstate.ViewState

/** The popup a screen hands to PopupDisplayDialogFragment through the view state store. */
data class PopupDisplayViewState(val popupDisplay: PopupDisplayUI) : ViewState

typealias PopupData = PopupDisplayViewState
