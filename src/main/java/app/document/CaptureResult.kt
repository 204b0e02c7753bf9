/*
 * A closed set of outcomes a document capture can end with. One success case carries the captured
 * front, an optional back and the list of document ids. Four objects carry no data: timeout,
 * cancellation, missing image and unsupported document. A when over these cases can list each one
 * without an else branch.
 */
package app.document

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
sealed class CaptureResult {
    @StabilityInferred(parameters = 0)
    class CaptureSuccess(
        val documentFront: DocumentResult,
        val documentBack: DocumentResult?,
        val idList: List<String>,
    ) : CaptureResult() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CaptureSuccess) return false

            if (documentFront != other.documentFront) return false
            if (documentBack != other.documentBack) return false
            if (idList != other.idList) return false

            return true
        }

        /**
         * Combines the same fields that equals compares, using the usual multiplier of 31. A
         * missing back contributes 0.
         */
        override fun hashCode(): Int {
            var result = documentFront.hashCode()
            result = 31 * result + (documentBack?.hashCode() ?: 0)
            result = 31 * result + idList.hashCode()
            return result
        }

        override fun toString(): String {
            return "Success(documentFront=$documentFront, documentBack=$documentBack, idList=$idList)"
        }
    }

    @StabilityInferred(parameters = 1)
    object CaptureTimeout : CaptureResult()

    @StabilityInferred(parameters = 1)
    object CaptureCancelled : CaptureResult()

    @StabilityInferred(parameters = 1)
    object NoCapturedImage : CaptureResult()

    @StabilityInferred(parameters = 1)
    object UnsupportedDocument : CaptureResult()
}
