/*
 * Draws a product detail screen: a collapsing header with an optional image, optional banner,
 * optional tag and a title, above a lazy list that holds a single item. That item shows a price
 * breakdown, an optional disclaimer, payment and route sections, and a carbon-neutral note.
 * ProductDetailContent reads every value from the state object and passes plain values down to the
 * private composables. The header measures itself into a MutableIntState, and that value becomes
 * the expanded height of the scrollable header. Clicks flow back out only through the three
 * callback parameters. The two private MutableIntState extensions at the end read and write that
 * height state.
 */
package presentation.product.content

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.ContentScale

import com.solvovo.passenger.android.R

import banner.Banner
import banner.BannerData
import carbon.CarbonNeutralView
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import coil3.request.ImageRequest
import components.divider.Divider
import payment.BalanceDetails
import payment.PaymentMethodRow
import app.ui.placeholder.Placeholder
import pricebreakdown.CategoryBarPresenter
import components.price.PriceBreakdown
import components.price.PriceBreakdownItem
import product.PermissionApi
import route.RouteStop
import route.RouteView
import design.components.layout.LazyColumnWithScrollableHeader
import strings.isValid as isNotNullOrBlank
import theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import coil3.size.Size

/**
 * One value serves two roles: the gap at the top of the header and the collapsed height. Because
 * of this, the header's content starts at the same offset as the collapsed bar's height.
 */
private val headerSpacing = 56.dp

/**
 * headerHeight starts at 0, so the first composition passes an expandedHeight of 0f. Once
 * onSizeChanged reports the measured header, the write to the state recomposes this function with
 * the real value. For example, a header measured at 900 px gives an expandedHeight of 900f.
 */
@Composable
fun ProductDetailContent(
    modifier: Modifier = Modifier,
    state: PermissionApi,
    onCloseClicked: () -> Unit,
    onPriceIconClick: (PriceBreakdownItem) -> Unit,
    onOnboardingButtonClick: () -> Unit
) {
    // Measured height of the header, in pixels
    val headerHeight = remember { mutableIntStateOf(0) }

    // collapsedHeight is converted from dp to pixels with the current density, so it is in the
    // same unit as the measured expandedHeight. For example, 56dp at density 3.0 gives 168f. A
    // null title becomes an empty string both here and in the header.
    LazyColumnWithScrollableHeader(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background),
        header = {
            ProductDetailHeader(
                modifier = Modifier.onSizeChanged { headerHeight.update(it.height) },
                imageUrl = state.imageUrl,
                title = state.title.orEmpty(),
                banner = state.banner,
                tag = state.tag
            )
        },
        title = state.title.orEmpty(),
        collapsedHeight = with(LocalDensity.current) { headerSpacing.toPx() },
        expandedHeight = headerHeight.getValue().toFloat(),
        navigationIcon = {
            CloseButton(
                modifier = Modifier.padding(start = 12.dp),
                onClick = onCloseClicked
            )
        }
    ) {
        // The whole body is one lazy item. The onboarding link is shown only when the state's
        // onboarding value is non-null.
        item {
            ProductDetailAdditionalInfo(
                title = state.infoTitle.orEmpty(),
                showOnboardingButton = state.onboarding != null,
                priceBreakdown = state.priceBreakdown,
                priceDisclaimer = state.priceDisclaimer,
                balanceDetails = state.balanceDetails,
                paymentMethodText = state.paymentMethodText,
                journeyStops = state.journeyStops,
                carbonNeutralText = state.carbonNeutralText,
                onPriceIconClick = onPriceIconClick,
                onOnboardingButtonClick = onOnboardingButtonClick,
            )
        }
    }
}

/**
 * The 24dp gap below the image slot is always drawn, even when there is no image. The gaps after
 * the banner (24dp) and after the tag (8dp) appear only together with those elements.
 */
@Composable
private fun ProductDetailHeader(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    title: String,
    banner: BannerData?,
    tag: String?
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(headerSpacing))
        // A null URL removes the image slot entirely rather than showing a placeholder.
        if (imageUrl != null) {
            ProductImage(url = imageUrl)
        }
        Spacer(modifier = Modifier.height(24.dp))
        banner?.let {
            Banner(
                modifier = Modifier
                    .testTag("pd_banner")
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                // Only title, message and type are carried over; the other fields keep their defaults
                data = BannerData(
                    title = it.title,
                    text = it.text,
                    style = it.style
                )
            )
            // This spacer sits inside the let block, so no extra gap is added when banner is null.
            Spacer(modifier = Modifier.height(24.dp))
        }
        tag?.let {
            ProductTag(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .testTag("pd_recommended_tag"),
                tag = it
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The title is always drawn, even when it is empty.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.headline
        )
    }
}

/**
 * The request asks for Size.ORIGINAL, so the image is loaded at its source dimensions rather than
 * at the layout size. It is then drawn into a fixed 288x160dp box, centred horizontally in the
 * padded Box.
 */
@Composable
private fun ProductImage(
    modifier: Modifier = Modifier,
    url: String
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(url)
                .size(Size.ORIGINAL)
                .build()
        )
        // Collecting the painter's state flow as Compose state makes this composable recompose
        // when loading ends.
        val painterState by painter.state.collectAsState()

        // Only a successful load shows the image. Every other painter state falls through to the
        // placeholder, which is given the same 160dp height as the image.
        if (painterState is AsyncImagePainter.State.Success) {
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .size(288.dp, 160.dp)
            )
        } else {
            Placeholder(height = 160.dp)
        }
    }
}

/**
 * A 16dp tinted check icon and a caption sit in a row, 8dp apart and centred vertically. Both use
 * the theme's highlight colours. ContentScale.Inside keeps the drawable from being scaled up
 * beyond its own size inside the 16dp box.
 */
@Composable
fun ProductTag(
    modifier: Modifier = Modifier,
    tag: String
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            modifier = Modifier
                .size(16.dp)
                .align(Alignment.CenterVertically),
            painter = painterResource(R.drawable.check_circle_blue),
            contentDescription = null,
            contentScale = ContentScale.Inside,
            colorFilter = ColorFilter.tint(color = AppTheme.colors.highlightIcon)
        )
        Text(
            text = tag,
            style = AppTheme.typography.caption,
            color = AppTheme.colors.highlightText
        )
    }
}

/**
 * Sections are stacked in a fixed order. Each optional section that follows the price area draws
 * its own leading Divider, so a divider appears only before a section that is actually shown.
 */
@Composable
private fun ProductDetailAdditionalInfo(
    modifier: Modifier = Modifier,
    title: String,
    showOnboardingButton: Boolean,
    priceBreakdown: ImmutableList<PriceBreakdown>,
    priceDisclaimer: String?,
    balanceDetails: BalanceDetails?,
    paymentMethodText: String,
    journeyStops: ImmutableList<RouteStop>,
    carbonNeutralText: String,
    onPriceIconClick: (PriceBreakdownItem) -> Unit,
    onOnboardingButtonClick: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.title
        )
        // clickable comes before padding in the chain, so the 16dp horizontal padding is part of
        // the touch area. Passing a null indication means a tap shows no ripple.
        if (showOnboardingButton) {
            Text(
                modifier = Modifier
                    .testTag("pd_onboarding_button")
                    .fillMaxWidth()
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = onOnboardingButtonClick
                    )
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.auction_view_how_it_works_button),
                color = AppTheme.colors.actionText,
                style = AppTheme.typography.title
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Divider()
        Spacer(modifier = Modifier.height(24.dp))
        CategoryBarPresenter(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("pd_price_breakdown_list"),
            items = priceBreakdown,
            onItemClick = onPriceIconClick
        )
        // The !! below relies on this imported check returning false for a null disclaimer. The
        // 8dp spacer is added only together with the disclaimer text.
        if (priceDisclaimer.isNotNullOrBlank()) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                modifier = Modifier
                    .testTag("pd_price_disclaimer")
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = priceDisclaimer!!,
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.caption
            )
        }
        // This 24dp gap always closes the price area, whether or not a disclaimer was shown.
        Spacer(modifier = Modifier.height(24.dp))
        // The payment row appears only when balanceDetails is non-null.
        balanceDetails?.let {
            Divider()
            PaymentMethodRow(
                modifier = Modifier
                    .testTag("pd_payment_method")
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                balanceDetails = it,
                text = stringResource(R.string.payment_method_journey_detail),
            )
        }
        // The route section is skipped when the list is empty. Its header text comes from the
        // paymentMethodText argument.
        if (journeyStops.isNotEmpty()) {
            Divider()
            RouteView(
                modifier = Modifier
                    .testTag("pd_journey_stops")
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                header = paymentMethodText,
                stops = journeyStops
            )
        }
        // The carbon-neutral section is always last and is always preceded by a divider.
        Divider()
        CarbonNeutralView(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            description = carbonNeutralText
        )
    }
}

/**
 * The ripple is unbounded, so it can spread beyond the 24dp box. Role.Button and the content
 * description let accessibility services announce the control as a close button. Padding that the
 * caller applies before this chain lies outside the clickable area.
 */
@Composable
private fun CloseButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    Box(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = false,
                    color = AppTheme.colors.ripple
                ),
                enabled = true,
                role = Role.Button,
                onClick = onClick
            )
            .size(24.dp),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_close_16),
            contentDescription = stringResource(R.string.accessibilitylabel_close),
            tint = AppTheme.colors.textPrimary
        )
    }
}

/**
 * The name getValue is not an operator here, so it is called explicitly. The read happens while
 * ProductDetailContent composes, which is what makes a later height change recompose it.
 */
private fun MutableIntState.getValue(): Int {
    return this.intValue
}

/**
 * This is called from onSizeChanged each time the header's measured size changes, and it stores
 * the height in pixels.
 */
private fun MutableIntState.update(value: Int) {
    this.intValue = value
}
