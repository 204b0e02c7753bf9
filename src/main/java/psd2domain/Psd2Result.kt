/*
 * Psd2Result is another name for payment.CategoryBarContract, so either name can be used.
 */
package psd2domain

typealias Psd2Result = payment.CategoryBarContract
