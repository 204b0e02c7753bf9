/*
 * Gives the add-payment package a local name for the pay-debt use case type.
 */
package app.addpayment

/**
 * Code here refers to AddPaymentMethodUseCase, and it resolves to paydebt.AddPaymentMethodUseCase.
 */
typealias AddPaymentMethodUseCase = paydebt.AddPaymentMethodUseCase
