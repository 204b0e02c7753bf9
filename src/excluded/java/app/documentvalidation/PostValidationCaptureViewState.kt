package app.documentvalidation

import documentrecognition.SupportedDocument
import app.documents.DriveType
import documenttype.DocumentType
import app.viewstate.ViewState

/**
 * countryCode and supportedDocument are nullable, so readers must handle their absence.
 */
internal data class PostValidationCaptureViewState(
    val profile: DriveType,
    val documentType: DocumentType,
    val countryCode: String?,
    val supportedDocument: SupportedDocument?
) : ViewState
