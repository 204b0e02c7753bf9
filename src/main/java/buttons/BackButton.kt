/*
 * Draws a round icon button holding the back arrow, filled with the theme's background colour so
 * it stands out from the content behind it; a tap calls onBackClick.
 */
package buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme

/**
 * A round back arrow over the screen's content.
 */
@Composable
fun BackButton(modifier: Modifier = Modifier, onBackClick: () -> Unit) {
    // The clip comes before the background so the fill is painted inside the circle rather than as
    // a square.
    IconButton(
        onClick = onBackClick,
        modifier = modifier.clip(CircleShape).background(AppTheme.colors.background),
    ) {
        // The content description gives screen readers a spoken label for an icon that has no
        // text.
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.colors.onSurface,
        )
    }
}
