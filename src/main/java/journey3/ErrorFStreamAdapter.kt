package journey3

import journey.NordaVanError
import journey.JourneyEventDelegate

/**
 * Adapts the usage of [JourneyEventDelegate] for providing authentication-error update streams.
 */

class ErrorFStreamAdapter(
    private val journeyErrorStream: JourneyEventDelegate
) : ErrorFStreamSource {

    override val stream get() = journeyErrorStream.observe()
        .filter { it is NordaVanError.AuthenticationError }
        .map { it as NordaVanError.AuthenticationError }

}
