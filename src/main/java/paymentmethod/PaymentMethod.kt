/*
 * Exposes paymentmethods.PaymentMethod under this package's name.
 */
package paymentmethod

typealias PaymentMethod = paymentmethods.PaymentMethod
