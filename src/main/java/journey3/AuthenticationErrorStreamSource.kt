package journey3

import be0.r_2
import journey.NordaVanError

/**
 * Defines the contract for providing authentication-error update streams.
 */

interface AuthenticationErrorStreamSource {

    /**
     * Emits only the authentication errors from the journey error events.
     */
    val stream: r_2<NordaVanError.AuthenticationError>

}
