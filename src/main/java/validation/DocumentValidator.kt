package validation

import app.documents.StatePollingRepository
import app.documents.supported.SupportedDocument
import app.documenttype.DocumentType
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable

/**
 * The document validator and validation checker that MibeNixModule binds over the polled document
 * states. The validator tells which documents of a type each country accepts (the country step of
 * an ID); nothing asks the checker anything yet, so it declares no members.
 */
interface DocumentValidator {
    fun getSupportedDocuments(documentType: DocumentType): Observable<Map<String, List<SupportedDocument>>>
}

class DocumentValidatorImpl(
    private val resource: StatePollingRepository,
    private val threadScheduler: SchedulersProvider,
) : DocumentValidator {
    override fun getSupportedDocuments(documentType: DocumentType): Observable<Map<String, List<SupportedDocument>>> =
        resource.getSupportedDocuments(documentType.rawValue).applyObservableScheduler(threadScheduler)
}

interface DocumentValidationChecker

class DocumentValidationCheckerImpl(
    private val resource: StatePollingRepository,
    private val threadScheduler: SchedulersProvider,
) : DocumentValidationChecker
