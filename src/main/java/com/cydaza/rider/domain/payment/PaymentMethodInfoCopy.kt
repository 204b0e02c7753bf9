package com.cydaza.rider.domain.payment

/** The method with another text or icon, as the checkout's payment row shows the wallet. */
fun PaymentMethodInfo.copy(formattedText: String = this.formattedText, icon: String = this.icon) =
    PaymentMethodInfo(id, gateway, formattedText, icon)
