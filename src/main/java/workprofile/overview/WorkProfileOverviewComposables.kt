/*
 * Holds reusable Compose icon slots for the work profile overview: a back icon and an arrow icon.
 * Both are tinted from AppTheme colors. Only the back icon has an accessibility label.
 */
package workprofile.overview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme

internal object WorkProfileOverviewComposables {

    /**
     * This is stored as a composable lambda value instead of a function, so it can be handed
     * directly to a slot parameter.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.colors.textIconLabelSecondary,
        )
    }

    /**
     * The RowScope receiver lets it be placed in a row slot. Its contentDescription is null, so
     * accessibility services treat the arrow as decorative.
     */
    val arrowIconContent: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_marker),
            contentDescription = null,
            tint = AppTheme.colors.foundationPrimary,
        )
    }
}
