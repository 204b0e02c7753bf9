package app.credit

import app.payment.credit.CreditViewState
import app.payment.credit.TransactionsState

/**
 * The native credit screen: loading, the balance with its movements, or a failed load.
 */
sealed class CreditScreenState {
    object Loading : CreditScreenState()
    data class Content(
        val creditViewState: CreditViewState,
        val transactionsViewState: TransactionsState,
    ) : CreditScreenState()
    object Error : CreditScreenState()
}
