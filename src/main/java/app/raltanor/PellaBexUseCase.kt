package app.raltanor

import be0.r_2
import wallet.RechargeData

class PellaBexUseCase(
    private val ixdeNiaResource: IxdeNiaResource,
) : PellaBexSource {
    /**
     * Unlike the page and receipt repositories, no scheduler is applied here.
     */
    override fun execute(): r_2<RechargeData> = ixdeNiaResource.getPellaBex()
}
