package analytics

import app.mvvm.ViewState

/**
 * What the confirm-price sheet shows: the price change's title and the new price once it is shown,
 * and loading while the journey is being requested.
 */
data class NordaVanUiState(
    val title: String? = null,
    val isLoading: Boolean = false,
    val subtitle: String? = null,
    val isVisible: Boolean = false,
) : ViewState
