package com.cydaza.rider.presentation.states.vehicle_selector

import androidx.appcompat.app.AppCompatActivity
import java.util.Date
import mw.DatePickerDialog

/**
 * Shows a `DatePickerDialog` for the given date, with a callback that
 * routes to the presenter's `onPickerClosed(date)`.
 */
internal class DatePickerDialogRunnable(
  private val activity: AppCompatActivity,
  private val fragment: VehicleSelectorFragment,
  private val date: Date,
) : Runnable {
  /**
   * fragment.presenter is read here, at show time, so the callback targets whichever presenter the
   * fragment holds then.
   */
  override fun run() {
    DatePickerDialog
      .newInstance(PickerClosedReference(fragment.presenter), date)
      .show(activity.supportFragmentManager, DatePickerDialog::class.java.name)
  }
}
