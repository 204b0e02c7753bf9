/*
 * True when every document id appears in acceptedTypes; a null documentTypes gives false, and an
 * empty list gives true.
 */
package app.document

import androidx.compose.runtime.internal.StabilityInferred

import com.talbetro.vddocumentcapture.other.VDDocument

@StabilityInferred(parameters = 1)
object AcceptedDocumentChecker {
  fun isAllAccepted(acceptedTypes: List<String>, documentTypes: List<VDDocument>?): Boolean {
    return documentTypes?.map { it.id }?.let { acceptedTypes.containsAll(it) } ?: false
  }
}
