package journey3

import io.reactivex.Observable
import journey.NordaVanError

/**
 * Defines the contract for providing action-error update streams.
 */

interface ErrorBranchStreamSource {

    /**
     * Emits only the action errors from the journey error events.
     */
    val stream: Observable<NordaVanError.ActionError>

}
