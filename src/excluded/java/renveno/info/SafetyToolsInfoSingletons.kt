/*
 * Holds ready-made composable lambdas that draw the safety tools info screen, either with sample
 * content or with a default view state, plus a themed back icon; every callback is a no-op.
 */
package renveno.info

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import safetyinfo.SafetyToolsInfoItem
import safetyinfo.SafetyToolsInfoState
import safetyinfo.SafetyToolsInfoViewState
import com.solvovo.passenger.android.R
import theme.AppTheme

object SafetyToolsInfoSingletons {
    /**
     * Wraps the sample item in the content state so the screen draws populated data.
     */
    val screenWithDataLambda = @Composable {
        SafetyToolsInfoScreen(
            viewState = SafetyToolsInfoViewState(
                state = SafetyToolsInfoState.SafetyToolsInfoStateContent(
                    item = SafetyToolsInfoItem.Sample.item
                )
            ),
            onConfirmButtonClicked = {},
            onBackClicked = {},
        )
    }

    /**
     * Draws whatever the default-constructed view state holds.
     */
    val screenPreviewLambda = @Composable {
        SafetyToolsInfoScreen(
            viewState = SafetyToolsInfoViewState(),
            onConfirmButtonClicked = {},
            onBackClicked = {},
        )
    }

    /**
     * The description gives screen readers a back label, and the tint follows the theme's icon
     * color.
     */
    val backIconLambda = @Composable {
        Icon(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = stringResource(R.string.accessibilitylabel_back),
            tint = AppTheme.colors.icon
        )
    }
}
