package com.cydaza.rider.presentation.states.vehicle_selector

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.cydaza.rider.domain.deviceposition.model.Point

/**
 * Captures the typed activity + point + time and posts a
 * [PickerDialogRunnable] to the activity's UI thread.
 */
internal class PickerLaunchAction(
  private val activity: AppCompatActivity,
  private val point: Point,
  private val time: Long,
) : (FragmentActivity) -> Unit {
  /**
   * The argument is ignored; the captured activity supplies both the UI thread and the fragment
   * manager.
   */
  override fun invoke(it: FragmentActivity) {
    activity.runOnUiThread(PickerDialogRunnable(activity, point, time))
  }
}
