/*
 * Contract for a source of journey events that also reports whether it is active.
 */
package app.state

import io.reactivex.Observable

interface JourneyEventSource {
    fun observeEvents(): Observable<JourneyEvent>

    fun isActive(): Boolean
}
