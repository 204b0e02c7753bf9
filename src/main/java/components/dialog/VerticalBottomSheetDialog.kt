/*
 * Builds a bottom-sheet dialog with two stacked blocks: a rounded surface card and, optionally, a
 * separate dismiss row beneath it. The card holds the optional caller content, optional title,
 * required description and a height-capped scrolling list of actions. `VerticalBottomSheetDialog`
 * lays out these blocks and hands every row to `TextItem`. `TextItem` draws one fixed-height
 * clickable row and reports the action's id back through `onActionSelected`.
 */
package components.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import components.divider.Divider
import theme.AppTheme

/**
 * A vertical [BottomSheetDialog] for displaying [actions].
 *
 * The dialog content is defined by an optional [ColumnScope] [content] composable, the [title],
 * and the [description]. [actions] are rendered beneath the title and description in a
 * scrolling list and the [dismissAction] is displayed on its own. Both cause
 * [onActionSelected] to be invoked with the action's id when selected.
 *
 * The list of actions is height-constrained to 280dp before it starts to scroll.
 *
 * Default style for the description:
 * - typography: [typography.body]
 * - color: [colors.descriptionText]
 */
@Composable
fun VerticalBottomSheetDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onActionSelected: (actionId: String) -> Unit,
    content: @Composable (ColumnScope.() -> Unit)? = null,
    title: String? = null,
    description: String,
    style: TextStyle = AppTheme.typography.body.copy(color = AppTheme.colors.descriptionText),
    actions: List<DialogAction> = emptyList(),
    dismissAction: DialogAction? = null,
    dismissOnBack: Boolean = true,
    dismissOnClickOutside: Boolean = true
) {
    // Padding is applied before the clip, so the rounded clip shape sits 16dp inside the outer
    // bounds rather than at the sheet's edges.
    val dialogModifier = modifier
        .padding(16.dp)
        .clip(RoundedCornerShape(8.dp))

    BottomSheetDialog(
        modifier = dialogModifier,
        onDismissRequest = onDismissRequest,
        dismissOnBackPress = dismissOnBack,
        dismissOnClickOutside = dismissOnClickOutside
    ) {
        // The 8dp spacing puts a gap between the card and the dismiss row when the dismiss row is
        // present.
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { /* consume clicks on the content */ }
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Clipping before the background makes the surface colour follow the 8dp rounded
            // corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppTheme.colors.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(24.dp))

                // When `content` is non-null, `invoke` returns `Unit`, which is non-null, so
                // `also` adds the 16dp spacer; when `content` is null the chain yields null and no
                // spacer is added.
                content?.invoke(this)
                    ?.also {
                        Spacer(Modifier.height(16.dp))
                    }

                // The 8dp spacer belongs to the title, so a dialog without a title has no gap
                // placed before the description.
                title?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = AppTheme.colors.titleText,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.title
                    )
                    Spacer(Modifier.height(8.dp))
                }

                // The description is always shown, using the caller's `style` or the themed body
                // style by default.
                Text(
                    text = description,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    textAlign = TextAlign.Center,
                    style = style
                )

                Spacer(Modifier.height(24.dp))

                // With no actions, the card ends at the 24dp spacer, with no list or divider.
                if (actions.isNotEmpty()) {

                    // Rows are 56dp high, so 280 / 56 = 5 rows fill the cap before divider height
                    // is counted; more actions scroll.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 280.dp)
                    ) {
                        // A divider is drawn above each row, including the first, so it also
                        // separates the list from the description.
                        items(actions) { action ->
                            Divider()

                            // The lambda ignores the id `TextItem` passes and uses the captured
                            // `action.id`, which is the same value.
                            TextItem(
                                dialogAction = action,
                                onSelected = { onActionSelected(action.id) },
                                style = AppTheme.typography.action
                            )
                        }
                    }
                }
            }

            // The dismiss row sits outside the card, with its own rounded clip and caption style,
            // so it appears as a separate button below the list.
            dismissAction?.let { action ->
                TextItem(
                    modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                    dialogAction = action,
                    onSelected = { onActionSelected(action.id) },
                    style = AppTheme.typography.caption
                )
            }
        }
    }
}

/**
 * Renders one action as a 56dp-high, full-width clickable row that tags itself with the action's
 * `testTag` and passes the action's id to `onSelected`.
 */
@Composable
private fun TextItem(
    modifier: Modifier = Modifier,
    dialogAction: DialogAction,
    onSelected: (String) -> Unit,
    style: TextStyle
) {
    val colors = AppTheme.colors

    // The caller's modifier comes first, so a clip passed in (as the dismiss row does) bounds the
    // ripple and background drawn by the later modifiers.
    Box(
        modifier = modifier
            .testTag(dialogAction.testTag)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = colors.ripple),
                onClick = { onSelected(dialogAction.id) }
            )
            .fillMaxWidth()
            .height(56.dp)
            .background(colors.surface),
        contentAlignment = Alignment.Center
    ) {
        // Destructive actions are drawn in the theme's error colour; all others use the normal
        // text colour.
        Text(
            text = dialogAction.text,
            color = if (dialogAction.isDestructive) colors.error else colors.text,
            style = style
        )
    }
}
