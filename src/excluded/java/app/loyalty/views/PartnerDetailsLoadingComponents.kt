package app.loyalty.views

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme

/**
 * Composables for the loading state
 */
object PartnerDetailsLoadingComponents {

    /**
     * Back icon tinted with the theme's icon color.
     */
    val loadingBackIconContent: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_back),
            stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.AppThemeColors.current.iconTint()
        )
    }

    /**
     * Retry button with an empty callback.
     */
    val loadingRetryContent: @Composable () -> Unit = {
        retryButton {}
    }
}
