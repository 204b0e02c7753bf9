package onboarding3

import androidx.annotation.DrawableRes
import app.documents.supported.SupportedDocument
import app.documenttype.DocumentType

/** What the onboarding screen shows before a capture, and what it hands on when the rider continues. */
data class DocumentOnBoardingUiState(
    val title: String = "",
    @DrawableRes val iconRes: Int = 0,
    val bullets: List<Pair<Int, String>> = emptyList(),
    val disclaimer: String = "",
    val buttonText: String = "",
    val documentType: DocumentType = DocumentType.ID,
    val profile: String = "",
    val supportedDocument: SupportedDocument? = null,
    val countryCode: String? = null,
    val permissionDenied: Boolean = false,
)
