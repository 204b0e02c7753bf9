package com.cydaza.rider.domain.payment

import java.util.Date

/** A payment of the rider's that failed and is still owed. */
data class PaymentDebtInfo(
    val amount: Int?,
    val currency: String?,
    val date: Date?,
    val paymentMethodId: String?,
    val paymentId: String?,
    val formattedText: String? = null,
)
