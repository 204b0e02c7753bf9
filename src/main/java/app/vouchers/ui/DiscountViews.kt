/*
 * Draws discount cards with Compose. DiscountPlaceholder is a bordered card holding three
 * Placeholder rows. DiscountView shows one DiscountUI as a card: a tinted header with title,
 * optional subtitle and ticket icon, then one bullet line per detail string. DiscountsList stacks
 * a DiscountView for each discount with the default unselected colours, then adds a text button
 * when the state's alliances target is not DiscountType.None. Colours and text styles all come
 * from AppTheme.
 */
package app.vouchers.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import app.discount.DiscountUI
import app.ui.placeholder.Placeholder
import com.solvovo.passenger.android.R
import theme.AppTheme
import destinations.DiscountType
import vouchers.list.DiscountsState

/**
 * A fixed DiscountUI with a subtitle and six detail lines, one long enough to wrap over several
 * lines, so every part of DiscountView has content.
 */
val SampleDiscount = DiscountUI(
    id = "45202",
    title = "1% discount on some of our services.",
    subtitle = "This is a subtitle",
    details = persistentListOf(
        "Valid until 19/10/2023",
        "External name",
        "Maximum 1 journey",
        "Maximum saving of 1,00 € per journey",
        "This is a very very very long description that will be shown in several lines. I just want to see how that looks.",
        "You have 1 journey left",
    )
)

/**
 * Fills the full width with 16dp of outer padding and uses the same 1dp border and 8dp corner
 * radius as DiscountView.
 */
@Composable
fun DiscountPlaceholder() {

    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .border(
                width = 1.dp,
                AppTheme.colors.border,
                RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {

        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Each pass puts 16dp of space above and below its row, so neighbouring rows end up
            // 32dp apart. If Placeholder honours the 16dp height, the column is 3 × 48 = 144dp
            // tall inside its 16dp padding.
            repeat(3) {
                Spacer(Modifier.height(16.dp))
                Placeholder(height = 16.dp)
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * The card takes the caller's modifier for size and spacing. Only the header changes with
 * selected; the subtitle and detail lines use highlightText in both states.
 */
@Composable
fun DiscountView(
    modifier: Modifier = Modifier,
    discount: DiscountUI,
    selected: Boolean = false,
) {

    // Picks the header background, title colour and icon tint together, so the three always belong
    // to the same state.
    val (background, titleColor, iconColor) = if (selected) {
        Triple(AppTheme.colors.selectedBackground, AppTheme.colors.highlightText, AppTheme.colors.selectedIcon)
    } else {
        Triple(AppTheme.colors.background, AppTheme.colors.text, AppTheme.colors.icon)
    }

    // The border is added after the caller's modifier. Any padding the caller sets therefore sits
    // outside the border.
    Box(
        modifier = modifier.border(
            width = 1.dp,
            AppTheme.colors.border,
            RoundedCornerShape(8.dp)
        ),
        contentAlignment = Alignment.TopStart
    ) {

        // Clips with the same 8dp radius as the border. Without it, the header's square background
        // would cover the rounded top corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(background)
                    .padding(24.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The weight lets the text take all the width the icon does not use. Long titles
                // wrap instead of pushing the icon out of the row.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = discount.title,
                        color = titleColor,
                        style = AppTheme.typography.title,
                    )

                    // A null subtitle is left out completely, along with its 8dp top padding.
                    discount.subtitle?.let { subtitle ->
                        Text(
                            text = subtitle,
                            modifier = Modifier.padding(top = 8.dp),
                            color = AppTheme.colors.highlightText,
                            style = AppTheme.typography.subtitle,
                        )
                    }
                }

                Spacer(Modifier.size(16.dp))
                // The icon has no content description, so screen readers skip it as decorative.
                Icon(
                    painter = painterResource(id = R.drawable.ic_ticket_16),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = iconColor
                )
            }

            // If details is empty, this column still adds its 24dp vertical padding below the
            // header.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                discount.details.forEach { text ->

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Each bullet is its own Text, aligned to the top of the row. It stays
                        // level with the first line of a detail that wraps.
                        Text(
                            text = "·",
                            color = AppTheme.colors.highlightText,
                            style = AppTheme.typography.caption,
                        )

                        Spacer(Modifier.width(4.dp))
                        Text(
                            text = text,
                            color = AppTheme.colors.highlightText,
                            style = AppTheme.typography.caption,
                        )
                    }
                }
            }
        }
    }
}

/**
 * The rider's discounts, one card each, then the partners' discounts entry when the programme
 * offers one.
 */
@Composable
fun DiscountsList(
    discounts: DiscountsState,
    onAlliancesClick: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Every discount is passed without selected, so all list cards show the unselected
        // colours.
        discounts.discounts.forEach { discount ->
            DiscountView(discount = discount)
        }
        // The button shows for any target other than DiscountType.None. A click only calls
        // onAlliancesClick and does not use the target's value.
        if (discounts.alliancesNavTarget != DiscountType.None) {
            TextButton(onClick = onAlliancesClick) {
                Text(text = stringResource(R.string.vouchers_empty_alliances))
            }
        }
    }
}
