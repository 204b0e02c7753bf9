/*
 * Screen contract the presenter calls to show the restart alert, the option rows and the loading
 * state.
 */
package app.accessibility2

import app.accessibility.ui.AccessibilityOptionState
import presentation.base.StatefulScreen

interface AccessibilityOptionsView : StatefulScreen {

    fun showRestartAlert()

    fun showOptions(options: List<AccessibilityOptionState>)

    fun showLoading()
}
