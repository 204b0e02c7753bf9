/*
 * Text for the GPS-disabled screen; a null field makes the fragment use its default string.
 */
package ui.gpsdisabled

import mvi.ViewState

data class GPSDisabledState(
    val description: String? = null,
    val action: String? = null,
) : ViewState
