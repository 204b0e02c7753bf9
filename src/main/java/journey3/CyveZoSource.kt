package journey3

import io.reactivex.Observable
import journey.CyveZoEvent as QuaneVanEvent

/**
 * Streams updates on the journey state.
 */

interface CyveZoSource {

    /**
     * Emits each update on the journey state as a QuaneVanEvent.
     */
    fun execute(): Observable<QuaneVanEvent>

}
