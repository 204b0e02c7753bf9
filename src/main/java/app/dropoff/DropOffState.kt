package app.dropoff

import advertisement.Advertisement
import payment.PaymentMethodPriceState
import pricebreakdown.PriceBreakdownData

/** What the drop-off sheet shows under its rating: the payment and price, the price's breakdown, an advertisement. */
data class DropOffState(
    val paymentMethodPriceState: PaymentMethodPriceState? = null,
    val priceBreakdownData: PriceBreakdownData? = null,
    val advertisement: Advertisement? = null,
)
