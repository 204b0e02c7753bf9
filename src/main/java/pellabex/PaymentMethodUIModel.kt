package pellabex

import paymentmethods.PaymentMethod

/**
 * Pairs a payment method with its row's loading and selected flags.
 */
data class PaymentMethodUIModel(
    val paymentMethod: PaymentMethod,
    val isLoading: Boolean,
    val isSelected: Boolean,
)

/** The recharge screens' name for it. */
typealias PaymentMethodUiModel = PaymentMethodUIModel
