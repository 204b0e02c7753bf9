package app.payment.credit

/**
 * No wallet, so no movements: [message] tells the rider how credit is had at their level.
 */
data class EmptyTransactionsState(
    val isLevelTier2: Boolean,
    val message: String,
) : TransactionsState()

/** The movements that could not be listed: the rider has no wallet yet. */
typealias TransactionsError = EmptyTransactionsState
