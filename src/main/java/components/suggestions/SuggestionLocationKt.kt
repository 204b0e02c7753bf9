/*
 * Draws one location suggestion row with an icon chosen by kind, a title and subtitle, and an
 * optional favorite toggle that crossfades between checked and unchecked icons. Clicking the row
 * calls onClick and clicking the toggle calls onAddFav. The row keeps no favorite state of its
 * own, so the toggle icon changes only when the caller passes an element with a new isFavorite.
 * TextWithSuffix fits one line of text with a suffix by trimming a character on each layout pass,
 * and keeps the text undrawn until a pass fits.
 */
package components.suggestions

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.AppTheme
import resources.DraggableFieldResources

@Composable
fun SuggestionLocation(
    modifier: Modifier = Modifier,
    element: LocationElement,
    onClick: () -> Unit,
    onAddFav: () -> Unit,
) {
    // Remembered so the press state and ripple of the row persist across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = modifier
            .testTag("s_suggestion_location_item")
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true, color = AppTheme.colors.rippleColor),
                onClick = onClick
            )
            .background(AppTheme.colors.backgroundColor)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Keyed on the kind's ordinal, so the lookup reruns only when the kind changes. The when
        // has no else branch, so it must cover every Kind.
        val icon = remember(element.kind.ordinal) {
            when (element.kind) {
                LocationElement.Kind.Home -> DraggableFieldResources.homeIcon
                LocationElement.Kind.Work -> DraggableFieldResources.workIcon
                LocationElement.Kind.Favorite -> DraggableFieldResources.favoriteIcon
                LocationElement.Kind.Search -> DraggableFieldResources.searchIcon
                LocationElement.Kind.Default -> DraggableFieldResources.defaultIcon
            }
        }

        // Home and Work share the primary color and Favorite has its own color. Search and Default
        // fall through to the secondary color.
        val tint = when (element.kind) {
            LocationElement.Kind.Home -> AppTheme.colors.primaryIconColor
            LocationElement.Kind.Work -> AppTheme.colors.primaryIconColor
            LocationElement.Kind.Favorite -> AppTheme.colors.favoriteIconColor
            else -> AppTheme.colors.secondaryIconColor
        }

        // Padding 8dp inside a 32dp box leaves 16dp for the drawn icon.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .padding(8.dp),
            tint = tint
        )

        // Weight 1f gives the text column all the width the icons leave, so long text cannot push
        // the toggle out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title may take up to three lines and is clipped, while the subtitle below is
            // held to one line with an ellipsis.
            Text(
                text = element.title,
                color = AppTheme.colors.textColor,
                style = AppTheme.typography.titleStyle,
                overflow = TextOverflow.Clip,
                maxLines = 3,
            )
            Text(
                text = element.subtitle,
                color = AppTheme.colors.textColor,
                style = AppTheme.typography.subtitleStyle,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // The toggle is composed only when the element allows it.
        if (element.hasFavoriteToggle) {
            // Each target state of the crossfade gets its own content, so the inner interaction
            // source is separate from the row's, and pressing the toggle does not ripple the row.
            Crossfade(targetState = element.isFavorite) { targetState ->
                val interactionSource = remember { MutableInteractionSource() }
                val icon = when (targetState) {
                    true -> DraggableFieldResources.checkedIcon
                    false -> DraggableFieldResources.uncheckedIcon
                }
                val tint = when (targetState) {
                    true -> AppTheme.colors.favoriteIconColor
                    false -> AppTheme.colors.secondaryIconColor
                }

                // The toggle's clickable is turned off when the element is disabled, and its
                // semantics report the same disabled state.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .clickable(
                            enabled = element.isEnabled,
                            interactionSource = interactionSource,
                            indication = ripple(color = AppTheme.colors.rippleColor),
                            onClick = onAddFav
                        )
                        .semantics(mergeDescendants = false) {
                            // Exposes isFavorite to accessibility as an On or Off toggle.
                            this.toggleableState = ToggleableState(element.isFavorite)
                            if (!element.isEnabled) this.disabled()
                        }
                        .size(32.dp)
                        .padding(8.dp),
                    tint = tint
                )
            }
        }
    }
}

/**
 * Without a suffix, this is a plain one-line text with an ellipsis.
 */
@Composable
fun TextWithSuffix(
    modifier: Modifier = Modifier,
    text: String,
    suffix: String?,
    style: TextStyle,
    color: Color,
) {
    if (suffix != null) {
        // Both values are keyed on text, so a new text starts again from full length and hidden.
        var state by remember(text) { mutableStateOf(text) }
        var flag by remember(text) { mutableStateOf(false) }

        // For example, with text "Main Street" and suffix "2 km", the first overflowing pass gives
        // "Main Stree… 2 km". The next pass strips "… 2 km" and drops another character, giving
        // "Main Stre… 2 km". Each state change causes a new layout, until one fits.
        Text(
            text = state,
            modifier = modifier.drawWithContent {
                // Drawing is skipped until a layout fits, so the trimmed in-between strings never
                // show on screen.
                if (flag) drawContent()
            },
            color = color,
            style = style,
            overflow = TextOverflow.Clip,
            softWrap = false,
            maxLines = 1,
            onTextLayout = {
                if (it.didOverflowWidth) {
                    // Shorten the text by one character and re-append the suffix until it fits
                    state = state.removeSuffix("\u2026 " + suffix).dropLast(1) + "\u2026 " + suffix
                } else {
                    // If the full text fits on the first pass, it is shown without the suffix.
                    flag = true
                }
            }
        )
    } else Text(
        text = text,
        modifier = modifier,
        color = color,
        style = style,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
