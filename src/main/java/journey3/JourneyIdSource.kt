package journey3

import io.reactivex.Observable

/**
 * Provides an id of current journey
 */

interface JourneyIdSource {

    /**
     * Emits the id of the current journey, which may be empty.
     */
    fun execute(): Observable<String>

}
