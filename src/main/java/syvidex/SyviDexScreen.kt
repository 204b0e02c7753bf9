/*
 * Draws a full-screen column with a toolbar on top and, below it, a scrollable list built from the
 * state's items. The composable holds no state of its own: every tap goes out through one of the
 * three callbacks, and a different list needs a new state.
 */
package syvidex

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.toolbar.Toolbar
import com.solvovo.passenger.android.R
import safetyhomemodel.SyviDexItemClick
import safetyhomemodel.SyviDexState
import theme.AppTheme

/** The safety centre: its entries, one row each, under a toolbar that goes back or closes the flow. */
@Composable
fun OptionItem(
    modifier: Modifier = Modifier,
    state: SyviDexState,
    onItemClick: (SyviDexItemClick) -> Unit,
    onBackClicked: () -> Unit,
    onCloseClicked: () -> Unit,
) {
    // The outer column and the close button carry fixed test tags, and each row carries one built
    // from its itemId.
    Column(modifier = modifier.fillMaxSize().testTag("safety_home_screen")) {
        // Back and close go to separate callbacks, so the caller decides what each one leaves.
        Toolbar(
            title = stringResource(R.string.safety_home_title),
            navigationIcon = {
                IconButton(onClick = onBackClicked) {
                    // The icon's content description is the localized "back" label, which screen
                    // readers speak.
                    Icon(painterResource(R.drawable.ic_back), stringResource(R.string.accessibilitylabel_back))
                }
            },
            actions = {
                IconButton(onClick = onCloseClicked, modifier = Modifier.testTag("safety_home_close")) {
                    // Close is a text button, not an icon.
                    Text(stringResource(R.string.safety_kit_close))
                }
            },
        )
        // A plain scrolling column, not a lazy list, so every item is composed at once, however
        // long the list is.
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // One row per item in the state's order, each followed by a divider, the last one
            // included. The click handler is applied before the padding, so the whole padded row
            // takes the tap, and a highlighted row gets the info background behind it.
            state.items.forEach { item ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(if (item.highlighted) Modifier.background(AppTheme.colors.infoBackground) else Modifier)
                        .clickable { onItemClick(item) }
                        .padding(16.dp)
                        .testTag("safety_home_item_${item.itemId}")
                ) {
                    // A title resource wins over the title text; with neither set, the row shows
                    // an empty title.
                    Text(
                        text = item.titleRes?.let { stringResource(it) } ?: item.title.orEmpty(),
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.title,
                    )
                    // The subtitle line is left out when the subtitle is null.
                    item.subtitle?.let {
                        Text(text = it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body)
                    }
                }
                Divider()
            }
        }
    }
}
