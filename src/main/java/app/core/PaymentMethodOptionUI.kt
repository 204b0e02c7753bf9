/*
 * Wraps a domain payment option as a list row, exposing its title, subtitle, icon URL and gateway
 * type for rendering.
 */
package app.core

import domain.payment.PaymentMethodOption

data class PaymentMethodOptionUI(
    val paymentMethodOption: PaymentMethodOption
) : PaymentMethodListItem {
    val title = paymentMethodOption.title
    val subtitle = paymentMethodOption.subtitle
    val iconUrl = paymentMethodOption.iconUrl
    val badge = paymentMethodOption.gatewayType
}
