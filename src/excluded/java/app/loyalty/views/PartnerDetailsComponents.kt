package app.loyalty.views

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import components.Divider
import theme.AppTheme

/**
 * Composable lambdas kept as vals of an object are created once and reused as the same instances
 * on every composition. Icons take their descriptions from string resources and their tint from
 * the current theme, so they follow theme changes.
 */
object PartnerDetailsComponents {

    /**
     * Close icon tinted with the theme's icon color.
     */
    val closeIconContent: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_close),
            stringResource(R.string.close),
            tint = AppTheme.AppThemeColors.current.iconTint()
        )
    }

    /**
     * Divider shown as a lazy list item.
     */
    val firstItemDivider: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    /**
     * Divider shown as a lazy list item.
     */
    val secondItemDivider: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    /**
     * Divider shown as a lazy list item.
     */
    val thirdItemDivider: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    /**
     * Back icon tinted with the theme's icon color.
     */
    val backIconContent: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_back),
            stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.AppThemeColors.current.iconTint()
        )
    }

    /**
     * Divider shown inside animated visibility.
     */
    val animatedVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Divider()
    }
}
