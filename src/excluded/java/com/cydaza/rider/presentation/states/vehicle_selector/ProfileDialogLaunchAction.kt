package com.cydaza.rider.presentation.states.vehicle_selector

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import vehicleinfo.VehicleInfo

/**
 * Captures the activity + the [VehicleInfo] payload and posts a
 * [ProfileDialogRunnable] to the activity's UI thread.
 */
internal class ProfileDialogLaunchAction(
  private val activity: AppCompatActivity,
  private val info: VehicleInfo,
) : (FragmentActivity) -> Unit {
  /**
   * Ignores its argument; the dialog is shown later through the captured activity's UI thread and
   * fragment manager.
   */
  override fun invoke(it: FragmentActivity) {
    activity.runOnUiThread(ProfileDialogRunnable(activity, info))
  }
}
