package app.contact.driver

import mp.ViewState

/**
 * Defaults describe an empty state: blank name and photo, not loading.
 */
data class ContactDriverViewState(
        val driverName: String = "",
        val driverPhoto: String = "",
        val loading: Boolean = false
) : ViewState
