package app.documents.suggestion

import app.documents.DriveType
import app.documenttype.DocumentType
import app.viewstate.ViewState

/** What the document type's screen is opened with. */
data class PickSuggestionViewState(
    val documentType: DocumentType,
    val profile: DriveType,
) : ViewState
