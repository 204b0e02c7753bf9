/*
 * Adapts the documents REST definition to the DocumentsApi interface. It unwraps each ApiResponse
 * into domain models and assembles multipart requests for document uploads. The fetches return
 * Observables and the upload returns a Completable, each taken straight from the definition with
 * only mapping applied.
 */
package documents

import app.documents.DocumentsApi
import app.documents.DocumentsState
import app.documents.supported.SupportedDocument
import io.reactivex.Completable
import io.reactivex.Observable
import multipart.FilePartFactory
import okhttp3.MultipartBody
import validation.DocumentCapture
import com.cydaza.mibenix.data.documents.DocumentStateApiDefinition
import network.ApiResponse

internal class DocumentStateDataSource(
    private val definition: DocumentStateApiDefinition
) : DocumentsApi {

    override fun fetchState(key: String?): Observable<DocumentsState> {
        return definition.fetchState(key)
            .map(::mapResponse)
    }

    /**
     * The document goes as form fields (the country only when known, the ids comma-separated) and
     * one image part per captured file.
     */
    override fun upload(profile: String, document: DocumentCapture, country: String?, ids: List<String>): Completable {
        // listOfNotNull drops the country part when country is null. The recognizer enum name is
        // sent lowercased, and the ids go as one comma-joined value, so [a, b] becomes a,b.
        val fields = listOfNotNull(
            MultipartBody.Part.createFormData("profile", profile),
            MultipartBody.Part.createFormData("type", document.documentType.rawValue),
            MultipartBody.Part.createFormData("recognizer", document.documentRecognizer.name.lowercase()),
            country?.let { MultipartBody.Part.createFormData("country", it) },
            MultipartBody.Part.createFormData("ids", ids.joinToString(",")),
        )
        // Form fields come first, followed by every image file under the same part name, images.
        return definition.upload(fields + document.images.map { FilePartFactory.create(it.file, "images") })
    }

    override fun fetchSupportedDocuments(type: String): Observable<Map<String, List<SupportedDocument>>> {
        return definition.fetchSupportedDocuments(type)
            .map { response -> response.data.associate { it.country to it.documents.map(SupportedDocumentApiModel::toDomain) } }
    }

    private companion object {
        private fun mapResponse(response: ApiResponse<DocumentsStateApiModel>): DocumentsState {
            val model = response.data
            return model.toDomain()
        }
    }
}
