package dm

import com.cydaza.rider.domain.payment.PaymentMethodInfo
import paymentmethods.PaymentMethod

/** The method as analytics events name it. */
fun PaymentMethod.toAnalyticsName(): PaymentMethodInfo = PaymentMethodInfo(id, gatewayType.value, title, icon)
