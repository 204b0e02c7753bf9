package labelmodel

import com.google.gson.annotations.SerializedName
import expenses.Expense
import expenses.ExpenseDetails
import expenses.ExpenseLabel
import java.util.Date

class LabelExpensesList(@SerializedName("labels") val labels: List<LabelApiModel>)

class LabelApiModel(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
) {
    fun toDomain() = ExpenseLabel(id, name, description)
}

class LabelExpenses(
    @SerializedName("consumed") val consumed: Int,
    @SerializedName("limit") val limit: Int?,
    @SerializedName("currency") val currency: String,
    @SerializedName("start_date") val startDate: Date?,
    @SerializedName("end_date") val endDate: Date?,
    @SerializedName("consumed_formatted") val consumedFormatted: String,
    @SerializedName("unlimited") val unlimited: Boolean?,
) {
    /**
     * A missing or false unlimited field maps to false, so only an explicit true marks the
     * spending as unlimited.
     */
    fun toDomain() = ExpenseDetails(Expense(consumed, limit, currency, startDate, endDate, consumedFormatted, unlimited == true))
}
