/*
 * Holds one selectable payment method row as the picker screen shows it, with flags that drive the
 * current-selection mark, the row spinner and whether the row can be tapped.
 */
package app.payment.mapping

import app.payment.PaymentMethodStatus
import app.ui.ImageSource
import paymentoptions.GatewayType

public data class SelectPaymentMethodUI(
    val id: String = "",
    val title: String = "",
    val subtitle: String?,
    val gatewayType: GatewayType = GatewayType.SPREEDLY,
    val variant: String? = null,
    val state: PaymentMethodStatus,
    val isCurrent: Boolean,
    val isLoading: Boolean = false,
    val isEnabled: Boolean = true,
    val icon: ImageSource,
    val isUnavailable: Boolean = false
)
