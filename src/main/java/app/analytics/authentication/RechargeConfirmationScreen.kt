/*
 * Renders a wallet recharge confirmation. It shows either an error layout with retry and
 * other-payment buttons, or a scrolling price breakdown with a fixed bottom bar holding an
 * optional terms link and the pay button. Every value comes from methods on
 * RechargeConfirmationState. User actions go out through callbacks, and some of those callbacks
 * receive strings taken from that state. RechargePriceBreakDown builds four labelled amount rows
 * through RechargePriceBreakDownItem, whose font and color depend on RechargeType. A snackbar host
 * sits above both layouts and draws its message from the shared SnackbarDelegate.
 */
package app.analytics.authentication

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import buttons.BackButton
import app.ui.feedback.SnackbarDelegate
import app.ui.feedback.ResultStatus
import app.ui.feedback.Whisper

import buttons.PrimaryButton
import buttons.SecondaryButton

import com.solvovo.passenger.android.R

import payment.BalanceDetails
import payment.PaymentMethodRow

import theme.AppTheme

/**
 * Reads the state on every recomposition. isError() picks between the two layouts. The snackbar
 * host is added after either branch, so it is drawn on top of both.
 */
@Composable
fun RechargeConfirmationScreen(
    state: RechargeConfirmationState,
    whisperDelegate: SnackbarDelegate,
    onContinueClicked: (String) -> Unit,
    onBackClicked: () -> Unit,
    onOtherPaymentMethodClicked: () -> Unit,
    onRetryClicked: () -> Unit,
    onTosClicked: (String) -> Unit
) {

    // The Box lets children pin themselves with align. This lets the bottom bar and the error
    // buttons overlay the lower edge, and the snackbar sit at the top.
    Box(modifier = Modifier.fillMaxSize()) {
        val colors = AppTheme.colors

        // Error layout. It offers retry and a switch to another payment method in place of the
        // breakdown and pay button.
        if (state.isError()) {
            Column(
                modifier = Modifier
                    .testTag("as_wallet_recharge_confirmation_error")
                    .padding(top = 192.dp)
            ) {
                Image(
                    painter = painterResource(id = R.drawable.il_credit_back_error),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Text(
                    text = stringResource(id = R.string.kash_top_ups_confirmation_error_title),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                    color = colors.primaryText,
                    style = AppTheme.typography.headline
                )
                Text(
                    text = stringResource(id = R.string.kash_top_ups_confirmation_error_description),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    color = colors.secondaryText,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyStyle
                )
            }

            // Pinned to the bottom of the Box, independent of the centred message above. The
            // secondary button is stacked over the primary one, and only the primary button gets
            // bottom padding.
            Column(modifier = Modifier.align(Alignment.BottomCenter)) {
                SecondaryButton(
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    text = stringResource(id = R.string.kash_top_ups_confirmation_error_other_payment_button_text),
                    onClick = onOtherPaymentMethodClicked,
                )
                PrimaryButton(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                    text = stringResource(id = R.string.kash_top_ups_confirmation_error_retry_button_text),
                    onClick = onRetryClicked
                )
            }
        } else {
            // Shared by the scrolling column and by the divider-color derivation, so both see the
            // same scroll position.
            val scrollState = rememberScrollState()
            // The divider above the bottom bar is only shown while the content can still scroll
            val backgroundColor: State<Color> = remember {
                // derivedStateOf inside remember recomputes only when value or maxValue changes.
                // Only the divider color is recalculated while scrolling.
                derivedStateOf {
                    // ScrollState reports maxValue as Int.MAX_VALUE until the content is measured,
                    // so no divider shows before layout. For example, with 1200px of content in an
                    // 800px viewport, maxValue is 400: at value 0 the divider is visible, and at
                    // value 400 it is transparent.
                    if (scrollState.maxValue != Int.MAX_VALUE && scrollState.value != scrollState.maxValue) {
                        colors.divider
                    } else {
                        Color.Transparent
                    }
                }
            }

            // Scrolls the whole upper content, including the back button. The bottom bar is drawn
            // over its lower part rather than below it.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
            ) {
                BackButton(onBackClick = onBackClicked)
                Image(
                    painter = painterResource(id = R.drawable.il_document_checklist_wallet),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
                Spacer(modifier = Modifier.height(16.dp))
                // The four amounts arrive as ready-made strings and are shown without formatting.
                RechargePriceBreakDown(
                    totalPrice = state.totalPrice(),
                    bonus = state.bonus(),
                    actualBalance = state.actualBalance(),
                    finalBalance = state.finalBalance()
                )
                Text(
                    text = stringResource(id = R.string.kash_top_ups_details_expiration_time_text),
                    modifier = Modifier
                        .align(Alignment.Start)
                        .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                    color = colors.secondaryText,
                    style = AppTheme.typography.caption
                )
                // Static dividers above and below the payment method row, always visible, unlike
                // the scroll-dependent one in the bottom bar.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(colors.divider)
                )
                // Wraps the state's payment method name and icon into a BalanceDetails for the
                // row.
                PaymentMethodRow(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    balanceDetails = BalanceDetails(
                        description = state.paymentMethodName,
                        icon = state.paymentMethodIcon
                    ),
                    text = stringResource(R.string.payment_method_journey_detail)
                )
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(colors.divider)
                )
            }

            // Bottom bar pinned over the scrolling content. Its background color keeps scrolled
            // content from showing through behind the buttons.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(colors.background)
            ) {
                // Reading backgroundColor.value here subscribes this spacer to the derived state,
                // so scrolling updates only the divider color.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .background(backgroundColor.value)
                )
                // When the terms are hidden, the bar holds only the divider and the pay button.
                if (!state.isTosHidden()) {
                    val tosTitle = stringResource(id = R.string.kash_top_ups_tos_title)
                    // The title is formatted into the disclaimer and then split around its first
                    // occurrence. For example, with a disclaimer of "Accept %1$s to pay" and a
                    // title of "Terms", tosStart is "Accept " and tosEnd is " to pay".
                    val tosText = stringResource(id = R.string.kash_top_ups_tos_disclaimer, tosTitle)
                    val tosStart = tosText.substringBefore(tosTitle)
                    val tosEnd = tosText.substringAfter(tosTitle)
                    // Three spans: plain highlight text, the link-colored title, then plain
                    // highlight text again. They rebuild the full disclaimer in order.
                    val annotatedString = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = colors.highlightText)) {
                            append(tosStart)
                        }
                        // The annotation is popped after the title, so only taps on the title
                        // match; taps on tosStart or tosEnd do not.
                        pushStringAnnotation(
                            tag = "RechargeConfirmation",
                            annotation = "RechargeConfirmation"
                        )
                        withStyle(
                            style = SpanStyle(
                                color = colors.link
                            )
                        ) {
                            append(tosTitle)
                        }
                        pop()
                        withStyle(style = SpanStyle(color = colors.highlightText)) {
                            append(tosEnd)
                        }
                    }
                    // The click lambda asks for annotations under the tapped character offset. A
                    // result appears only inside the title range, and only then is onTosClicked
                    // called with state.tosValue().
                    ClickableText(
                        text = annotatedString,
                        modifier = Modifier
                            .testTag("as_wallet_recharge_confirmation_tos")
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                        style = AppTheme.typography.caption.copy(textAlign = TextAlign.Center)
                    ) { offset ->
                        annotatedString.getStringAnnotations(
                            tag = "RechargeConfirmation",
                            start = offset,
                            end = offset
                        ).firstOrNull()
                            ?.let { onTosClicked(state.tosValue()) }
                    }
                }

                // enabled and loading are always opposite. While the state reports not enabled,
                // the button shows its loading indicator instead of accepting taps.
                PrimaryButton(
                    modifier = Modifier
                        .testTag("av_confirm_button")
                        .padding(16.dp),
                    text = stringResource(id = R.string.kash_top_ups_details_pay_button_text),
                    onClick = { onContinueClicked(state.continueValue()) },
                    enabled = state.isEnabled(),
                    loading = !state.isEnabled()
                )
            }

        }

        // The !! throws if the delegate's hostState is null, so hostState must be set before this
        // screen is composed. The message is read from the host's current snackbar data, with an
        // empty string when there is none. The icon is the error one only for ResultStatus.ERROR;
        // every other status gets the success icon.
        SnackbarHost(whisperDelegate.hostState!!, Modifier.align(Alignment.TopCenter)) { snackbarData ->
            Whisper(
                text = whisperDelegate.hostState?.currentSnackbarData?.message ?: "",
                icon = if (whisperDelegate.status == ResultStatus.ERROR) R.drawable.ic_error_bound else R.drawable.ic_success_bound
            )
        }

    }
}

/**
 * Lays out a header and four rows in a fixed order: amount paid, gift, current balance, final
 * balance. Each pair is separated by 8dp.
 */
@Composable
fun RechargePriceBreakDown(
    totalPrice: String,
    bonus: String,
    actualBalance: String,
    finalBalance: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(id = R.string.kash_top_ups_details_header_text),
            style = AppTheme.typography.titleStyle,
        )
        Spacer(modifier = Modifier.height(8.dp))
        RechargePriceBreakDownItem(
            text = stringResource(id = R.string.kash_top_ups_details_pay_amount_text),
            price = totalPrice,
            kind = RechargeType.NORMAL
        )
        Spacer(modifier = Modifier.height(8.dp))
        RechargePriceBreakDownItem(
            text = stringResource(id = R.string.kash_top_ups_details_gift_text),
            price = bonus,
            kind = RechargeType.BONUS
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Uses NORMAL like the pay amount, so only the gift row and the final balance row differ
        // in look.
        RechargePriceBreakDownItem(
            text = stringResource(id = R.string.kash_top_ups_details_current_balance_text),
            price = actualBalance,
            kind = RechargeType.NORMAL
        )
        Spacer(modifier = Modifier.height(8.dp))
        RechargePriceBreakDownItem(
            text = stringResource(id = R.string.kash_top_ups_details_final_balance_text),
            price = finalBalance,
            kind = RechargeType.FINAL_BALANCE
        )
    }
}

/**
 * One label-and-amount row. SpaceBetween pushes the label group to the start and the price to the
 * end. Both texts share one style and color chosen by kind, so the pair always matches.
 */
@Composable
fun RechargePriceBreakDownItem(
    modifier: Modifier = Modifier,
    text: String,
    price: String,
    kind: RechargeType
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Only FINAL_BALANCE switches to the larger title style; NORMAL and BONUS share the body
        // style.
        val style = when (kind) {
            RechargeType.NORMAL -> AppTheme.typography.bodyStyle
            RechargeType.BONUS -> AppTheme.typography.bodyStyle
            RechargeType.FINAL_BALANCE -> AppTheme.typography.titleStyle
        }

        // Only BONUS gets the gift content color; the other two kinds use the primary text color.
        val textColor = when (kind) {
            RechargeType.NORMAL -> AppTheme.colors.primaryText
            RechargeType.BONUS -> AppTheme.colors.giftContent
            RechargeType.FINAL_BALANCE -> AppTheme.colors.primaryText
        }

        // Inner row groups the label with the optional gift icon, so SpaceBetween treats them as
        // one item on the left.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = text,
                color = textColor,
                style = style
            )
            // The gift icon appears only for BONUS. It is tinted with the theme icon color and
            // centred vertically against the label.
            if (kind == RechargeType.BONUS) {
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_gift),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(
                        AppTheme.colors.iconTint
                    )
                )
            }
        }
        // Price text is centred vertically so it stays aligned with the label when the
        // FINAL_BALANCE title style makes the row taller.
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = price,
            color = textColor,
            style = style
        )
    }
}
