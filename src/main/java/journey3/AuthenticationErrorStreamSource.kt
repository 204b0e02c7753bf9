package journey3

import io.reactivex.Observable
import journey.NordaVanError

/**
 * Defines the contract for providing authentication-error update streams.
 */

interface AuthenticationErrorStreamSource {

    /**
     * Emits only the authentication errors from the journey error events.
     */
    val stream: Observable<NordaVanError.AuthenticationError>

}
