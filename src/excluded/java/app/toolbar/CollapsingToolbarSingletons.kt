/*
 * Holds ready-made composable lambdas as fields of one object, so each is created once and every
 * use shares the same instance. Several render nothing, and the rest draw an icon, a save label, a
 * circle and filler text. titledToolbarContent and lazyListContent combine these pieces into the
 * two toolbar containers, one column-based and one lazy. The lazy container's rows are added
 * through buildItems.
 */
package app.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.Icons2
import resources.StringResources
import theme.AppTheme

internal object CollapsingToolbarSingletons {
    /**
     * Each empty lambda draws nothing, and callers that pass one reuse this single object field.
     */
    val emptyRowContent: @Composable RowScope.() -> Unit = {}
    val emptyColumnContent: @Composable ColumnScope.() -> Unit = {}

    val collapsingRowPlaceholder: @Composable RowScope.() -> Unit = {}
    val collapsingColumnPlaceholder: @Composable ColumnScope.() -> Unit = {}

    val emptyRowContentC: @Composable RowScope.() -> Unit = {}
    val emptyTopContent: @Composable () -> Unit = {}

    /**
     * Draws the resource icon with the resource label as its content description, tinted with the
     * theme's onSurface color.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            painterResource(Icons2.icon),
            stringResource(StringResources.label),
            tint = AppTheme.colors.onSurface
        )
    }

    /**
     * The label is a fixed literal rather than a string resource. clickable is built with enabled
     * = false, so taps never reach onSaveClick, and the padding adds 16 dp on the left and right.
     */
    val saveButtonRow: @Composable RowScope.() -> Unit = {
        Text(
            text = "Guardar",
            style = AppTheme.typography.body,
            color = AppTheme.colors.primary,
            modifier = Modifier
                .clickable(enabled = false) { onSaveClick() }
                .padding(horizontal = 16.dp)
        )
    }

    /**
     * Draws a 64 dp circle filled with the surface color. The Box has no children, so the circle
     * is all it shows.
     */
    val circleBoxContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(AppTheme.colors.surface, CircleShape)
        )
    }

    /**
     * Emits sixteen Text calls into the caller's column: fifteen identical paragraphs, then one
     * longer closing line.
     */
    val loremColumnContent: @Composable ColumnScope.() -> Unit = {
        repeat(15) {
            Text(
                text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et",
                style = AppTheme.typography.body,
                color = AppTheme.colors.onSurface,
                modifier = Modifier.padding(16.dp)
            )
        }
        Text(
            text = "This is the last item and it is also a very long one, meaning it will be wrapped to two lines",
            style = AppTheme.typography.body,
            color = AppTheme.colors.onSurface,
            modifier = Modifier.padding(16.dp)
        )
    }

    /**
     * Passes the shared fields saveButtonRow, circleBoxContent and loremColumnContent into the
     * slots, so each recomposition hands the container the same lambda instances.
     */
    val titledToolbarContent: @Composable () -> Unit = {
        CollapsingToolbarContainer(
            Modifier.fillMaxSize(),
            title = "This is a very very very long title",
            subtitle = "This is the subtitle",
            endIcons = saveButtonRow,
            icon = circleBoxContent,
            mainContent = loremColumnContent
        )
    }

    /**
     * Draws the same label, style, disabled click and padding as saveButtonRow, as a separate
     * instance for the lazy container's end slot.
     */
    val saveActionRowLazy: @Composable RowScope.() -> Unit = {
        Text(
            text = "Guardar",
            style = AppTheme.typography.body,
            color = AppTheme.colors.primary,
            modifier = Modifier
                .clickable(enabled = false) { onSaveClick() }
                .padding(horizontal = 16.dp)
        )
    }

    /**
     * Draws one filler paragraph, and buildItems repeats it as fifteen separate items.
     */
    val loremLazyItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et",
            style = AppTheme.typography.body,
            color = AppTheme.colors.onSurface,
            modifier = Modifier.padding(16.dp)
        )
    }

    val lastLazyItem: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "This is the last item and it is also a very long one, meaning it will be wrapped to two lines",
            style = AppTheme.typography.body,
            color = AppTheme.colors.onSurface,
            modifier = Modifier.padding(16.dp)
        )
    }

    /**
     * Inside content, this is the LazyListScope, which buildItems uses to register the rows.
     */
    val lazyListContent: @Composable () -> Unit = {
        LazyCollapsingToolbarContainer(
            Modifier.fillMaxSize(),
            background = AppTheme.colors.surface,
            title = "This is a very very very long title",
            titleStyle = TitleStyle(AppTheme.typography.title, AppTheme.colors.onSurface),
            subtitle = "This is the subtitle",
            endIcons = saveActionRowLazy,
            content = { buildItems(this) }
        )
    }

    // Fifteen filler rows followed by one long closing row.
    private fun buildItems(scope: LazyListScope) = with(scope) {
        // The same lambda serves all fifteen items, and with no keys given, items are identified
        // by position.
        repeat(15) { item(content = loremLazyItem) }
        item(content = lastLazyItem)
    }

    /**
     * The body is empty, so a click that reached it would do nothing.
     */
    private fun onSaveClick() {}
}
