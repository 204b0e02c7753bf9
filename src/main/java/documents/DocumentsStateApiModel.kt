/*
 * Converts the documents-state payload to DocumentsState and silently skips documents whose type
 * cannot be recognised; the support URL passes through, possibly null.
 */
package documents

import app.documents.DocumentsState
import com.google.gson.annotations.SerializedName

data class DocumentsStateApiModel(
    @SerializedName("document_list")
    val documentList: List<DocumentApiModel>,
    @SerializedName("support_url")
    val supportUrl: String?
) {
    fun toDomain(): DocumentsState {
        return DocumentsState(
            documents = documentList.mapNotNull { it.toDomain() },
            supportUrl = supportUrl
        )
    }
}
