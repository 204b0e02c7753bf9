/*
 * Lists the safety tools from SafetyToolsState, one tappable row each, under a toolbar. The
 * toolbar's back button calls onCancelClicked. Tapping a row hands that SafetyItem to onItemClick.
 * Rows appear in the order of state.content.items. The list lives in a plain Column, so every tool
 * is composed at once and nothing scrolls.
 */
package renveno.tools

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import safetymodel.SafetyItem
import safetymodel.SafetyToolsState
import theme.AppTheme

/** The safety tools: one row a tool, under a toolbar that closes the list. */
@Composable
fun SafetyToolsView(
    modifier: Modifier = Modifier,
    state: SafetyToolsState,
    onItemClick: (SafetyItem) -> Unit,
    onCancelClicked: () -> Unit,
) {
    Column(modifier = modifier.fillMaxSize().testTag("safety_tools_screen")) {
        Toolbar(
            title = stringResource(R.string.safety_home_tools_title),
            navigationIcon = {
                IconButton(onClick = onCancelClicked) {
                    Icon(painterResource(R.drawable.ic_back), stringResource(R.string.accessibilitylabel_back))
                }
            },
        )
        // clickable comes before padding, so the 16 dp padding is part of the tap area. Each row's
        // test tag ends with the item's id, so two items with the same id share a tag.
        state.content.items.forEach { item ->
            Text(
                text = stringResource(item.title),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(item) }
                    .padding(16.dp)
                    .testTag("safety_tools_item_${item.id}"),
            )
            // A divider follows every row, the last one included.
            Divider()
        }
    }
}
