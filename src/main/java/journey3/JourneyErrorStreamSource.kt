package journey3

import io.reactivex.Observable
import journey.NordaVanError

/**
 * Defines the contract for providing error update streams.
 */

interface JourneyErrorStreamSource {

    /**
     * Emits every NordaVanError, of any subtype.
     */
    val stream: Observable<NordaVanError>

}
