/*
 * Contract returning an Observable of RechargeData; PellaBexUseCase implements it.
 */
package app.raltanor

import io.reactivex.Observable
import wallet.RechargeData

interface PellaBexSource {
    fun execute(): Observable<RechargeData>
}
