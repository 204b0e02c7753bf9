package nordavan

import app.journey5.NordaVanUI

/** The journey being created, as it stands. */
interface GetActiveNordaVanUiUseCase {
    fun execute(): NordaVanUI
}
