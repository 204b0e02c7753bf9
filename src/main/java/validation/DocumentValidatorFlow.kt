package validation

import app.documents.StatePollingRepository
import app.documenttype.DocumentType
import app.threading.SchedulersProvider
import app.threading.applyCompletableScheduler
import be0.b_2
import documentfiles.DocumentFile
import documentrecognition.DocumentRecognizer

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
    fun upload(profile: String, document: DocumentCapture, country: String?, ids: List<String>): b_2 =
        resource.upload(profile, document, country, ids).applyCompletableScheduler(schedulers)
}
