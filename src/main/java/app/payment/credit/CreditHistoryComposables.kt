/*
 * Exposes the credit history screen's back and info icons as composable lambdas, each delegating
 * to a composable in its own nested object.
 */
package app.payment.credit

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import theme.AppTheme

object CreditHistoryComposables {

    val backIcon: @Composable () -> Unit = { CreditHistoryBackIcon.BackIconContent() }

    val infoIcon: @Composable () -> Unit = { CreditHistoryInfoIcon.InfoIconContent() }

    object CreditHistoryBackIcon {
        @Composable
        fun BackIconContent() {
            // Uses the same drawable, accessibility label and tint as the back icon in
            // AddCreditCodeComposables.
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = stringResource(id = R.string.accessibilitylabel_back),
                tint = AppTheme.colors.navigationIconColor
            )
        }
    }

    object CreditHistoryInfoIcon {
        @Composable
        fun InfoIconContent() {
            // Forces a 24 dp size whatever the drawable's intrinsic size, labels the icon with the
            // help title string, and tints it with the theme's info icon colour.
            Icon(
                painter = painterResource(id = R.drawable.ic_info_16),
                contentDescription = stringResource(id = R.string.help_title),
                modifier = Modifier.size(24.dp),
                tint = AppTheme.colors.infoIconColor
            )
        }
    }
}
