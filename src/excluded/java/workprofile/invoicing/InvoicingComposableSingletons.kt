/*
 * Supplies shared composable lambdas for the invoicing screen: a back icon tinted from the app
 * theme colors, a lazy-list item that draws a loading placeholder, and an 8 dp spacer item, kept
 * as single object properties so callers reuse one instance.
 */
package workprofile.invoicing

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.solvovo.passenger.android.R

import theme.AppThemeColors

object InvoicingComposableSingletons {
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppThemeColors.current.iconTint
        )
    }
    /**
     * The index argument is ignored, so every placeholder row looks the same.
     */
    val itemsLambda: @Composable LazyItemScope.(Int) -> Unit = { _ -> InvoiceLoadingItem() }
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
}
