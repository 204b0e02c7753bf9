/*
 * View state carrying the drive profile and document type, plus a country code and supported
 * document that may each be null.
 */
package app.documentvalidation

import app.documents.supported.SupportedDocument
import app.documents.DriveType
import app.documenttype.DocumentType
import app.viewstate.ViewState

data class PostValidationCaptureViewState(
    val profile: DriveType,
    val documentType: DocumentType,
    val countryCode: String?,
    val supportedDocument: SupportedDocument?
) : ViewState
