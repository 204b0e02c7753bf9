/*
 * Exposes the store's state stream, narrowed by a change rule chosen by the caller.
 */
package app.melvovel.creation

import io.reactivex.Observable

class DistinctStateFilter(
    private val resource: MelvoVelCreationStore
) : FilteredStateSource {
    // States the rule sees as unchanged are dropped.
    override fun distinctStates(filterWith: StateChangeRule): Observable<MelvoVelCreationStateUi> {
        // The operator wants a "same" test, so the rule is negated. For example, with
        // SelectedAssetChanged, a token-only update counts as same and is dropped.
        val isUnchanged: (MelvoVelCreationStateUi, MelvoVelCreationStateUi) -> Boolean =
            { prev, next -> !filterWith.isChanged(prev, next) }
        return resource.observeState().distinctUntilChanged(isUnchanged)
    }
}
