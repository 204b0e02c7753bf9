/*
 * Turns changes of the selected asset into a stream of that asset's verification type paired with
 * one combined document status, wrapped in an Optional. Each asset change starts a new polling
 * subscription through switchMap and disposes of the previous one. Polling stops after the
 * document list leaves the validating phase. Errors and assets without a profile become an empty
 * Optional. Results are delivered on the schedulers from SchedulersProvider.
 */
package app.documents

import app.melvovel.creation.MelvoVelCreationStateUi as MelvoVelCreationState
import app.melvovel.creation.FilteredStateSource
import app.melvovel.creation.StateChangeRule
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import io.reactivex.Observable
import optional.toOptional
import java.util.Optional

class VerificationStatusReader(
    private val subscribeToMelvoVelCreationChanges: FilteredStateSource,
    private val resource: StatePollingRepository,
    private val threadScheduler: SchedulersProvider
) : VerificationStatusSource {
    override fun execute(): Observable<Optional<Pair<DriveType, Document.DocumentState?>>> =
        subscribeToMelvoVelCreationChanges
            .distinctStates(StateChangeRule.SelectedAssetChanged)
            .switchMap { creationState ->
                verificationStatusFlow(creationState)
            }.applyObservableScheduler(threadScheduler)

    /**
     * Emits a single empty Optional when no usable profile exists; otherwise it maps each polled
     * document list to the profile paired with its resolved status.
     */
    private fun verificationStatusFlow(state: MelvoVelCreationState): Observable<Optional<Pair<DriveType, Document.DocumentState?>>> {
        val profile = state.selectedAsset?.let { mibenix.asset.Asset(it) }?.profile
        if (profile?.rawValue == null) {
            return Observable.just(Optional.empty())
        }
        return resource
            .observeState(profile)
            .map(DocumentsState::documents)
            // Keep listening only while some document is still being validated
            .takeUntil(::isNotValidating)
            .distinct()
            .map { validationState ->
                (profile to resolveStatus(validationState)).toOptional()
            }.onErrorReturnItem(Optional.empty())
    }

    /**
     * Checks run in priority order. An empty list gives null, and any rejected or expired document
     * gives REJECTED. For example, [VALIDATING, EXPIRED] gives REJECTED and [VALIDATED, PENDING]
     * gives PENDING.
     */
    private fun resolveStatus(validationState: List<Document>): Document.DocumentState? =
        when {
            validationState.isEmpty() -> null
            validationState.any({ it.state == Document.DocumentState.REJECTED || it.state == Document.DocumentState.EXPIRED }) -> Document.DocumentState.REJECTED
            validationState.any({ it.state == Document.DocumentState.VALIDATING }) -> Document.DocumentState.VALIDATING
            validationState.all({ it.state == Document.DocumentState.VALIDATED }) -> Document.DocumentState.VALIDATED
            else -> Document.DocumentState.PENDING
        }

    /**
     * True only while something is validating and nothing is rejected or expired. An empty list is
     * false, so polling ends after its first emission.
     */
    private fun isValidating(validationState: List<Document>): Boolean =
        validationState.any({ it.state == Document.DocumentState.VALIDATING }) &&
                !validationState.any({ it.state == Document.DocumentState.REJECTED || it.state == Document.DocumentState.EXPIRED })

    private fun isNotValidating(validationState: List<Document>) = !isValidating(validationState)
}
