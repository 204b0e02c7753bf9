package expenses

import io.reactivex.Observable
import java.util.Date

/** A journey label the rider's company gives a spending limit to. */
data class ExpenseLabel(val id: String, val name: String, val description: String?)

/** What the rider has spent on a label in its period, against the label's limit (none when unlimited). */
data class Expense(
    val consumed: Int,
    val limit: Int?,
    val currency: String,
    val startDate: Date?,
    val endDate: Date?,
    val consumedFormatted: String,
    val isUnlimited: Boolean,
) {
    /** How much of the limit is left, in percent; null without a limit. */
    val percentage: Float?
        get() = limit?.takeIf { !isUnlimited && it > 0 }?.let { 100f * (it - consumed) / it }
}

data class ExpenseDetails(val expense: Expense)

interface LabelsExpensesRepository {
    fun getLabelsList(): Observable<List<ExpenseLabel>>
    fun getLabelsExpenses(labelId: String): Observable<ExpenseDetails>
}
