package toolbar.ui

import androidx.compose.runtime.Composable

/** Composable pieces the toolbar hands to its avatar button. */
object ToolbarComposables {
    /** Shows the avatar's content as it is. */
    val composableLambda: @Composable (@Composable () -> Unit) -> Unit = { content -> content() }
}
