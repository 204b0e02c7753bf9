package app.balance

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Held in an object so every caller reuses one lambda instance.
 */
object BalanceHistoryScreenSingletons {
    // Content for each row of the lazy list; the index is not used
    val itemContent: @Composable LazyItemScope.(Int) -> Unit = {
        BalanceHistoryListItem()
    }
}
