/*
 * Lays out a centred, full-width feedback sheet from the caller's slots and two texts; the caller
 * supplies all content and actions.
 */
package feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** The feedback sheets' layout: a header image, the title and description, an optional prompt, then the buttons. */
object FeedbackBottomSheet {

    /**
     * prompt and buttons have no defaults, so a caller with nothing to show passes an empty
     * lambda, which adds no child and so no gap.
     */
    @Composable
    fun Sheet(
        modifier: Modifier = Modifier,
        header: @Composable () -> Unit,
        title: String,
        description: String,
        prompt: @Composable () -> Unit,
        buttons: @Composable () -> Unit,
    ) {
        // spacedBy puts 12dp only between children, inside 24dp of padding; each composable a slot
        // emits directly becomes its own spaced child.
        Column(
            modifier = modifier.fillMaxWidth().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            header()
            Text(text = title, style = AppTheme.typography.bodyBold, color = AppTheme.colors.text, textAlign = TextAlign.Center)
            Text(text = description, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center)
            prompt()
            buttons()
        }
    }
}
