/*
 * Renders one selectable checkout product card in Compose. CheckoutProductItem draws the rounded,
 * bordered, clickable card and picks its body: a selected product with a non-null auctionConfig
 * gets auction controls, with an animated amount and minus/plus step buttons, and every other case
 * gets name, price, subtitle and an optional description. Above the body, a visual aid animates
 * the product image in and out with selection and overlays an optional tag. None of these
 * composables keep product state: every value comes from the CheckoutProduct passed in, and amount
 * changes only leave through onAuctionAmountChanged, so the caller has to pass back an updated
 * config for the card to change.
 */
package checkout.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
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
import androidx.compose.material.ripple
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import buttons.PrimaryButton
import com.solvovo.passenger.android.R
import images.RemoteImage
import modifiers.applyIf
import scheduling.PickSuggestionState
import strings.containsText
import theme.AppTheme
import theme.selectedBackground

/**
 * Product item for any [CheckoutProduct]. A selected product with an auction config
 * shows the auction controls instead of the regular product information.
 */
@Composable
fun CheckoutProductItem(
    modifier: Modifier = Modifier,
    product: CheckoutProduct,
    isSelected: Boolean,
    showImage: Boolean = true,
    isEnabled: Boolean,
    onClick: () -> Unit,
    onAnimationEnd: () -> Unit = {},
    onAuctionAmountChanged: (productId: String, newAmount: Long) -> Unit = { _, _ -> },
) {
    val colors = AppTheme.colors
    // Selection drives background, border colour and border width (2.dp selected, 1.dp otherwise);
    // each is read through .value in the same composition, so the card always reflects the current
    // isSelected.
    val selectedBackground = rememberUpdatedState(
        if (isSelected) selectedBackground(colors) else colors.backgroundUnselected
    )
    val border = rememberUpdatedState(
        if (isSelected) colors.borderSelected else colors.borderUnselected
    )
    val borderSize = rememberUpdatedState(if (isSelected) 2.dp else 1.dp)
    // Remembered so the same interaction source, and with it the ripple state, survives
    // recompositions of the card.
    val interactionSource = remember { MutableInteractionSource() }

    val clipShape = RoundedCornerShape(8.dp)

    // Clip comes before background and border so both follow the 8.dp rounded shape, and the
    // clickable ripple is clipped to it as well. The semantics flag exposes the selection to
    // accessibility and UI tests.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .semantics { selected = isSelected }
            .fillMaxWidth()
            .clip(clipShape)
            .background(selectedBackground.value)
            .border(borderSize.value, border.value, clipShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = colors.rippleColor),
                enabled = isEnabled,
                onClick = onClick
            )
            .padding(horizontal = 16.dp)
            .padding(bottom = if (!isSelected && product.tag == null) 10.dp else 8.dp),
    ) {
        CheckoutProductVisualAid(
            tag = product.tag,
            imageUrl = product.imageUrl,
            showImage = showImage,
            iconRes = product.iconRes,
            isSelected = isSelected,
            onAnimationEnd = onAnimationEnd
        )

        // The auction body is used only when both conditions hold, so an unselected auction
        // product still shows the regular information. The !! relies on the null check in this
        // same condition.
        if (product.auctionConfig != null && isSelected) {
            CheckoutAuctionControls(
                modifier = Modifier.fillMaxWidth(),
                productId = product.id,
                productName = product.name,
                subtitleSelected = product.subtitleSelected,
                auctionConfig = product.auctionConfig!!,
                basePrice = if (product.formattedPrice != null) product.formattedBasePrice else null,
                onAuctionAmountChanged = onAuctionAmountChanged,
            )
        } else {
            CheckoutProductInformation(
                name = product.name,
                isSelected = isSelected,
                priceSuperscript = product.priceSuperscript,
                formattedPrice = product.formattedPrice,
                formattedBasePrice = product.formattedBasePrice,
                subtitleSelected = product.subtitleSelected,
                subtitleUnselected = product.subtitleUnselected,
                additionalDescription = product.additionalDescription,
                highlightText = product.highlightText,
            )
        }
    }
}

@Composable
private fun CheckoutProductVisualAid(
    modifier: Modifier = Modifier,
    tag: String?,
    imageUrl: String?,
    showImage: Boolean = true,
    iconRes: Int,
    isSelected: Boolean,
    onAnimationEnd: () -> Unit = {}
) {
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // The transition targets true only when there is an image URL and the card is selected, so
        // the image grows in on selection and shrinks out on deselection.
        val transition = updateTransition(
            targetState = imageUrl != null && isSelected,
            label = "image selection"
        )
        // Runs during composition whenever the transition has settled in the shown state, so it
        // can be called on every recomposition while that holds, not just once.
        if (transition.targetState && transition.currentState) {
            onAnimationEnd()
        }
        // With showImage false the icon is drawn directly, always visible and with no animation,
        // whatever the selection.
        if (showImage) {
            transition.AnimatedVisibility(
                visible = { it },
                enter = scaleIn() + expandIn(expandFrom = Alignment.Center),
                exit = scaleOut() + shrinkOut(shrinkTowards = Alignment.Center),
            ) {
                ProductIcon(placeholderRes = iconRes, imageUrl = imageUrl)
            }
        } else {
            ProductIcon(placeholderRes = iconRes, imageUrl = imageUrl)
        }
        // The tag is aligned to the top start of the Box, so it sits over the centred image rather
        // than pushing it down; it is uppercased before display.
        if (tag != null) {
            Text(
                text = tag.uppercase(),
                color = colors.tagText,
                style = typography.tagStyle.copy(fontSize = 11.sp),
                modifier = Modifier
                    .testTag("co_product_tag")
                    .align(Alignment.TopStart)
                    .padding(top = 16.dp, bottom = 4.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colors.tagBackground)
                    .padding(horizontal = 4.dp)
            )
        }
        // Reserves height for unselected cards that have no tag, in step with the larger bottom
        // padding set on the card.
        if (!isSelected && tag == null) {
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * Shows the regular product body: name and price row, subtitle with optional struck base price,
 * and an optional one-line description, all tinted primary when selected and secondary otherwise.
 */
@Composable
private fun CheckoutProductInformation(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    name: String,
    formattedPrice: String?,
    priceSuperscript: String?,
    formattedBasePrice: String,
    subtitleSelected: String,
    highlightText: String?,
    subtitleUnselected: String,
    additionalDescription: String? = null,
) {
    val colors = AppTheme.colors
    val updatedPrimaryColor = rememberUpdatedState(
        if (isSelected) colors.textPrimary else colors.textSecondary
    )

    // The headline price is the discounted one when present, else the base price; the base price
    // is struck through below only in the first case. For example, formattedPrice "8 €" and base
    // "10 €" show 8 € with 10 € struck; a null formattedPrice shows 10 € and nothing struck.
    val discountPrice = formattedPrice ?: formattedBasePrice
    val basePrice = if (formattedPrice != null) formattedBasePrice else null

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ProductNameAndPriceRow(
            productName = name,
            showInfoIcon = isSelected,
            formattedPrice = discountPrice,
            priceSuperscript = priceSuperscript,
            priceColor = updatedPrimaryColor.value,
        )
        ProductEtaAndRawPrice(
            subtitleSelected = subtitleSelected,
            highlightText = highlightText,
            subtitleUnselected = subtitleUnselected,
            basePrice = basePrice,
            isSelected = isSelected,
            priceColor = updatedPrimaryColor.value
        )
        if (additionalDescription != null) {
            ProductAdditionalDescription(
                additionalDescription = additionalDescription,
                priceColor = updatedPrimaryColor.value
            )
        }
    }
}

/**
 * Name takes the remaining width through weight(1f) and ellipsizes on one line, so a long name
 * never pushes the price or the info icon out of the row.
 */
@Composable
private fun ProductNameAndPriceRow(
    modifier: Modifier = Modifier,
    productName: String,
    showInfoIcon: Boolean = false,
    formattedPrice: String,
    priceSuperscript: String?,
    priceColor: Color = AppTheme.colors.textPrimary
) {
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = productName,
            color = priceColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = typography.titleStyle,
            modifier = Modifier.weight(1f)
        )
        // The info icon appears only for a selected product, with a 4.dp gap before the price.
        if (showInfoIcon) {
            Icon(
                painter = painterResource(R.drawable.ic_info_16),
                contentDescription = null,
                tint = colors.iconTint,
                modifier = Modifier.size(16.dp)
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        // Rebuilt only when the price string or superscript changes.
        val priceText = remember(formattedPrice, priceSuperscript) {
            buildAnnotatedString {
                // Without a superscript, or when the price doesn't contain it, the price is shown
                // unchanged.
                if (priceSuperscript == null || !formattedPrice.containsText(priceSuperscript)) {
                    append(formattedPrice)
                    return@buildAnnotatedString
                }
                // The superscript part of the price is drawn smaller and raised
                append(formattedPrice.substringBefore(priceSuperscript))
                withStyle(
                    style = SpanStyle(
                        fontSize = 12.sp,
                        baselineShift = BaselineShift(0.25f),
                    )
                ) {
                    append(priceSuperscript)
                }
            }
        }
        Text(
            text = priceText,
            color = priceColor,
            style = typography.titleStyle,
            modifier = Modifier.testTag("co_product_price")
        )
    }
}

/**
 * Auction counterpart of the name and price row: always shows the info icon, and animates the
 * amount whenever auctionConfig.amount changes, formatting it with the auction currency.
 */
@Composable
private fun AuctionProductNameAndPriceRow(
    modifier: Modifier = Modifier,
    productName: String,
    amount: Long,
    currency: String,
) {
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = productName,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = typography.titleStyle,
            color = colors.textPrimary,
            modifier = Modifier.weight(1f)
        )
        Icon(
            painter = painterResource(R.drawable.ic_info_16),
            contentDescription = null,
            tint = colors.iconTint,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Each new amount is animated in as new content; priceChangeTransition picks the slide
        // direction by comparing old and new values.
        AnimatedContent(
            targetState = amount,
            transitionSpec = { priceChangeTransition() },
            label = ""
        ) { animatedAmount ->
            Text(
                text = PickSuggestionState.formatAmount(animatedAmount, currency),
                color = colors.textPrimary,
                style = typography.titleStyle,
                modifier = Modifier.testTag("co_product_price")
            )
        }
    }
}

/**
 * New content slides down from one full height above while fading in, and old content slides down
 * and out while fading, both over duration milliseconds (500 by default).
 */
@ExperimentalAnimationApi
private fun slideFromAboveTransition(duration: Int = 500): ContentTransform {
    return slideInVertically(animationSpec = tween(duration)) { height -> -height } +
            fadeIn(animationSpec = tween(duration), initialAlpha = 0f) togetherWith
            slideOutVertically(animationSpec = tween(duration)) { height -> +height } +
            fadeOut(animationSpec = tween(duration), targetAlpha = 0f)
}

/**
 * Mirror of slideFromAboveTransition: new content rises from below and old content leaves upward.
 */
@ExperimentalAnimationApi
private fun slideFromBelowTransition(duration: Int = 500): ContentTransform {
    return slideInVertically(animationSpec = tween(duration)) { height -> +height } +
            fadeIn(animationSpec = tween(duration), initialAlpha = 0f) togetherWith
            slideOutVertically(animationSpec = tween(duration)) { height -> -height } +
            fadeOut(animationSpec = tween(duration), targetAlpha = 0f)
}

/**
 * A rising amount, for example 400 to 500, enters from below; any other change enters from above.
 * SizeTransform with clip keeps the sliding text inside the row's bounds while the size adjusts.
 */
@OptIn(ExperimentalAnimationApi::class)
private fun AnimatedContentTransitionScope<Long>.priceChangeTransition(): ContentTransform {
    val isIncreasing = targetState > initialState
    return if (isIncreasing) {
        slideFromBelowTransition() using SizeTransform(clip = true)
    } else {
        slideFromAboveTransition() using SizeTransform(clip = true)
    }
}

/**
 * Auction body: name row with animated amount, selected subtitle with optional struck base price,
 * then a pair of equal-width step buttons.
 */
@Composable
private fun CheckoutAuctionControls(
    modifier: Modifier = Modifier,
    productId: String,
    productName: String,
    subtitleSelected: String,
    auctionConfig: AuctionConfig2,
    basePrice: String?,
    onAuctionAmountChanged: (productId: String, newAmount: Long) -> Unit,
) {
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AuctionProductNameAndPriceRow(
            productName = productName,
            amount = auctionConfig.amount,
            currency = auctionConfig.currency
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = subtitleSelected,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = typography.bodyStyle,
                color = colors.textPrimary,
                modifier = Modifier.weight(1f)
            )
            if (basePrice != null) {
                Spacer(modifier = Modifier.width(2.dp))
                Text(
                    text = basePrice,
                    textDecoration = TextDecoration.LineThrough,
                    style = typography.bodyStyle,
                    color = colors.textSecondary,
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Bounds are strict comparisons, so at amount equal to minAmount the minus button is
            // disabled, and at maxAmount the plus button is disabled. For example, amount 500, min
            // 400, step 100: minus reports 400, after which canDecrease becomes false.
            val canDecrease = auctionConfig.amount > auctionConfig.minAmount
            val canIncrease = auctionConfig.amount < auctionConfig.maxAmount
            // Both buttons share the row through weight(1f) at 40.dp height; the border modifier
            // is passed to applyIf with the negated flag of its own button.
            val modifierLeft = Modifier
                .weight(1f)
                .height(40.dp)
                .applyIf(!canDecrease, applyFirst = CheckoutAuctionBorderFirst)
            val modifierRight = Modifier
                .weight(1f)
                .height(40.dp)
                .applyIf(!canIncrease, applyFirst = CheckoutAuctionBorderSecond)

            // The callback gets the product id and amount minus one step. Nothing here changes the
            // displayed amount; it only moves once the caller recomposes with a new auctionConfig.
            PrimaryButton(
                modifier = modifierLeft,
                text = "- ${PickSuggestionState.formatStep(auctionConfig.step)}",
                onClick = { onAuctionAmountChanged(productId, auctionConfig.amount - auctionConfig.step) },
                enabled = canDecrease,
            )
            PrimaryButton(
                modifier = modifierRight,
                text = "+ ${PickSuggestionState.formatStep(auctionConfig.step)}",
                onClick = { onAuctionAmountChanged(productId, auctionConfig.amount + auctionConfig.step) },
                enabled = canIncrease
            )
        }
    }
}

/**
 * One-line description in the same colour as the price, ellipsized, filling the width.
 */
@Composable
private fun ProductAdditionalDescription(
    modifier: Modifier = Modifier,
    additionalDescription: String,
    priceColor: Color = AppTheme.colors.textPrimary,
) {
    val typography = AppTheme.typography
    Text(
        text = additionalDescription,
        color = priceColor,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = typography.bodyStyle,
        modifier = modifier
            .testTag("co_product_additional_info")
            .fillMaxWidth()
    )
}

/**
 * Shows the subtitle, picked by selection, with an optional struck-through base price at the end
 * of the row.
 */
@Composable
private fun ProductEtaAndRawPrice(
    modifier: Modifier = Modifier,
    subtitleSelected: String,
    highlightText: String?,
    subtitleUnselected: String,
    basePrice: String?,
    isSelected: Boolean,
    priceColor: Color = AppTheme.colors.textPrimary,
) {
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keyed on the inputs that choose and style the text, so the annotated string is rebuilt
        // only when one of them changes.
        val boldSummary =
            remember(isSelected, subtitleSelected, highlightText, subtitleUnselected) {
                buildAnnotatedString {
                    // Only the first occurrence of highlightText is styled. For example, "Arrives
                    // in 5 min" with highlight "5 min" styles characters 11 to 16; if the
                    // highlight is absent, the plain subtitle is kept.
                    if (isSelected && highlightText != null) {
                        append(subtitleSelected)
                        val startIndex = subtitleSelected.indexOf(highlightText)
                        if (startIndex == -1) return@buildAnnotatedString
                        addStyle(
                            style = typography.highlightStyle.copy(color = colors.textPrimary)
                                .toSpanStyle(),
                            start = startIndex,
                            end = startIndex + highlightText.length
                        )
                    } else if (isSelected) {
                        append(subtitleSelected)
                    } else {
                        append(subtitleUnselected)
                    }
                }
            }
        Text(
            text = boldSummary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = typography.bodyStyle,
            color = priceColor,
            modifier = Modifier.weight(1f)
        )
        // The 2.dp spacer is added only together with the base price, so no gap is left when there
        // is none.
        if (basePrice != null) {
            Spacer(modifier = Modifier.width(2.dp))
            Text(
                text = basePrice,
                textDecoration = TextDecoration.LineThrough,
                style = typography.bodyStyle,
                color = colors.textSecondary,
                modifier = Modifier.testTag("co_product_price_base")
            )
        }
    }
}

/**
 * Declared on BoxScope so it can centre itself in the visual aid's Box. It draws an 80.dp square,
 * cropped remote image, with the icon resource as its placeholder; imageUrl may be null.
 */
@Composable
private fun BoxScope.ProductIcon(modifier: Modifier = Modifier, placeholderRes: Int, imageUrl: String?) {
    RemoteImage(
        url = imageUrl,
        contentDescription = null,
        placeholderPainter = painterResource(placeholderRes),
        contentScale = ContentScale.Crop,
        modifier = modifier
            .testTag("co_product_image")
            .height(80.dp)
            .width(80.dp)
            .align(Alignment.Center)
    )
}
