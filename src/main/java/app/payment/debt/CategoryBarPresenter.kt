package app.payment.debt

import paymentmethods.PaymentMethod
import domain.payment.PaymentMethodOption

/** A row of the debt screen: one of the rider's methods that can pay the debt. */
data class CategoryBarPresenter(val paymentMethod: PaymentMethod) : PaymentMethodItem

/** A row of the debt screen: an option to add a method that can pay the debt. */
data class CategoryBarContract(val paymentMethodOption: PaymentMethodOption) : PaymentMethodItem
