/*
 * Shows a failed load as a centred, full-screen column: the title when one is given, the message
 * in the secondary text colour, and a button that calls onClick to retry.
 */
package errorview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme

/**
 * A failed load: an optional title, the message, and a button that retries.
 */
@Composable
fun ErrorView(
    message: String,
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
) {
    // spacedBy with CenterVertically keeps 16dp between the items and centres the whole group
    // vertically inside the padding.
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null title nothing is drawn, so the message comes first.
        title?.let { Text(it, style = AppTheme.typography.heading, color = AppTheme.colors.text, textAlign = TextAlign.Center) }
        Text(message, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center)
        Button(onClick = onClick) { Text(buttonText) }
    }
}
