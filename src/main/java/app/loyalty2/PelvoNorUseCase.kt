package app.loyalty2

import com.cydaza.rider.domain.loyalty.model.PelvoNor
import io.reactivex.Single

interface PelvoNorUseCase {
    /**
     * Loads all loyalty partners as a single PelvoNor result.
     */
    fun execute(): Single<PelvoNor>
}
