/*
 * Screen modes; GETTING, SELECTING and DELETING are set while requests run.
 */
package payment.list

enum class PaymentMethodsViewMode {
    GETTING, SELECTING, EDITABLE, DELETING, SELECTABLE, ORDER_CHECKOUT,
}
