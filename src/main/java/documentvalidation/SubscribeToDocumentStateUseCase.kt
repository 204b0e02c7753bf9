/*
 * Turns every documents state the repository emits for a profile into its list of documents and
 * applies the app's schedulers; with no take(1), it keeps emitting for as long as it is
 * subscribed.
 */
package documentvalidation

import app.documents.Document
import app.documents.DocumentsState
import app.documents.DriveType
import app.documents.StatePollingRepository
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable

/** The rider's documents for a profile, polled from the server while observed. */
class SubscribeToDocumentStateUseCase(
    private val repository: StatePollingRepository,
    private val schedulers: SchedulersProvider,
) {
    fun execute(profile: DriveType): Observable<List<Document>> =
        repository.observeState(profile).map(DocumentsState::documents).applyObservableScheduler(schedulers)
}
