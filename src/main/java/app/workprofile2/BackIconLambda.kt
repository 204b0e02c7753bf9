/*
 * Draws the back icon from a drawable resource, tinted with the theme icon colour and labelled
 * with a localised accessibility string for screen readers.
 */
package app.workprofile2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme

internal object BackIconLambda {
    @Composable
    fun renderBackIcon() {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(id = R.string.accessibilitylabel_back),
            tint = AppTheme.colors.icon
        )
    }
}
