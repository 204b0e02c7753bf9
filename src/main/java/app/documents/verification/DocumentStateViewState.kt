/*
 * Immutable view state that pairs the driver profile with the document validation source.
 */
package app.documents.verification

import app.documents.DriveType
import app.tordatro.DocumentValidationSource
import app.viewstate.ViewState

data class DocumentStateViewState(
    val profile: DriveType,
    val source: DocumentValidationSource
) : ViewState
