/*
 * No-argument callback that forwards each call to the presenter's credit-banner click handler.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

internal class CreditBannerClickReference(
  private val presenter: VehicleSelectorPresenter,
) : () -> Unit {
  override fun invoke() { presenter.onCreditBannerClicked() }
}
