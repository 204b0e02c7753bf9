package balancehistory

/** One movement of the wallet: a recharge, or a payment with its balance. */
data class BalanceHistoryItem(val id: String, val title: String, val amountFormatted: String, val date: String)
