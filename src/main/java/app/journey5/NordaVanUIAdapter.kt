/*
 * Applies the callback operations to the shared NordaVanUIResource by replacing its currentModel,
 * or by calling reset for a new-journey press.
 */
package app.journey5

import app.journey.state2.NavigationSource
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import java.util.Date
import java.util.HashMap

class NordaVanUIAdapter(private val resource: NordaVanUIResource) : NordaVanCallbacks {

    override fun notifyNewJourneyPressed(userPressedOnNewJourney: Boolean) {
        resource.reset(userPressedOnNewJourney)
    }

    override fun dismissState(state: NavigationSource) {
        val resourceModel = resource.currentModel
        // The current map is copied so that the existing model is not mutated. Removing a key that
        // is not present leaves the copy unchanged.
        val newScreenStates = HashMap(resourceModel.builderScreenStates).apply {
            remove(state)
        }
        resource.currentModel = resourceModel.copy(builderScreenStates = newScreenStates, updatedAt = Date())
    }

    override fun startDestinationSelection() {
        val newScreenStates = mapOf<NavigationSource, NordaVanEvent>(NavigationSource.DestinationSelection to NordaVanEvent.DestinationSelector())
        // The whole model is replaced, so every field other than builderScreenStates goes back to
        // its NordaVanUI default.
        val newModel = NordaVanUI(builderScreenStates = newScreenStates)
        resource.currentModel = newModel
    }
}
