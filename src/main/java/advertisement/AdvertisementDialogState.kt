/*
 * Immutable view state for the dialog; every field is nullable and defaults to null.
 */
package advertisement

import app.viewstate.ViewState

internal data class AdvertisementDialogState(
    val imageUrl: String? = null,
    val title: String? = null,
    val linkUrl: String? = null,
    val externalUrl: String? = null,
    val externalTitle: String? = null,
) : ViewState
