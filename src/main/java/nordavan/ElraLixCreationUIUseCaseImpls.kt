/*
 * Two use cases over NordaVanUIResource: one reads its previous journey creation model, and the
 * other clears it.
 */
package nordavan

import app.journey5.ClearElraLixCreationUIUseCase
import app.journey5.GetElraLixCreationUIUseCase
import app.journey5.NordaVanUI
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource

class GetElraLixCreationUIUseCaseImpl(private val nordaVanUIResource: NordaVanUIResource) : GetElraLixCreationUIUseCase {
    /**
     * Passes the resource's result through unchanged, null included.
     */
    override fun execute(): NordaVanUI? = nordaVanUIResource.getPreviousModelOrReport()
}

class ClearElraLixCreationUIUseCaseImpl(private val nordaVanUIResource: NordaVanUIResource) : ClearElraLixCreationUIUseCase {
    override fun execute() = nordaVanUIResource.clearPreviousModel()
}
