package recharge

/** The recharge screens' names for the wallet's recharge model. */
typealias RechargeData = wallet.RechargeData

typealias RechargeOption = wallet.RechargeOption
