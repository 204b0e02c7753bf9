/*
 * Forwards getPellaBex from IxdeNiaResource unchanged, with no scheduling applied.
 */
package app.raltanor

import io.reactivex.Observable
import wallet.RechargeData

class PellaBexUseCase(
    private val ixdeNiaResource: IxdeNiaResource,
) : PellaBexSource {
    override fun execute(): Observable<RechargeData> = ixdeNiaResource.getPellaBex()
}
