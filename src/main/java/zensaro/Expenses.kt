/*
 * Exposes the rider's expense labels, and each label's spending, as RxJava streams.
 * LabelsExpensesResource only forwards to the repository. The two use-case classes read from it
 * and return the stream with the provider's scheduler applied through subscribeOnObservable. No
 * layer here caches, so each execute call builds a new Observable.
 */
package zensaro

import app.threading.SchedulersProvider
import app.threading.subscribeOnObservable
import expenses.ExpenseDetails
import io.reactivex.Observable

typealias Expense = expenses.Expense
typealias ExpenseLabel = expenses.ExpenseLabel
typealias LabelsExpensesRepository = expenses.LabelsExpensesRepository

/** The rider's labels with limits and what was spent on each. */
class LabelsExpensesResource(private val repository: LabelsExpensesRepository) {
    fun getLabels(): Observable<List<ExpenseLabel>> = repository.getLabelsList()
    fun getExpenses(labelId: String): Observable<ExpenseDetails> = repository.getLabelsExpenses(labelId)
}

interface GetZensaRoWithLimit {
    fun execute(): Observable<List<ExpenseLabel>>
}

interface GetJourneyLabelExpenses {
    fun execute(label: ExpenseLabel): Observable<ExpenseDetails>
}

class DefaultGetZensaRoWithLimit(
    private val resource: LabelsExpensesResource,
    private val threadScheduler: SchedulersProvider,
) : GetZensaRoWithLimit {
    override fun execute() = resource.getLabels().subscribeOnObservable(threadScheduler)
}

class DefaultGetJourneyLabelExpenses(
    private val resource: LabelsExpensesResource,
    private val threadScheduler: SchedulersProvider,
) : GetJourneyLabelExpenses {
    /**
     * Only the label's id reaches the repository.
     */
    override fun execute(label: ExpenseLabel) = resource.getExpenses(label.id).subscribeOnObservable(threadScheduler)
}
