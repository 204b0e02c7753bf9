/*
 * Lists the screen states the gateway view model moves through, from Idle to Success or an error
 * state.
 */
package com.cydaza.rider.presentation.payment.gateway

import app.viewstate.ViewState
import app.payment.link.LinkData

sealed class GatewayState : ViewState {
    data object Idle : GatewayState()
    data object Connecting : GatewayState()
    data object ConnectingError : GatewayState()
    data object Operating : GatewayState()
    data object Uploading : GatewayState()
    /**
     * Keeps the failed LinkData so the view can pass it back to retryUpload.
     */
    data class UploadingError(val data: LinkData) : GatewayState()
    data object Success : GatewayState()
}
