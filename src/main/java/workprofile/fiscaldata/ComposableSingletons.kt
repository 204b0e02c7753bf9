/*
 * Holds a shared composable that draws the back icon with its accessibility label and the theme's
 * icon tint.
 */
package workprofile.fiscaldata

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme

object ComposableSingletons {
    /**
     * This is an object property, so every caller gets the same lambda instance.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.colors.iconColor
        )
    }
}
