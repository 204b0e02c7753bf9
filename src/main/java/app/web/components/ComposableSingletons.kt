/*
 * Provides two composable lambdas that draw the back and close drawables as icons tinted with the
 * theme's icon color.
 */
package app.web.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.solvovo.passenger.android.R
import theme.AppTheme

/**
 * Being an object, its lambdas are built once, and every caller gets the same instances.
 */
internal object ComposableSingletons {
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                R.drawable.ic_back
            ),
            contentDescription = "",
            tint = AppTheme.colors.iconColor
        )
    }

    /**
     * Same as the back icon except for the drawable.
     */
    val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                R.drawable.ic_close
            ),
            contentDescription = "",
            tint = AppTheme.colors.iconColor
        )
    }
}
