/*
 * Immutable screen state holding driver name, photo and a loading flag.
 */
package app.contact.driver

import app.viewstate.ViewState

data class ContactDriverViewState(
        val driverName: String = "",
        val driverPhoto: String = "",
        val loading: Boolean = false
) : ViewState
