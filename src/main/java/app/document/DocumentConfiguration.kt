/*
 * An immutable pair of capture inputs: a string-to-string settings map passed to the capture
 * library, and the list of accepted document ids. Equality and hashCode cover both fields, so
 * configurations with equal contents compare equal.
 */
package app.document

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class DocumentConfiguration(
    val configuration: Map<String, String>,
    val acceptedDocuments: List<String>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentConfiguration) return false

        if (configuration != other.configuration) return false
        if (acceptedDocuments != other.acceptedDocuments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = configuration.hashCode()
        result = 31 * result + acceptedDocuments.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZenratroDocumentConfiguration(configuration=$configuration, acceptedDocuments=$acceptedDocuments)"
    }
}
