/*
 * Shows a full-screen loyalty error state, with a collapsed action bar carrying the given title
 * and back action above a generic retry message and button. Back and retry taps go straight to the
 * caller's callbacks.
 */
package loyalty.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dismiss.DismissAction
import com.solvovo.passenger.android.R
import errorview.ErrorView

@Composable
fun LoyaltyErrorContent(
    modifier: Modifier = Modifier,
    backButtonType: DismissAction,
    title: String,
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    // The bottom padding comes from the system bar insets so the retry button stays clear of the
    // navigation bar. The caller's modifier is applied before fillMaxSize.
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .padding(bottom = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LoyaltyActionBar(
            action = backButtonType,
            collapsed = true,
            title = title,
            showDivider = false,
            onBackClick = onBackClick,
        )

        // The message and button text come from shared generic string resources, so the title is
        // the only text the caller supplies.
        ErrorView(
            message = stringResource(R.string.generic_error_retry_message),
            buttonText = stringResource(R.string.generic_error_retry_button),
            onClick = { onRetryClick() },
        )
    }
}
