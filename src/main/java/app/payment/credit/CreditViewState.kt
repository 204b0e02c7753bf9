/*
 * Holds a credit amount as ready-to-display text, defaulting to "0,00".
 */
package app.payment.credit

data class CreditViewState(val value: String = "0,00")
