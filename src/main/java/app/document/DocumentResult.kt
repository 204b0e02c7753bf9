/*
 * Describes one captured side: the library's capture type, the documents it detected (either may
 * be null), and the image file written for that side. Two results are equal only when all three
 * fields match. hashCode counts a null capture type or document list as 0.
 */
package app.document

import androidx.compose.runtime.internal.StabilityInferred
import com.talbetro.vddocumentcapture.other.VDDocument
import com.talbetro.vddocumentcapture.other.VDEnums
import java.io.File

@StabilityInferred(parameters = 0)
class DocumentResult(
    val captureType: VDEnums.VDCaptureType?,
    val documentType: List<VDDocument>?,
    val imageFile: File,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentResult) return false

        if (captureType != other.captureType) return false
        if (documentType != other.documentType) return false
        if (imageFile != other.imageFile) return false

        return true
    }

    override fun hashCode(): Int {
        var result = captureType?.hashCode() ?: 0
        result = 31 * result + (documentType?.hashCode() ?: 0)
        result = 31 * result + imageFile.hashCode()
        return result
    }

    override fun toString(): String {
        return "DocumentResult(captureType=$captureType, documentType=$documentType, imageFile=$imageFile)"
    }
}
