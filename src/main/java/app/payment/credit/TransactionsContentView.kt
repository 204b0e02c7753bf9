/*
 * Declares a transactions composable whose empty body draws nothing.
 */
package app.payment.credit

import androidx.compose.runtime.Composable

@Composable
fun TransactionsContentView() {
}
