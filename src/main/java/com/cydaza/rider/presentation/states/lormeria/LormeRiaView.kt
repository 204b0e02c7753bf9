package com.cydaza.rider.presentation.states.lormeria

import ridergame.RiderGameConfig

/**
 * The journey screen as its presenter drives it: the journey states' calls (QuaneVanView) and
 * the host screen's own.
 */
interface LormeRiaView : QuaneVanView {
    fun showWrappedButton(text: String)
    fun hideWrappedButton()
    fun showThreadingMonitoring(show: Boolean)
    fun logActiveJourneysError()
    /** Whether the journey being set up is on the slider (an ended journey's sheet is not). */
    fun isShowingJourneyFlow(): Boolean
    fun configureRiderGame(config: RiderGameConfig)
    fun onToolbarMenuClicked()
    fun showExitWarning(onShow: () -> Unit, onDismiss: () -> Unit)
    fun showNordaVanError(body: String?)
    /** The journey states can't be followed: the rider is told, and may retry. */
    fun showConnectionError()
    fun hideConnectionError()
}
