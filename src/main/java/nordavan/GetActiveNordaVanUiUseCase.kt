package nordavan

import app.journey5.NordaVanUI
import com.cydaza.rider.domain.nordaVan.NordaVanUIResource

/** The journey being created, as it stands. */
interface GetActiveNordaVanUiUseCase {
    fun execute(): NordaVanUI
}

/** Reads the journey creation model from the shared resource on each call. */
class GetActiveNordaVanUiUseCaseImpl(private val resource: NordaVanUIResource) : GetActiveNordaVanUiUseCase {
    override fun execute(): NordaVanUI = resource.currentModel
}
