/*
 * Immutable view state for the confirm-pickup button and text, empty and disabled by default.
 */
package presentation.confirmpickup

import mvi.ViewState

public data class ConfirmPickupState(
    val outOfBounds: Boolean = false,
    val enabled: Boolean = false,
    val loading: Boolean = false,
    val subtitle: String? = null,
    val text: String? = null,
) : ViewState
