/*
 * Common marker type for every row shown in the payment lists.
 */
package app.payment.debt

interface PaymentMethodItem
