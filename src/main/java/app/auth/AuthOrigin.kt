package app.auth

import actionsource.ActionSource

/** What the rider was doing when the bank asked to authenticate a payment. */
object AuthOrigin {
    val CREATE_JOURNEY = ActionSource("create_journey")
    val ADD_PAYMENT_METHOD = ActionSource("add_payment_method")
    val KASH_WALLET = ActionSource("kash_wallet")
}
