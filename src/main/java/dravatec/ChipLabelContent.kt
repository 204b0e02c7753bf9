/*
 * Draws the 32 dp leading icon for the guest chip on the journey setup screen. It shows the user's
 * remote avatar, or a filled icon box once a guest is picked or when no avatar URL exists.
 */
package dravatec

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import avatar2.IconBox
import image.RemoteImage
import theme.AppTheme

@Composable
internal fun ChipLabelContent(state: DravaTecState) {
    // The avatar needs both conditions, so picking a guest swaps it for the icon box even when a
    // user URL is known.
    if (state.guest == null && state.userUrl != null) {
        RemoteImage(
            model = state.userUrl,
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(32.dp),
            placeholder = painterResource(R.drawable.il_avatar_placeholder),
        )
    } else {
        IconBox(
            modifier = Modifier.size(32.dp),
            backgroundColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.surface,
            padding = PaddingValues(8.dp),
        )
    }
}
