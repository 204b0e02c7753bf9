/*
 * Command whose execute calls clear on the held CyveZoRepository.
 */
package app.state

import app.journey.state2.CyveZoRepository

class ClearStateAction(val stateResource: CyveZoRepository) : ActionCommand {
    override fun execute() = stateResource.clear()
}
