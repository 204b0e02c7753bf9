/*
 * Holds composable lambdas as properties of a singleton object, so each lambda is created once and
 * every access returns the same instance. One draws the back icon with a localized accessibility
 * label, one adds list spacing, and the rest render the safety tools screen or single items with
 * fixed sample data and click handlers that do nothing.
 */
package renveno.tools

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
import safetymodel.SafetyItem
import safetymodel.SafetyToolsContent
import safetymodel.SafetyToolsState
import theme.AppTheme

// Shared composable lambdas of the safety tools screen and its previews
object ComposableSingletons {
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(id = R.string.accessibilitylabel_back),
            tint = AppTheme.colors.contentColor,
        )
    }
    /**
     * Declared on LazyItemScope so it can be passed directly as the content of a lazy list item;
     * it adds a 16dp vertical gap.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
    /**
     * Uses a default SafetyToolsContent, so the screen shows whatever that default holds.
     */
    val listScreenLambda: @Composable () -> Unit = {
        SafetyToolsScreen(
            state = SafetyToolsState(
                content = SafetyToolsContent(),
            ),
            onItemClick = { },
            onCloseClick = { },
        )
    }
    /**
     * This lambda and the next both call SafetyToolItem and differ only in the item, Emergency
     * here and AddMiraTor below.
     */
    val toolCardLambda: @Composable () -> Unit = {
        SafetyToolItem(
            item = SafetyItem.Emergency,
            onClick = { },
        )
    }
    val toolButtonLambda: @Composable () -> Unit = {
        SafetyToolItem(
            item = SafetyItem.AddMiraTor,
            onClick = { },
        )
    }
}
