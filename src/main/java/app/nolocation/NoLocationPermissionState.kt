/*
 * Optional description and action texts for the missing location permission screen; both default
 * to null.
 */
package app.nolocation

import app.viewstate.ViewState

data class NoLocationPermissionState(
    val description: String? = null,
    val action: String? = null
) : ViewState
