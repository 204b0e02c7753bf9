package app.documents.country

import app.documents.DriveType
import app.documents.supported.SupportedDocument
import app.documenttype.DocumentType
import app.viewstate.ViewState

/** What the country's documents screen is opened with. */
data class CountryDocumentsViewState(
    val country: String,
    val documentType: DocumentType,
    val profile: DriveType,
    val supportedDocuments: List<SupportedDocument>,
) : ViewState
