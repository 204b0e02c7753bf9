package scheduling

import com.cydaza.rider.domain.payment.PaymentDebtInfo

/** Whether the rider owes a payment. */
fun hasPaymentDebt(paymentDebtInfo: PaymentDebtInfo?): Boolean = paymentDebtInfo != null
