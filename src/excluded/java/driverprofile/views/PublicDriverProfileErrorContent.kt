/*
 * Draws the full-screen failure state for the public driver profile: a title and a description
 * centred horizontally near the top, followed by a primary retry button that calls the caller's
 * callback. It keeps no state of its own, so the caller decides what retrying does.
 */
package driverprofile.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import theme.AppTheme

@Composable
internal fun PublicDriverProfileErrorContent(
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit,
) {
    // The caller's modifier comes first in the chain, ahead of the fixed fill and padding, and the
    // test tags here and on the button let UI tests find the error view and the retry action.
    Column(
        modifier
            .testTag("pdp_error_view")
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Arrangement.Top stacks the children from the top without spreading them, so this fixed
        // 124 dp spacer and the 44 dp gap before the button set the vertical layout.
        Spacer(Modifier.height(124.dp))
        Text(
            text = stringResource(id = R.string.public_driver_profile_error_dialog_title),
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.title,
        )
        Text(
            text = stringResource(id = R.string.public_driver_profile_error_dialog_description),
            color = AppTheme.colors.secondaryText,
            style = AppTheme.typography.body,
        )
        Spacer(Modifier.height(44.dp))
        PrimaryButton(
            modifier = Modifier.testTag("pdp_retry_button"),
            label = stringResource(id = R.string.general_retry),
            onClick = onRetryClick,
        )
    }
}
