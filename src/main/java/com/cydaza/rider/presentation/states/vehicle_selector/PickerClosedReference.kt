package com.cydaza.rider.presentation.states.vehicle_selector

import java.util.Date

/**
 * Single-argument callback that relays the `Date` returned by the
 * DatePickerDialog to the presenter's `onPickerClosed(date)` handler.
 */
internal class PickerClosedReference(
  private val presenter: VehicleSelectorPresenter,
) : (Date) -> Unit {
  /**
   * Holds the presenter itself, so later presenter changes on the fragment aren't seen.
   */
  override fun invoke(date: Date) = presenter.onPickerClosed(date)
}
