package documentvalidation

import app.documents.DocumentsState
import app.documents.DriveType
import app.documents.StatePollingRepository
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable

/** The documents state of a profile as the server gives it now: one read. */
class GetCurrentDocumentStateUseCase(
    private val repository: StatePollingRepository,
    private val schedulers: SchedulersProvider,
) {
    fun execute(profile: DriveType): Observable<DocumentsState> =
        repository.observeState(profile).take(1).applyObservableScheduler(schedulers)
}
