/*
 * Repository adapter over LabelsExpensesApiDefinition that unwraps each ApiResponse's data and
 * converts it to domain types, mapping the label list element by element.
 */
package com.cydaza.rider.data.consumption

import expenses.ExpenseDetails
import expenses.ExpenseLabel
import expenses.LabelsExpensesRepository
import io.reactivex.Observable
import labelmodel.LabelExpenses
import labelmodel.LabelExpensesList
import network.ApiResponse

class LabelsExpensesApiClient(private val api: LabelsExpensesApiDefinition) : LabelsExpensesRepository {

    /**
     * Called with no argument, so the interface default sends with_limits=true.
     */
    override fun getLabelsList(): Observable<List<ExpenseLabel>> =
        api.getLabelsWithLimit().map { it.toLabelsList() }

    override fun getLabelsExpenses(labelId: String): Observable<ExpenseDetails> =
        api.getLabelsExpenses(labelId).map { it.toLabelExpense() }

    companion object {
        private fun ApiResponse<LabelExpenses>.toLabelExpense(): ExpenseDetails = data.toDomain()
        /**
         * An empty labels list gives an empty result rather than an error.
         */
        private fun ApiResponse<LabelExpensesList>.toLabelsList(): List<ExpenseLabel> = data.labels.map { it.toDomain() }
    }

}
