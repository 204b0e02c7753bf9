/*
 * Keeps a tooltip's visibility as Compose state and draws a text box beside an element through a
 * modifier that reads it. showFor turns visibility on for a time; arrowTooltip reads the state
 * during composition and draws only while it is visible or when persistent.
 */
package tooltip

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.toSize
import kotlinx.coroutines.delay
import theme.AppTheme

/** Whether a tooltip shows; showFor shows it for a while. */
class TooltipState {
    /**
     * The private setter leaves showFor as the only way to change visibility.
     */
    var isVisible by mutableStateOf(false)
        private set

    suspend fun showFor(millis: Long) {
        isVisible = true
        try {
            delay(millis)
        } finally {
            isVisible = false
        }
    }
}

/** Draws [text] in a box beside the element (below it for Alignment.Bottom) while [state] shows it. */
fun Modifier.arrowTooltip(
    text: String,
    isPersistent: Boolean,
    state: TooltipState,
    verticalAlignment: Alignment.Vertical,
    arrowAlignment: Alignment,
    padding: PaddingValues,
    dismissOnClickOutside: Boolean,
    consumeClicks: Boolean,
): Modifier = composed {
    val measurer = rememberTextMeasurer()
    val style = AppTheme.typography.caption.copy(color = AppTheme.colors.tooltipContent)
    val background = AppTheme.colors.tooltipBackground
    if (!state.isVisible && !isPersistent) {
        this
    } else {
        drawWithContent {
            drawContent()
            val layout = measurer.measure(text, style)
            // For Alignment.Bottom the box starts at the element's bottom edge; otherwise it sits
            // one text height above it, so a 20 px tall layout gives top = -20.
            val top = if (verticalAlignment == Alignment.Bottom) size.height else -layout.size.height.toFloat()
            drawRect(background, Offset(0f, top), layout.size.toSize())
            drawText(layout, topLeft = Offset(0f, top))
        }
    }
}
