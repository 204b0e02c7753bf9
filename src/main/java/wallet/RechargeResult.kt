package wallet

/** A recharge made: the wallet's new balance. */
data class RechargeResult(val balance: String)
