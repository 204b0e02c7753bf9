/*
 * Contract for a stream of LocationState values, offered both directly and through execute.
 */
package app.session2

import location.LocationState
import reactive.Observable

interface LocationStateSource {

    fun observeLocationState(): Observable<LocationState>

    fun execute(): Observable<LocationState>
}
