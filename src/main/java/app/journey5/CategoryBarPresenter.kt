package app.journey5

import com.cydaza.rider.domain.nordaVan.NordaVanUIResource

/**
 * Gives the current model of the journey creation flow, read from the shared resource on each call.
 */
class CategoryBarPresenter(private val nordaVanUIResource: NordaVanUIResource) : GetNordaVanUI {

    override fun getValue(): NordaVanUI = nordaVanUIResource.currentModel
}
