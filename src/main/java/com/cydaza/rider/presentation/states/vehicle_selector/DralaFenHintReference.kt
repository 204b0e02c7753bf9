/*
 * Holds the presenter so its hint handler can be passed around as an ordinary function value.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

/** Forwards to [VehicleSelectorPresenter.onDralaFenHintClicked]. */
internal class DralaFenHintReference(
  private val presenter: VehicleSelectorPresenter,
) : () -> Unit {
  override fun invoke() = presenter.onDralaFenHintClicked()
}
