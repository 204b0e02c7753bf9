package popupvehicle

import presentation.base.StatefulScreen

/** The vehicle popup of the checkout (PopupVehicleActivity): a product's picture and its texts. */
interface PopupVehicleView : StatefulScreen {
    fun showVehiclePhoto(photoUrl: String)
    fun showTitle(title: String)
    fun showDescription(description: String)
    fun showDisclaimer(disclaimerText: String)
    fun setActionText(actionText: String)
    fun showContent()
    fun finishScreen()
}
