package journey3

import app.journey.state2.CyveZoRepository
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource
import com.cydaza.rider.domain.refinements.JourneyRefinement

/**
 * Updates a journey resource to make the UI clear of journey.
 */

class JourneyUiResourceUpdater(
    private val stateResource: CyveZoRepository,
    private val nordaVanUIResources: List<NordaVanUIResource>
) : JourneyUiClearer {

    /**
     * Resets every UI resource first, and only then saves the journey's state again.
     */
    override fun clearJourneyUi(journeyId: String) {
        // With an empty list, no resource is touched.
        nordaVanUIResources.forEach(::resetUiResource)

        // Nothing is saved when there is no rh state for this journey.
        stateResource.rhStateForJourney(journeyId)
            ?.let { stateResource.saveRhState(it) }
    }

    private fun resetUiResource(resource: NordaVanUIResource) {
        // copy keeps every other field of the model and turns off only the prompt for id
        // verification, which the model reads from its refinements.
        resource.currentModel = resource.currentModel.copy(
            refinements = resource.currentModel.refinements.filterNot { it is JourneyRefinement.PromptForIdVerification }
        )
    }

}
