/*
 * Renders highlighted main-menu items as bordered, clickable cards laid out two per row.
 * MenuHighlightedSection splits the list into pairs and draws each item with MenuHighlightedItem.
 * Each card shows an icon, an optional notification badge, a title and an optional subtitle. The
 * icon, title and subtitle come from helper functions: a literal value on the item is used
 * directly, and otherwise a bundled resource is chosen by the item id or, for the subtitle, by the
 * notification identifier. Clicking a card passes the item and NotificationAction.OPEN to the
 * caller's callback.
 */
package app.menu.banner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.solvovo.passenger.android.R
import kotlinx.collections.immutable.ImmutableList
import menu.MainMenuSection2.MainMenuItem2
import menu.MenuItem2
import menu.NotificationAction
import app.menu.AnalyticsEvent
import app.menu.JourneyStatus
import theme.AppTheme
import image.RemoteImage

@Composable
fun MenuHighlightedItem(
    modifier: Modifier = Modifier,
    item: MainMenuItem2,
    onClickMenuItem: (MenuItem2, NotificationAction) -> Unit,
) {
    // Remembered so the same interaction source persists across recompositions and drives the
    // ripple of the clickable below.
    val interactionSource = remember { MutableInteractionSource() }

    // Border and clip use the same 8dp rounded shape, so the bounded ripple stays inside the
    // rounded corners. Padding comes after clickable, so the padded area also responds to taps.
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = AppTheme.colors.border,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = true,
                    color = AppTheme.colors.ripple
                ),
                onClick = { onClickMenuItem(item, NotificationAction.OPEN) }
            ).padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // An Empty icon falls back to a bundled drawable picked by item id through getIconRes.
            // A Literal icon's value is handed to RemoteImage as the image model. Both are drawn
            // at 32dp.
            when (val icon = item.icon) {
                is ItemTitle.Empty -> Image(
                    painter = painterResource(
                        getIconRes(item)
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    contentScale = ContentScale.Inside
                )

                is ItemTitle.Literal -> {
                    RemoteImage(
                        model = icon.value,
                        contentDescription = null,
                        modifier = Modifier.size(32.dp),
                        contentScale = ContentScale.Inside
                    )
                }
            }
            // The weighted spacer takes all leftover width, which pushes the badge to the far end
            // of the row.
            Spacer(modifier = Modifier.weight(1f))
            // The badge appears only when the item has a notification. Its text and style both
            // come from that notification.
            item.notification?.let {
                MenuNotificationBadge(
                    text = it.getNotificationBadgeText(),
                    notificationStyle = it.notificationImportance.getNotificationStyle()
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = getTitle(item),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Start,
            style = AppTheme.typography.title
        )

        // getSubtitle returns an empty string when there is neither a literal description nor
        // matching notification text.
        val description = getSubtitle(item)

        // Skipping the Text entirely for an empty subtitle avoids leaving a blank styled line
        // under the title.
        if (description.isNotEmpty()) {
            Text(
                text = description,
                modifier = Modifier,
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.subtitle
            )
        }
    }
}

@Composable
fun MenuHighlightedSection(
    modifier: Modifier = Modifier,
    items: ImmutableList<MainMenuItem2>,
    onClickMenuSection: (MenuItem2, NotificationAction) -> Unit
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Two items per row
        val chunks = items.chunked(2)

        // chunked(2) yields pairs, plus a final single item when the count is odd: 5 items become
        // [2, 2, 1]. IntrinsicSize.Min on the row, combined with fillMaxHeight on each card, makes
        // both cards in a row as tall as the taller one.
        chunks.forEach { chunk ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = if (chunk.size == 1) Arrangement.Start else Arrangement.spacedBy(
                    16.dp
                ),
                verticalAlignment = Alignment.Top,
            ) {
                // weight(1f) gives each card an equal share of the row width, so a lone card in
                // the last chunk stretches across the full width.
                chunk.forEach { item ->
                    MenuHighlightedItem(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        item = item,
                        onClickMenuItem = onClickMenuSection
                    )
                }
            }
        }
    }
}

/**
 * Maps known item ids to bundled drawables. The three loyalty tiers each get their own badge and
 * the plain Loyalty id gets the generic levels badge. Any other id returns 0.
 */
@DrawableRes
fun getIconRes(item: MainMenuItem2): Int {
    return when (item.id) {
        MainMenuItemIdentifier.Activity.id -> R.drawable.ic_account_menu_icon_activity

        MainMenuItemIdentifier.Loyalty.Gold.id -> R.drawable.ic_loyalty_gold
        MainMenuItemIdentifier.Loyalty.Silver.id -> R.drawable.ic_loyalty_silver
        MainMenuItemIdentifier.Loyalty.Bronze.id -> R.drawable.ic_loyalty_bronze

        MainMenuItemIdentifier.Loyalty.id -> R.drawable.ic_loyalty_levels_badge
        else -> 0
    }
}

@Composable
fun getSubtitle(item: MainMenuItem2): String {
    // A literal description takes priority over anything derived from the notification.
    if (item.description is ItemTitle.Literal) {
        return item.description.value
    }

    // If there is no notification or no identifier, the safe calls give null, and orEmpty turns
    // that into "".
    return item.notification?.notificationIdentifier?.getTextResId().orEmpty()
}

@Composable
fun AnalyticsEvent.getTextResId() = when (this) {
    JourneyStatus.ActiveJourney -> stringResource(R.string.menu_activity_active)
    JourneyStatus.ActiveJourneyAndReservation -> stringResource(R.string.menu_activity_active_and_reserved)
    JourneyStatus.FinishedJourney -> stringResource(R.string.menu_activity_finished)
    JourneyStatus.Hiring -> stringResource(R.string.menu_activity_searching)
    JourneyStatus.JourneyCancelled -> stringResource(R.string.menu_activity_canceled)
    JourneyStatus.Reservation -> stringResource(R.string.menu_activity_reserved)
    else -> ""
}

@Composable
fun getTitle(item: MainMenuItem2): String = if (item.title is ItemTitle.Literal) {
    item.title.value
} else when {
    item.id == MainMenuItemIdentifier.Activity.id -> stringResource(R.string.menu_activity)
    item.id == MainMenuItemIdentifier.Loyalty.id -> {
        stringResource(R.string.loyalty_program_title)
    }
    item.id == MainMenuItemIdentifier.Loyalty.Gold.id -> {
        stringResource(R.string.loyalty_program_title)
    }
    item.id == MainMenuItemIdentifier.Loyalty.Silver.id -> {
        stringResource(R.string.loyalty_program_title)
    }
    item.id == MainMenuItemIdentifier.Loyalty.Bronze.id -> {
        stringResource(R.string.loyalty_program_title)
    }
    else -> ""
}
