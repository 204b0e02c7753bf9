/*
 * Provides one shared composable lambda that draws the back-arrow icon with an accessibility
 * label.
 */
package checkout2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme

internal object ComposableSingletons {
    /**
     * The painter, label and tint are looked up each time the lambda is composed, not when the
     * object is created.
     */
    val backIconLambda : @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.colors.iconColor
        )
    }
}
