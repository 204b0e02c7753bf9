/*
 * A single event that marks the launch intent as handled.
 */
package com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver

import viewmodel.UiEvent

sealed class WhatsappOneTapReceiverEvent : UiEvent {
    data object OnIntentProcessed : WhatsappOneTapReceiverEvent()
}
