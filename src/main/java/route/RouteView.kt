package route

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.ImmutableList
import theme.AppTheme

/** One stop of the journey's route: its name and, when known, its address. */
data class RouteStop(val name: String, val address: String?)

/** The route module: its heading and the stops in order. */
@Composable
fun RouteView(modifier: Modifier = Modifier, header: String?, stops: ImmutableList<RouteStop>) {
    Column(modifier) {
        header?.let { Text(it, style = AppTheme.typography.titleSmall, color = AppTheme.colors.textPrimary) }
        stops.forEach { stop ->
            Text(stop.name, style = AppTheme.typography.bodyMedium, color = AppTheme.colors.textPrimary)
            stop.address?.let { Text(it, style = AppTheme.typography.caption, color = AppTheme.colors.textSecondary) }
        }
    }
}
