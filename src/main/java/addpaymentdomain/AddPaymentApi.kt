/*
 * Lets addpaymentdomain code use addpayment.AddPaymentApi by this name, as the same type.
 */
package addpaymentdomain

typealias AddPaymentApi = addpayment.AddPaymentApi
