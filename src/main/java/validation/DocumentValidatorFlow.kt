package validation

import app.documents.StatePollingRepository
import app.documenttype.DocumentType
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import documentfiles.DocumentFile
import documentrecognition.DocumentRecognizer
import io.reactivex.Completable

/** A captured document as the rider sends it: its type, the service that reads it and its images. */
class DocumentCapture(
    val documentType: DocumentType,
    val documentRecognizer: DocumentRecognizer,
    val images: List<DocumentFile>,
)

/**
 * Sends a captured document for validation under a vehicle profile, with the country and the
 * document models it may be, through the documents' resource whose state the screens poll.
 */
class DocumentValidatorFlow(
    private val schedulers: SchedulersProvider,
    private val resource: StatePollingRepository,
) {
    fun upload(profile: String, document: DocumentCapture, country: String?, ids: List<String>): Completable =
        resource.upload(profile, document, country, ids).applyCompletableScheduler(schedulers)
}
