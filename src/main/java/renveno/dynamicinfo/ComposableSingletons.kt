/*
 * Keeps reusable composable lambdas as single stored values in one object: a spacer for lazy list
 * items, a themed back icon with an accessibility label, and a private lambda that renders
 * SafetyDynamicInfoScreen with a default state and a dismiss handler that does nothing.
 */
package renveno.dynamicinfo

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme
import uimodel.SafetyDynamicInfoState

internal object ComposableSingletons {
    /**
     * Typed with a LazyItemScope receiver so it can be passed directly as item content, giving an
     * 8 dp vertical gap.
     */
    val itemSpacerLambda: @Composable (LazyItemScope.() -> Unit) =
        { Spacer(modifier = Modifier.height(8.dp)) }

    val backIconLambda: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.colors.textDefault
        )
    }

    private val buttonLambda: @Composable (() -> Unit) = {
        SafetyDynamicInfoScreen(
            uiState = SafetyDynamicInfoState(),
            onTopBarDismiss = {},
        )
    }
}
