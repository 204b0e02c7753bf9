/*
 * Declares the screen moves of the document validation flow, such as forward screens, summary
 * returns, back and finish, on top of the web navigation inherited from WebNavigator.
 */
package app.tordatro

import app.documents.DriveType
import app.documents.supported.SupportedDocument
import app.documenttype.DocumentType
import app.navigation2.WebNavigator

interface TordaTroNavigator : WebNavigator {
    fun closeFlow()
    fun finishFlowWithSuccess()
    fun showInitialScreen()
    /**
     * The defaults let callers pass only profile and document type. In the implementation shown,
     * shouldClearFragment pops the current screen before showing onboarding.
     */
    fun goToOnBoarding(
        profile: DriveType,
        documentType: DocumentType,
        countryCode: String? = null,
        supportedDocument: SupportedDocument? = null,
        shouldClearFragment: Boolean = false
    )

    fun showDocumentSummary(documentType: DocumentType)
    fun showCountryDocuments(
        countryCode: String,
        documentType: DocumentType,
        profile: DriveType,
        supportedDocuments: List<SupportedDocument>
    )

    /**
     * Opens the document state screen, which summary and return moves later pop back to.
     */
    fun showStatusScreen(profile: DriveType, source: DocumentValidationSource)
    fun goBack()
    fun popToInitialScreen()
    fun showIdSelection(documentType: DocumentType, supportedIds: List<String>?)
    fun returnToSummary()
    fun showDocumentScreen(documentType: DocumentType, profile: DriveType)
}
