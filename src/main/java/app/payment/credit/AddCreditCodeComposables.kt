/*
 * Provides two composable lambdas for the add-credit-code screen. One renders AddCreditCodeScreen
 * with a fixed sample state and empty callbacks. The other draws a back arrow tinted with the
 * theme's navigation icon colour.
 */
package app.payment.credit

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.credit.AddCreditCodeViewState
import com.solvovo.passenger.android.R
import theme.AppTheme

object AddCreditCodeComposables {

    /**
     * Stored as a lambda value so it can be passed wherever a composable slot parameter is
     * expected.
     */
    val content: @Composable () -> Unit = { AddCreditCodeContent.Content() }

    val backIcon: @Composable () -> Unit = { BackIconContent.BackIconContent() }

    object AddCreditCodeContent {
        @Composable
        fun Content() {
            // The state is constant (code "MY_CODE", not loading, CTA enabled, help message
            // shown), and every callback ignores its input, so each call renders the same screen.
            AddCreditCodeScreen(
                state = AddCreditCodeViewState(
                    code = "MY_CODE",
                    isLoading = false,
                    ctaEnabled = true,
                    showHelpMessage = true
                ),
                onValueChange = {},
                onBackPressed = {},
                onCtaPressed = {},
                onHelpPressed = {}
            )
        }
    }

    object BackIconContent {
        @Composable
        fun BackIconContent() {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = stringResource(id = R.string.accessibilitylabel_back),
                tint = AppTheme.colors.navigationIconColor
            )
        }
    }
}
