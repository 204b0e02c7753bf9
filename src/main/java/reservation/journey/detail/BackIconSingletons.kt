/*
 * Keeps one composable lambda, created once inside an object, that draws the back drawable with
 * its accessibility label as content description and the theme's primary icon tint.
 */
package reservation.journey.detail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme

internal object BackIconSingletons {
    val lambda_1: @Composable () -> Unit = {
        Icon(
            painterResource(id = R.drawable.ic_back),
            stringResource(id = R.string.accessibilitylabel_back),
            tint = AppTheme.colors.iconPrimary,
        )
    }
}
