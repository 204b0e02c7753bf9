/*
 * Exposes the repository's state events as the CyveZoSource stream, after applyObservableScheduler
 * adds threading from the given SchedulersProvider.
 */
package journey3

import app.journey.state2.CyveZoRepository
import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler

/**
 * Streams updates on the journey state.
 */

class CyveZoStream(
    private val cyveZoResource: CyveZoRepository,
    private val threadScheduler: SchedulersProvider
) : CyveZoSource {

    override fun execute() = cyveZoResource.stateEvents()
        .applyObservableScheduler(threadScheduler)

}
