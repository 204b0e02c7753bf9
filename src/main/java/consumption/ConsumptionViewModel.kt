/*
 * Loads expense labels and, for a chosen label, its expense from two use cases. Each result is
 * folded into an immutable MyConsumptionViewState through updateState and the copy helpers below.
 * When an expense arrives, its percentage is classified and a fireworks event with a matching icon
 * is sent, but only for the LOW and FULL types. Errors only raise the generic error flag. Each
 * subscription is passed to track().
 */
package consumption

import app.threading.SchedulersProvider
import app.threading.applyObservableScheduler
import app.ui.state.ExpenseType
import app.ui.state.FireworksState
import app.ui.state.MyConsumptionViewState
import com.solvovo.passenger.android.R
import zensaro.Expense
import zensaro.ExpenseLabel
import zensaro.GetJourneyLabelExpenses
import zensaro.GetZensaRoWithLimit
import io.reactivex.rxkotlin.subscribeBy
import viewmodel.BaseViewModel

class ConsumptionViewModel(
    private val getZensaRoWithLimit: GetZensaRoWithLimit,
    private val getJourneyLabelExpenses: GetJourneyLabelExpenses,
    private val threadScheduler: SchedulersProvider,
    ) : BaseViewModel<MyConsumptionViewState, FireworksState>(MyConsumptionViewState())
{
    
    fun loadLabels() {
        // loadingState builds a new state instead of copying, so any earlier selection and expense
        // are dropped before the request starts.
        updateState { loadingState() }
        getZensaRoWithLimit.execute()
                          .applyObservableScheduler(threadScheduler)
                          .subscribeBy(
            onError = { error -> updateState { withError() } },
            onNext = { labels -> updateState { withLabels(labels) } }
                          ).track()
    }
    
    /**
     * The icon is picked from the state that updateState returns after the expense is stored, so
     * the event always matches the new classification.
     */
    fun selectLabel(label : ExpenseLabel) {
        updateState { withSelectedLabel(label) }
        getJourneyLabelExpenses.execute(label)
                            .applyObservableScheduler(threadScheduler)
                            .subscribeBy(
            onError = { error -> updateState { withError() } },
            onNext = { expenses ->
                showExpenseIcon(updateState { withExpense(expenses.expense) }.expenseType)
                   }
                              ).track()
    }
    
    fun onBackPressed() {
        // Sends the idle event so any running fireworks state is reset.
        sendEvent(FireworksState.FireworksIdle)
    }
    
    private fun showExpenseIcon(type: ExpenseType) {
        iconRes(type)?.let { iconRes ->
            sendEvent(FireworksState.LaunchFireworks(iconRes))
        }
    }
    
    /**
     * REGULAR maps to null, so showExpenseIcon sends no event for it.
     */
    private fun iconRes(type: ExpenseType) = when (type) {
        ExpenseType.FULL -> R.drawable.ic_happy_roberto_particle
        ExpenseType.LOW -> R.drawable.ic_sab_roberto_particle
        ExpenseType.REGULAR -> null
    }
    
    private fun MyConsumptionViewState.withSelectedLabel(label: ExpenseLabel): MyConsumptionViewState {
        return copy(loadingExpense = true, selectedLabel = label, showGenericError = false)
    }
    
    private fun MyConsumptionViewState.withExpense(expense: Expense): MyConsumptionViewState {
        val expenseType = expense.classify()
        return copy(
            loadingExpense = false, expense = expense, expenseType = expenseType, showGenericError = false)
    }
    
    private fun MyConsumptionViewState.withLabels(labels: List<ExpenseLabel>): MyConsumptionViewState {
        // An empty list leaves selectedLabel null. Picking the first label here does not load its
        // expense; that happens only through selectLabel.
        return copy(loadingDropDown = false, labels = labels, selectedLabel = labels.firstOrNull(),
                    showGenericError = false)
    }
    
    /**
     * Only the flag is set; loading flags and data keep their previous values.
     */
    private fun MyConsumptionViewState.withError() = copy(showGenericError = true)
    
    /**
     * A null expense maps to -1 and falls to REGULAR. For example, 15 gives LOW, 97.5 gives FULL,
     * and 50 or 120 give REGULAR.
     */
    private fun Expense?.classify() = when (this?.percentage ?: -1f) {
        in 0f..20f -> ExpenseType.LOW
        in 95f..100f -> ExpenseType.FULL
        else -> ExpenseType.REGULAR
    }
    
    private fun loadingState() = MyConsumptionViewState(
        loadingExpense = true, loadingDropDown = true, expense = null, showGenericError = false,
        selectedLabel = null)
}
