/*
 * Holds the capture screen's input: the document type to capture and the supported ids, which may
 * be null. The presenter restores it from saved JSON or from the state loader.
 */
package app.document

import androidx.compose.runtime.internal.StabilityInferred
import app.viewstate.ViewState
import app.documenttype.DocumentType

@StabilityInferred(parameters = 0)
data class DocumentCaptureViewState(
    val documentType: DocumentType,
    val supportedIds: List<String>?,
) : ViewState {
    override fun toString(): String =
        "ZenratroDocumentCaptureViewState(documentType=$documentType, supportedIds=$supportedIds)"
}
