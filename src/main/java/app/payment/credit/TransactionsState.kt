/*
 * Root type for the states TransactionsView renders. The subtype decides which view is shown.
 */
package app.payment.credit

sealed class TransactionsState
