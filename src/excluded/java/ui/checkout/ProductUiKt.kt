/*
 * Renders checkout product cards: a plain priced product and an auction product whose amount is
 * stepped up and down. Both go through BaseProduct, which draws the shared bordered, clickable
 * card with optional tags and switches, through AnimatedContent keyed on isExpanded, between a
 * one-line collapsed summary and the caller's expanded content. Expanded plain products show a
 * header and a price block (final price, struck-through original price, ETA line). Expanded
 * auction products show the same header plus AuctionController, which works out from min and max
 * whether the amount can move and reports the proposed amount through onAuctionAmountChange. The
 * amount is not stored here, so the caller must pass back an updated config before the displayed
 * price changes.
 */
package ui.checkout

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.PrimaryButton2
import image.RemoteImage
import kotlinx.collections.immutable.ImmutableList
import strings.TextFieldStrings
import theme.AppTheme
import divider.Divider

/**
 * Auction card: its expanded header uses subtitleSelected as the subtitle, and below the divider
 * the stepper replaces the price block, with discountedPrice passed as the caption shown under the
 * amount.
 */
@Composable
internal fun AuctionProduct(
    modifier: Modifier = Modifier,
    product: Product,
    auctionConfig: Product.AuctionProductConfig,
    isSelected: Boolean,
    isExpanded: Boolean,
    isEnabled: Boolean,
    onAuctionAmountChange: (String, Long) -> Unit,
    onClick: () -> Unit,
) {
    BaseProduct(
        modifier = modifier,
        isSelected = isSelected,
        isExpanded = isExpanded,
        isEnabled = isEnabled,
        tags = product.tags,
        onClick = onClick
    ) {
        // `it` is the state that AnimatedContent hands to this lambda; during the transition the
        // lambda runs for both the old and the new state, so both branches can be on screen at
        // once.
        if (it) {
            Column(modifier = Modifier.fillMaxWidth()) {
                ExpandedProductInformation(
                    modifier = Modifier.padding(bottom = 8.dp),
                    imageUrl = product.imageUrl,
                    imageRes = product.imageRes,
                    title = product.title,
                    subtitle = product.subtitleSelected,
                )
                Divider()
                // The caption is visible only while the amount lies strictly between minAmount and
                // maxAmount, because AuctionPrice replaces it with a limit message at either end.
                AuctionController(
                    productId = product.id,
                    caption = product.discountedPrice,
                    auctionConfig = auctionConfig,
                    onAuctionAmountChange = onAuctionAmountChange
                )
            }
        } else {
            CollapsedProduct(product = product)
        }
    }
}

/**
 * Plain product card: same shell as AuctionProduct, but the expanded header uses description as
 * its subtitle and the body shows prices and the ETA line instead of the stepper.
 */
@Composable
internal fun ProductItem(
    modifier: Modifier = Modifier,
    product: Product,
    isSelected: Boolean,
    isExpanded: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    BaseProduct(
        modifier = modifier,
        isSelected = isSelected,
        isExpanded = isExpanded,
        isEnabled = isEnabled,
        tags = product.tags,
        onClick = onClick
    ) {
        if (it) {
            Column(modifier = Modifier.fillMaxWidth()) {
                ExpandedProductInformation(
                    modifier = Modifier.padding(bottom = 8.dp),
                    imageUrl = product.imageUrl,
                    imageRes = product.imageRes,
                    title = product.title,
                    subtitle = product.description,
                )
                Divider()
                ExpandedProductPrice(
                    discountedPrice = product.discountedPrice,
                    discount = product.discount,
                    price = product.price,
                    subtitleSelected = product.subtitleSelected,
                    subtitle = product.subtitle,
                )
            }
        } else {
            CollapsedProduct(product = product)
        }
    }
}

/**
 * Shared card shell; callers supply content as a function of the expansion flag, so the card
 * itself decides nothing about what the expanded or collapsed views contain.
 */
@Composable
private fun BaseProduct(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    isExpanded: Boolean,
    isEnabled: Boolean,
    tags: ImmutableList<Product.Tag>?,
    onClick: () -> Unit,
    content: @Composable (is_expanded: Boolean) -> Unit
) {
    // rememberUpdatedState simply returns the current value on each recomposition, so the border
    // colour and width switch instantly rather than animating.
    val borderColor by rememberUpdatedState(
        if (isSelected) AppTheme.colors.selectedColor else AppTheme.colors.unselectedColor
    )
    val borderWidth by rememberUpdatedState(if (isSelected) 2.dp else 1.dp)
    val shape = RoundedCornerShape(8.dp)

    // The semantics lambda is rebuilt only when isSelected or isEnabled changes; disabled() is set
    // only for a disabled card, and an enabled card gets no disabled flag.
    val semantics = remember(isSelected, isEnabled) {
        { receiver: SemanticsPropertyReceiver ->
            receiver.selected = isSelected
            if (!isEnabled) receiver.disabled()
        }
    }

    // Modifier order matters: shadow comes before clip so it is drawn outside the rounded shape,
    // clip precedes background and clickable so the ripple stays inside the corners, and padding
    // comes last so it sits inside the border and the touch area. The shadow appears only when the
    // card is both selected and enabled, and semantics are not merged with descendants.
    val cardMod = modifier
        .semantics(false, semantics)
        .fillMaxWidth()
        .shadow(
            elevation = (if (isSelected && isEnabled) 2.dp else 0.dp),
            shape = shape
        )
        .clip(shape)
        .background(AppTheme.colors.background)
        .border(borderWidth, borderColor, shape)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = AppTheme.colors.ripple),
            enabled = isEnabled,
            onClick = onClick
        )
        .padding(16.dp)

    Column(
        modifier = cardMod,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null or empty tag list draws neither the tag row nor its 8dp spacer, so untagged cards
        // start directly with their content.
        if (!tags.isNullOrEmpty()) {
            TagsRows(tags = tags)
            Spacer(Modifier.height(8.dp))
        }
        // Changing isExpanded animates between the two views; the label only names the animation
        // for tooling.
        AnimatedContent(
            targetState = isExpanded,
            contentAlignment = Alignment.Center,
            label = "product_selection"
        ) { isExpanded ->
            content(isExpanded)
        }
    }
}

@Composable
private fun CollapsedProduct(
    modifier: Modifier = Modifier,
    product: Product,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Shows the discounted price when there is one, otherwise the regular price; for example,
        // title "Box" with price "10 €" and no discount gives "Box · 10 €".
        val message = "${product.title} · ${product.discountedPrice ?: product.price}"
        Text(
            text = message,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
        Text(
            text = product.summary,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
    }

}

/**
 * The title column takes all width left after the fixed 64dp image through weight(1f); the
 * subtitle is skipped when null or empty and is cut to two lines with an ellipsis.
 */
@Composable
private fun ExpandedProductInformation(
    modifier: Modifier = Modifier,
    imageUrl: String,
    @DrawableRes imageRes: Int,
    title: String,
    subtitle: String?,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center,
        ) {

            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
            )
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = subtitle,
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.body,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The same drawable serves as both the image resource and the preview resource; a null
        // contentDescription makes the picture decorative for accessibility services.
        RemoteImage(
            url = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .height(64.dp)
                .width(64.dp)
                .align(Alignment.Bottom),
            imageRes = painterResource(imageRes),
            previewImageRes = painterResource(imageRes),
            contentScale = ContentScale.Crop,
        )
    }
}

/**
 * The large price is discountedPrice when present, otherwise price; the struck-through original
 * price appears only when a discounted price exists.
 */
@Composable
private fun ExpandedProductPrice(
    modifier: Modifier = Modifier,
    discountedPrice: String?,
    discount: String?,
    price: String,
    subtitleSelected: String,
    subtitle: String?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(16.dp))
        ProductFinalPrice(
            modifier = Modifier,
            formattedPrice = discountedPrice ?: price,
            discount = discount,
        )
        if (discountedPrice != null) {
            ProductPriceBeforeDiscount(modifier = Modifier, formattedPrice = price)
        }
        Spacer(Modifier.height(8.dp))
        ProductEta(modifier = Modifier, subtitleSelected = subtitleSelected, subtitle = subtitle)
    }
}

/**
 * Draws subtitleSelected on a single line and restyles the part that matches subtitle with the eta
 * style; for example, "Arrives Tuesday" with subtitle "Tuesday" gives indexOf 8, so characters 8
 * to 15 are styled.
 */
@Composable
internal fun ProductEta(
    modifier: Modifier = Modifier,
    subtitleSelected: String,
    subtitle: String?,
) {
    val spanStyle = AppTheme.typography.eta.copy(color = AppTheme.colors.textPrimary).toSpanStyle()
    // The annotated string is rebuilt only when either text changes.
    val message = remember(subtitleSelected, subtitle) {
        buildAnnotatedString {
            if (subtitle != null) {
                append(subtitleSelected)
                // Highlight the first occurrence of the subtitle inside the text
                val startIndex = subtitleSelected.indexOf(subtitle)
                // indexOf returns -1 when subtitle does not occur, and the text is then shown
                // unstyled.
                if (startIndex != -1) {
                    addStyle(spanStyle, startIndex, startIndex + subtitle.length)
                }
            } else {
                append(subtitleSelected)
            }
        }
    }
    Text(
        modifier = modifier.fillMaxWidth(),
        text = message,
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.body,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * When discount is a suffix of formattedPrice, that suffix is drawn at 12sp and raised by half the
 * font height; for example, "9,99 € -20%" with discount "-20%" renders "9,99 € " normally and
 * "-20%" small. If discount is not a suffix, only formattedPrice is shown and discount does not
 * appear.
 */
@Composable
internal fun ProductFinalPrice(
    modifier: Modifier = Modifier,
    formattedPrice: String,
    discount: String?
) {
    val discountStyle = SpanStyle(
        fontSize = 12.sp,
        baselineShift = BaselineShift(0.5f)
    )
    val message = remember(formattedPrice, discount) {
        buildAnnotatedString {
            if (discount != null && formattedPrice.endsWith(discount)) {
                // Trailing part is drawn smaller and raised
                append(formattedPrice.removeSuffix(discount))
                withStyle(discountStyle) {
                    append(discount)
                }
            } else {
                append(formattedPrice)
            }
        }
    }
    Text(
        modifier = modifier,
        text = message,
        color = AppTheme.colors.textPrimary,
        style = AppTheme.typography.price,
    )
}

/**
 * Original price before the discount, drawn in the secondary colour with a line through it.
 */
@Composable
internal fun ProductPriceBeforeDiscount(
    modifier: Modifier = Modifier,
    formattedPrice: String,
) {
    Text(
        modifier = modifier,
        text = formattedPrice,
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.subtitle,
        textDecoration = TextDecoration.LineThrough,
    )
}

/**
 * FlowRow wraps tags onto new lines when they do not fit, with 8dp gaps both ways; each tag text
 * is upper-cased and coloured by the resolve functions for that tag.
 */
@Composable
internal fun TagsRows(
    modifier: Modifier = Modifier,
    tags: ImmutableList<Product.Tag>
) {
    FlowRow(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        for (tag in tags) {
            Text(
                modifier = Modifier
                    .clip(shape = RoundedCornerShape(4.dp))
                    .background(resolveTagBackgroundColor(tag))
                    .padding(horizontal = 4.dp),
                text = tag.text.uppercase(),
                color = resolveTagTextColor(tag),
                style = AppTheme.typography.tag.copy(fontSize = 11.sp),
            )
        }
    }
}

/**
 * Two buttons of equal width, decrease on the left, labelled with the already formatted step; for
 * example, step "50" gives "- 50" and "+ 50". Each button is disabled by its own flag.
 */
@Composable
internal fun AuctionButton(
    modifier: Modifier = Modifier,
    step: String,
    canIncrease: Boolean,
    canDecrease: Boolean,
    onIncreaseClick: () -> Unit,
    onDecreaseClick: () -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        PrimaryButton2(
            modifier = Modifier
                .weight(1f)
                .height(40.dp),
            text = "- $step",
            isEnabled = canDecrease,
            onClick = onDecreaseClick
        )
        PrimaryButton2(
            modifier = Modifier
                .weight(1f)
                .height(40.dp),
            text = "+ $step",
            isEnabled = canIncrease,
            onClick = onIncreaseClick
        )
    }
}

/**
 * canDecrease and canIncrease use strict comparisons. For example, with min 100, max 500 and
 * amount 100, decrease is off and increase is on, and a step of 50 reports 150. The reported value
 * is amount plus or minus step with no clamping to minAmount or maxAmount: amount 480 with step 50
 * reports 530.
 */
@Composable
internal fun AuctionController(
    modifier: Modifier = Modifier,
    productId: String,
    caption: String?,
    auctionConfig: Product.AuctionProductConfig,
    onAuctionAmountChange: (String, Long) -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(16.dp))
        val canDecrease = auctionConfig.amount > auctionConfig.minAmount
        val canIncrease = auctionConfig.amount < auctionConfig.maxAmount
        AuctionPrice(
            price = auctionConfig.amount,
            currency = auctionConfig.currency,
            canIncrease = canIncrease,
            canDecrease = canDecrease,
            message = caption
        )
        Spacer(Modifier.height(8.dp))
        AuctionButton(
            step = formatAmount(auctionConfig.step),
            canIncrease = canIncrease,
            canDecrease = canDecrease,
            onIncreaseClick = { onAuctionAmountChange(productId, auctionConfig.amount + auctionConfig.step) },
            onDecreaseClick = { onAuctionAmountChange(productId, auctionConfig.amount - auctionConfig.step) }
        )
    }
}

/**
 * The caption choice puts the minimum first: when amount equals both min and max, only the
 * minimum-reached text is shown. Otherwise the caller's message is shown, which may be null. The
 * fixed 56dp height keeps the card from resizing as the caption appears and disappears.
 */
@Composable
internal fun AuctionPrice(
    modifier: Modifier = Modifier,
    price: Long,
    currency: String,
    canIncrease: Boolean,
    canDecrease: Boolean,
    message: String? = null
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val message = when {
            !canDecrease -> stringResource(TextFieldStrings.auctionMinimumReached)
            !canIncrease -> stringResource(TextFieldStrings.auctionMaximumReached)
            else -> message
        }
        // Compares the new price with the previous one to pick enterSlide for a rise and exitSlide
        // otherwise; SizeTransform(clip = true) clips the sliding text to the animated bounds.
        AnimatedContent(
            targetState = price,
            transitionSpec = {
                val enter = if (targetState > initialState) enterSlide() else exitSlide()
                enter using SizeTransform(clip = true)
            },
            label = "price_auction"
        ) { displayedPrice ->
            Text(
                text = formatPrice(displayedPrice, currency),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.price
            )
        }
        // A null message hides the caption with a fade and shrink; `?: ""` is needed because the
        // content stays composed during the exit animation after message has already become null.
        AnimatedVisibility(
            visible = message != null,
            enter = fadeIn() + expandVertically(clip = false),
            exit = fadeOut() + shrinkVertically(clip = false)
        ) {
            Text(
                text = message ?: "",
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.subtitle
            )
        }
    }
}
