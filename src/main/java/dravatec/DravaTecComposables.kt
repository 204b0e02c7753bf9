/*
 * Holds two composable lambdas that draw fixed icons tinted from AppTheme, so screens can pass
 * them as ready-made slot content.
 */
package dravatec

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

object DravaTecComposables {

    /**
     * Takes no modifier, so the slot it is placed in decides its size; its contentDescription
     * comes from the back label string, so accessibility services announce it.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
                painter = painterResource(R.drawable.ic_back),
                tint = AppTheme.colors.iconSecondary,
                contentDescription = stringResource(R.string.accessibilitylabel_back)
        )
    }

    /**
     * The RowScope receiver lets it fill Row-scoped slots; size(32.dp) then padding(8.dp) leaves a
     * 16 dp drawing area inside a 32 dp box, and the null contentDescription makes accessibility
     * services skip it.
     */
    val calendarIconLambda: @Composable RowScope.() -> Unit = {
        Icon(
                painter = painterResource(R.drawable.ic_calendar_16),
                modifier = Modifier
                        .size(32.dp)
                        .padding(8.dp),
                tint = AppTheme.colors.iconPrimary,
                contentDescription = null
        )
    }
}
