/*
 * Builds the loyalty discount screen from a LoyaltyDiscountUIData snapshot. It shows a collapsed
 * back-only action bar, a scrolling discount card, a footer and a claim button at the bottom. The
 * claim state in uiData drives both the footer form and the button's enabled and loading flags.
 * Both clicks go straight to the caller's callbacks, and nothing is remembered here apart from the
 * scroll position.
 */
package loyalty.discount.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.discount.DiscountUI
import app.loyalty.claim.ClaimState
import app.loyalty.claim.LoyaltyDiscountUIData
import app.vouchers.ui.DiscountView
import app.dismiss.DismissAction
import banner.Banner
import banner.BannerData
import buttons.PrimaryButton
import collections.immutableListOf
import loyalty.views.LoyaltyActionBar
import theme.AppTheme

@Composable
fun LoyaltyDiscountContent(uiData: LoyaltyDiscountUIData,
            onClaimClick: () -> Unit,
            onBackClick: () -> Unit) {
    Column(
        Modifier.fillMaxSize().testTag("loyalty_discount_content"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title comes from uiData, and the back action only forwards to onBackClick.
        LoyaltyActionBar(
            action = DismissAction.BACK,
            collapsed = true,
            title = uiData.title,
            showDivider = false,
            onBackClick = onBackClick
        )

        // Discount
        Column(
            Modifier.verticalScroll(rememberScrollState()).fillMaxSize(),
            Arrangement.Top,
            Alignment.Start
        ) {
            // The discount card has its own vertical scroll state, so a long list of detail lines
            // scrolls inside this inner column rather than the whole screen.
            DiscountView(Modifier.padding(horizontal = 16.dp, vertical = 16.dp).testTag("loyalty_discount_discount"), discount = uiData.discount)
        }

        // The weight makes this spacer take whatever height the unweighted children leave, which
        // pushes the footer and button toward the bottom edge.
        Spacer(modifier = Modifier.weight(1f))

        // Banner
        LoyaltyDiscountFooter(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp), uiData = uiData)

        // The bottom padding adds the system bar inset to 16dp so the button clears the navigation
        // bar. For example, a 24dp inset gives 40dp. The button is clickable only while UNCLAIMED,
        // so it is disabled both during CLAIMING, when it also shows loading, and after CLAIMED.
        PrimaryButton(
            modifier =
                Modifier.padding(horizontal = 16.dp).padding(
                    top = 16.dp,
                    bottom = 16.dp + WindowInsets.systemBars.asPaddingValues()
                        .calculateBottomPadding()
                ).testTag("loyalty_discount_order_button"),
            text = uiData.actionText,
            onClick = onClaimClick,
            enabled = uiData.state == ClaimState.UNCLAIMED,
            loading = uiData.state == ClaimState.CLAIMING
        )
    }
}

/**
 * Chooses the footer form from the claim state while always showing uiData.footer as the text.
 */
@Composable
fun LoyaltyDiscountFooter(modifier: Modifier = Modifier, uiData: LoyaltyDiscountUIData) {
    // Only CLAIMED gets plain centred secondary-colour text. UNCLAIMED, CLAIMING and any other
    // state fall through to the banner.
    if (uiData.state == ClaimState.CLAIMED) {
        Text(
            text = uiData.footer,
            modifier = modifier.testTag("loyalty_discount_footer_text"),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body1
        )
    } else {
        // The banner has no title and uses the Featured style, so the footer text is its only
        // content.
        Banner(
            modifier.testTag("loyalty_discount_footer_banner"),
            BannerData(
                title = null,
                text = uiData.footer,
                style = BannerData.Style.Featured
            )
        )
    }
}

/**
 * A fixed sample discount with hard-coded id, names and detail lines, independent of any
 * LoyaltyDiscountUIData.
 */
val PreviewDiscount = DiscountUI(
    "45202",
    "30% discount on 3 trips",
    "Test discount",
    immutableListOf(
        "Valid until 19/10/2023",
        "External name",
        "Maximum 1 journey",
        "Maximum saving of 1,00 \u20ac per journey",
        "You have 1 journey left"
    )
)
