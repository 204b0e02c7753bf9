package com.cydaza.rider.domain.payment.sca.psd2

/** The strong customer authentication step that the payment provider asks the app to run. */
data class Psd2Action(
    val paymentData: String?,
    val token: String?,
    val type: String?,
    val paymentMethodType: String?,
    val extraInfo: String?,
)
