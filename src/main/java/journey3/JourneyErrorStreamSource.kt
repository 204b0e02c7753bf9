package journey3

import be0.r_2
import journey.NordaVanError

/**
 * Defines the contract for providing error update streams.
 */

interface JourneyErrorStreamSource {

    /**
     * Emits every NordaVanError, of any subtype.
     */
    val stream: r_2<NordaVanError>

}
