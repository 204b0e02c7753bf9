/*
 * Stores the back-arrow composable as a function value for the toolbar.
 */
package elralix.detail.compose

import androidx.compose.runtime.Composable

internal object ElraLixDetailScreenSingletons {
    val backIconLambda: @Composable () -> Unit = {
        ElraLixDetailBackIconLambda.RenderBackIcon()
    }
}
