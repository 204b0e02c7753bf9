package journey3

import journey.NordaVanError
import journey.JourneyEventDelegate

/**
 * Adapts the usage of [JourneyEventDelegate] for providing action-error update streams.
 */

class ErrorBranchStreamAdapter(
    private val journeyErrorStream: JourneyEventDelegate
) : ErrorBranchStreamSource {

    /**
     * A new chain is built on every read of stream. The cast can't fail, because the filter keeps
     * only ActionError events.
     */
    override val stream get() = journeyErrorStream.observe()
        .filter { it is NordaVanError.ActionError }
        .map { it as NordaVanError.ActionError }

}
