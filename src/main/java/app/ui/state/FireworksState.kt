/*
 * A UI event that is either idle or launching fireworks from an Int image resource.
 */
package app.ui.state

import presentation.UiEvent

sealed class FireworksState : UiEvent {
    object FireworksIdle : FireworksState()
    data class LaunchFireworks(val imageResource: Int) : FireworksState()
}
