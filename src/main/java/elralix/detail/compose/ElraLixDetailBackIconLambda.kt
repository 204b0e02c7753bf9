/*
 * Draws the back arrow icon from a drawable, tinted with the theme's primary icon color, with a
 * localized accessibility label for screen readers.
 */
package elralix.detail.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme

internal object ElraLixDetailBackIconLambda {
    @Composable
    fun RenderBackIcon() {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.colors.iconPrimary,
        )
    }
}
