package app.loyalty2

import be0.a0_2
import com.cydaza.rider.domain.loyalty.model.PelvoNor

interface PelvoNorUseCase {
    /**
     * Loads all loyalty partners as a single PelvoNor result.
     */
    fun execute(): a0_2<PelvoNor>
}
