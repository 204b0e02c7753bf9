/*
 * Declares the one-shot UI effect of the gateway screen; CloseScreen follows a successful upload.
 */
package com.cydaza.rider.presentation.payment.gateway

import viewmodel.UiEvent

sealed class GatewayEffect : UiEvent {
    data object CloseScreen : GatewayEffect()
}
