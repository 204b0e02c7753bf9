/*
 * Keeps the divider and preview composables as stored function values, each just forwarding to its
 * Lambda object.
 */
package elralix.detail.compose

import androidx.compose.runtime.Composable

object ElraLixDetailContentSingletons {
    val dividerLambda: @Composable (Boolean) -> Unit = {
        ElraLixDetailContentDividerLambda.RenderDivider(it)
    }

    val previewLambda: @Composable () -> Unit = {
        ElraLixDetailContentPreviewLambda.Content()
    }
}
