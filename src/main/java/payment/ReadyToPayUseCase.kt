package payment

import io.reactivex.Observable

/** Whether this device can pay with Google Pay under the config. */
interface ReadyToPayUseCase {
    fun isReadyToPay(gPayConfig: GPayConfig): Observable<Boolean>
}
