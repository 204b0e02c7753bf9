/*
 * Immutable consumption screen state. Both loading flags start true, the labels list starts empty,
 * the selection and expense start null, the type starts as REGULAR, and no error is shown.
 */
package app.ui.state

import expenses.Expense
import expenses.ExpenseLabel
import presentation.ViewState

data class MyConsumptionViewState(
    val loadingDropDown: Boolean = true,
    val loadingExpense: Boolean = true,
    val labels: List<ExpenseLabel> = emptyList(),
    val selectedLabel: ExpenseLabel? = null,
    val expense: Expense? = null,
    val expenseType: ExpenseType = ExpenseType.REGULAR,
    val showGenericError: Boolean = false,
) : ViewState
