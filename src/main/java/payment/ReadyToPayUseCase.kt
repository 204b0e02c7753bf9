package payment

import be0.r_2

/** Whether this device can pay with Google Pay under the config. */
interface ReadyToPayUseCase {
    fun isReadyToPay(gPayConfig: GPayConfig): r_2<Boolean>
}
