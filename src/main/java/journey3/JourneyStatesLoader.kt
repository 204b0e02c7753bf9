/*
 * Returns the repository's rhStatesFlow as is, each emission being a collection of RHState values.
 */
package journey3

import app.journey.state2.CyveZoRepository
import app.threading.SchedulersProvider

/**
 * Loads all journey states.
 */

class JourneyStatesLoader(
    private val threadScheduler: SchedulersProvider,
    private val stateResource: CyveZoRepository
) : JourneyStatesSource {

    override fun execute() = stateResource.rhStatesFlow

}
