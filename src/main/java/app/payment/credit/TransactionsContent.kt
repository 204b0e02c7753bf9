/*
 * A TransactionsState variant holding an observable Compose snapshot list of untyped transactions.
 */
package app.payment.credit

import androidx.compose.runtime.snapshots.SnapshotStateList

data class TransactionsContent(
        val transactions: SnapshotStateList<Any>
) : TransactionsState()
