/*
 * Supplies a color that turns transparent at the scroll end or before the content is measured.
 */
package app.mycompany.stats

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.Color

internal class ScrollAwareColor(
    private val scrollState: ScrollState,
    private val color: Color
    ): () -> Color {
    fun resolveColor(): Color {
        // ScrollState reports maxValue as Int.MAX_VALUE until layout measures the content.
        return if (scrollState.maxValue == Int.MAX_VALUE || scrollState.value == scrollState.maxValue) {
            Color.Transparent
        } else {
            color
        }
    }
    override fun invoke(): Color = resolveColor()
}
