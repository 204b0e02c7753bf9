package app.payment.mapping

import app.payment.PaymentMethodStatus
import app.payment.gateway.GatewayType
import app.payment.methods.PaymentMethod
import app.ui.ImageSource

fun PaymentMethod.toSelectPaymentMethodUi() = with(this) {
    // The subtitle is kept only for the wallet gateway type and is null otherwise. A method counts
    // as unavailable on RH checkout when its status is unavailable or expired.
    SelectPaymentMethodUi(
        id = id,
        title = title,
        subtitle = subtitle.takeIf { gatewayType == GatewayType.CYDAZA_WALLET },
        gatewayType = gatewayType,
        variant = variant,
        status = status,
        isCurrentMethod = isCurrent,
        image = ImageSource.UrlSource(icon),
        isUnvailableOnRHCheckout = status.isUnavailable() || status == PaymentMethodStatus.EXPIRED
    )
}

fun List<PaymentMethod>.toSelectPaymentMethodUiList(): List<SelectPaymentMethodUi> = map { it.toSelectPaymentMethodUi() }
