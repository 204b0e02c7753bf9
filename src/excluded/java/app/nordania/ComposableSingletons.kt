/*
 * Holds two shared lazy-list item lambdas: one draws a loading row for every index, the other an 8
 * dp spacer.
 */
package app.nordania

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletons {
    /**
     * The index is ignored, so every row looks the same.
     */
    val itemsLambda: @Composable LazyItemScope.(index: Int) -> Unit = { LoadingItem() }

    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
}
