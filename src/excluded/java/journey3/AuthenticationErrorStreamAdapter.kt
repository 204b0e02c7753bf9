package journey3

import journey.NordaVanError
import journey.JourneyEventDelegate

/**
 * Adapts the usage of [JourneyEventDelegate] for providing authentication-error update streams.
 */

class AuthenticationErrorStreamAdapter(
    private val journeyErrorStream: JourneyEventDelegate
) : AuthenticationErrorStreamSource {

    /**
     * A new chain is built on every read of stream. The cast can't fail, since the filter keeps
     * only AuthenticationError events.
     */
    override val stream get() = journeyErrorStream.stream()
        .filter { it is NordaVanError.AuthenticationError }
        .map { it as NordaVanError.AuthenticationError }

}
