/*
 * No-argument callback that forwards each call to the presenter's payment-method click handler.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

internal class PaymentMethodClickReference(
  private val presenter: VehicleSelectorPresenter,
) : () -> Unit {
  override fun invoke() { presenter.onPaymentMethodClicked() }
}
