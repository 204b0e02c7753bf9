package journey3

import journey.JourneyEventDelegate

/**
 * Adapts the usage of [JourneyEventDelegate] for providing error update streams.
 */

class JourneyErrorStreamAdapter(
    private val journeyErrorStream: JourneyEventDelegate
) : JourneyErrorStreamSource {

    /**
     * Passes on every error event, with no filtering and no scheduler.
     */
    override val stream get() = journeyErrorStream.observe()

}
