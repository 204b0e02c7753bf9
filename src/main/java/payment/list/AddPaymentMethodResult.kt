package payment.list

/** How adding a payment method ended, handed back to the payment flow's root view. */
enum class AddPaymentMethodResult { Success, Cancelled }
