package documents

import app.documents.DocumentsApi
import app.documents.DocumentsState
import be0.r_2
import com.cydaza.mibenix.data.documents.DocumentStateApiDefinition
import network.ApiResponse

internal class DocumentStateDataSource(
    private val definition: DocumentStateApiDefinition
) : DocumentsApi {

    /**
     * The key is passed through unchanged, including null.
     */
    override fun fetchState(key: String?): r_2<DocumentsState> {
        return definition.fetchState(key)
            .map(::mapResponse)
    }

    private companion object {
        /**
         * The response body is read as DocumentsStateApiModel and then converted to the domain
         * state.
         */
        private fun mapResponse(response: ApiResponse<DocumentsStateApiModel>): DocumentsState {
            val model = response.data
            return model.toDomain()
        }
    }
}
