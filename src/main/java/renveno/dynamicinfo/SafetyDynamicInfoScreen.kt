/*
 * Draws a safety centre entry page from SafetyDynamicInfoState. A toolbar with a back button,
 * which calls onTopBarDismiss, sits above the content. The content is either a loading bar or the
 * entry's text lines. The screen keeps no state, so each new uiState redraws the chosen branch.
 */
package renveno.dynamicinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.toolbar.Toolbar
import app.ui.placeholder.Placeholder
import theme.AppTheme
import uimodel.SafetyDynamicInfoContent
import uimodel.SafetyDynamicInfoState

/** The page of a safety centre entry from the server: its title, subtitle and detail lines. */
@Composable
fun SafetyDynamicInfoScreen(
    modifier: Modifier = Modifier,
    uiState: SafetyDynamicInfoState,
    onTopBarDismiss: () -> Unit,
) {
    Column(modifier = modifier.fillMaxSize().testTag("safety_dynamic_info_screen")) {
        Toolbar(
            navigationIcon = {
                IconButton(onClick = onTopBarDismiss, content = ComposableSingletons.backIconLambda)
            },
        )
        // The branch follows the content's type. Loading shows a single 160 by 16 dp placeholder
        // bar. Loaded shows a lazy list with 16 dp padding.
        when (val content = uiState.content) {
            SafetyDynamicInfoContent.Loading -> Column(Modifier.padding(16.dp)) {
                Placeholder(width = 160.dp, height = 16.dp)
            }
            is SafetyDynamicInfoContent.Loaded -> LazyColumn(Modifier.padding(16.dp)) {
                item {
                    Text(content.info.title, color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
                }
                // The subtitle item is added only when it is non-null. A null subtitle leaves no
                // gap under the title.
                content.info.subtitle?.let {
                    item { Text(it, color = AppTheme.colors.textSecondary, style = AppTheme.typography.body) }
                }
                // Each detail adds a spacer item and then its text. Three details give six items
                // after the title, plus one more when there is a subtitle.
                content.info.details.forEach { detail ->
                    item(content = ComposableSingletons.itemSpacerLambda)
                    item { Text(detail, color = AppTheme.colors.textPrimary, style = AppTheme.typography.body) }
                }
            }
        }
    }
}
