package app.core

import app.ui.ImageSource
import domain.payment.PaymentMethodOption

/**
 * Equality uses only paymentMethodOption, because the other fields are body properties.
 */
internal data class PaymentMethodOptionUI(
    val paymentMethodOption: PaymentMethodOption
) : PaymentMethodListItem {
    val title = paymentMethodOption.title
    val subtitle = paymentMethodOption.subtitle
    val iconUrl = paymentMethodOption.iconUrl
    val tag = paymentMethodOption.tag
    val badge = paymentMethodOption.type
    /**
     * A null action throws when the item is built, which aborts the whole list mapping.
     */
    val action = ImageSource.UrlSource(paymentMethodOption.action!!)
}
