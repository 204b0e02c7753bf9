/*
 * Maps estimated products from the domain into checkout product UI models and derives new checkout
 * states for credit status and error banners. The two product mappers fill the same
 * CheckoutProduct fields and differ only in whether an auction config is built. The
 * compliance-time helper reads the complianceInfo and receivedAtLocalTime values those mappers
 * copy over. Every state change goes through copy, so callers get a new CheckoutState and the
 * receiver is left as it was.
 */
package app.estimate.ui

import app.app.numeric.roundDoubleToLong
import app.ui.ImageSource
import checkout.CheckoutState
import checkout.PrimaryAction
import checkout.ProductsUiState
import checkout.compose.AuctionConfig2
import checkout.compose.CheckoutCreditViewState
import checkout.compose.CheckoutProduct
import com.cydaza.rider.domain.estimate.EstimatedProduct
import com.cydaza.rider.domain.payment.credit.CreditStatus
import com.solvovo.passenger.android.R
import scheduling.toMinutes
import scheduling.toSeconds
import java.util.Date

/**
 * A null creditStatus sets creditState to null rather than keeping the previous value.
 */
fun CheckoutState.withCreditStatus(creditStatus: CreditStatus?): CheckoutState =
    copy(
        creditState = creditStatus?.toCreditStatusUi(),
    )

fun CreditStatus.toCreditStatusUi(): CheckoutCreditViewState =
    CheckoutCreditViewState(
        enabled = enabled,
        formattedAmount = amountFormatted,
    )

/**
 * Returns 0 when the product has no complianceInfo. Otherwise it subtracts the time elapsed since
 * the estimate arrived from the compliance time in seconds.
 */
internal fun CheckoutProduct.remainingLocalComplianceTimeInMinutes(): Long =
    this.complianceInfo?.let { estimatedTime ->
        val receivedAtLocalTime = this.receivedAtLocalTime
        // Date().time is milliseconds since the epoch, so receivedAtLocalTime must be on the same
        // clock for the elapsed time to be meaningful.
        val receivedTimeInSec = (Date().time - receivedAtLocalTime).toSeconds()
        // The clamp keeps the result from going negative once more time has passed than
        // complianceInfo allowed. For example, 300 seconds of compliance with 400 seconds elapsed
        // gives 0.
        estimatedTime.minus(receivedTimeInSec).toMinutes().roundDoubleToLong().coerceAtLeast(0L)
    } ?: 0

/**
 * Swaps the product list for an error state, stops the checkout button spinner and installs
 * errorAction as the primary action. It also always turns off credit options, whatever they were
 * before.
 */
internal fun CheckoutState.withErrorBanner(
    icon: ImageSource? = null,
    title: String?,
    subtitle: String,
    primaryButtonText: String,
    primaryButtonEnabled: Boolean,
    showCheckoutBar: Boolean,
    errorAction: PrimaryAction.Error,
): CheckoutState = copy(
    content = ProductsUiState.ErrorState(
        icon = icon,
        title = title,
        subtitle = subtitle,
    ),
    paymentOptionsButtonText = primaryButtonText,
    checkoutButtonLoading = false,
    checkoutActionsEnabled = primaryButtonEnabled,
    primaryAction = errorAction,
    showCheckoutBar = showCheckoutBar,
    hasCreditOptions = false,
)

/**
 * Used when an auction may apply. An auction config is built only if the product carries one.
 */
internal fun EstimatedProduct.toAuctionEstimatedProductUi(
    currentAuctionAmount: Long?,
) = CheckoutProduct(
    id = id,
    name = name,
    iconUrl = icon?.default.orEmpty(),
    iconFallbackResId = R.drawable.ic_default_product,
    price = price?.formattedPriceWithDiscount,
    priceSup = price?.formattedSuperscriptedPart,
    priceFormatted = price?.formattedBasePrice.orEmpty(),
    subtitle = subtitle.selected.text,
    subtitleColor = subtitle.selected.highlight,
    unselectedSubtitle = subtitle.unselected.text,
    tag = tag?.text,
    priceIncreaseFormatted = price?.surgeCost,
    complianceInfo = complianceInfo?.timeInSeconds,
    receivedAtLocalTime = receivedAtLocalTime,
    hasFullScreen = popupDisplay != null,
    auctionConfig = auctionConfig?.let {
        // With no current bid, the slider starts at the recommended price. For example, a null
        // currentAuctionAmount and a recommendedPriceInCents of 1500 give a currentAmountInCents
        // of 1500.
        AuctionConfig2(
            recommendedPriceInCents = it.recommendedPriceInCents,
            minPriceInCents = it.minPriceInCents,
            maxPriceInCents = it.maxPriceInCents,
            stepInCents = it.stepInCents,
            currency = it.currency,
            currentAmountInCents = currentAuctionAmount ?: it.recommendedPriceInCents,
        )
    },
    onboardingKey = onboardingKey,
)

/**
 * Same mapping as the auction variant, except that auctionConfig is always null.
 */
internal fun EstimatedProduct.toEstimatedProductUi() = CheckoutProduct(
    id = id,
    name = name,
    iconUrl = icon?.default.orEmpty(),
    iconFallbackResId = R.drawable.ic_default_product,
    price = price?.formattedPriceWithDiscount,
    priceSup = price?.formattedSuperscriptedPart,
    priceFormatted = price?.formattedBasePrice.orEmpty(),
    subtitle = subtitle.selected.text,
    subtitleColor = subtitle.selected.highlight,
    unselectedSubtitle = subtitle.unselected.text,
    tag = tag?.text,
    priceIncreaseFormatted = price?.surgeCost,
    complianceInfo = complianceInfo?.timeInSeconds,
    receivedAtLocalTime = receivedAtLocalTime,
    hasFullScreen = popupDisplay != null,
    auctionConfig = null,
    onboardingKey = onboardingKey,
)
