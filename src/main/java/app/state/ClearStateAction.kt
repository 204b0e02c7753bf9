package app.state

import app.journey.state2.CyveZoRepository

/**
 * Clears the ride-hailing state cache, while NotifyStateAction calls reset on the same repository.
 */
class ClearStateAction(val stateResource: CyveZoRepository) : ActionCommand {
    override fun execute() = stateResource.clearRhCache()
}
