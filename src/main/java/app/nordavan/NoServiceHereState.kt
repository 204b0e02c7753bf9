/*
 * Optional prompt texts; a null value makes the fragment use its default string.
 */
package app.nordavan

import state.ViewState

internal data class NoServiceHereState(
    val description: String? = null,
    val action: String? = null,
) : ViewState
