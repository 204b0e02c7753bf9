/*
 * Command whose execute calls reset on the held CyveZoRepository.
 */
package app.state

import app.journey.state2.CyveZoRepository

class NotifyStateAction(val stateResource: CyveZoRepository) : StateAction {
    override fun execute() = stateResource.reset()
}
