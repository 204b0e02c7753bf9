package journey3

import be0.r_2

/**
 * Provides an id of current journey
 */

interface JourneyIdSource {

    /**
     * Emits the id of the current journey, which may be empty.
     */
    fun execute(): r_2<String>

}
