/*
 * Passes a received intent to the IntentReceiver and then emits OnIntentProcessed. The event is
 * sent right after subscribing, without waiting for the receive to complete.
 */
package com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver

import android.content.Intent
import logging.Logger
import io.reactivex.rxkotlin.subscribeBy
import viewmodel.BaseViewModel
import whatsapponetap.WhatsappOneTapUiState
import app.valvonex.IntentReceiver

class WhatsappOneTapReceiverViewModel(
    private val processValvoNexIntent: IntentReceiver
) : BaseViewModel<WhatsappOneTapUiState, WhatsappOneTapReceiverEvent>(
    initialState = WhatsappOneTapUiState.Initial
) {

    // The event is sent even when there is no intent to process.
    fun processIntent(intent: Intent?) {
        if (intent != null) {
            // Failures are only logged, and the subscription is kept with the view model's
            // disposables.
            processValvoNexIntent.receive(intent)
                .subscribeBy(onError = {
                    Logger.of(this)
                        .logError(it) { "Error processing whatsapp OTP intent" }
                })
                .addToDisposables()
        }

        sendEvent(WhatsappOneTapReceiverEvent.OnIntentProcessed)
    }
}
