package payment.list

import viewstate.UiState

/** Handed to the methods list after a method is added: whether to show the saving-money dialog. */
data class SavingMoneyDialogState(val show: Boolean) : UiState
