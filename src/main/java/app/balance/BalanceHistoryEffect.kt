/*
 * Defines the one-off UI events the balance history screen can emit.
 */
package app.balance

import mvi.UiEvent

sealed class BalanceHistoryEffect : UiEvent {
    data object ShowAddedBalanceToast : BalanceHistoryEffect()
    data object ShowErrorLoadingReceipt : BalanceHistoryEffect()
}
