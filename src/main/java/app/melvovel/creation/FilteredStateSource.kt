/*
 * Contract for a state stream in which only the changes a given rule reports reach observers.
 */
package app.melvovel.creation

import io.reactivex.Observable

interface FilteredStateSource {
    fun distinctStates(filterWith: StateChangeRule): Observable<MelvoVelCreationStateUi>
}
