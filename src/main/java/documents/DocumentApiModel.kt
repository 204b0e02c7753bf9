/*
 * Maps one document from the API into the domain Document, or drops it when the id is unknown.
 */
package documents

import app.documents.Document
import app.documents.Document.DocumentState
import app.documenttype.DocumentType
import com.google.gson.annotations.SerializedName

data class DocumentApiModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("subtitle")
    val subtitle: String,
    @SerializedName("state")
    val state: String
) {
    fun toDomain(): Document? {
        val type = DocumentType.values().firstOrNull { it.rawValue == id } ?: return null
        // An unrecognised state string falls back to REJECTED, so the document is kept rather than
        // dropped.
        val docState = DocumentState.values().firstOrNull { it.rawValue == state }
            ?: DocumentState.REJECTED
        return Document(
            type = type,
            title = title,
            subtitle = subtitle,
            state = docState
        )
    }
}
