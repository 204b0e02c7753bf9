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

/** A journey state's message in the bottom sheet: its picture, title and description, then its action. */
@Composable
fun FeedbackPrompt(
    icon: @Composable () -> Unit,
    title: String,
    description: String,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        icon()
        Text(text = title, style = AppTheme.typography.title, color = AppTheme.colors.textPrimary, textAlign = TextAlign.Center)
        Text(text = description, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center)
        content()
    }
}

/** The same prompt as most journey states call it: its picture, title and description, its content, then its buttons. */
@Composable
fun FeedbackPrompt(
    modifier: Modifier = Modifier,
    image: @Composable () -> Unit = {},
    title: String,
    description: CharSequence,
    content: @Composable () -> Unit = {},
    buttons: @Composable () -> Unit,
) = FeedbackPrompt(icon = image, title = title, description = description.toString(), content = { content(); buttons() }, modifier = modifier)
