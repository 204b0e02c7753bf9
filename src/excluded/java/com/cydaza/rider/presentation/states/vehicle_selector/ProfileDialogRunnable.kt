package com.cydaza.rider.presentation.states.vehicle_selector

import androidx.appcompat.app.AppCompatActivity
import vehicleinfo.VehicleInfo
import vehicleinfo.VehicleInfoDialog

/**
 * Builds a `VehicleInfoDialog` via its factory and shows it under the
 * `VehicleInfoDialog::class.java.name` tag.
 */
internal class ProfileDialogRunnable(
  private val activity: AppCompatActivity,
  private val info: VehicleInfo,
) : Runnable {
  /**
   * The class-name tag is shared, so repeated shows carry the same fragment tag.
   */
  override fun run() {
    VehicleInfoDialog
      .newInstance(info)
      .show(activity.supportFragmentManager, VehicleInfoDialog::class.java.name)
  }
}
