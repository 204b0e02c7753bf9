package estimate.api

import com.cydaza.rider.domain.payment.PaymentMethodInfo

/** The payment method in the API's form. */
object PaymentMethodMapper {
    fun toApiModel(info: PaymentMethodInfo) = PaymentMethodApiModel(info.id, info.gateway)
}
