package wallet

/** What a wallet recharge offers: the balance, the amounts to choose from and the terms. */
data class RechargeData(val balance: String, val pellaBex: List<RechargeOption>, val tosUrl: String)

data class RechargeOption(val id: String, val amountFormatted: String, val isSelected: Boolean = false)
