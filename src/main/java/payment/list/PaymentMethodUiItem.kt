/*
 * Sealed set of rows the payment method list can show: a payment method, an add button, an empty
 * placeholder and an allies discount banner. Only the placeholder and the banner also implement
 * PaymentMethodListItem.
 */
package payment.list

import androidx.compose.runtime.internal.StabilityInferred
import app.core.PaymentMethodListItem
import paymentoptions.GatewayType
import app.payment.PaymentMethodStatus
import app.ui.ImageSource
import app.ui.TextResource
import destinations.DiscountType

@StabilityInferred(parameters = 1)
sealed class PaymentMethodUiItem {
    /**
     * uiState is a var, so a row's state can be replaced in place. Because it is part of
     * data-class equality, that change also changes equals and hashCode.
     */
    @StabilityInferred(parameters = 0)
    data class PaymentMethod(
        val id: String,
        val title: TextResource,
        val subtitle: TextResource?,
        val gatewayType: GatewayType,
        val variant: String?,
        val state: PaymentMethodStatus,
        val icon: ImageSource,
        val editableByUser: Boolean,
        var uiState: PaymentMethodUiState
    ) : PaymentMethodUiItem()

    @StabilityInferred(parameters = 0)
    data class AddPaymentMethodUI(var isEnabled: Boolean = true) : PaymentMethodUiItem()
    @StabilityInferred(parameters = 1)
    object EmptyPaymentMethodItem : PaymentMethodUiItem(), PaymentMethodListItem
    @StabilityInferred(parameters = 0)
    data class AlliesDiscountBanner(
        val alliancesNavTarget: DiscountType
    ): PaymentMethodUiItem(), PaymentMethodListItem
}
