/*
 * Result stored for the previous screen: cancel, or success carrying the funnel.
 */
package com.cydaza.rider.presentation.zensaro

import viewstate.UiState

sealed class ZensaRoResult : UiState {
    data object Cancel : ZensaRoResult()
    data class Success(val funnel: JourneyFunnel) : ZensaRoResult()
}
