/*
 * Lays out the lower part of the drop-off sheet from a DropOffState. It shows a payment row when
 * there is a payment price state, then an advertisement when there is one, and skips each part
 * whose field is null. The payment row's link and its info icon both lead to onPriceLinkClick, but
 * only while priceBreakdownData is set; otherwise those taps do nothing.
 */
package app.dropoff

import advertisement.Advertisement
import advertisement.AdvertisementView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import payment.PaymentView
import pricebreakdown.PriceBreakdownData

/**
 * The drop-off sheet under its rating: the payment row (its price link opens the breakdown) and
 * the advertisement; each change of its height is reported.
 */
@Composable
fun DropOffContent(
    state: DropOffState,
    onAdvertisementClick: (Advertisement) -> Unit,
    onPriceLinkClick: (PriceBreakdownData) -> Unit,
    onComposeHeightChanged: (IntSize) -> Unit,
) {
    // onSizeChanged sits on the whole column, so a row appearing or disappearing reports the new
    // size through onComposeHeightChanged.
    Column(Modifier.fillMaxWidth().onSizeChanged(onComposeHeightChanged)) {
        state.paymentMethodPriceState?.let { payment ->
            PaymentView(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                paymentState = payment,
                onLinkClick = { state.priceBreakdownData?.let(onPriceLinkClick) },
                onInfoClick = { state.priceBreakdownData?.let(onPriceLinkClick) },
            )
        }
        // The advertisement is placed after the payment row. Its empty onImageLoadSuccess means a
        // finished image load reports nothing back.
        state.advertisement?.let { advertisement ->
            AdvertisementView(
                advertisement = advertisement,
                intrinsicMargin = PaddingValues(16.dp),
                onLinkClick = onAdvertisementClick,
                onImageLoadSuccess = {},
            )
        }
    }
}
