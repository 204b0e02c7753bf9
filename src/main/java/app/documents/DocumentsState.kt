/*
 * Pairs the rider's list of documents with an optional support link.
 */
package app.documents

data class DocumentsState(
        val documents: List<Document>,
        val supportUrl: String?
)
