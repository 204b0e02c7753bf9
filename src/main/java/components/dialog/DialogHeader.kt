/*
 * Draws a dialog's title row, with the title filling the space before a close button that calls
 * onCloseClick.
 */
package components.dialog

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

/** A dialog's title with a close button at its end. */
@Composable
fun DialogHeader(
    title: String,
    closeContentDescription: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the start is padded; the spacing at the end comes from the icon button's own touch
    // area.
    Row(modifier.fillMaxWidth().padding(start = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the title all the width the button does not take, so a long title wraps
        // instead of pushing the button out.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline
        )
        IconButton(onClick = onCloseClick) {
            Icon(painterResource(R.drawable.ic_close), contentDescription = closeContentDescription)
        }
    }
}
