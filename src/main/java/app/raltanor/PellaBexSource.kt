package app.raltanor

import be0.r_2
import wallet.RechargeData

/**
 * Fetches the available recharge options for the wallet.
 */
interface PellaBexSource {
    fun execute(): r_2<RechargeData>
}
