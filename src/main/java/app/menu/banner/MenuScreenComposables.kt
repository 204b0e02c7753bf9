/*
 * Holds reusable composable lambdas for the menu screen: a 16dp vertical spacer for lazy lists and
 * a themed close icon with an accessibility label.
 */
package app.menu.banner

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

object MenuScreenComposables {
    /**
     * Typed as a LazyItemScope extension, so it can be passed straight in as the content of a lazy
     * list item.
     */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .height(16.dp)
        )
    }

    val closeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = stringResource(R.string.accessibilitylabel_close),
            tint = AppTheme.colors.closeIconTint
        )
    }
}
