/*
 * Holds one composable lambda that draws the back icon with its accessibility label and the
 * theme's primary icon tint; being an object property, it is created once and reused.
 */
package auth.welcome

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme

object ComposableSingletons {
    val backIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.colors.iconPrimary
        )
    }
}
