/*
 * Renders one menu banner as a full-width, rounded, clickable row with a 40dp icon on the left and
 * a title above a subtitle. MenuBannerSection wraps the row in a column and passes its callback
 * down, and a tap reports the item with NotificationAction.OPEN. The icon is loaded remotely when
 * iconUrl is a Literal. When iconUrl is Empty, a bundled drawable is chosen by item id. Title and
 * subtitle use their literal text when present and otherwise fall back by id in the same way.
 */
package app.menu.banner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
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
import androidx.compose.material.ripple
import androidx.compose.material.Text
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
import theme.AppTheme
import image.RemoteImage
import menu.MenuItem2
import menu.NotificationAction
import menu.SingleItemSection

@Composable
internal fun MenuBannerSection(
    modifier: Modifier = Modifier,
    item: SingleItemSection.ItemUi,
    onClickMenuSection: (MenuItem2, NotificationAction) -> Unit,
) {
    // The modifier given by the caller goes on this outer column, so any caller spacing or padding
    // surrounds the whole banner.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        MenuBannerItem(item = item, onClickMenuItem = onClickMenuSection)
    }
}

@Composable
private fun MenuBannerItem(
    modifier: Modifier = Modifier,
    item: SingleItemSection.ItemUi,
    onClickMenuItem: (MenuItem2, NotificationAction) -> Unit,
) {
    // The lambda is keyed on both the callback and the item, so clickable gets the same instance
    // across recompositions and only rebinds when either one changes.
    val onClick = remember(onClickMenuItem, item) { { onClickMenuItem.invoke(item, NotificationAction.OPEN) } }
    val shape = RoundedCornerShape(8.dp)
    val containerColor = AppTheme.colors.background
    val interactionSource = remember { MutableInteractionSource() }

    // Order matters here: background and clip both use the rounded shape, so the ripple stays
    // inside the corners. Because padding follows clickable, the 16dp padding area also responds
    // to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(containerColor, shape)
            .clip(shape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = true, color = AppTheme.colors.primary),
                onClick = onClick,
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The branch is chosen by the type of iconUrl, not by the item id. An Empty value moves
        // the choice to iconResFor, which looks at the id instead.
        when (val bannerIcon = item.iconUrl) {
            is ItemTitle.Empty -> {
                Image(
                    modifier = Modifier.size(40.dp),
                    painter = painterResource(id = item.iconResFor()),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
            }
            is ItemTitle.Literal -> {
                RemoteImage(
                    modifier = Modifier.size(40.dp),
                    model = bannerIcon.value,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                )
            }
        }
        // A weight of 1f lets the text column take all width left after the icon and the 16dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.getTitle(),
                style = AppTheme.typography.title,
                color = AppTheme.colors.text,
                textAlign = TextAlign.Start,
            )
            Text(
                text = item.getSubtitle(),
                style = AppTheme.typography.subtitle,
                color = AppTheme.colors.text,
                textAlign = TextAlign.Start,
            )
        }
    }
}

// Without a literal text, only the add-personal-account banner has a bundled fallback.
@Composable
private fun SingleItemSection.ItemUi.getTitle(): String = when (val itemTitle = title) {
    is ItemTitle.Literal -> itemTitle.value
    else -> when (id) {
        // For example, an item whose id matches AddPersonalAccountBanner but whose title is not a
        // Literal shows the bundled banner title. Any other id shows an empty string.
        MainMenuItemIdentifier.AddPersonalAccountBanner.id -> stringResource(R.string.menu_add_personal_account_banner_title)
        else -> ""
    }
}

@Composable
private fun SingleItemSection.ItemUi.getSubtitle(): String = when (val itemSubtitle = description) {
    is ItemTitle.Literal -> itemSubtitle.value
    else -> when (id) {
        // Follows the same rule as getTitle, but reads description instead of title.
        MainMenuItemIdentifier.AddPersonalAccountBanner.id -> stringResource(R.string.menu_add_personal_account_banner_subtitle)
        else -> ""
    }
}

/**
 * Unlike the text helpers, this is not composable, because it returns only a resource id.
 * painterResource resolves that id at the call site.
 */
@DrawableRes
private fun SingleItemSection.ItemUi.iconResFor(): Int = when (id) {
    // Any id other than the add-personal-account banner gets 0 here.
    MainMenuItemIdentifier.AddPersonalAccountBanner.id -> R.drawable.ic_account_menu_banner_add_personal_account
    else -> 0
}
