package app.documents

import be0.b_2
import be0.r_2
import app.documents.supported.SupportedDocument
import validation.DocumentCapture

interface DocumentsApi {

    /**
     * The key may be null; StatePollingRepository passes a DriveType rawValue.
     */
    fun fetchState(key: String?): r_2<DocumentsState>

    /**
     * Sends a captured document of the rider under a profile's rawValue.
     */
    fun upload(profile: String, document: DocumentCapture, country: String?, ids: List<String>): b_2

    /**
     * The documents of a type (its rawValue) that each country accepts, by country code.
     */
    fun fetchSupportedDocuments(type: String): r_2<Map<String, List<SupportedDocument>>>

}
