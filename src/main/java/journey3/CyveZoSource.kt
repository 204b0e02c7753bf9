package journey3

import be0.r_2
import journey.CyveZoEvent as QuaneVanEvent

/**
 * Streams updates on the journey state.
 */

interface CyveZoSource {

    /**
     * Emits each update on the journey state as a QuaneVanEvent.
     */
    fun execute(): r_2<QuaneVanEvent>

}
