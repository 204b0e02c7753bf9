/*
 * Draws the account screen as one full-size column: a back button, the state's title and subtitle
 * as plain strings, then a lazy list of the state's rows. AccountRowItem draws each row. A row's
 * click passes that same AccountRow to onEvent, so the caller decides what each row opens.
 */
package myaccount

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cydaza.rider.presentation.my_account.AccountRow
import com.solvovo.passenger.android.R
import my.account.MyAccountScreenState
import theme.AppTheme

/**
 * My account: a greeting (title and subtitle) above one row per section; tapping a row hands it
 * to onEvent, back to onBackClicked.
 */
@Composable
fun MyAccountScreen(
    state: MyAccountScreenState,
    onEvent: (AccountRow) -> Unit,
    onBackClicked: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        // The back icon's description comes from a string resource, so screen readers announce the
        // button. Its tint follows the theme.
        IconButton(onClick = onBackClicked) {
            Icon(
                painter = painterResource(R.drawable.ic_back),
                contentDescription = stringResource(R.string.accessibilitylabel_back),
                tint = AppTheme.colors.iconTint,
            )
        }
        Text(
            text = state.title,
            style = AppTheme.typography.title,
            color = AppTheme.colors.textPrimary,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        // Only the subtitle gets vertical padding, which sets the greeting apart from the list
        // below it.
        Text(
            text = state.subtitle,
            style = AppTheme.typography.body,
            color = AppTheme.colors.textSecondary,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        )
        LazyColumn(Modifier.fillMaxWidth()) {
            // Each item's lambda captures its own row, so a tap on the third row calls onEvent
            // with the third AccountRow.
            items(state.rows) { row -> AccountRowItem(row, onClick = { onEvent(row) }) }
        }
    }
}

@Composable
private fun AccountRowItem(row: AccountRow, onClick: () -> Unit) {
    // clickable comes before padding in the modifier chain, so the 16dp padded area also takes
    // taps.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null contentDescription, screen readers skip the icon and read only the two texts
        // beside it.
        Icon(
            painter = painterResource(row.iconId),
            contentDescription = null,
            tint = AppTheme.colors.iconTint,
            modifier = Modifier.size(24.dp),
        )
        Column(Modifier.padding(start = 16.dp)) {
            Text(text = stringResource(row.titleId), style = AppTheme.typography.body, color = AppTheme.colors.textPrimary)
            // A non-null row.subtitle is shown as it is. Only when it is null is subtitleId looked
            // up, so subtitleId must name a real string whenever subtitle can be null.
            Text(
                text = row.subtitle ?: stringResource(row.subtitleId),
                style = AppTheme.typography.caption,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}
