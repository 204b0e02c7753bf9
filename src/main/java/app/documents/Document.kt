/*
 * Describes one document of the rider: its type, title, subtitle and a state, where each state
 * constant carries a fixed raw string.
 */
package app.documents

import app.documenttype.DocumentType

data class Document(
        val type: DocumentType,
        val title: String,
        val subtitle: String,
        val state: DocumentState
) {

    enum class DocumentState(val rawValue: String) {

        PENDING("pending"),
        VALIDATING("validating"),
        VALIDATED("validated"),
        REJECTED("rejected"),
        ABOUT_TO_EXPIRE("about_to_expire"),
        EXPIRED("expired");

        companion object

    }
}
