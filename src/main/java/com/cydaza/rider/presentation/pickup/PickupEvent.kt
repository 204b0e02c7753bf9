package com.cydaza.rider.presentation.pickup

import viewmodel.UiEvent

/**
 * CloseScreen makes ObdeTroActivity finish.
 */
sealed class PickupEvent : UiEvent {
    data object CloseScreen : PickupEvent()
}
