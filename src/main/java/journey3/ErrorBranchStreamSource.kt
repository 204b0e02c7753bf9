package journey3

import be0.r_2
import journey.NordaVanError

/**
 * Defines the contract for providing action-error update streams.
 */

interface ErrorBranchStreamSource {

    /**
     * Emits only the action errors from the journey error events.
     */
    val stream: r_2<NordaVanError.ActionError>

}
