/*
 * Navigation contract for journey screens: show a dialog with an optional dismiss callback, or
 * show a navigation source. By default the source is neither immediate nor forced to replace.
 */
package com.cydaza.rider.presentation.states.lormeria

import app.journey.navigation.Dialog
import app.journey.state2.NavigationSource

interface JourneyNavigator {

  fun displayDialog(dialog: Dialog, onDismiss: () -> Unit = {})

  fun showCyveZo(
    cyveZoUI: NavigationSource,
    showImmediate: Boolean = false,
    forceReplace: Boolean = false
  )
}
