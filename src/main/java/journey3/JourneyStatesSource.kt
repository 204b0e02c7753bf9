package journey3

import be0.r_2
import com.cydaza.rider.domain.state.RHState

/**
 * Describes contract of a task/action for loading all possible journey states.
 */

interface JourneyStatesSource {

    /**
     * Emits collections of RHState.
     */
    fun execute(): r_2<Collection<RHState>>

}
