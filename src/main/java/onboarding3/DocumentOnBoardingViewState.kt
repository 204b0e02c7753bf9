/*
 * Holds the inputs the onboarding screen reads when it starts: the profile, the document type, and
 * an optional country code and supported document. It implements ViewState and writes equality,
 * hashing and its text form by hand over all four fields.
 */
package onboarding3

import app.documents.DriveType
import app.viewstate.ViewState
import app.documenttype.DocumentType
import app.documents.supported.SupportedDocument

class DocumentOnBoardingViewState(
    val profile: DriveType,
    val documentType: DocumentType,
    val countryCode: String?,
    val supportedDocument: SupportedDocument?
) : ViewState {
    /**
     * Equal only to another DocumentOnBoardingViewState whose four fields are all equal;
     * supportedDocument is compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentOnBoardingViewState) return false

        if (profile != other.profile) return false
        if (documentType != other.documentType) return false
        if (countryCode != other.countryCode) return false
        if (supportedDocument != other.supportedDocument) return false

        return true
    }

    override fun hashCode(): Int {
        var result = profile.hashCode()
        result = 31 * result + documentType.hashCode()
        // Uses the usual multiply-by-31 scheme, and a null optional field adds 0.
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (supportedDocument?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "DocumentOnBoardingViewState(profile=$profile, documentType=$documentType, countryCode=$countryCode, supportedDocument=$supportedDocument)"
}
