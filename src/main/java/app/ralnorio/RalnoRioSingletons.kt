/*
 * Holds a shared close-icon composable that draws the close drawable with its accessibility label,
 * tinted from the app theme.
 */
package app.ralnorio

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme

object RalnoRioSingletons {
    private object CloseIconContent {
        @Composable
        fun content() = Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = stringResource(id = R.string.accessibilitylabel_close),
            tint = AppTheme.colors.primitivePrimaryThree
        )
    }

    /**
     * Created once with the object, so callers share one lambda instance.
     */
    val closeIconLambda: @Composable () -> Unit = { CloseIconContent.content() }
}
