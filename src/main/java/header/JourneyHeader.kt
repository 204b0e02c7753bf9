package header

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** The journey screen's heading: the state's title (e.g. the driver's ETA), a subtitle and the guest rider's name. */
data class JourneyHeader(
    val title: String?,
    val subtitle: String?,
    val personName: String? = null,
)

/** Draws the header's texts, each only when present. */
@Composable
fun JourneyHeader(modifier: Modifier = Modifier, header: JourneyHeader) {
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        header.title?.let { Text(it, style = AppTheme.typography.title, color = AppTheme.colors.textPrimary) }
        header.subtitle?.let { Text(it, style = AppTheme.typography.body, color = AppTheme.colors.textSecondary) }
        header.personName?.let { Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
    }
}
