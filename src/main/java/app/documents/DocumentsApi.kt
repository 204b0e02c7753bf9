package app.documents

import io.reactivex.Completable
import io.reactivex.Observable
import app.documents.supported.SupportedDocument
import validation.DocumentCapture

interface DocumentsApi {

    /**
     * The key may be null; StatePollingRepository passes a DriveType rawValue.
     */
    fun fetchState(key: String?): Observable<DocumentsState>

    /**
     * Sends a captured document of the rider under a profile's rawValue.
     */
    fun upload(profile: String, document: DocumentCapture, country: String?, ids: List<String>): Completable

    /**
     * The documents of a type (its rawValue) that each country accepts, by country code.
     */
    fun fetchSupportedDocuments(type: String): Observable<Map<String, List<SupportedDocument>>>

}
