/*
 * Three expense levels; MyConsumptionViewState defaults to REGULAR.
 */
package app.ui.state

enum class ExpenseType {
    FULL,
    REGULAR,
    LOW,
}
