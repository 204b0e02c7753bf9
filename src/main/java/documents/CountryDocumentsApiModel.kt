package documents

import app.documents.supported.SupportedDocument
import com.google.gson.annotations.SerializedName

/** A country and the documents of one type that its validation accepts. */
data class CountryDocumentsApiModel(
    @SerializedName("country")
    val country: String,
    @SerializedName("documents")
    val documents: List<SupportedDocumentApiModel>
)

data class SupportedDocumentApiModel(
    @SerializedName("name")
    val name: String,
    @SerializedName("ids")
    val ids: List<String>
) {
    fun toDomain() = SupportedDocument(name = name, ids = ids)
}
