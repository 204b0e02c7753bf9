package textentry

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/** A row of the smart box: its label and its value (the searching sheet's time to assign a driver). */
data class TextEntryData(val label: String, val value: String)

@Composable
fun TextEntryView(modifier: Modifier = Modifier, data: TextEntryData) {
    Row(modifier = modifier.fillMaxWidth()) {
        Text(text = data.label, color = AppTheme.colors.textPrimary, modifier = Modifier.weight(1f))
        Text(text = data.value, color = AppTheme.colors.textPrimary)
    }
}
