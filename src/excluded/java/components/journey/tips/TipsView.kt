/*
 * Renders a tip picker in Compose: an optional title and description, a row of tip chips, and a
 * remove-tip link that appears once a tip is selected. TipsContentView reads a TipState and draws
 * each tip through TipItem, which picks its colours from the loading, enabled and selected flags
 * in a fixed priority order. Clicks never change anything here; they go out through onTipClick and
 * onRemoveTipClick along with state.isRemovable. The caller must therefore supply a new TipState
 * for any selection or loading change to show.
 */
package components.journey.tips

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.progress.CircularProgressIndicator
import resources.TextFieldStrings
import theme.AppTheme

/**
 * Draws one tip chip. Because enabled defaults to false, a caller that leaves it out gets the
 * disabled look.
 */
@Composable
fun TipItem(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean = false,
    loading: Boolean = false,
    enabled: Boolean = false
) {
    val colors = AppTheme.colors()
    val typography = AppTheme.typography()

    // The order of the branches sets the priority: loading, then disabled, then selected. For
    // example, a tip with loading true and enabled false gets a primary border, not a disabled
    // one.
    val borderColor = when {
        loading -> colors.primary
        !enabled -> colors.disabled
        selected -> colors.selected
        else -> colors.outline
    }
    // Selected and loading share the primary background. Since loading is checked first, a
    // disabled tip that is loading still shows primary.
    val backgroundColor = when {
        loading -> colors.primary
        !enabled -> colors.disabled
        selected -> colors.primary
        else -> colors.surface
    }
    // Loading is not checked here because the label is not drawn while loading.
    val textColor = when {
        !enabled -> colors.textDisabled
        selected -> colors.selected
        else -> colors.textSecondary
    }

    // The semantics flag exposes selection to accessibility services and tests. Clipping comes
    // before background so the fill follows the 8dp rounded corners.
    Box(
        modifier = modifier
            .semantics { this.selected = selected }
            .clip(RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(8.dp)
            )
            .background(backgroundColor)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // While loading, a 12dp spinner replaces the label, so the chip keeps its size but shows
        // no text.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(12.dp)
            )
        } else {
            Text(
                text = text,
                color = textColor,
                style = typography.body
            )
        }
    }
}

/**
 * Lays out the whole tip section from state and forwards clicks without changing any state itself.
 */
@Composable
fun TipsContentView(
    modifier: Modifier = Modifier,
    state: TipState,
    onTipClick: (Tip, Boolean) -> Unit,
    onRemoveTipClick: (Tip, Boolean) -> Unit
) {
    val colors = AppTheme.colors()
    val typography = AppTheme.typography()

    Column(
        modifier = modifier
            .testTag("pt_content_view")
            .wrapContentHeight()
            .background(colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title and description each appear only when non-null. Each brings its own spacer, so a
        // null title also removes its 8dp gap.
        state.title?.let {
            Text(
                text = it,
                modifier = Modifier.testTag("pt_title_view"),
                color = colors.textPrimary,
                style = typography.title,
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        state.description?.let {
            Text(
                text = it,
                modifier = Modifier.testTag("pt_description_view"),
                color = colors.textSecondary,
                style = typography.body,
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(16.dp))
        }

        // When the list is empty the 48dp row is skipped entirely.
        if (state.tips.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .testTag("pt_tips_list_view")
                    .fillMaxWidth()
                    .height(48.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) gives every chip an equal share of the width, so three tips each get
                // a third. A chip is clickable only when it is enabled and not already selected,
                // so tapping the selected tip does not fire onTipClick again.
                state.tips.forEach { tip ->
                    TipItem(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(
                                    bounded = true,
                                    color = colors.outline
                                ),
                                enabled = tip.enabled && tip.selected.not(),
                                onClick = { onTipClick(tip, state.isRemovable) }
                            ),
                        text = tip.text,
                        selected = tip.selected,
                        loading = tip.loading,
                        enabled = tip.enabled
                    )
                }
            }
        }

        // If more than one tip is flagged selected, only the first one is passed to
        // onRemoveTipClick.
        val selectedTip = state.tips.firstOrNull { it.selected }
        if (selectedTip != null) {
            Spacer(modifier = Modifier.height(24.dp))
            AnimatedVisibility(
                visible = true,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The link is clickable only while no tip is loading, and the same check picks the
                // danger or dangerDisabled colour. With three tips, one of them loading, all()
                // returns false, so the link is inert and shown in dangerDisabled.
                Text(
                    text = stringResource(TextFieldStrings.removeTip),
                    modifier = Modifier
                        .testTag("pt_remove_tip_button")
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(
                                bounded = true,
                                color = colors.textDisabled
                            ),
                            enabled = state.tips.all { it.loading.not() },
                            onClick = { onRemoveTipClick(selectedTip, state.isRemovable) }
                        ),
                    color = when (state.tips.all { it.loading.not() }) {
                        true -> colors.danger
                        false -> colors.dangerDisabled
                    },
                    style = typography.body
                )
            }
        }
    }
}
