package journey3

import com.cydaza.rider.domain.state.RHState
import io.reactivex.Observable

/**
 * Describes contract of a task/action for loading all possible journey states.
 */

interface JourneyStatesSource {

    /**
     * Emits collections of RHState.
     */
    fun execute(): Observable<Collection<RHState>>

}
