/*
 * Declares the navigation actions the onboarding view model can trigger: closing the flow, going
 * back, and moving on with the chosen profile, document type, country and supported document.
 */
package onboarding3

import app.documents.DriveType
import app.documenttype.DocumentType
import app.documents.supported.SupportedDocument

interface DocumentOnBoardingNavigator {
    fun closeFlow()
    fun goBack()
    fun openOnboarding(profile: DriveType, documentType: DocumentType, countryCode: String?, supportedDocument: SupportedDocument?)
}
