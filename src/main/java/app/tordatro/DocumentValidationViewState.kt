/*
 * Carries the raw profile value and the entry source into document validation.
 */
package app.tordatro

import app.viewstate.ViewState

data class DocumentValidationViewState(
    val profile: String,
    val source: DocumentValidationSource
) : ViewState
