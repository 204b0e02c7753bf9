/*
 * One-argument callback that passes the toggle's checked value straight to the presenter's
 * work-profile handler.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

internal class WorkProfileModeReference(
  private val presenter: VehicleSelectorPresenter,
) : (Boolean) -> Unit {
  override fun invoke(checked: Boolean) { presenter.onWorkProfileModeChanged(checked) }
}
