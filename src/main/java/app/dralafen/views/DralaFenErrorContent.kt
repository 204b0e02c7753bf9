/*
 * Renders a stacked error screen, centred horizontally and laid out from the top: a warning
 * illustration, a headline, a secondary description and a retry button. It keeps no state, and the
 * retry button calls onRetryClick directly, so any reloading is up to the caller.
 */
package app.dralafen.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import theme.AppTheme

@Composable
fun DralaFenErrorContent(
    modifier: Modifier = Modifier,
    onRetryClick: () -> Unit,
) {
    // The caller's modifier comes first, so its size or placement applies before the test tag and
    // the 16 dp inner padding are added.
    Column(
        modifier = modifier
            .testTag("hd_error_view")
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(12.dp))

        // A null contentDescription treats the illustration as decorative for accessibility, and
        // the text below carries the message.
        Image(
            painter = painterResource(id = R.drawable.il_warning),
            contentDescription = null,
        )

        Spacer(Modifier.height(12.dp))

        Text(
            text = stringResource(id = R.string.high_demand_error_dialog_title),
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline
        )

        Text(
            text = stringResource(R.string.high_demand_error_dialog_description),
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body
        )

        Spacer(Modifier.height(44.dp))

        // This separate test tag lets UI tests find and click the button apart from the whole view
        // tagged above.
        PrimaryButton(
            modifier = Modifier.testTag("hd_retry_button"),
            text = stringResource(R.string.general_retry),
            onClick = onRetryClick
        )
    }
}
