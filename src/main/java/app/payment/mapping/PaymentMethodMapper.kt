/*
 * Maps domain payment methods to UI items for the selection screen, with one item per method in
 * list order.
 */
package app.payment.mapping

import app.payment.PaymentMethodStatus
import paymentoptions.GatewayType
import paymentmethods.PaymentMethod
import app.ui.ImageSource

/**
 * The subtitle is kept only for the wallet gateway and is null otherwise. An item is unavailable
 * when its status reports unavailable or is EXPIRED.
 */
fun PaymentMethod.toSelectPaymentMethodUi() = with(this) {
    SelectPaymentMethodUI(
        id = id,
        title = title,
        subtitle = subtitle.takeIf { gatewayType == GatewayType.CYDAZA_WALLET },
        gatewayType = gatewayType,
        variant = variant,
        state = status,
        isCurrent = isDefault,
        icon = ImageSource.UrlSource(icon),
        isUnavailable = status.isUnavailable() || status == PaymentMethodStatus.EXPIRED
    )
}

fun List<PaymentMethod>.toSelectPaymentMethodUiList(): List<SelectPaymentMethodUI> = map { it.toSelectPaymentMethodUi() }
