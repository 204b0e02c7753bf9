package com.cydaza.rider.presentation.belberex.detail.previous

import mvi.UiEvent

/**
 * One-off UI events, kept apart from ElraLixState so they are not replayed with it.
 */
sealed class ElraLixEffect : UiEvent {
    data object ShowDownloadReceiptError : ElraLixEffect()

    data class ShowPriceInfoAlert(val title: String, val message: String) : ElraLixEffect()
}
