/*
 * Converts the domain PSD2 action into the Adyen provider's Psd2Action by copying its five fields
 * unchanged.
 */
package app.analytics.authentication

import com.cydaza.rider.sca.provider.adyen.Psd2Action

fun com.cydaza.rider.domain.payment.sca.psd2.Psd2Action.toProviderPsd2Action() = Psd2Action(
    paymentData = paymentData,
    token = token,
    type = type,
    paymentMethodType = paymentMethodType,
    extraInfo = extraInfo,
)
