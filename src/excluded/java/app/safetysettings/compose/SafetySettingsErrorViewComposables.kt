/*
 * Holds ready-made composable lambdas for the safety settings error view and a back icon. Each
 * lambda only calls a render function on a nested object, so callers can drop the content into any
 * slot that expects a @Composable () -> Unit.
 */
package app.safetysettings.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.solvovo.passenger.android.R
import theme.AppTheme

object SafetySettingsErrorViewComposables {

    val errorActionsLambda: @Composable () -> Unit = {
        ErrorViewActionsContent.renderErrorActions()
    }

    val backIconLambda: @Composable () -> Unit = {
        BackIconContent.renderBackIcon()
    }

    object ErrorViewActionsContent {
        @Composable
        fun renderErrorActions() {
            // Both click callbacks are routed through the object's private handlers rather than
            // being handled inline, so any click behaviour belongs in onPrimaryClick and
            // onSecondaryClick.
            SafetySettingsErrorView(
                onPrimaryClick = {
                    onPrimaryClick()
                },
                onSecondaryClick = {
                    onSecondaryClick()
                }
            )
        }

        private fun onPrimaryClick() {
        }

        private fun onSecondaryClick() {
        }
    }

    object BackIconContent {
        @Composable
        fun renderBackIcon() {
            // The drawable, the spoken back label and the tint are resolved during composition, so
            // the tint follows whatever AppTheme colors are active at that point.
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = stringResource(R.string.accessibilitylabel_back),
                tint = AppTheme.colors.iconColor()
            )
        }
    }
}
