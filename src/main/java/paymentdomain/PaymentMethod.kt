/*
 * Exposes paymentmethods.PaymentMethod under this package's name.
 */
package paymentdomain

typealias PaymentMethod = paymentmethods.PaymentMethod
