/*
 * Draws a bordered, rounded list of secondary menu rows with Jetpack Compose, and works out each
 * row's icon, title and subtitle. menuSection walks the items and emits one menuItem per entry,
 * with dividers between them. menuItem lays out an icon, the text lines, an optional badge and an
 * arrow, and passes each tap to the caller's callback with NotificationAction.OPEN. Literal values
 * on the item win; otherwise getTitle and getIconResId choose a resource by matching item.id
 * against MainMenuItemIdentifier ids. getSubtitle maps the item's notification identifier to text
 * through getTextResId, and these string helpers read Compose resources, so they must run during
 * composition.
 */
package app.menu.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cydaza.rider.domain.menu.Counter
import com.cydaza.rider.domain.menu.ItemTitle
import com.cydaza.rider.domain.menu.MainMenuItemIdentifier
import com.solvovo.passenger.android.R

import image.RemoteImage

import app.menu.AnalyticsEvent
import app.menu.MessageNotification
import app.menu.PaymentMethodEvent
import app.menu.SubtitleEvent
import app.menu.Subtitle as SubtitleNotification
import app.menu.UpdateNotification

import menu.MenuItem
import menu.NotificationAction
import menu.SecondaryMenuSection

import scheduling.isNotNullOrBlank

import theme.AppTheme

import kotlinx.collections.immutable.ImmutableList

/**
 * Draws one 64dp-high tappable row: a 40dp icon, a title with an optional subtitle that takes the
 * spare width, an optional notification badge, then a trailing arrow; the whole row is the click
 * target.
 */
@Composable
fun menuItem(
    modifier: Modifier = Modifier,
    item: SecondaryMenuSection.SecondaryMenuItem,
    onClickMenuItem: (MenuItem, NotificationAction) -> Unit
){
    Column (
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Remembered so the same interaction source survives recomposition, which keeps the ripple
        // state tied to this row instead of resetting on every redraw.
        val interactionSource = remember { MutableInteractionSource() }

        // The padding comes after clickable in the chain, so the padded edges are still part of
        // the touch target and the ripple covers the full row width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(
                        bounded = true,
                        color = AppTheme.colors.accent
                    ),
                    onClick = { openMenuItem(onClickMenuItem, item) }
                )
                .padding(start = 8.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){

            // A literal icon is loaded as a remote image from its value; an empty icon falls back
            // to a bundled drawable chosen by getIconResId from the item id. Both are tinted with
            // the theme tint so they look alike.
            when (val imageType = item.icon) {
                is ItemTitle.Literal -> {
                    RemoteImage(
                        model = imageType.value,
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(AppTheme.colors.tint),
                    )
                }

                is ItemTitle.Empty -> {
                    Image(
                        painter = painterResource(id = getIconResId(item)),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp),
                        contentScale = ContentScale.Fit,
                        colorFilter = ColorFilter.tint(AppTheme.colors.tint),
                    )
                }
            }

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The weight of 1f gives the text column all width left after the badge,
                    // spacer and arrow, which pushes those three to the end of the row; long text
                    // is cut to one line with an ellipsis instead of moving them.
                    Column (
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = getTitle(item),
                            color = AppTheme.colors.textPrimary,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.title,
                        )

                        // The subtitle line is added only when getSubtitle returns non-blank text,
                        // so rows without a description or a known notification show just the
                        // title and stay vertically centred.
                        val subtitle = getSubtitle(item)
                        if (subtitle.isNotNullOrBlank())
                            Text(
                                text = subtitle,
                                color = AppTheme.colors.textSecondary,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = AppTheme.typography.subtitle
                            )
                    }
                    // The badge appears only when the item carries a notification; its text and
                    // style both come from that notification object.
                    item.notification?.let { notificationInfo ->
                        MenuNotificationBadge(
                            text = notificationInfo.getNotificationBadgeText(),
                            notificationStyle = notificationInfo.notificationImportance.getNotificationStyle()
                        )
                    }
                    Spacer(modifier = Modifier.width(8.dp))
                    Icon(
                        ImageVector.vectorResource(id = R.drawable.ic_account_menu_item_arrow),
                        contentDescription = null,
                        tint = AppTheme.colors.accent
                    )
                }
            }
        }
    }
}

/**
 * Every tap reports NotificationAction.OPEN together with the item, so the callback cannot tell a
 * row tap apart from other actions by this path.
 */
private fun openMenuItem(onClickMenuItem: (MenuItem, NotificationAction) -> Unit, item: SecondaryMenuSection.SecondaryMenuItem) {
    onClickMenuItem.invoke(item, NotificationAction.OPEN)
}

/**
 * Stacks the given items inside one bordered card with 8dp rounded corners. Each row reports
 * clicks through onClickMenuSection. An empty list draws only the empty bordered card.
 */
@Composable
internal fun menuSection(
    modifier: Modifier = Modifier,
    items: ImmutableList<SecondaryMenuSection.SecondaryMenuItem>,
    onClickMenuSection: (MenuItem, NotificationAction) -> Unit
) {
    // The border is drawn first, then clip applies the same rounded shape to the children, so row
    // ripples and backgrounds stay inside the rounded corners instead of spilling over them.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = AppTheme.colors.border,
                shape = RoundedCornerShape(size = 8.dp)
            )
            .clip(shape = RoundedCornerShape(size = 8.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        items.forEachIndexed { index, item ->
            menuItem(item = item, onClickMenuItem = onClickMenuSection)
            // A divider goes only between rows, never after the last one; for three items,
            // dividers follow indices 0 and 1 only.
            if (index != items.size - 1) {
                Divider(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    color = AppTheme.colors.border,
                )
            }
        }
    }
}

/**
 * Maps a known menu id to its bundled icon drawable and is used only when the item has no literal
 * icon. Unlike the title lookup, this one also covers Credit and IxvoRix, and any unmatched id
 * gives 0.
 */
internal fun getIconResId(item: SecondaryMenuSection.SecondaryMenuItem): Int {
    val resId = when(item.id){
        MainMenuItemIdentifier.NewJourney.id -> R.drawable.ic_account_menu_icon_new_journey
        MainMenuItemIdentifier.Payment.id -> R.drawable.ic_account_menu_icon_payment_methods
        MainMenuItemIdentifier.MyAccount.id -> R.drawable.ic_account_menu_icon_my_account
        MainMenuItemIdentifier.WorkProfile.id -> R.drawable.ic_account_menu_item_work_profile
        MainMenuItemIdentifier.MyConsumption.id -> R.drawable.ic_account_menu_icon_my_consumption
        MainMenuItemIdentifier.Safety.id -> R.drawable.ic_account_menu_icon_safety
        MainMenuItemIdentifier.Help.id -> R.drawable.ic_account_menu_icon_help
        MainMenuItemIdentifier.Admin.id -> R.drawable.ic_account_menu_icon_admin
        MainMenuItemIdentifier.Credit.id -> R.drawable.ic_account_menu_icon_coins
        MainMenuItemIdentifier.IxvoRix.id -> R.drawable.ic_menu_download_beta
        else -> 0
    }
    return resId
}

@Composable
internal fun getSubtitle(item: SecondaryMenuSection.SecondaryMenuItem): String {
    // A literal description is shown as it is; otherwise the subtitle comes from the notification,
    // and with no notification or no identifier the result is an empty string through orEmpty.
    return when (val description = item.description) {
        is ItemTitle.Literal -> description.value
        else -> {
            // The count for plural strings is read only when the notification is a Counter; any
            // other notification passes 0, so for example a Counter with counter 3 selects the
            // plural form for 3.
            item.notification?.notificationIdentifier?.let { textResId ->
                textResId.getTextResId((item.notification as? Counter)?.counter ?: 0)
            }.orEmpty()
        }
    }
}

/**
 * Despite its name, this returns the resolved text, not a resource id. Plain objects match by
 * equality, while NewUpdate matches any instance of that type; unmatched events give an empty
 * string, which hides the subtitle line.
 */
@Composable
internal fun AnalyticsEvent.getTextResId(count: Int): String =
    when (this) {
        // SubtitleNotification is the import alias for app.menu.Subtitle, a different object from
        // SubtitleEvent.Subtitle on the next line, so each maps to its own string.
        SubtitleNotification -> stringResource(id = R.string.menu_safety_section_subtitle)
        SubtitleEvent.Subtitle -> stringResource(id = R.string.menu_work_profile_subtitle)
        // Chat and ticket messages use plural resources, so the count from getSubtitle picks the
        // grammatical form.
        MessageNotification.NewChatMessage -> pluralStringResource(
            id = R.plurals.menu_help_new_chat_message,
            count
        )

        MessageNotification.NewTicketMessage -> pluralStringResource(
            id = R.plurals.menu_help_new_ticket_message,
            count
        )

        PaymentMethodEvent.AddPaymentMethod -> stringResource(id = R.string.menu_payment_add)
        PaymentMethodEvent.PaymentMethodAboutExpired -> stringResource(id = R.string.menu_payment_about_to_expire)
        PaymentMethodEvent.PaymentMethodExpired -> stringResource(id = R.string.menu_payment_expired)
        PaymentMethodEvent.PaymentMethodUnavailable -> stringResource(id = R.string.menu_payment_unsupported)
        is UpdateNotification.NewUpdate -> stringResource(id = R.string.menu_update_beta_new_update)
        else -> ""
    }

/**
 * A literal title wins; otherwise the item id picks a string resource, and an unmatched id gives
 * an empty title.
 */
@Composable
fun getTitle(item: SecondaryMenuSection.SecondaryMenuItem): String {
    return when(val title = item.title){
        is ItemTitle.Literal -> title.value
        else -> when (item.id) {
            MainMenuItemIdentifier.NewJourney.id -> stringResource(id = R.string.menu_new_journey)
            MainMenuItemIdentifier.Payment.id -> stringResource(id = R.string.menu_payment)
            MainMenuItemIdentifier.MyAccount.id -> stringResource(id = R.string.menu_myaccount)
            MainMenuItemIdentifier.WorkProfile.id -> stringResource(R.string.menu_work_profile_title)
            MainMenuItemIdentifier.Safety.id -> stringResource(id = R.string.menu_safety_section_title)
            MainMenuItemIdentifier.Help.id -> stringResource(id = R.string.menu_help)
            MainMenuItemIdentifier.MyConsumption.id -> stringResource(id = R.string.my_consumption_title)
            MainMenuItemIdentifier.Admin.id -> stringResource(id = R.string.menu_admin)
            MainMenuItemIdentifier.Credit.id -> stringResource(id = R.string.credit_title)
            MainMenuItemIdentifier.IxvoRix.id -> stringResource(id = R.string.menu_update_beta_title)
            else -> ""
        }
    }
}
