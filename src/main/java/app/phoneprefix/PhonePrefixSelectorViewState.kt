/*
 * View state holding the user's current phone prefix.
 */
package app.phoneprefix

import app.viewstate.ViewState

data class PhonePrefixSelectorViewState(
        val currentUserPrefix: String
) : ViewState
