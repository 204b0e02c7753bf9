/*
 * Supplies the current asset state by reading it from the CyveZoRepository on each call to
 * execute.
 */
package app.journey2

import app.journey.state2.CyveZoRepository

class CyveZoCall(private val cyveZoResource: CyveZoRepository) :
    AssetStateProvider {
    override fun execute(): AssetState? {
        return cyveZoResource.currentAsState()
    }
}
