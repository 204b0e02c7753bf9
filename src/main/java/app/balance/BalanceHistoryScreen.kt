/*
 * Lays out the wallet movements screen: a header row, the formatted balance, an optional expiry
 * line, a scrolling list of movements, and a recharge button, with a snackbar drawn on top. The
 * screen keeps no state of its own. Everything it shows comes from BalanceHistoryState, and every
 * action goes out through the callbacks, so the caller loads pages and decides what each tap does.
 * BalanceHistoryListItem draws a grey row shaped like a movement row.
 */
package app.balance

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.balancehistory.BalanceHistoryItem
import app.ui.feedback.ResultStatus
import app.ui.feedback.SnackbarDelegate
import app.ui.feedback.Whisper
import app.ui.placeholder.Placeholder
import buttons.BackButton
import buttons.PrimaryButton
import buttons.SecondaryButton
import com.solvovo.passenger.android.R
import theme.AppTheme

/**
 * The wallet's balance, its expiry and its movements, page by page; a movement opens its receipt.
 * While a page loads, placeholder rows stand at the end of the list.
 */
@Composable
internal fun BalanceHistoryScreen(
    state: BalanceHistoryState,
    snackbarDelegate: SnackbarDelegate,
    onRecharge: () -> Unit,
    onBack: () -> Unit,
    onHelp: () -> Unit,
    onMovementClick: (BalanceHistoryItem) -> Unit,
    onPageSelected: (Int) -> Unit,
) {
    // The Box lets the snackbar float over the column instead of taking up space inside it.
    Box(modifier = Modifier.fillMaxSize().background(AppTheme.colors.background)) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The title takes the spare width through weight, which pushes the help text to the
            // right edge.
            Row(verticalAlignment = Alignment.CenterVertically) {
                BackButton(onBackClick = onBack)
                Text(
                    text = stringResource(R.string.payment_wallet_movements),
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.title,
                    color = AppTheme.colors.primaryText,
                )
                // clickable comes before padding, so the padded area around the help text also
                // takes the tap.
                Text(
                    text = stringResource(R.string.kash_movements_help),
                    modifier = Modifier.clickable(onClick = onHelp).padding(16.dp),
                    color = AppTheme.colors.secondaryText,
                )
            }
            Text(
                text = state.totalBalanceFormatted,
                modifier = Modifier.padding(horizontal = 16.dp),
                style = AppTheme.typography.headline,
                color = AppTheme.colors.primaryText,
            )
            // An empty expiry date hides the whole line instead of showing the label with nothing
            // after it.
            if (state.expiryDate.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.kash_movements_expiry, state.expiryDate),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.secondaryText,
                )
            }
            // weight(1f) gives the list whatever height the header and the button leave. The
            // recharge button therefore stays at the bottom while the list scrolls.
            LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                // A null history shows no rows, the same as an empty list.
                items(state.balanceHistory.orEmpty()) { movement ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable { onMovementClick(movement) }.padding(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            Text(text = movement.title, style = AppTheme.typography.body, color = AppTheme.colors.primaryText)
                            Text(text = movement.date, style = AppTheme.typography.caption, color = AppTheme.colors.secondaryText)
                        }
                        Text(text = movement.amountFormatted, style = AppTheme.typography.body, color = AppTheme.colors.primaryText)
                    }
                }
                // Loading is checked before pagination. While a page loads, three placeholder rows
                // take the place of the more button, so the same page can't be requested again.
                if (state.isLoading) {
                    items(3, itemContent = BalanceHistoryScreenSingletons.itemContent)
                } else if (state.canPaginate) {
                    // Asks for the page after currentPage; with currentPage 1 it calls
                    // onPageSelected(2). The new rows appear only when the caller passes a new
                    // state.
                    item {
                        SecondaryButton(
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                            title = stringResource(R.string.kash_movements_more),
                            onAction = { onPageSelected(state.currentPage + 1) },
                        )
                    }
                }
            }
            // Kept outside the list, so recharging stays reachable however long the list grows.
            PrimaryButton(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                text = stringResource(R.string.payment_add_to_wallet),
                onClick = onRecharge,
            )
        }
        // With no host state, the lambda returns early and no snackbar is drawn. The column above
        // has already been composed.
        SnackbarHost(snackbarDelegate.hostState ?: return@Box, Modifier.align(Alignment.TopCenter)) {
            // The error icon shows only for ResultStatus.ERROR; every other status gets the
            // success icon.
            Whisper(
                text = it.message,
                icon = if (snackbarDelegate.status == ResultStatus.ERROR) R.drawable.ic_error_bound else R.drawable.ic_success_bound,
            )
        }
    }
}

/** A movement's row while its page loads. */
@Composable
fun BalanceHistoryListItem() {
    // Matches a movement row's layout: two stacked bars for the title and date, and one bar on the
    // right for the amount.
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Placeholder(width = 120.dp, height = 16.dp)
            Placeholder(width = 72.dp, height = 12.dp)
        }
        Placeholder(width = 56.dp, height = 16.dp)
    }
}
