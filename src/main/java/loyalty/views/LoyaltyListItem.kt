/*
 * Renders one row of a loyalty detail list: a tinted remote icon, a title with an optional colored
 * subtitle, an optional trailing arrow and an optional divider. LoyaltyListItem reads the entry's
 * enabled and hasAction flags to set click handling, background and arrow visibility. It passes
 * subtitle styling to getSubtitleProperties, which maps the entry's subtitle class to a color and
 * optional semantics.
 */
package loyalty.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.solvovo.passenger.android.R
import image.RemoteImage
import preview2.previewPlaceholder
import theme.AppTheme
import accessibility.SemanticsHelper
import app.loyalty.ui.LoyaltyDetailEntryUIData
import app.loyalty.ui.SubtitleClass

@Composable
fun LoyaltyListItem(
    modifier: Modifier = Modifier,
    entry: LoyaltyDetailEntryUIData,
    showDivider: Boolean,
    onClick: () -> Unit = {}
) {
    // Remembered so the same interaction source survives recomposition and press state is not
    // reset during a gesture.
    val interactionSource = remember { MutableInteractionSource() }

    // Clicks are turned off whenever the entry is disabled. An enabled entry without an action
    // still calls onClick but shows no ripple.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = if (entry.hasAction) ripple(bounded = true) else null,
                enabled = entry.enabled,
                onClick = onClick
            )
            .background(
                if (entry.enabled) AppTheme.AppThemeColors.colors.enabledBackground
                else AppTheme.AppThemeColors.colors.disabledBackground
            )
            .padding(start = 12.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services skip it.
        RemoteImage(
            model = entry.iconUrl,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            placeholder = previewPlaceholder(R.drawable.ic_info_16),
            colorFilter = ColorFilter.tint(AppTheme.AppThemeColors.colors.iconTint)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp)
        ) {
            // The 16dp vertical padding sets the row height. The divider sits below this padding
            // and is indented past the icon.
            Row(
                modifier = Modifier.padding(vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the text column all remaining width, so long titles wrap instead
                // of pushing the arrow out of view.
                Column(modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)) {
                    Text(
                        text = entry.title,
                        color = AppTheme.AppThemeColors.colors.textColor,
                        style = AppTheme.AppThemeColors.typography.textStyle
                    )
                    // Subtitle properties are only computed when a subtitle exists. A null
                    // subtitle leaves just the title.
                    entry.subtitle?.let { subtitle ->
                        val (subtitleColor, subtitleModifier) = getSubtitleProperties(entry)
                        Text(
                            text = subtitle,
                            modifier = Modifier.testTag("loyalty_item_subtitle").then(subtitleModifier ?: Modifier),
                            color = subtitleColor,
                            style = AppTheme.AppThemeColors.typography.textStyle
                        )
                    }
                }

                // Both flags are required, so a disabled entry with an action shows no arrow.
                if (entry.hasAction && entry.enabled) {
                    Icon(
                        painter = painterResource(R.drawable.ic_right_small_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .testTag("loyalty_entry_action")
                            .size(16.dp),
                        tint = AppTheme.AppThemeColors.colors.actionTint
                    )
                }
            }

            if (showDivider) {
                Divider(
                    modifier = Modifier.testTag("loyalty_item_divider").fillMaxWidth(),
                    color = AppTheme.AppThemeColors.colors.dividerColor
                )
            }
        }
    }
}

/** Subtitle color for the entry's subtitle class, plus extra semantics for positive subtitles. */
@Composable
fun getSubtitleProperties(
    entry: LoyaltyDetailEntryUIData
): Pair<Color, Modifier?> = when (entry.subtitleClass) {
    // Only the positive class adds semantics, through SemanticsHelper.applySubtitle.
    SubtitleClass.POSITIVE -> AppTheme.AppThemeColors.colors.positive to
            Modifier.semantics {
                SemanticsHelper.applySubtitle(this)
            }
    SubtitleClass.WARNING -> AppTheme.AppThemeColors.colors.warning to null
    SubtitleClass.FEATURED -> AppTheme.AppThemeColors.colors.featured to null
    // A missing subtitle class falls back to the neutral color with no extra semantics. Because
    // the when covers every class plus null, adding a class forces a new branch here.
    null -> AppTheme.AppThemeColors.colors.neutral to null
}
