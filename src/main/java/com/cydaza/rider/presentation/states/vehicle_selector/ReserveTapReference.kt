/*
 * No-argument callback that forwards each call to the presenter's reserve-tap handler.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

internal class ReserveTapReference(
  private val presenter: VehicleSelectorPresenter,
) : () -> Unit {
  override fun invoke() { presenter.onReserveTapped() }
}
