/*
 * Shows the credit history screen: a fixed toolbar above a body that cross-fades between a centred
 * spinner, the credit summary with its transactions, or a retry error, depending on which
 * CreditScreenState arrives. The screen holds no state of its own; it passes each tap callback
 * down to the child view that owns the matching button.
 */
package app.payment.credit

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.credit.CreditScreenState
import errorview.ErrorView
import androidx.compose.material.CircularProgressIndicator
import com.solvovo.passenger.android.R
import theme.AppTheme

@Composable
public fun CreditHistoryNativeScreen(
    modifier: Modifier = Modifier,
    state: CreditScreenState,
    onGoBack: () -> Unit = {},
    onAboutTap: () -> Unit = {},
    onRetryTap: () -> Unit = {},
    onShowMoreTxsTap: () -> Unit = {},
    onTransactionsActionTap: () -> Unit = {},
    onMakeRechargeTap: () -> Unit = {},
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxSize()
    ) {
        // The toolbar sits outside the Crossfade, so it stays still while only the body below it
        // animates.
        CreditHistoryToolbar(
            onBackPressed = onGoBack,
            onInfoPressed = onAboutTap
        )
        // The content lambda uses `it`, not `state`, so a view that is fading out keeps drawing
        // from its own state instead of the incoming one.
        Crossfade(state, label = "credit_history_state") {
            when(it) {
                is CreditScreenState.Loading ->  {
                    LoadingView()
                }

                is CreditScreenState.Content -> {
                    ContentView(
                        creditViewState = it.creditViewState,
                        transactionsState = it.transactionsViewState,
                        onShowMoreTxsTap = onShowMoreTxsTap,
                        onTransactionsActionTap = onTransactionsActionTap,
                        onMakeRechargeTap = onMakeRechargeTap,
                    )
                }

                is CreditScreenState.Error -> {
                    // A single positional lambda matches the private overload at the end of the
                    // file, which adds the text and test tag.
                    ErrorView(
                        onRetryTap,
                    )
                }
            }
        }
    }
}

@Composable
private fun ContentView(
    creditViewState: CreditViewState,
    transactionsState: TransactionsState,
    onShowMoreTxsTap: () -> Unit = {},
    onTransactionsActionTap: () -> Unit = {},
    onMakeRechargeTap: () -> Unit = {},
) {
    // Horizontal padding goes only on CreditView, so TransactionsView keeps the full width while
    // both get the vertical padding.
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
            .testTag("credit_content"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CreditView(
            modifier = Modifier.padding(horizontal = 16.dp),
            viewState = creditViewState,
            onCreditCta = onMakeRechargeTap,
        )

        // The names change here: "show more" maps to onCtaClicked, and the transactions action
        // maps to onFaqClicked.
        TransactionsView(
            state = transactionsState,
            onCtaClicked = onShowMoreTxsTap,
            onFaqClicked = onTransactionsActionTap,
        )
    }
}

@Composable
private fun LoadingView() {
    // UI tests can find each state by its tag: credit_loading, credit_content and credit_error.
    Box(
        Modifier
            .fillMaxSize()
            .testTag("credit_loading"),
        contentAlignment = Alignment.Center) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(24.dp),
            color = AppTheme.colors.loadingIndicator
        )
    }
}

@Composable
private fun ErrorView(onRetryTap: () -> Unit) {
    // This call uses the named message and buttonText parameters, so it resolves to the imported
    // errorview.ErrorView and not back to this one-argument overload.
    ErrorView(
        message = stringResource(
            id =  R.string.generic_error_retry_message),
        buttonText = stringResource(
            id =  R.string.generic_error_retry_button),
        onClick = onRetryTap,
        modifier = Modifier.testTag("credit_error"),
    )
}
