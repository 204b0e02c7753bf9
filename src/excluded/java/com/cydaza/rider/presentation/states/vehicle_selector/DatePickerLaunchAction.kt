package com.cydaza.rider.presentation.states.vehicle_selector

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import java.util.Date

/**
 * Captures the activity + fragment reference + [Date] and posts a
 * [DatePickerDialogRunnable] to the activity's UI thread.
 */
internal class DatePickerLaunchAction(
  private val activity: AppCompatActivity,
  private val fragment: VehicleSelectorFragment,
  private val date: Date,
) : (FragmentActivity) -> Unit {
  /**
   * The argument is ignored; the captured activity posts the runnable, so the dialog shows on its
   * UI thread.
   */
  override fun invoke(it: FragmentActivity) {
    activity.runOnUiThread(DatePickerDialogRunnable(activity, fragment, date))
  }
}
