/*
 * Stateless singleton PaymentMethodItem, so every reference shares one instance.
 */
package app.payment.debt

object ErrorOption : PaymentMethodItem
