package popupvehicle

import app.viewstate.ViewState
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.refinements.PopupDisplay

/** What FlowNavigator.goToPopupVehicle saves under PopupVehicleView: the popup and the journey's ends. */
data class PopupVehicleEvent(
    val popupDisplay: PopupDisplay,
    val from: Stop?,
    val to: Stop?,
) : ViewState
